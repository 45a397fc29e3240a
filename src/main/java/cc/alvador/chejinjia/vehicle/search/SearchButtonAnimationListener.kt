/*
 * Hides the search button once an animation ends, and ignores start and repeat events. The button
 * is looked up from the owner's view at that moment, so the fragment's view must still exist when
 * the animation finishes, or requireView throws.
 */
package cc.alvador.chejinjia.vehicle.search

import android.view.animation.Animation
import android.widget.Button
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.lib.view2.invisible

class SearchButtonAnimationListener(private val owner: VehicleSearchFragment) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) = Unit

    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        owner.run {
            val btnSearch = requireView().findViewById<Button>(R.id.btnSearch)
            invisible(btnSearch)
        }
    }
}
