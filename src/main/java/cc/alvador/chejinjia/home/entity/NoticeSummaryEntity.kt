/*
 * Holds the latest notice and the latest unread one; Gson reads the latter from lastUnReadNotice.
 */
package cc.alvador.chejinjia.home.entity

import com.google.gson.annotations.SerializedName

class NoticeSummaryEntity {
    var lastNotice = NoticeEntity()
    @SerializedName("lastUnReadNotice")
    var lastUnreadNotice = NoticeEntity()
}
