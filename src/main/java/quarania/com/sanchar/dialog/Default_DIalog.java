/*
 * Builds and shows a message dialog from the default_dialog layout that cannot be cancelled, sized
 * to six sevenths of the screen width, with a close button as its only way out. Both methods take
 * the same steps in the same order: inflate the layout, bind the views, set the title and text,
 * show the dialog, resize it, then wire the button to dismiss it. They differ only in that
 * showDefaultDialog swaps two specific message strings for one replacement text before display.
 */
package quarania.com.sanchar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import quarania.com.sanchar.R;

public class Default_DIalog {

    public static void showDefaultDialog(Context context, int title, String message) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        final Dialog defaultLg = new Dialog(context);
        defaultLg.setContentView(R.layout.default_dialog);

        TextView tv_message = defaultLg.findViewById(R.id.textViewDefaultDialog);
        Button btn_close = defaultLg.findViewById(R.id.button_defaultDialog);

        defaultLg.setTitle(title);

        // Two exact inputs that differ only by a trailing newline map to the same replacement
        // text. Because equals is exact, any other spacing or wording falls through and is shown
        // unchanged, and a null message throws NullPointerException here.
        if (message.equals("तपाईले मोबाईलमा इन्टरनेट सेवा उपलब्ध छैन । कृपया इन्टरनेट सुचारु गर्नुहोला !")) {
            tv_message.setText("तपाईको मोबाईलमा इन्टरनेट सेवा उपलब्ध छैन । कृपया इन्टरनेट सुचारु गर्नुहोला ।");
        } else if (message.equals("तपाईले मोबाईलमा इन्टरनेट सेवा उपलब्ध छैन । कृपया इन्टरनेट सुचारु गर्नुहोला !\n")) {
            tv_message.setText("तपाईको मोबाईलमा इन्टरनेट सेवा उपलब्ध छैन । कृपया इन्टरनेट सुचारु गर्नुहोला ।");
        } else
            tv_message.setText(message);

        // With cancel disabled, back presses and outside touches leave the dialog open, so
        // btn_close is the only exit.
        defaultLg.setCancelable(false);

        try {
            // show() can throw BadTokenException when the context's window token is no longer
            // valid; the resize is then skipped and the exception is only logged.
            defaultLg.show();

            // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives
            // 6480 / 7 = 925.
            int width = (screenWidth * 6) / 7;
            // The window layout is applied after show(), so it overrides the size the layout would
            // take; the height still wraps the content.
            defaultLg.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

        btn_close.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             defaultLg.dismiss();
                                         }
                                     }
        );
    }
    /**
     * Follows the same flow as showDefaultDialog, but the message is displayed exactly as passed,
     * with no substitution.
     */
    public static void show_Info_Dialog(Context context, int title, String message) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        final Dialog defaultLg = new Dialog(context);
        defaultLg.setContentView(R.layout.default_dialog);

        TextView tv_message = defaultLg.findViewById(R.id.textViewDefaultDialog);
        Button btn_close = defaultLg.findViewById(R.id.button_defaultDialog);

        defaultLg.setTitle(title);
        tv_message.setText(message);

        defaultLg.setCancelable(false);
        try {
            defaultLg.show();

            int width = (screenWidth * 6) / 7;
            defaultLg.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

        btn_close.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             defaultLg.dismiss();
                                         }
                                     }
        );
    }
}
