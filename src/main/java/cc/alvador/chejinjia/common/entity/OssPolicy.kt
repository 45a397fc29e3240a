/*
 * Holds upload policy values: expiry, access id, host, policy, signature and directory.
 */
package cc.alvador.chejinjia.common.entity

class OssPolicy {
  var expire: Long = 0
  var accessid: String = ""
  var host: String = ""
  var policy: String = ""
  var signature: String = ""
  var dir: String = ""
}
