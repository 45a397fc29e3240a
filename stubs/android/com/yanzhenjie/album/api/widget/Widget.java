// Stand-in for Album 2.x (com.yanzhenjie.album) Widget: the picker's title and bar colours.
package com.yanzhenjie.album.api.widget;

import android.content.Context;

public class Widget {
    public final String title;
    public final int statusBarColor;
    public final int toolBarColor;

    private Widget(Builder builder) {
        title = builder.title;
        statusBarColor = builder.statusBarColor;
        toolBarColor = builder.toolBarColor;
    }

    public static Builder newDarkBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private String title;
        private int statusBarColor;
        private int toolBarColor;

        public Builder title(String title) { this.title = title; return this; }
        public Builder statusBarColor(int color) { statusBarColor = color; return this; }
        public Builder toolBarColor(int color) { toolBarColor = color; return this; }
        public Widget build() { return new Widget(this); }
    }
}
