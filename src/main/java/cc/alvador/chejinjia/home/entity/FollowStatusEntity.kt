/*
 * Carries two integer counts and a follow flag, defaulting to zero and false.
 */
package cc.alvador.chejinjia.home.entity

class FollowStatusEntity {
    var businessNumber: Int = 0
    var businessCount: Int = 0
    var isFollow: Boolean = false
}
