/*
 * Describes one contact of a vehicle owner. It is filled from JSON through Gson, where the JSON
 * key address lands in addressDetail, and it is passed between Android components as a Parcelable.
 * Only id, name, the address parts, phone and isOwner cross a Parcel, so idCert, modifier and
 * updateTime come back as empty strings.
 */
package cc.alvador.chejinjia.receptionvehicle.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ContactEntity() : Parcelable {
     // 联系人姓名
      var name:String = ""
      // 身份证
      var idCert:String = ""
      // 联系人电话
      var phone:String = ""
      // 省份
      var province:String = ""
      // 城市
      var city:String = ""
      // 区县
      var area:String = ""
    // 详细地址
    @SerializedName("address") var addressDetail:String = ""
      // 修改人
      var modifier:String = ""
      // 修改时间
      var updateTime:String = ""
      // id
      var id: Int = 0
      // 是否车主
      var isOwner: Int = 0   // 否

    /**
     * Reads must follow writeToParcel's order exactly, and a null string that is read back becomes
     * an empty string.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString() ?: ""
        province = parcel.readString() ?: ""
        city = parcel.readString() ?: ""
        area = parcel.readString() ?: ""
        addressDetail = parcel.readString() ?: ""
        phone = parcel.readString() ?: ""
        isOwner = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(area)
        parcel.writeString(addressDetail)
        parcel.writeString(phone)
        parcel.writeInt(isOwner)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ContactEntity> {

        override fun createFromParcel(parcel: Parcel): ContactEntity {
            return ContactEntity(parcel)
        }

        override fun newArray(size: Int): Array<ContactEntity?> {
            return  Array(size) { null }
        }
    }
}
