/*
 * Gson wrapper returned by the latest_news and related_news calls; getNews is null when the reply
 * has no "news" key.
 */
package quarania.com.sanchar.TestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of news: {"news": [...]}.
 */
public class NewsModelNew {

    @SerializedName("news")
    @Expose
    private List<News> news;

    public List<News> getNews() {
        return news;
    }
}
