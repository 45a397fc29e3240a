/*
 * Concrete view holder type used by these adapters, adding nothing to BaseViewHolder.
 */
package cc.alvador.lib.widget.recy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

class BaseRecyViewHolder(view: View) : BaseViewHolder(view)
