/*
 * Holds a single receptionUserId string, which is empty until set.
 */
package cc.alvador.chejinjia.home.entity

class ReceptionEntity {
    var receptionUserId = ""
}
