// Stand-in for Tiny (com.zxy.tiny) core.CompressEngine: picks the output kind for a source image.
package com.zxy.tiny.core;

public class CompressEngine {

    private final String path;

    public CompressEngine(String path) {
        this.path = path;
    }

    /** Compress into a file. */
    public FileCompressEngine asFile() {
        return new FileCompressEngine(path);
    }
}
