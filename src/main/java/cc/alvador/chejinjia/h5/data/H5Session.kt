/*
 * Mutable holder for session values (token, platform, device identifier, app version and
 * originating page), each starting as an empty string.
 */
package cc.alvador.chejinjia.h5.data

class H5Session {
    /**
     * token
     */
    var token: String = ""
    /**
     * platform
     */
    var platform: String = ""
    /**
     * deviceId
     */
    var UUID: String = ""
    /**
     * 当前版本号
     */
    var appVersion: String = ""
    /**
     * 来自某页面
     */
    var fromPage: String = ""
}
