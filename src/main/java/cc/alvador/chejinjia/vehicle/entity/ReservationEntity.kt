/*
 * Parcelable record of one reservation, holding ids, a name, the appointment time, a mark, the sf
 * and hphm strings and an int overtime flag. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, and CREATOR lets Android rebuild instances from a Parcel.
 */
package cc.alvador.chejinjia.vehicle.entity

import android.os.Parcel
import android.os.Parcelable

class ReservationEntity() : Parcelable {
    var id = 0
    var asId = 0
    var asName = ""
    var appointmentTime = ""
    var mark = ""
    var sf = ""
    var hphm = ""
    /**
     * 是否超期
     */
    var isOvertime = 0

    /**
     * Each readString is asserted non-null with !!, so a parcel carrying a null string throws
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        asId = parcel.readInt()
        asName = parcel.readString()!!
        appointmentTime = parcel.readString()!!
        mark = parcel.readString()!!
        sf = parcel.readString()!!
        hphm = parcel.readString()!!
        isOvertime = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(asId)
        parcel.writeString(asName)
        parcel.writeString(appointmentTime)
        parcel.writeString(mark)
        parcel.writeString(sf)
        parcel.writeString(hphm)
        parcel.writeInt(isOvertime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReservationEntity> {
        override fun createFromParcel(parcel: Parcel): ReservationEntity {
            return ReservationEntity(parcel)
        }

        override fun newArray(size: Int): Array<ReservationEntity?> {
            return arrayOfNulls(size)
        }
    }
}
