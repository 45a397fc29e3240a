// Stand-in for Album 2.x (com.yanzhenjie.album) AlbumFile: one picked file; only its path is kept.
package com.yanzhenjie.album;

public class AlbumFile {

    private String mPath;

    public AlbumFile() {
    }

    AlbumFile(String path) {
        mPath = path;
    }

    /** Absolute path of the file. */
    public String getPath() {
        return mPath;
    }
}
