// Stand-in for Album 2.x (com.yanzhenjie.album) Album: the served library pulls the support library,
// which Maven can't jetify. Holds the one configuration the app sets at start.
package com.yanzhenjie.album;

public final class Album {

    private static AlbumConfig sAlbumConfig;

    private Album() {
    }

    /** Takes a picture with the camera. */
    public static AlbumActivity.Camera camera(android.content.Context context) {
        return new AlbumActivity.Camera(context);
    }

    /** Chooses pictures from the device. */
    public static AlbumActivity.Choice image(android.content.Context context) {
        return new AlbumActivity.Choice(context);
    }

    /** Sets the configuration the album screens use (the image loader). */
    public static void initialize(AlbumConfig albumConfig) {
        sAlbumConfig = albumConfig;
    }
}
