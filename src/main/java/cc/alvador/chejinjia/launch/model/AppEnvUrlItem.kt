/*
 * Mutable environment row: display name, URL and selected flag, all defaulted.
 */
package cc.alvador.chejinjia.launch.model

class AppEnvUrlItem {

    var appUrlChinese: String = ""
    var appUrl: String = ""
    var isSelected: Boolean = false

}
