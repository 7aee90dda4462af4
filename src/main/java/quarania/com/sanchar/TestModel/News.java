/*
 * Gson binding for one news item: each field is filled from the JSON key in its @SerializedName,
 * and @Expose marks it for Gson builders that honour only exposed fields. Every value, dates,
 * times and links included, is kept as the raw String sent, and nothing here parses or checks it.
 * The accessors only read and write the fields, so an instance can also be filled by hand.
 */
package quarania.com.sanchar.TestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One news item, with the same snake_case keys the portal parsers read. A missing key leaves its
 * field null.
 */
public class News {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Date and time arrive as separate strings, and nothing here combines them.
     */
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("site")
    @Expose
    private String site;

    /**
     * Per AppConstant.newsUrl_WithImage, later pages of a portal are fetched through this link,
     * kept exactly as the server sends it.
     */
    @SerializedName("load_more")
    @Expose
    private String loadMore;

    @SerializedName("source")
    @Expose
    private String source;

    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("uin")
    @Expose
    private String uin;

    @SerializedName("refresh_link")
    @Expose
    private String refreshLink;

    @SerializedName("img_link")
    @Expose
    private String imgLink;

    @SerializedName("logo_link")
    @Expose
    private String logoLink;

    /**
     * Gson binds by field, so the JSON key g_analytics maps to gAnalytics whatever the accessor
     * names are.
     */
    @SerializedName("g_analytics")
    @Expose
    private String gAnalytics;

    @SerializedName("native_ad")
    @Expose
    private String nativeAd;

    /**
     * Taken as given by the server; no age is computed from date or time here.
     */
    @SerializedName("ago_time")
    @Expose
    private String agoTime;

    /**
     * A single String, not a list of items.
     */
    @SerializedName("related_news")
    @Expose
    private String relatedNews;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getLoadMore() {
        return loadMore;
    }

    public void setLoadMore(String loadMore) {
        this.loadMore = loadMore;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public void setRefreshLink(String refreshLink) {
        this.refreshLink = refreshLink;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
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

    public String getAgoTime() {
        return agoTime;
    }

    public void setAgoTime(String agoTime) {
        this.agoTime = agoTime;
    }

    public String getRelatedNews() {
        return relatedNews;
    }

    public void setRelatedNews(String relatedNews) {
        this.relatedNews = relatedNews;
    }
}
