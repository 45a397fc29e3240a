/*
 * Adapter that binds each SelectableVehicle to one row of the search_include_item_history layout,
 * showing its plate text as formatted by VehicleInfoFormatter from sf and hphm after the parent
 * binding runs.
 */
package cc.alvador.chejinjia

import cc.alvador.chejinjia.common.tool.VehicleInfoFormatter
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.search.R
import cc.alvador.chejinjia.search.vehicle.SelectableVehicle
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class SearchHistoryAdapter : MyBaseAdapter<SelectableVehicle>(R.layout.search_include_item_history) {

    override fun convert(helper: BaseViewHolder, item: SelectableVehicle) {
        super.convert(helper, item)

        helper.setText(R.id.tvPlateNo, VehicleInfoFormatter
                .formatPlateNumber(item.sf, item.hphm))
    }
}
