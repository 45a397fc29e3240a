/*
 * Models the detail shown for a camera record: two integer flags, a nested VehicleInfo and a list
 * of BusinessEntity items, all Parcelable. Gson maps the JSON keys vehicle, niche, nicheId and
 * nicheType onto the renamed properties. When parcelled, the outer writeToParcel writes
 * VehicleInfo with writeParcelable and the business list with writeList. The Parcel constructor
 * reads both back with the matching nested class loaders, so each nested type's own write order
 * and read order must stay in step.
 */
package cc.alvador.chejinjia.home.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

//接车摄像头弹层实体
class CameraRecordDetailEntity() : Parcelable {
    var isAddVehicle: Int = 0
    var isReception: Int = 0
    @SerializedName("vehicle")
    var vehicleInfo: VehicleInfo = VehicleInfo()
    @SerializedName("niche")
    var businessList: ArrayList<BusinessEntity> = arrayListOf()

    constructor(parcel: Parcel) : this() {
        isAddVehicle = parcel.readInt()
        isReception = parcel.readInt()
        vehicleInfo = parcel.readParcelable(VehicleInfo::class.java.classLoader)!!
        // readArrayList uses BusinessEntity's class loader to find its CREATOR for each element
        // that writeList stored as a Parcelable, and it returns a raw list, hence the cast.
        businessList = parcel.readArrayList(BusinessEntity::class.java.classLoader) as ArrayList<BusinessEntity>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isAddVehicle)
        parcel.writeInt(isReception)
        parcel.writeParcelable(vehicleInfo, flags)
        // For each Parcelable element, writeList records the class name before the fields, which
        // lets the reading side rebuild BusinessEntity objects.
        parcel.writeList(businessList as List<Any?>)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = CameraRecordDetailCreator()
    }

    /**
     * Holds four integers and a model name, parcelled in declaration order; a null model name read
     * back becomes an empty string.
     */
    class VehicleInfo() : Parcelable {

        var contact: Int = 0

        var license: Int = 0

        var mileage: Int = 0

        var group: Int = 0
        var modelName: String = ""

        constructor(parcel: Parcel) : this() {
            contact = parcel.readInt()
            license = parcel.readInt()
            mileage = parcel.readInt()
            group = parcel.readInt()
            modelName = parcel.readString() ?: ""
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(contact)
            parcel.writeInt(license)
            parcel.writeInt(mileage)
            parcel.writeInt(group)
            parcel.writeString(modelName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = VehicleInfoCreator()
        }

        class VehicleInfoCreator : Parcelable.Creator<VehicleInfo> {
            override fun createFromParcel(parcel: Parcel): VehicleInfo {
                return VehicleInfo(parcel)
            }

            override fun newArray(size: Int): Array<VehicleInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Gson and the Parcel constructor both start from the no-argument form, which leaves id empty
     * and type 0.
     */
    class BusinessEntity() : Parcelable {
        @SerializedName("nicheId")
        var id: String = ""
        @SerializedName("nicheType")
        var type: Int = 0
        var content: String = ""

        constructor(parcel: Parcel) : this() {
            id = parcel.readString() ?: ""
            type = parcel.readInt()
            content = parcel.readString() ?: ""
        }

        /**
         * Builds an entry with id left at its empty default; for example,
         * BusinessEntity(TYPE_RECEPTION_VEHICLE, text) gives type -1 and that content.
         */
        constructor(type: Int, content: String) : this() {
            this.type = type
            this.content = content
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(type)
            parcel.writeString(content)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * 接车商机
             */
            const val TYPE_RECEPTION_VEHICLE = -1

            /**
             * readArrayList reaches this creator through the class loader that the outer Parcel
             * constructor passes in.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<BusinessEntity> = BusinessEntityCreator()
        }

    }

    class CameraRecordDetailCreator : Parcelable.Creator<CameraRecordDetailEntity> {
        override fun createFromParcel(parcel: Parcel): CameraRecordDetailEntity {
            return CameraRecordDetailEntity(parcel)
        }

        override fun newArray(size: Int): Array<CameraRecordDetailEntity?> {
            return arrayOfNulls(size)
        }
    }

    class BusinessEntityCreator : Parcelable.Creator<BusinessEntity> {
        override fun createFromParcel(parcel: Parcel): BusinessEntity {
            return BusinessEntity(parcel)
        }

        override fun newArray(size: Int): Array<BusinessEntity?> {
            return arrayOfNulls(size)
        }
    }
}
