/*
 * Supplies a ViewPager with one full-size, center-cropped ImageView per drawable id. Each view is
 * created when the pager asks for its position and removed when the pager destroys it, and the
 * view itself is the page key.
 */
package cc.alvador.chejinjia.launch.guide

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

class GuidePagerAdapter(private val picList: MutableList<Int>) : PagerAdapter() {

    override fun getCount(): Int = picList.size

    /**
     * Because instantiateItem returns the ImageView itself, a page matches only its own view.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean = any == view

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The position stays within 0 until picList.size, the range getCount gives.
        imageView.setImageResource(picList[position])
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
