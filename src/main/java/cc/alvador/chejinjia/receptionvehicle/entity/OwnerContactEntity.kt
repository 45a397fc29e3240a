/*
 * Groups one owner with that owner's contact list; both start empty rather than null.
 */
package cc.alvador.chejinjia.receptionvehicle.entity

import java.util.ArrayList

class OwnerContactEntity {
     // 车主信息
      var owner:OwnerEntity = OwnerEntity()
      // 联系人信息
      var contact:ArrayList<ContactEntity> = ArrayList()
}
