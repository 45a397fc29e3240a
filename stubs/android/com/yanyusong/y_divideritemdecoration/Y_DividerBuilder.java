// Stand-in for Y_DividerItemDecoration 2.x (com.yanyusong.y_divideritemdecoration) Y_DividerBuilder: sets up the four
// side lines of a Y_Divider (width and paddings in dp).
package com.yanyusong.y_divideritemdecoration;

import androidx.annotation.ColorInt;

public class Y_DividerBuilder {

    private static final Y_SideLine NONE = new Y_SideLine(false, 0, 0f, 0f, 0f);

    private Y_SideLine leftSideLine = NONE;
    private Y_SideLine topSideLine = NONE;
    private Y_SideLine rightSideLine = NONE;
    private Y_SideLine bottomSideLine = NONE;

    public Y_DividerBuilder setLeftSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        leftSideLine = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setTopSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        topSideLine = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setRightSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        rightSideLine = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setBottomSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        bottomSideLine = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_Divider create() {
        return new Y_Divider(leftSideLine, topSideLine, rightSideLine, bottomSideLine);
    }
}
