/*
 * Holds one vehicle's summary data, filled by Gson and passed between Android components as a
 * Parcelable. Two fields take their JSON names from enterNum and score. writeToParcel and the
 * Parcel constructor must use the same field order and types, or every later read shifts.
 * vehicleSource is not written to the parcel, so a parceled copy holds its empty default.
 */
package cc.alvador.chejinjia.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TopVehicleInfoEntity() : Parcelable {
    /**
     * 车辆ID
     */
    var vehicleId: String = ""

    /**
     * 车辆来源
     */
    var vehicleSource: String = ""

    /**
     * 识别码
     */
    var sf: String = ""

    /**
     * 车牌号
     */
    var hphm: String = ""

    /**
     * 车辆品牌图标
     */
    var brandImg: String = ""

    /**
     * 车辆属性
     */
    var syxzName: String = ""

    /**
     * 车型ID
     */
    var modelId: String = ""

    /**
     * 车辆型号
     */
    var modelName: String = ""

    /**
     * 车龄
     */
    var vehicleAge: VehicleAgeEntity = VehicleAgeEntity()

    /**
     * 组名
     */
    var groupName: String = ""

    /**
     * 车辆所有人姓名
     */
    var vehicleOwnerName: String = ""

    /**
     * 车系名称
     */
    var seriesName: String = ""

    /**
     * 联系人
     */
    var linkman: String = ""

    /**
     * Carried in the parcel as an int between brandImg and syxzName, so its parcel position
     * differs from where it is declared.
     */
    var hdzk: Int = 0

    /**
     * 进出厂数量
     */
    @SerializedName("enterNum")
    var enterShopCount: Int = 0

    /**
     * 信息完善度
     */
    @SerializedName("score")
    var infoCompleteness: Int = 0

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. A null string read from
     * the parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this() {
        vehicleId = parcel.readString() ?: ""
        sf = parcel.readString() ?: ""
        hphm = parcel.readString() ?: ""
        brandImg = parcel.readString() ?: ""
        hdzk = parcel.readInt()
        syxzName = parcel.readString() ?: ""
        modelId = parcel.readString() ?: ""
        modelName = parcel.readString() ?: ""
        // The !! throws if the parcel held a null age. writeToParcel always writes the non-null
        // field, so a round trip through this class keeps it.
        vehicleAge = parcel.readParcelable<VehicleAgeEntity>(VehicleAgeEntity::class.java.classLoader)!!
        groupName = parcel.readString() ?: ""
        vehicleOwnerName = parcel.readString() ?: ""
        seriesName = parcel.readString() ?: ""
        linkman = parcel.readString() ?: ""
        enterShopCount = parcel.readInt()
        infoCompleteness = parcel.readInt()
    }

    /**
     * Order is id-like strings, then hdzk, then the remaining strings, the nested age, and the two
     * counts last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleId)
        parcel.writeString(sf)
        parcel.writeString(hphm)
        parcel.writeString(brandImg)
        parcel.writeInt(hdzk)
        parcel.writeString(syxzName)
        parcel.writeString(modelId)
        parcel.writeString(modelName)
        parcel.writeParcelable(vehicleAge, flags)
        parcel.writeString(groupName)
        parcel.writeString(vehicleOwnerName)
        parcel.writeString(seriesName)
        parcel.writeString(linkman)
        parcel.writeInt(enterShopCount)
        parcel.writeInt(infoCompleteness)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it as the static CREATOR field when it recreates instances
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<TopVehicleInfoEntity> {
        override fun createFromParcel(parcel: Parcel): TopVehicleInfoEntity {
            return TopVehicleInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<TopVehicleInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
