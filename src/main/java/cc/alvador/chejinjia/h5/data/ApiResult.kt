/*
 * Mutable holder that pairs a numeric result code, starting at 0, with a text message.
 */
package cc.alvador.chejinjia.h5.data

class ApiResult {
    /**
     * code
     */
    var resCode = 0
    /**
     * msg
     */
    var message: String = ""
}
