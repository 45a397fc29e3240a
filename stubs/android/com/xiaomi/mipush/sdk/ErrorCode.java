// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk) ErrorCode: result codes of push commands.
package com.xiaomi.mipush.sdk;

public final class ErrorCode {
    public static final int SUCCESS = 0;

    private ErrorCode() {
    }
}
