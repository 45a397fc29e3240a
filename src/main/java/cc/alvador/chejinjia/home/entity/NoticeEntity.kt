/*
 * Holds one notice with an id, title, body, update time and an integer read flag, and makes it
 * Parcelable. writeToParcel writes the five fields in declaration order. The Parcel constructor,
 * called by NoticeEntityCreator, reads them in that same order and turns any null string into an
 * empty one.
 */
package cc.alvador.chejinjia.home.entity

import android.os.Parcel
import android.os.Parcelable

class NoticeEntity() : Parcelable {
    var id: Int = 0
    var title: String = ""
    var body: String = ""
    var updatedAt: String = ""
    var isRead: Int = 0

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        title = parcel.readString() ?: ""
        body = parcel.readString() ?: ""
        updatedAt = parcel.readString() ?: ""
        isRead = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(updatedAt)
        parcel.writeInt(isRead)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = NoticeEntityCreator()
    }

    class NoticeEntityCreator : Parcelable.Creator<NoticeEntity> {
        override fun createFromParcel(parcel: Parcel): NoticeEntity {
            return NoticeEntity(parcel)
        }

        override fun newArray(size: Int): Array<NoticeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
