// Stand-in for Album 2.x (com.yanzhenjie.album) AlbumLoader: the image loader the app gives the album.
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {

    /** Loads the image of an album file into the view. */
    void load(ImageView imageView, AlbumFile albumFile);

    /** Loads the image at a path or URL into the view. */
    void load(ImageView imageView, String url);
}
