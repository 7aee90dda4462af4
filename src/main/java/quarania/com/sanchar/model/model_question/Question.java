/*
 * Gson binding for one question of the day: its id, title, HTML detail, date and answer options,
 * each left null when its key is absent.
 */
package quarania.com.sanchar.model.model_question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One question: detail is HTML; each Answer holds one option and its opt_id.
 */
public class Question {

    /**
     * Kept as a String, the same type that send_answer takes for question_id.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("detail")
    @Expose
    private String detail;

    @SerializedName("date")
    @Expose
    private String date;

    /**
     * The options in server order; the key is the singular "answer" even though it holds a list.
     */
    @SerializedName("answer")
    @Expose
    private List<Answer> answer;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getDate() {
        return date;
    }

    public List<Answer> getAnswer() {
        return answer;
    }
}
