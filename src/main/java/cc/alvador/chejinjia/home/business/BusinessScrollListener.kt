/*
 * On each scroll, moves the floating date-category label and refreshes its text. While the list
 * header is the first attached view, the label's top margin follows the header's offset. Otherwise
 * the margin is zero. The text comes from a one-item Observable that maps through
 * BusinessDateCategoryFunction and delivers to TimeCategoryConsumer, with errors dropped by
 * ErrorIgnoreConsumer.
 */
package cc.alvador.chejinjia.home.business

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.home.R
import cc.alvador.lib.lifecycle.extension.attachToLifecycle
import cc.alvador.lib.view2.applySchedulers
import cc.alvador.lib.widget.CustomTextView
import io.reactivex.Observable

class BusinessScrollListener(val activity: BusinessActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (activity.findViewById<RecyclerView>(R.id.rvList).childCount > 0) {
            val firstView = activity.findViewById<RecyclerView>(R.id.rvList).getChildAt(0)
            // The header is detected by comparing the first child of the first attached view with
            // getHeaderView().
            if (firstView is ViewGroup && firstView.childCount > 0 && firstView.getChildAt(0) == activity.getHeaderView()) {
                val params = activity.findViewById<CustomTextView>(R.id.tvCurBusinessTimeCategary).layoutParams as FrameLayout.LayoutParams
                // For example, getTopMargin() of 40 with the header scrolled up 15 px (y = -15)
                // gives a margin of 25, so the label moves up with the header.
                params.setMargins(params.leftMargin, activity.getTopMargin() + firstView.y.toInt(), params.rightMargin, params.bottomMargin)
                activity.findViewById<CustomTextView>(R.id.tvCurBusinessTimeCategary).layoutParams = params
            } else {
                val params = activity.findViewById<CustomTextView>(R.id.tvCurBusinessTimeCategary).layoutParams as FrameLayout.LayoutParams
                // The params are reassigned only when the margin is not already zero, which avoids
                // a layout request on every scroll event.
                if (params.topMargin != 0) {
                    params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)
                    activity.findViewById<CustomTextView>(R.id.tvCurBusinessTimeCategary).layoutParams = params
                }
            }
            // A new subscription is created for every scroll callback, and each one is attached to
            // the activity's lifecycle.
            Observable.just("")
                    .map(BusinessDateCategoryFunction(this))
                    .applySchedulers()
                    .subscribe(TimeCategoryConsumer(this), ErrorIgnoreConsumer)
                    .attachToLifecycle(activity)
        }
    }
}
