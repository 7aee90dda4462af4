/*
 * Gson root object of the radio list reply: ad entries come under "Ad_json" and stations under
 * "Radio_Json". A key missing from the reply leaves its list null rather than empty, so callers
 * get null, not an empty list.
 */
package quarania.com.sanchar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FmListModel {

    @SerializedName("Ad_json")
    @Expose
    private List<AdJson> adJson = null;
    @SerializedName("Radio_Json")
    @Expose
    private List<RadioJson> radioJson = null;

    public List<AdJson> getAdJson() {
        return adJson;
    }

    public void setAdJson(List<AdJson> adJson) {
        this.adJson = adJson;
    }

    public List<RadioJson> getRadioJson() {
        return radioJson;
    }

    public void setRadioJson(List<RadioJson> radioJson) {
        this.radioJson = radioJson;
    }

}
