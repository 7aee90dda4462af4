package quarania.com.sanchar.news;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The detail screens' pager; set_max_pages records how many pages the feed holds.
 */
public class ViewPagerParallax extends ViewPager {

    private int max_pages = -1;

    public ViewPagerParallax(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void set_max_pages(int max_pages) {
        this.max_pages = max_pages;
    }

}
