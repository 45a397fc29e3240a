/*
 * Holds one list entry's label and its mutable selected flag, which ItemClickListener toggles.
 * Entries can be written to and read back from a Parcel.
 */
package cc.alvador.chejinjia.common.view.dialog.choose

import android.os.Parcel
import android.os.Parcelable

class BottomChooseDialogEntity() : Parcelable {
    var text: String = ""
        private set
    var selected: Boolean = false

    constructor(text: String, selected: Boolean) : this() {
        this.text = text
        this.selected = selected
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. A null string becomes an empty
     * one.
     */
    constructor(parcel: Parcel) : this() {
        text = parcel.readString() ?: ""
        selected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // Stored as 1 or 0. The reader treats any non-zero byte as true.
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BottomChooseDialogEntity> {
        override fun createFromParcel(parcel: Parcel): BottomChooseDialogEntity {
            return BottomChooseDialogEntity(parcel)
        }

        override fun newArray(size: Int): Array<BottomChooseDialogEntity?> {
            return arrayOfNulls(size)
        }
    }
}
