/*
 * Holds one camera record and lets it pass between Android components as a Parcelable. Gson fills
 * the fields from JSON and maps the key niches onto businessList. writeToParcel flattens every
 * field in a fixed order, and the Parcel constructor, reached through CameraEntityCreator, reads
 * them back in that same order. Strings read back as null fall back to empty strings, so the
 * non-null properties hold after a round trip.
 */
package cc.alvador.chejinjia.home.entity

import android.os.Parcel
import android.os.Parcelable
import cc.alvador.chejinjia.common.entity.VehicleAgeEntity
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * 接车摄像头
 */
class CameraEntity() : Parcelable {
    var id: Int = 0
    var hphm: String = ""
    var sf: String = ""
    var isUse: Int = 0
    var type: Int = 0
    var enterNum: String = ""
    var isReception: Int = 0
    var createdAt: String = ""
    var receptionUserId: String = ""
    var seriesName: String = ""
    var brandImg: String = ""
    var seriesImg: String = ""
    @SerializedName("niches")
    var businessList: ArrayList<Int> = ArrayList()
    var groupName: String = ""
    var vehicleAge: VehicleAgeEntity = VehicleAgeEntity()

    /**
     * Reads must mirror writeToParcel exactly, because a Parcel stores no field names: adding or
     * reordering a field on one side only shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        hphm = parcel.readString() ?: ""
        sf = parcel.readString() ?: ""
        isUse = parcel.readInt()
        type = parcel.readInt()
        enterNum = parcel.readString() ?: ""
        isReception = parcel.readInt()
        createdAt = parcel.readString() ?: ""
        receptionUserId = parcel.readString() ?: ""
        seriesName = parcel.readString() ?: ""
        brandImg = parcel.readString() ?: ""
        seriesImg = parcel.readString() ?: ""
        // businessList is sent as a Java-serialized ArrayList, so its element type comes back only
        // through this unchecked cast.
        @Suppress("UNCHECKED_CAST")
        businessList = parcel.readSerializable() as ArrayList<Int>
        groupName = parcel.readString() ?: ""
        // writeToParcel always writes a non-null vehicleAge, so this assertion holds for parcels
        // produced by that method.
        vehicleAge = parcel.readParcelable(VehicleAgeEntity::class.java.classLoader)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(hphm)
        parcel.writeString(sf)
        parcel.writeInt(isUse)
        parcel.writeInt(type)
        parcel.writeString(enterNum)
        parcel.writeInt(isReception)
        parcel.writeString(createdAt)
        parcel.writeString(receptionUserId)
        parcel.writeString(seriesName)
        parcel.writeString(brandImg)
        parcel.writeString(seriesImg)
        parcel.writeSerializable(businessList)
        parcel.writeString(groupName)
        parcel.writeParcelable(vehicleAge, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = CameraEntityCreator()
    }


    class CameraEntityCreator : Parcelable.Creator<CameraEntity> {
        override fun createFromParcel(parcel: Parcel): CameraEntity {
            return CameraEntity(parcel)
        }

        override fun newArray(size: Int): Array<CameraEntity?> {
            return arrayOfNulls(size)
        }
    }
}
