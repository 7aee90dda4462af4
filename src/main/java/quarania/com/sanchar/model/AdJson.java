/*
 * Gson-bound holder for one entry of an ad list, with three optional ad-id strings whose JSON keys
 * contain spaces, so the SerializedName strings must match the feed exactly. Fragment_Fm_List
 * reads a different field from each of the list's first three entries.
 */
package quarania.com.sanchar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdJson {

    @SerializedName("Banner Ad")
    @Expose
    private String bannerAd;
    @SerializedName("Fullscreen Ad")
    @Expose
    private String fullscreenAd;
    @SerializedName("Native Ad")
    @Expose
    private String nativeAd;

    public String getBannerAd() {
        return bannerAd;
    }

    public void setBannerAd(String bannerAd) {
        this.bannerAd = bannerAd;
    }

    public String getFullscreenAd() {
        return fullscreenAd;
    }

    public void setFullscreenAd(String fullscreenAd) {
        this.fullscreenAd = fullscreenAd;
    }

    public String getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(String nativeAd) {
        this.nativeAd = nativeAd;
    }

}
