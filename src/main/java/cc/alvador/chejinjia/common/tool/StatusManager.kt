/*
 * Holds one app-wide integer state, starting at 1, with flags that test it against 1 to 4. The
 * instance is created lazily on first access.
 */
package cc.alvador.chejinjia.common.tool

class StatusManager private constructor() {
    /**
     * Nothing limits state to 1..4; any other value makes every flag false.
     */
    var state = 1

    val isStateThree: Boolean
        get() = state == 3

    val isStateFour: Boolean
        get() = state == 4

    val isStateTwo: Boolean
        get() = state == 2

    val isStateOne: Boolean
        get() = state == 1

    companion object {
        val instance: StatusManager
            get() = manager

        private val manager by lazy { StatusManager() }
    }
}
