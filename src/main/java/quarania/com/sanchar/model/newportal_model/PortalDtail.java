/*
 * Gson holder for one news portal entry: name, site URL, logo link, analytics string, native ad
 * string and news link, each bound to a snake_case JSON key. The getters and setters only pass
 * values through with no checks, so any field is null when its key is absent.
 */
package quarania.com.sanchar.model.newportal_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PortalDtail {
    @SerializedName("site_name")
    @Expose
    private String siteName;
    @SerializedName("site_url")
    @Expose
    private String siteUrl;
    @SerializedName("logo_link")
    @Expose
    private String logoLink;
    /**
     * The accessors are spelled GAnalytics with a capital G; Gson reads the field through this
     * annotation, so the accessor names play no part in parsing.
     */
    @SerializedName("g_analytics")
    @Expose
    private String gAnalytics;
    @SerializedName("native_ad")
    @Expose
    private String nativeAd;
    @SerializedName("news_link")
    @Expose
    private String newsLink;

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getLogoLink() {
        return logoLink;
    }

    public void setLogoLink(String logoLink) {
        this.logoLink = logoLink;
    }

    public String getGAnalytics() {
        return gAnalytics;
    }

    public void setGAnalytics(String gAnalytics) {
        this.gAnalytics = gAnalytics;
    }

    public String getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(String nativeAd) {
        this.nativeAd = nativeAd;
    }

    public String getNewsLink() {
        return newsLink;
    }

    public void setNewsLink(String newsLink) {
        this.newsLink = newsLink;
    }
}
