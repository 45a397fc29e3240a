/*
 * Web-page share data that both share handlers map onto platform messages.
 */
package cc.alvador.lib.social.entity

/**
 * 分享数据
 *
 */
class ShareContent {
    var title = ""
    var content = ""
    var imgUrl = ""
    var url = ""
}
