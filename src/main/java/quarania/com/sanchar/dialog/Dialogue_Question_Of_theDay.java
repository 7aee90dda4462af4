/*
 * Shows a question-of-the-day quiz dialog and a winner-info dialog. showQuestioDialogue fills up
 * to four option rows from the first question and keeps the chosen option in one-element arrays
 * that its click listeners share. On Next it requires a phone number and a selection, then posts
 * the answer through ApiInterface.send_answer with the stored user name and email. Skipping and a
 * successful submit both save the question's date under AppConstant.ANSWERED_DATE in default
 * shared preferences, while a failed submit saves nothing. show_Info_Dialog_winner shows a message
 * with an underlined link that opens an external page through an intent.
 */
package quarania.com.sanchar.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import quarania.com.sanchar.R;
import quarania.com.sanchar.model.SignupResponse.ModelSgnUpResponse;
import quarania.com.sanchar.model.model_question.Answer;
import quarania.com.sanchar.model.model_question.ModelQuestionDay;
import quarania.com.sanchar.model.model_question.Question;
import quarania.com.sanchar.retrofit_main.AdClient;
import quarania.com.sanchar.retrofit_main.ApiInterface;
import quarania.com.sanchar.utils.AppConstant;

public class Dialogue_Question_Of_theDay {

