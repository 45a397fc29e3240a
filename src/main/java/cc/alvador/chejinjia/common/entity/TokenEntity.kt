/*
 * Holds a single token string, which is empty until it is assigned.
 */
package cc.alvador.chejinjia.common.entity

class TokenEntity {
  var token = ""
}
