/*
 * Reads the theme's listDivider drawable and uses it to reserve space after each item and to draw
 * into that space. For VERTICAL the divider goes below each row; for any other orientation it goes
 * to the right of each column. When the theme has no divider, nothing is reserved or drawn.
 */
package quarania.com.sanchar.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Draws the theme's list divider between the rows (VERTICAL) or columns (HORIZONTAL) of a list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        // The TypedArray is recycled as soon as its one drawable has been read, as the framework
        // requires.
        a.recycle();
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // The loop stops one short of the last visible child, so no divider is drawn after it.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayout.VERTICAL) {
                int top = child.getBottom();
                // The divider spans the list's inner width, from left padding to right padding,
                // and starts at the child's bottom edge to fill the gap reserved below it.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                // Any orientation other than VERTICAL is drawn as a column divider, starting at
                // the child's right edge.
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        if (orientation == LinearLayout.VERTICAL) {
            // Only the bottom edge, or the right edge for columns, gets space, equal to the
            // divider's intrinsic size; for example, a 2 px divider leaves a 2 px gap after each
            // item.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
