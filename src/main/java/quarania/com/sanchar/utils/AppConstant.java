package quarania.com.sanchar.utils;

/**
 * Constants shared across the app: server login, preference keys, links, messages and the
 * first-run cache seeds.
 */
public class AppConstant {

    /**
     * The news API server. A setting: it points at the server on this machine, started by the
     * README's command; tests point it at their own server.
     */
    public static String BASE_URL = System.getProperty("sanchar.api.url", "http://localhost:8080/");

    public static final String USER_NAME = "sanchar";
    public static final String PASSWORD = "sanchar@api";

    // Preference keys
    public static final String USER_ID = "USER_ID";
    public static final String IS_LOGGED_IN = "IS_LOGGED_IN";
    public static final String LOGGED_IN_USER = "LOGGED_IN_USER";
    public static final String LOGGED_IN_EMAIL = "LOGGED_IN_EMAIL";
    public static final String ANSWERED_DATE = "ANSWERED_DATE";

    // Set once per process, after the home feed and the question of the day are fetched.
    public static boolean IS_HOME_DOWNLOADED = false;
    public static boolean IS_QUESTION_FETCHED = false;

    /**
     * The first page of a portal's news; later pages come from each item's load_more link.
     */
    public static final String newsUrl_WithImage = "0";

    public static final String NO_INTERNET = "तपाईले मोबाईलमा इन्टरनेट सेवा उपलब्ध छैन । कृपया इन्टरनेट सुचारु गर्नुहोला !";
    public static final String LOADING_MESSAGE = "Loading... Please wait !!";

    public static final String MARKET_LINK = "market://details?id=quarania.com.sanchar";
    public static final String APP_LINK = "https://play.google.com/store/apps/details?id=quarania.com.sanchar";
    public static final String FB_PAGE_LINK = "https://www.facebook.com/quarania.sanchar";
    public static final String SHARE_APP_TITLE = "संचार - News and FM radio";
    public static final String SHARE_APP_TEXT = "Read the latest news and listen to FM radio with संचार: " + APP_LINK;
    public static final String APP_WINNER_INFO = "Answer the question of the day to take part. The winners are announced on our Facebook page.";
    public static final String CONTACT_US = "Contact us\nEmail: info@quarania.com";

    /**
     * First-run seed of the MISC portal row: the two fixed entries that SplashScreen adds in front
     * of the server's list.
     */
    public static final String NEWS_PORTAL_JSON = "["
            + "{\"site_name\":\"News All\",\"site_url\":\"\",\"logo_link\":\"\",\"g_analytics\":\"\",\"native_ad\":\"\",\"news_link\":\"\"},"
            + "{\"site_name\":\"Nepali FM Radio\",\"site_url\":\"\",\"logo_link\":\"\",\"g_analytics\":\"\",\"native_ad\":\"\",\"news_link\":\"\"}"
            + "]";

    /**
     * First-run seed of the MISC ad row: no ads.
     */
    public static final String AD_LIST = "{\"ad_details\":[],\"last_ques_date\":\"\",\"last_result_date\":\"\"}";
}
