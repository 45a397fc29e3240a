// Stand-in for Y_DividerItemDecoration 2.x (com.yanyusong.y_divideritemdecoration) Y_DividerItemDecoration: reserves
// room around each item and draws the item's Y_Divider lines there (starting/ending paddings along the item edge).
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        this.context = context;
        paint.setStyle(Paint.Style.FILL);
    }

    /** The lines around the item at this adapter position. */
    public abstract Y_Divider getDivider(int itemPosition);

    private int px(float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private int width(Y_SideLine line) {
        return line != null && line.isHave ? px(line.widthDp) : 0;
    }

    private Y_Divider dividerFor(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return position == RecyclerView.NO_POSITION ? null : getDivider(position);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Y_Divider divider = dividerFor(view, parent);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(width(divider.leftSideLine), width(divider.topSideLine), width(divider.rightSideLine), width(divider.bottomSideLine));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = dividerFor(child, parent);
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;

            Y_SideLine line = divider.leftSideLine;
            if (width(line) > 0) {
                draw(c, line, left - width(line), top + px(line.startPaddingDp), left, bottom - px(line.endPaddingDp));
            }
            line = divider.topSideLine;
            if (width(line) > 0) {
                draw(c, line, left + px(line.startPaddingDp), top - width(line), right - px(line.endPaddingDp), top);
            }
            line = divider.rightSideLine;
            if (width(line) > 0) {
                draw(c, line, right, top + px(line.startPaddingDp), right + width(line), bottom - px(line.endPaddingDp));
            }
            line = divider.bottomSideLine;
            if (width(line) > 0) {
                draw(c, line, left + px(line.startPaddingDp), bottom, right - px(line.endPaddingDp), bottom + width(line));
            }
        }
    }

    private void draw(Canvas c, Y_SideLine line, int left, int top, int right, int bottom) {
        if (right <= left || bottom <= top) {
            return;
        }
        paint.setColor(line.color);
        c.drawRect(left, top, right, bottom, paint);
    }
}
