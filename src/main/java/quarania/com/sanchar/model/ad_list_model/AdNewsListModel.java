/*
 * Gson root object for a reply carrying a list of ad details under "ad_details" and two date
 * strings. The dates stay raw strings, so any parsing or comparison is up to the caller, and any
 * key absent from the reply leaves its field null.
 */
package quarania.com.sanchar.model.ad_list_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdNewsListModel {

    /**
     * Starts null and stays null when "ad_details" is missing, so iterate only after a null check.
     */
    @SerializedName("ad_details")
    @Expose
    private List<AdDetail> adDetails = null;

    @SerializedName("last_ques_date")
    @Expose
    private String lastQuesDate;

    @SerializedName("last_result_date")
    @Expose
    private String lastResultDate;

    public List<AdDetail> getAdDetails() {
        return adDetails;
    }

    public void setAdDetails(List<AdDetail> adDetails) {
        this.adDetails = adDetails;
    }

    public String getLastQuesDate() {
        return lastQuesDate;
    }

    public void setLastQuesDate(String lastQuesDate) {
        this.lastQuesDate = lastQuesDate;
    }

    public String getLastResultDate() {
        return lastResultDate;
    }

    public void setLastResultDate(String lastResultDate) {
        this.lastResultDate = lastResultDate;
    }
}
