/*
 * An image view that spins its image about its centre whenever it is made visible, and stops the
 * spin when it is hidden or gone.
 */
package quarania.com.sanchar.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * The "loading more" indicator under a list: its image spins while it is visible.
 */
public class LoadingImageView extends AppCompatImageView {

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Pivot 0.5f relative to self is the view's centre; one full turn takes 1000 ms at
            // constant speed and repeats until cleared.
            RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            spin.setDuration(1000);
            spin.setRepeatCount(Animation.INFINITE);
            spin.setInterpolator(new LinearInterpolator());
            // Each call with VISIBLE starts a fresh animation, replacing any spin already running.
            startAnimation(spin);
        } else {
            clearAnimation();
        }
    }
}
