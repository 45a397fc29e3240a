// Stand-in for Album 2.x (com.yanzhenjie.album) Action: the result callback of a picker.
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(T result);
}
