/*
 * Shows the enter button ivLaunch only when the selected page is the last guide picture and hides
 * it on every other page.
 */
package cc.alvador.chejinjia.launch.guide

import androidx.viewpager.widget.ViewPager
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.visible
import kotlinx.android.synthetic.main.activity_guide.*

//仅在最后一页显示进入按钮
class GuidePageListener(val activity: GuideActivity) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // With three pictures lastIndex is 2, so only position 2 shows the button; ViewPager does
        // not call this for the first page shown, so the button's state there comes from the
        // layout.
        if (position == activity.picList.lastIndex) {
            activity.visible(activity.ivLaunch)
        } else {
            activity.invisible(activity.ivLaunch)
        }
    }
}
