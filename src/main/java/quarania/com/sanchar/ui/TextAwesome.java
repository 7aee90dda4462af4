/*
 * A text view that draws its text with the FontAwesome font from the app's assets.
 */
package quarania.com.sanchar.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that draws FontAwesome glyphs, such as R.string.fa_pause.
 */
public class TextAwesome extends AppCompatTextView {

    /**
     * Shared by all instances, and loaded once, from the assets of the first constructor's
     * context.
     */
    private static Typeface fontAwesome;

    public TextAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (fontAwesome == null) {
            fontAwesome = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");
        }
        setTypeface(fontAwesome);
    }
}
