/*
 * Tests the question-of-the-day dialog that NavActivity shows after the home feed loads.
 * questionDialog picks it out as the latest dialog that has a button_Next. answeredDate reads the
 * ANSWERED_DATE preference that marks the question as handled. The tests cover the order of
 * validation, the fields sent to the server's answers list, when the date is stored, and how
 * unused answer rows are hidden. A second start within one test needs the static AppConstant flags
 * and the static feed list reset by hand first.
 */
package quarania.com.sanchar;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import quarania.com.sanchar.dialog.Dialogue_Question_Of_theDay;
import quarania.com.sanchar.model.model_question.ModelQuestionDay;
import quarania.com.sanchar.news.Fragment_NewsListAll;
import quarania.com.sanchar.utils.AppConstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class QuestionOfTheDayTest extends AppTestBase {

    static Dialog questionDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Other dialogs, such as the progress dialog, can be the latest one. button_Next tells
        // this dialog apart; otherwise the method returns null.
        return latest != null && latest.findViewById(R.id.button_Next) != null ? latest : null;
    }

    static String answeredDate() {
        // The null default stands for "never answered or skipped".
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(AppConstant.ANSWERED_DATE, null);
    }

    @Test
    public void questionAfterFirstFeedRefusesMissingPhoneAndChoiceThenSendsTheAnswer() throws Exception {
        launchFromSplash(NavActivity.class);
        waitFor(() -> questionDialog() != null);
        Dialog dialog = questionDialog();
        assertEquals("आजको प्रश्न", ((TextView) dialog.findViewById(R.id.textViewQuestion)).getText().toString());
        assertEquals("Which river is the longest in Nepal?", ((TextView) dialog.findViewById(R.id.textViewQno)).getText().toString());
        assertEquals("Gandaki", ((TextView) dialog.findViewById(R.id.webviewQuestao3)).getText().toString());
        // The fixture question has three answers, so the fourth row is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.questao4).getVisibility());

        dialog.findViewById(R.id.button_Next).performClick();
        // The phone check comes before the choice check, so with neither set the phone message
        // shows.
        assertEquals("Please enter your phone number to participate and claim your prize.", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.editText_phoneNumber)).setText("9800000000");
        dialog.findViewById(R.id.button_Next).performClick();
        assertEquals("Please select best answer.", ShadowToast.getTextOfLatestToast());
        // No request has gone out while validation fails.
        assertEquals(0, server.answers.size());

        dialog.findViewById(R.id.questao2).performClick();
        dialog.findViewById(R.id.button_Next).performClick();
        // The wait ends once the answered date is stored, which the failing case below shows
        // happens only after a successful send.
        waitFor(() -> "2026-12-17".equals(answeredDate()));
        Map<String, String> answer = server.answers.get(0);
        assertEquals("7", answer.get("question_id"));
        assertEquals("72", answer.get("answer_id"));
        assertEquals("9800000000", answer.get("phone"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRejectedAnswerIsNotTakenAsSentAndAQuestionErrorShowsNoDialog() throws Exception {
        server.failing.put("send_answer", 500);
        launchFromSplash(NavActivity.class);
        waitFor(() -> questionDialog() != null);
        Dialog dialog = questionDialog();
        ((EditText) dialog.findViewById(R.id.editText_phoneNumber)).setText("9800000000");
        dialog.findViewById(R.id.questao2).performClick();
        dialog.findViewById(R.id.button_Next).performClick();
        // With send_answer failing, the error toast shows and no date is stored, so the question
        // stays unanswered.
        waitFor(() -> "Sorry!! Some error occored.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(answeredDate());

        // A later start whose question request gets an error status.
        server.failing.put("question_of_the_day", 500);
        ShadowDialog.reset();
        // Clearing these statics makes the next launch fetch the feed and the question again, as
        // on a fresh start.
        AppConstant.IS_QUESTION_FETCHED = false;
        AppConstant.IS_HOME_DOWNLOADED = false;
        Fragment_NewsListAll.resultCur_News = new ArrayList<>();
        launchFromSplash(NavActivity.class);
        // Once the feed is down and the progress dialog is gone, no question dialog may be
        // present.
        waitFor(() -> AppConstant.IS_HOME_DOWNLOADED && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(questionDialog());
    }

    @Test
    public void notNowStoresTheDateAndAnAnsweredDateIsNotAskedAgain() throws Exception {
        launchFromSplash(NavActivity.class);
        waitFor(() -> questionDialog() != null);
        questionDialog().findViewById(R.id.textView_skip).performClick();
        // Skipping stores the date at once, with no server round trip, so no wait is needed.
        assertEquals("2026-12-17", answeredDate());

        // A later start: the feed comes from the cache, then the server, then the question check.
        ShadowDialog.reset();
        AppConstant.IS_QUESTION_FETCHED = false;
        Fragment_NewsListAll.resultCur_News = new ArrayList<>();
        launchFromSplash(NavActivity.class);
        // With a date stored, the later start downloads the feed but shows no dialog at all.
        waitFor(() -> AppConstant.IS_HOME_DOWNLOADED);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void twoOrFourAnswersAreLaidOut() {
        NavActivity nav = Robolectric.buildActivity(NavActivity.class, new android.content.Intent().putExtra("LAUNCH_DEFAULT", "x")).setup().get();
        // Each answer object holds its text under a number key, plus an opt_id.
        String question = "{\"questions\":[{\"id\":\"1\",\"title\":\"q\",\"detail\":\"d\",\"date\":\"d1\",\"answer\":[%s]}]}";
        Dialogue_Question_Of_theDay.showQuestioDialogue(nav, R.string.app_name, new Gson().fromJson(
                String.format(question, "{\"1\":\"a\",\"opt_id\":\"1\"},{\"2\":\"b\",\"opt_id\":\"2\"}"), ModelQuestionDay.class));
        // With two answers, rows 3 and 4 are hidden. The second call, with four answers, shows row
        // 4 with text d, and questionDialog picks that newer dialog.
        assertEquals(View.GONE, questionDialog().findViewById(R.id.questao3).getVisibility());
        assertEquals(View.GONE, questionDialog().findViewById(R.id.questao4).getVisibility());
        Dialogue_Question_Of_theDay.showQuestioDialogue(nav, R.string.app_name, new Gson().fromJson(String.format(question,
                "{\"1\":\"a\",\"opt_id\":\"1\"},{\"2\":\"b\",\"opt_id\":\"2\"},{\"3\":\"c\",\"opt_id\":\"3\"},{\"4\":\"d\",\"opt_id\":\"4\"}"), ModelQuestionDay.class));
        assertEquals("d", ((TextView) questionDialog().findViewById(R.id.webviewQuestao4)).getText().toString());
        assertEquals(View.VISIBLE, questionDialog().findViewById(R.id.questao4).getVisibility());
    }
}
