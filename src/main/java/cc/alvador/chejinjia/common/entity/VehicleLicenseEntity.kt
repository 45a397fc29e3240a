/*
 * Holds a vehicle license record of eleven string fields, including plate, owner, VIN, model,
 * engine number, dates and use. It is Parcelable, so it can be passed between Android components.
 * Several fields take short JSON keys through Gson SerializedName.
 */
package cc.alvador.chejinjia.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VehicleLicenseEntity() : Parcelable {

  /**
   * Reads the eleven strings in the same order that writeToParcel writes them. Changing either
   * order shifts values into the wrong fields, and a null string read back throws.
   */
  constructor(parcel: Parcel) : this() {
    id = parcel.readString()!!
    sf = parcel.readString()!!
    hphm = parcel.readString()!!
    owner = parcel.readString()!!
    vin = parcel.readString()!!
    brandType = parcel.readString()!!
    engineNo = parcel.readString()!!
    type = parcel.readString()!!
    registerDate = parcel.readString()!!
    useCharacter = parcel.readString()!!
    issueDate = parcel.readString()!!
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(sf)
    parcel.writeString(hphm)
    parcel.writeString(owner)
    parcel.writeString(vin)
    parcel.writeString(brandType)
    parcel.writeString(engineNo)
    parcel.writeString(type)
    parcel.writeString(registerDate)
    parcel.writeString(useCharacter)
    parcel.writeString(issueDate)
  }

  /**
   * Zero means the parcel content holds no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  var id = ""
  /**
   * 车牌省份
   */
  var sf = ""
  /**
   * 车牌号码
   */
  var hphm = ""
  /**
   * 车主
   */
  @SerializedName("syr")
  var owner = ""
  /**
   * 车架号
   */
  var vin = ""
  /**
   * 品牌型号
   */
  @SerializedName("clxh")
  var brandType = ""
  /**
   * 发动机号
   */
  @SerializedName("fdjh")
  var engineNo = ""
  /**
   * 车类型
   */
  var type = ""
  /**
   * 注册日期
   */
  @SerializedName("cdrq")
  var registerDate = ""
  /**
   * 使用性质
   */
  @SerializedName("syxz")
  var useCharacter = ""
  /**
   * 发证日期
   */
  var issueDate = ""

  /**
   * Android finds the Parcelable creator through a static CREATOR field, and JvmField exposes it
   * as one.
   */
  companion object {
    @JvmField
    val CREATOR = VehicleLicenseCreator()
  }

  class VehicleLicenseCreator : Parcelable.Creator<VehicleLicenseEntity> {
    override fun createFromParcel(parcel: Parcel): VehicleLicenseEntity {
      return VehicleLicenseEntity(parcel)
    }

    override fun newArray(size: Int): Array<VehicleLicenseEntity?> {
      return arrayOfNulls(size)
    }
  }
}