    /**
     * Only the first entry of data.getQuestions() is used; an empty list throws at the first
     * get(0).
     */
    public static void showQuestioDialogue(final Context context, int title, final ModelQuestionDay data) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.question_of_the_day);

        TextView tv_question = (TextView) dialog.findViewById(R.id.textViewQuestion);
        TextView tv_Qno = (TextView) dialog.findViewById(R.id.textViewQno);
        TextView tv_notNow = dialog.findViewById(R.id.textView_skip);

        LinearLayout ll_optionA = dialog.findViewById(R.id.questao1);
        LinearLayout ll_optionB = dialog.findViewById(R.id.questao2);
        LinearLayout ll_optionC = dialog.findViewById(R.id.questao3);
        LinearLayout ll_optionD = dialog.findViewById(R.id.questao4);

        TextView tv_ans_A = dialog.findViewById(R.id.webviewQuestao1);
        TextView tv_ans_B = dialog.findViewById(R.id.webviewQuestao2);
        TextView tv_ans_C = dialog.findViewById(R.id.webviewQuestao3);
        TextView tv_ans_D = dialog.findViewById(R.id.webviewQuestao4);
        EditText ed_phone_number = dialog.findViewById(R.id.editText_phoneNumber);
        Button btn_next = dialog.findViewById(R.id.button_Next);


        dialog.setTitle(title);

        // One-element arrays let the anonymous listeners change state captured from this method,
        // because captured locals must be effectively final. ans_id stays "0" and isclicked stays
        // false until an option row is tapped.
        final boolean[] isclicked = {false};
        final String[] ans_id = {"0"};
        // The question's detail is parsed as HTML and shown in the number view, and its title is
        // shown as the question text.
        tv_Qno.setText(Html.fromHtml(data.getQuestions().get(0).getDetail()));
        tv_question.setText(data.getQuestions().get(0).getTitle());

        // Row visibility follows the answer count: 2 hides C and D, 3 hides D, and any other count
        // fills all four rows. A list of 0 or 1 answers therefore throws IndexOutOfBoundsException
        // here, and a list longer than four shows only its first four. Each row reads a different
        // getter (get1 to get4) from its answer entry.
        if (data.getQuestions().get(0).getAnswer().size() == 2) {
            tv_ans_A.setText((data.getQuestions().get(0).getAnswer().get(0)).get1());
            tv_ans_B.setText((data.getQuestions().get(0).getAnswer().get(1)).get2());
            ll_optionC.setVisibility(View.GONE);
            ll_optionD.setVisibility(View.GONE);
        } else if (data.getQuestions().get(0).getAnswer().size() == 3) {
            tv_ans_A.setText((data.getQuestions().get(0).getAnswer().get(0)).get1());
            tv_ans_B.setText((data.getQuestions().get(0).getAnswer().get(1)).get2());
            tv_ans_C.setText((data.getQuestions().get(0).getAnswer().get(2)).get3());
            ll_optionD.setVisibility(View.GONE);
        } else {
            tv_ans_A.setText((data.getQuestions().get(0).getAnswer().get(0)).get1());
            tv_ans_B.setText((data.getQuestions().get(0).getAnswer().get(1)).get2());
            tv_ans_C.setText((data.getQuestions().get(0).getAnswer().get(2)).get3());
            tv_ans_D.setText((data.getQuestions().get(0).getAnswer().get(3)).get4());
        }
        // The dialog cannot be cancelled, so it closes only through skip or a submit result,
        // whether that result succeeds or fails.
        dialog.setCancelable(false);

        try {
            // If show() throws BadTokenException, the resize is skipped and the exception is only
            // logged; the listeners below are still attached. For example, a 720-pixel width gives
            // 4320 / 7 = 617.
            dialog.show();
            int width = (screenWidth * 6) / 7;
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        // Each option listener marks that a selection exists, records that answer's option id,
        // highlights its own row with option_background and resets the other three to options_bg,
        // so only one row looks selected. Rows C and D are GONE when their answers are absent, so
        // their get(2) and get(3) lookups run only when those entries exist.
        ll_optionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclicked[0] = true;
                ans_id[0] = data.getQuestions().get(0).getAnswer().get(0).getOptId();
                ll_optionA.setBackgroundResource(R.drawable.option_background);
                ll_optionB.setBackgroundResource(R.drawable.options_bg);
                ll_optionC.setBackgroundResource(R.drawable.options_bg);
                ll_optionD.setBackgroundResource(R.drawable.options_bg);

            }
        });

        ll_optionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclicked[0] = true;
                ans_id[0] = data.getQuestions().get(0).getAnswer().get(1).getOptId();
                ll_optionB.setBackgroundResource(R.drawable.option_background);
                ll_optionA.setBackgroundResource(R.drawable.options_bg);
                ll_optionC.setBackgroundResource(R.drawable.options_bg);
                ll_optionD.setBackgroundResource(R.drawable.options_bg);
            }
        });

        ll_optionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclicked[0] = true;
                ans_id[0] = data.getQuestions().get(0).getAnswer().get(2).getOptId();
                ll_optionC.setBackgroundResource(R.drawable.option_background);
                ll_optionA.setBackgroundResource(R.drawable.options_bg);
                ll_optionB.setBackgroundResource(R.drawable.options_bg);
                ll_optionD.setBackgroundResource(R.drawable.options_bg);
            }
        });
        ll_optionD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclicked[0] = true;
                ans_id[0] = data.getQuestions().get(0).getAnswer().get(3).getOptId();
                ll_optionD.setBackgroundResource(R.drawable.option_background);
                ll_optionA.setBackgroundResource(R.drawable.options_bg);
                ll_optionB.setBackgroundResource(R.drawable.options_bg);
                ll_optionC.setBackgroundResource(R.drawable.options_bg);
            }
        });
        // Skipping dismisses the dialog and stores the question date, the same value a successful
        // submit writes, so the stored preference is identical whether the user skipped or
        // answered.
        tv_notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(AppConstant.ANSWERED_DATE, "" + data.getQuestions().get(0).getDate());
                edit.apply();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone_No = ed_phone_number.getText().toString();
                // An empty phone field shows a prompt and sends nothing; the selection check runs
                // only once a number has been entered.
                if (phone_No.equals("") | phone_No.isEmpty() | phone_No == null) {

                    Toast.makeText(context, "Please enter your phone number to participate and claim your prize.", Toast.LENGTH_SHORT).show();
                } else {
                    if (isclicked[0] == true) {

                        // The progress dialog is indeterminate and is dismissed on both callback
                        // paths.
                        final ProgressDialog mProgressDialogue = new ProgressDialog(context);
                        mProgressDialogue.setMessage("Sending answer ...");
                        mProgressDialogue.setIndeterminate(true);
                        mProgressDialogue.show();

                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                        // If these preferences are missing, both name and email fall back to the
                        // literal "Unkonwn".
                        String username = prefs.getString(AppConstant.LOGGED_IN_USER, "Unkonwn");
                        String email = prefs.getString(AppConstant.LOGGED_IN_EMAIL, "Unkonwn");

                        ApiInterface apiService = AdClient.getClient(ApiInterface.class, "", "");
                        // Each argument is concatenated with "" so it is passed as a String; the
                        // question id and the chosen option id identify the answer being sent.
                        Call<ModelSgnUpResponse> resposeAnswerBack = apiService.send_answer(username + "", email + "", phone_No + "",
                                data.getQuestions().get(0).getId() + "", ans_id[0] + "");
                        // enqueue runs the request asynchronously, and on Android, Retrofit's
                        // default executor delivers the callbacks on the main thread, so updating
                        // dialogs and showing toasts there is allowed.
                        resposeAnswerBack.enqueue(new Callback<ModelSgnUpResponse>() {
                            @Override
                            public void onResponse(Call<ModelSgnUpResponse> call, Response<ModelSgnUpResponse> response) {
                                // An error status means the answer was not taken.
                                if (!response.isSuccessful()) {
                                    // A non-2xx response is wrapped in an HttpException and routed
                                    // to onFailure so it gets the same cleanup and toast; the
                                    // return keeps the success steps from running.
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                mProgressDialogue.dismiss();
                                Toast.makeText(context, "Answer submitted successfully!", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();

                                // apply() writes the date to disk asynchronously; the value is
                                // stored as a string by prepending "".
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                                SharedPreferences.Editor edit = prefs.edit();
                                edit.putString(AppConstant.ANSWERED_DATE, "" + data.getQuestions().get(0).getDate());
                                edit.apply();
                            }

                            @Override
                            public void onFailure(Call<ModelSgnUpResponse> call, Throwable t) {
                                // A failure dismisses both dialogs and saves no date, so the
                                // answer is not recorded as done.
                                mProgressDialogue.dismiss();
                                Log.e("responseSignUp err", "" + t.toString());
                                Toast.makeText(context, "Sorry!! Some error occored.", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });

                    } else {
                        Toast.makeText(context, "Please select best answer.", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * Uses the dialog_mcq layout, whose extra text view serves as the link to the winners page.
     */
    public static void show_Info_Dialog_winner(final Context context, int title, String message) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        final Dialog defaultLg = new Dialog(context);
        defaultLg.setContentView(R.layout.dialog_mcq);

        TextView tv_message = defaultLg.findViewById(R.id.textViewDefaultDialog);
        TextView tv_winnerList = defaultLg.findViewById(R.id.button_view_winners);
        Button btn_close = defaultLg.findViewById(R.id.button_defaultDialog);

        defaultLg.setTitle(title);
        tv_message.setText(message);

        // OR-ing the flag adds underlining while keeping the view's existing paint flags.
        tv_winnerList.setPaintFlags(tv_winnerList.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        defaultLg.setCancelable(false);
        try {
            defaultLg.show();

            int width = (screenWidth * 6) / 7;
            defaultLg.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

        tv_winnerList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Open the page in the Facebook app if installed, otherwise in the browser
                try {
                    context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/0000000000000000"));
                    context.startActivity(intent);

                } catch (Exception e) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.FB_PAGE_LINK));
                    context.startActivity(intent);

                }

            }
        });

        // Because the dialog cannot be cancelled, this button is its only exit; the link above
        // leaves the dialog open.
        btn_close.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             defaultLg.dismiss();
                                         }
                                     }
        );
    }
}
