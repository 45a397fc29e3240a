/*
 * Rebuilds CameraRecordDetailEntity.BusinessEntity objects by passing the Parcel to that type's
 * Parcel constructor, and makes null-filled arrays of the requested size.
 */
package cc.alvador.chejinjia.home.entity

import android.os.Parcel
import android.os.Parcelable

class BusinessEntityCreator internal constructor() : Parcelable.Creator<CameraRecordDetailEntity.BusinessEntity> {

    override fun createFromParcel(source: Parcel): CameraRecordDetailEntity.BusinessEntity {

        return CameraRecordDetailEntity.BusinessEntity(source)
    }

    override fun newArray(size: Int): Array<CameraRecordDetailEntity.BusinessEntity?> {

        return arrayOfNulls(size)
    }
}
