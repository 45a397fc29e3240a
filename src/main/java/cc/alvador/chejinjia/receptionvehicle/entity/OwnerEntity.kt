/*
 * Holds the owner's identity (certificate type, name and certificate number) plus modifier, update
 * time and id. It travels between Android components as a Parcelable that carries every field.
 */
package cc.alvador.chejinjia.receptionvehicle.entity

import android.os.Parcel
import android.os.Parcelable

class OwnerEntity() : Parcelable {
     // 证件类型
      var certType:Int = 1	//1-身份证
      // 客户姓名
      var name:String = ""
      // 证件号码
      var idCert:String = ""
     var modifier: String = ""
     var updateTime: String = ""
     var id: Int = 0

    /**
     * Reads in the same order as writeToParcel: id, certType, then the four strings; a null string
     * becomes empty.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        certType = parcel.readInt()
        name = parcel.readString() ?: ""
        idCert = parcel.readString() ?: ""
        modifier = parcel.readString() ?: ""
        updateTime = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(certType)
        parcel.writeString(name)
        parcel.writeString(idCert)
        parcel.writeString(modifier)
        parcel.writeString(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can rebuild the object; newArray yields an array whose slots are
     * all null.
     */
    companion object CREATOR : Parcelable.Creator<OwnerEntity> {

        override fun createFromParcel(parcel: Parcel): OwnerEntity {
            return OwnerEntity(parcel)
        }

        override fun newArray(size: Int): Array<OwnerEntity?> {
            return  Array(size) { null }
        }
    }
}
