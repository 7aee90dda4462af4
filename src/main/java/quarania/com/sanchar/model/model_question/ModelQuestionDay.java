/*
 * Gson wrapper returned by question_of_the_day; getQuestions is null when the key is absent and
 * empty when the list is [].
 */
package quarania.com.sanchar.model.model_question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The question of the day response.
 */
public class ModelQuestionDay {

    @SerializedName("questions")
    @Expose
    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }
}
