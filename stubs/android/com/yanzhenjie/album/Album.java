// Stand-in for Album 2.x (com.yanzhenjie.album) Album: the served library pulls the support library,
// which Maven can't jetify. Holds the one configuration the app sets at start.
package com.yanzhenjie.album;

public final class Album {

    private static AlbumConfig sAlbumConfig;

    private Album() {
    }

    /** Sets the configuration the album screens use (the image loader). */
    public static void initialize(AlbumConfig albumConfig) {
        sAlbumConfig = albumConfig;
    }
}
