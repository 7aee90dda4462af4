/*
 * Declares the server's endpoints for Retrofit, with each path relative to the base URL that
 * AdClient supplies. The GET calls fetch portals, ads, news pages, related news, FM stations and
 * the daily question, and the one POST sends an answer as a form. Typed calls are parsed by Gson
 * into the models, while the portal_news calls return the raw body for the caller to parse.
 */
package quarania.com.sanchar.retrofit_main;

import okhttp3.ResponseBody;
import quarania.com.sanchar.TestModel.NewsModelNew;
import quarania.com.sanchar.model.FmListModel;
import quarania.com.sanchar.model.SignupResponse.ModelSgnUpResponse;
import quarania.com.sanchar.model.ad_list_model.AdNewsListModel;
import quarania.com.sanchar.model.model_question.ModelQuestionDay;
import quarania.com.sanchar.model.newportal_model.NewsPortalListModel;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The news API. Every call but send_answer needs the basic login that AdClient adds.
 */
public interface ApiInterface {

    @GET("news_portal_list")
    Call<NewsPortalListModel> getNewsPortal_List();

    @GET("ad_list")
    Call<AdNewsListModel> getAd_list();

    @GET("latest_news")
    Call<NewsModelNew> getLatestNewsBodyJSOn();

    /**
     * Same path as the call above, with start added as a query parameter, for example
     * latest_news?start=20.
     */
    @GET("latest_news")
    Call<NewsModelNew> getMorenewsLIst(@Query("start") String start);

    @GET("portal_news")
    Call<ResponseBody> getNewsIndividualPortal(@Query("site") String site);

    /**
     * Both values go into the query, for example portal_news?site=x&start=20.
     */
    @GET("portal_news")
    Call<ResponseBody> getNewsIndividualPortal_More(@Query("site") String site, @Query("start") String start);

    /**
     * The parameter named id is sent as the query key related.
     */
    @GET("related_news")
    Call<NewsModelNew> getRelatedNews(@Query("source") String source, @Query("related") String id);

    @GET("related_news_all")
    Call<NewsModelNew> getRelatedNewsAll(@Query("source") String source, @Query("related") String id);

    @GET("fm_list")
    Call<FmListModel> getFmList();

    @GET("question_of_the_day")
    Call<ModelQuestionDay> getQuestionOftheday();

    /**
     * Sent as an application/x-www-form-urlencoded body with the five named fields.
     */
    @FormUrlEncoded
    @POST("send_answer")
    Call<ModelSgnUpResponse> send_answer(@Field("username") String username, @Field("email") String email,
                                         @Field("phone") String phone, @Field("question_id") String questionId,
                                         @Field("answer_id") String answerId);
}
