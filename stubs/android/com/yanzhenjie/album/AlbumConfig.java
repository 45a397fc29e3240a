// Stand-in for Album 2.x (com.yanzhenjie.album) AlbumConfig: the album's configuration, built with its
// builder; only the image loader is kept.
package com.yanzhenjie.album;

import android.content.Context;

public class AlbumConfig {

    private final AlbumLoader mLoader;

    private AlbumConfig(Builder builder) {
        this.mLoader = builder.mLoader;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {

        private AlbumLoader mLoader;

        private Builder(Context context) {
        }

        /** The loader that draws album images into ImageViews. */
        public Builder setAlbumLoader(AlbumLoader loader) {
            this.mLoader = loader;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }
}
