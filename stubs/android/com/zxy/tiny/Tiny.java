// Stand-in for Tiny (com.zxy.tiny) Tiny: entry point of the image compressor (source(path).asFile().compress(callback)).
package com.zxy.tiny;

import com.zxy.tiny.core.CompressEngine;

public final class Tiny {

    private static final Tiny INSTANCE = new Tiny();

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /** An image file to compress. */
    public CompressEngine source(String path) {
        return new CompressEngine(path);
    }
}
