/*
 * Parcelable holder for a contact's name, nickname and phone, written and read as three strings in
 * the same fixed order.
 */
package cc.alvador.chejinjia.vehicle.entity

import android.os.Parcel
import android.os.Parcelable

class VehicleDriverContactEntity() : Parcelable {
    var name = ""
    var nickName = ""
    var phone = ""

    /**
     * A null string in the parcel fails the !! check and throws; since the fields are non-null and
     * default to empty, writeToParcel does not write null.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()!!
        nickName = parcel.readString()!!
        phone = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(nickName)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleDriverContactEntity> {
        override fun createFromParcel(parcel: Parcel): VehicleDriverContactEntity {
            return VehicleDriverContactEntity(parcel)
        }

        override fun newArray(size: Int): Array<VehicleDriverContactEntity?> {
            return arrayOfNulls(size)
        }
    }
}
