/*
 * Describes a vehicle entry with its identifiers, model, group, age, drivers and two counts. Gson
 * fills it, with two fields mapped from the JSON names score and enterNum. It travels between
 * components as a Parcelable, with DriverBean items nested as a list and the age as a nested
 * Parcelable. isSelected is not parceled, so a recreated copy starts unselected.
 */
package cc.alvador.chejinjia.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Declared open, but CREATOR always builds a plain VehicleEntity. A subclass that adds fields
 * needs its own writeToParcel and creator to carry them.
 */
open class VehicleEntity() : Parcelable {
    /**
     * 是否选中
     */
    var isSelected: Boolean = false

    /**
     * 车辆id
     */
    var id: String = ""

    /**
     * 车架号
     */
    var sf: String = ""

    /**
     * 车牌号
     */
    var hphm: String = ""

    /**
     * 品牌图标
     */
    var brandImg: String = ""

    /**
     * 车型Id
     */
    var modelId: String = ""

    /**
     * 车型名称
     */
    var modelName: String = ""

    /**
     * 收藏时间
     */
    var favoriteTime: String = ""

    /**
     * 分组名
     */
    var groupName: String = ""

    /**
     * 车辆添加人
     */
    var userNameOfAddVehicle: String = ""

    /**
     * 车辆驾驶员
     */
    var drivers = arrayListOf<DriverBean>()

    /**
     * 车系
     */
    var seriesName: String = ""

    /**
     * 车龄
     */
    var vehicleAge: VehicleAgeEntity = VehicleAgeEntity()

    /**
     * 是否添加车辆
     */
    var isAddVehicle: Int = 0

    /**
     * 时间戳
     */
    var timeInt: Long = 0

    /**
     * 信息完善度
     */
    @SerializedName("score")
    var infoCompleteness: Int = 0

    /**
     * 进出店次数
     */
    @SerializedName("enterNum")
    var enterShopCount: Int = 0

    /**
     * One driver of the vehicle, parceled as two strings followed by two ints.
     */
    class DriverBean() : Parcelable {
        /**
         * 驾驶员姓名
         */
        var name: String = ""

        /**
         * 电话
         */
        var phone: String = ""

        /**
         * 是否是所有人
         */
        var isSyr: Int = 0


        /**
         * 证件类型
         */
        var certType: Int = 0

        /**
         * Reads in writeToParcel's order: name, phone, isSyr, certType. A null string becomes
         * empty.
         */
        constructor(parcel: Parcel) : this() {
            name = parcel.readString() ?: ""
            phone = parcel.readString() ?: ""
            isSyr = parcel.readInt()
            certType = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(phone)
            parcel.writeInt(isSyr)
            parcel.writeInt(certType)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Used when the drivers list is rebuilt element by element from the parcel.
         */
        companion object CREATOR : Parcelable.Creator<DriverBean> {
            override fun createFromParcel(parcel: Parcel): DriverBean {
                return DriverBean(parcel)
            }

            override fun newArray(size: Int): Array<DriverBean?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Must mirror writeToParcel's order exactly. isAddVehicle and timeInt sit between groupName
     * and userNameOfAddVehicle, and timeInt is read as a long, so reading it as an int would
     * misalign every field after it.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        sf = parcel.readString() ?: ""
        hphm = parcel.readString() ?: ""
        brandImg = parcel.readString() ?: ""
        modelId = parcel.readString() ?: ""
        modelName = parcel.readString() ?: ""
        favoriteTime = parcel.readString() ?: ""
        groupName = parcel.readString() ?: ""
        isAddVehicle = parcel.readInt()
        timeInt = parcel.readLong()
        userNameOfAddVehicle = parcel.readString() ?: ""
        // The DriverBean class loader lets each list element be recreated through DriverBean's
        // creator. The unchecked cast assumes every element written was a DriverBean.
        drivers = parcel.readArrayList(DriverBean::class.java.classLoader) as ArrayList<DriverBean>
        seriesName = parcel.readString() ?: ""
        // The !! throws if a null age was parceled. This class always writes its non-null field,
        // so its own round trip is unaffected.
        vehicleAge = parcel.readParcelable<VehicleAgeEntity>(VehicleAgeEntity::class.java.classLoader)!!
        infoCompleteness = parcel.readInt()
        enterShopCount = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(sf)
        parcel.writeString(hphm)
        parcel.writeString(brandImg)
        parcel.writeString(modelId)
        parcel.writeString(modelName)
        parcel.writeString(favoriteTime)
        parcel.writeString(groupName)
        parcel.writeInt(isAddVehicle)
        parcel.writeLong(timeInt)
        parcel.writeString(userNameOfAddVehicle)
        // writeList stores each element together with its type, which is what lets readArrayList
        // rebuild the drivers. An empty list round-trips as an empty list.
        parcel.writeList(drivers as List<Any?>)
        parcel.writeString(seriesName)
        parcel.writeParcelable(vehicleAge, flags)
        parcel.writeInt(infoCompleteness)
        parcel.writeInt(enterShopCount)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when it recreates a VehicleEntity from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<VehicleEntity> {
        override fun createFromParcel(parcel: Parcel): VehicleEntity {
            return VehicleEntity(parcel)
        }

        override fun newArray(size: Int): Array<VehicleEntity?> {
            return arrayOfNulls(size)
        }
    }
}
