package quarania.com.sanchar.model.ad_list_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ad slot: ad_type is "aud_network", "custom_ad" or another network; for a custom ad ad_id is
 * its image link and ad_url the page opened on tap.
 */
public class AdDetail {

    @SerializedName("ad_type")
    @Expose
    private String adType;

    @SerializedName("ad_id")
    @Expose
    private String adId;

    @SerializedName("ad_url")
    @Expose
    private String adUrl;

    public String getAdType() {
        return adType;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdUrl() {
        return adUrl;
    }
}
