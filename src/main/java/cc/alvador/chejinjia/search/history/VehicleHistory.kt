/*
 * Holds the list of selectable vehicles kept as search history.
 */
package cc.alvador.chejinjia.search.history

import cc.alvador.chejinjia.search.vehicle.SelectableVehicle
import java.util.ArrayList

class VehicleHistory {
    var items: ArrayList<SelectableVehicle> = ArrayList()
}
