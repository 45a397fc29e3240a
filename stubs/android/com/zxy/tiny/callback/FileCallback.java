// Stand-in for Tiny (com.zxy.tiny) callback.FileCallback: result of a compression to a file.
package com.zxy.tiny.callback;

public interface FileCallback {
    /** outfile is set on success, t on failure. */
    void callback(boolean isSuccess, String outfile, Throwable t);
}
