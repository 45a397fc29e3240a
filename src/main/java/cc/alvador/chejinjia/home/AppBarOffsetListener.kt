/*
 * Fades the home title bar in as the app bar collapses, and hides the flex layout once the scroll
 * passes the title's height. Alpha is the scrolled distance divided by the app bar height minus
 * the title height. It rises from 0 when expanded to 1 when only the title height remains.
 */
package cc.alvador.chejinjia.home

import android.widget.LinearLayout
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.visible

internal class AppBarOffsetListener(private val homeFragment: HomeFragment) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val height = homeFragment.requireView().findViewById<AppBarLayout>(R.id.appBarLayout).height
        val llHeight = homeFragment.requireView().findViewById<LinearLayout>(R.id.llTitle).height
        // For an app bar of 600 and a title of 120, total is 480, so an offset of -240 gives alpha
        // 0.5.
        val total = (height - llHeight).toFloat()
        val abs = Math.abs(verticalOffset)
        val alpha = abs.toFloat() / total

        // At exactly 0, when fully expanded, the title is made gone so it takes no space.
        if (alpha == 0f) {
            homeFragment.gone(homeFragment.requireView().findViewById<LinearLayout>(R.id.llTitle))
        } else {
            homeFragment.visible(homeFragment.requireView().findViewById<LinearLayout>(R.id.llTitle))
        }

        homeFragment.requireView().findViewById<LinearLayout>(R.id.llTitle).alpha = alpha

        // This compares the raw distance with the title height; with a 120 title, scrolling 121
        // hides the flex layout.
        if (abs > homeFragment.requireView().findViewById<LinearLayout>(R.id.llTitle).height) {
            homeFragment.gone(homeFragment.requireView().findViewById<FlexboxLayout>(R.id.flexLayout))
        } else {
            homeFragment.visible(homeFragment.requireView().findViewById<FlexboxLayout>(R.id.flexLayout))
        }
    }
}
