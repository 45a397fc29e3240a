/*
 * Passes the input layout to toggleContentPanel with shown and direction false.
 */
package cc.alvador.chejinjia.search

class ShowInputRunnable(val activity: SearchVehicleDialog) : Runnable {
    override fun run() {
        activity.toggleContentPanel(activity.layoutInput, shown = false, direction = false)
    }
}
