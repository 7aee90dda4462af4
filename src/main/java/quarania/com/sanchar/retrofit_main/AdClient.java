/*
 * Creates a Retrofit implementation of a service interface against AppConstant.BASE_URL, with Gson
 * converting JSON bodies and a new OkHttp client built on each call.
 */
package quarania.com.sanchar.retrofit_main;

import android.text.TextUtils;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import quarania.com.sanchar.utils.AppConstant;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services on the server at AppConstant.BASE_URL.
 */
public class AdClient {

    /**
     * Adds HTTP basic auth when both user and password are given.
     */
    public static <S> S getClient(Class<S> serviceClass, String user, String password) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Both user and password must be non-empty; if either is null or empty, requests go out
        // with no Authorization header.
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(password)) {
            // Credentials.basic produces "Basic " followed by the base64 of user:password, and the
            // interceptor sets that value on every request.
            final String authToken = Credentials.basic(user, password);
            httpClient.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", authToken).build()));
        }
        // BASE_URL is read on each call, so changing it affects only clients built after the
        // change.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        return retrofit.create(serviceClass);
    }
}
