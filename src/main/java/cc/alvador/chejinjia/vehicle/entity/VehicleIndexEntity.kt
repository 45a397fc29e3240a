/*
 * Aggregates a vehicle, its counters, an item list, two price strings, several int flags, two top
 * vehicle info blocks and a list of shop service entries, all of which can be passed between
 * Android components as a Parcel. The outer class writes nested Parcelables with writeParcelable,
 * lists with writeList and flags as ints, and its Parcel constructor reads them back in the same
 * order. CountBean, QueryPriceBean and ShopService are nested Parcelables following the same
 * write-then-read-in-order pattern, and ShopService also maps Gson JSON keys to its fields.
 */
package cc.alvador.chejinjia.vehicle.entity

import android.os.Parcel
import android.os.Parcelable

import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.entity.VehicleEntity

import com.google.gson.annotations.SerializedName

class VehicleIndexEntity() : Parcelable {
    /**
     * Every field has a non-null default, and the Parcel constructor keeps that by asserting or
     * casting what it reads.
     */
    var vehicle = VehicleEntity()
    var count = CountBean()
    var data = arrayListOf<VehicleIndexItemEntity>()
    var queryPrice = QueryPriceBean()
    /**
     * isCompleteInfo, showGroupButton, editVehicleInfo and hasUpdate are ints rather than booleans
     * and are parceled with writeInt and readInt.
     */
    var isCompleteInfo = 0
    var topVehicleInfo: TopVehicleInfoEntity = TopVehicleInfoEntity()
    var showGroupButton = 0
    var editVehicleInfo = 0
    var shopServices: ArrayList<ShopService> = arrayListOf()
    var hasUpdate = 0
    var newTopVehicleInfo: TopVehicleInfoEntity = TopVehicleInfoEntity()

    constructor(parcel: Parcel) : this() {
        // Reads must follow writeToParcel's order exactly; swapping any two lines would misread
        // the following bytes. The !! on each readParcelable throws if a null was written.
        vehicle = parcel.readParcelable<VehicleEntity>(VehicleEntity::class.java.classLoader)!!
        count = parcel.readParcelable<CountBean>(CountBean::class.java.classLoader)!!
        // readArrayList returns a raw list; the unchecked cast relies on writeList having stored
        // VehicleIndexItemEntity elements, and the class loader lets those elements be recreated.
        data = parcel.readArrayList(VehicleIndexItemEntity::class.java.classLoader) as ArrayList<VehicleIndexItemEntity>
        queryPrice = parcel.readParcelable<QueryPriceBean>(QueryPriceBean::class.java.classLoader)!!
        isCompleteInfo = parcel.readInt()
        topVehicleInfo = parcel.readParcelable<TopVehicleInfoEntity>(TopVehicleInfoEntity::class.java.classLoader)!!
        showGroupButton = parcel.readInt()
        editVehicleInfo = parcel.readInt()
        shopServices = parcel.readArrayList(ShopService::class.java.classLoader) as ArrayList<ShopService>
        hasUpdate = parcel.readInt()
        newTopVehicleInfo = parcel.readParcelable<TopVehicleInfoEntity>(TopVehicleInfoEntity::class.java.classLoader)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(vehicle, flags)
        parcel.writeParcelable(count, flags)
        // writeList records each element's type along with its value, which is why the reader
        // needs the element class loader.
        parcel.writeList(data as List<Any?>)
        parcel.writeParcelable(queryPrice, flags)
        parcel.writeInt(isCompleteInfo)
        parcel.writeParcelable(topVehicleInfo, flags)
        parcel.writeInt(showGroupButton)
        parcel.writeInt(editVehicleInfo)
        parcel.writeList(shopServices as List<Any?>)
        parcel.writeInt(hasUpdate)
        parcel.writeParcelable(newTopVehicleInfo, flags)
    }

    /**
     * 0 means the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleIndexEntity> {
        override fun createFromParcel(parcel: Parcel): VehicleIndexEntity {
            return VehicleIndexEntity(parcel)
        }

        override fun newArray(size: Int): Array<VehicleIndexEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Four counters parceled as ints in declaration order.
     */
    class CountBean() : Parcelable {
        var appointment = 0
        var queryRecord = 0
        var bid = 0
        var finished = 0

        constructor(parcel: Parcel) : this() {
            appointment = parcel.readInt()
            queryRecord = parcel.readInt()
            bid = parcel.readInt()
            finished = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(appointment)
            parcel.writeInt(queryRecord)
            parcel.writeInt(bid)
            parcel.writeInt(finished)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CountBean> {
            override fun createFromParcel(parcel: Parcel): CountBean {
                return CountBean(parcel)
            }

            override fun newArray(size: Int): Array<CountBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    class QueryPriceBean() : Parcelable {

        var weibao = ""
        var diya = ""

        constructor(parcel: Parcel) : this() {
            // Unlike the outer readers, a null string here falls back to an empty string instead
            // of throwing.
            weibao = parcel.readString() ?: ""
            diya = parcel.readString() ?: ""
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(weibao)
            parcel.writeString(diya)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<QueryPriceBean> {
            override fun createFromParcel(parcel: Parcel): QueryPriceBean {
                return QueryPriceBean(parcel)
            }

            override fun newArray(size: Int): Array<QueryPriceBean?> {
                return arrayOfNulls(size)
            }
        }


    }

    class ShopService() : Parcelable {

        /**
         * 服务类型编码
         */
        @SerializedName("code")
        var type = 0
        /**
         * 是否可以点击
         */
        @SerializedName("click")
        var isAvailable = false
        /**
         * 是否显示
         */
        @SerializedName("display")
        var isDisplay = false

        constructor(parcel: Parcel) : this() {
            type = parcel.readInt()
            // Each flag travels as a byte: writeToParcel stores 1 or 0, and any non-zero byte
            // reads back as true.
            isAvailable = parcel.readByte() != 0.toByte()
            isDisplay = parcel.readByte() != 0.toByte()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(type)
            parcel.writeByte(if (isAvailable) 1 else 0)
            parcel.writeByte(if (isDisplay) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ShopService> {
            override fun createFromParcel(parcel: Parcel): ShopService {
                return ShopService(parcel)
            }

            override fun newArray(size: Int): Array<ShopService?> {
                return arrayOfNulls(size)
            }
        }


    }
}
