/*
 * Holds a vehicle's age as separate year and month counts and parcels them as two ints, year
 * first. The Parcel constructor must read them in that same order.
 */
package cc.alvador.chejinjia.common.entity

import android.os.Parcel
import android.os.Parcelable

class VehicleAgeEntity() : Parcelable {

    /**
     * 车龄（年）
     */
    var year: Int = 0

    /**
     * 车龄（月）
     */
    var month: Int = 0

    constructor(parcel: Parcel) : this() {
        year = parcel.readInt()
        month = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(year)
        parcel.writeInt(month)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets readParcelable in the vehicle entities rebuild the nested age from the parcel.
     */
    companion object CREATOR : Parcelable.Creator<VehicleAgeEntity> {
        override fun createFromParcel(parcel: Parcel): VehicleAgeEntity {
            return VehicleAgeEntity(parcel)
        }

        override fun newArray(size: Int): Array<VehicleAgeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
