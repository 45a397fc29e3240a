package cc.alvador.chejinjia.common.tool

object StatusManager {
    /**
     * Starts at 1. Any value other than 1 to 4 makes every flag false.
     */
    private var state = 1

    fun setState(code: Int) {
        this.state = code
    }

    val isStateThree: Boolean
        get() = state == 3

    val isStateFour: Boolean
        get() = state == 4

    val isStateTwo: Boolean
        get() = state == 2

    val isStateOne: Boolean
        get() = state == 1
}
