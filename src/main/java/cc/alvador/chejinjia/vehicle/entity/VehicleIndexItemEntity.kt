/*
 * Carries one vehicle index entry (a type, content text, report number and read flag) and
 * implements Parcelable so it can travel inside an Android Parcel.
 */
package cc.alvador.chejinjia.vehicle.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 车辆索引实体
 */
class VehicleIndexItemEntity() : android.os.Parcelable {

    //车辆状态索引
    var type: Int = 0

    var content: String = ""

    var reportNumber: String = ""

    var isRead: Int = 1

    /**
     * Reads the fields in the same order writeToParcel writes them, so changing either order alone
     * misassigns the fields.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        // The non-null assertion throws if the parcel holds a null string here.
        content = parcel.readString()!!
        reportNumber = parcel.readString()!!
        isRead = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(content)
        parcel.writeString(reportNumber)
        parcel.writeInt(isRead)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<VehicleIndexItemEntity> {
        override fun createFromParcel(parcel: Parcel): VehicleIndexItemEntity {
            return VehicleIndexItemEntity(parcel)
        }

        override fun newArray(size: Int): Array<VehicleIndexItemEntity?> {
            return arrayOfNulls(size)
        }
    }
}
