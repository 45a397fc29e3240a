/*
 * When the watched animation stops, clears followLayoutShown and hides the close button, the
 * confirm button and the follow frame. It then shows the title bar's back and right views and
 * fades both from transparent to opaque over the given duration, using linear timing.
 */
package cc.alvador.chejinjia.home.business

import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.home.R
import cc.alvador.lib.util.AnimUtils
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.visible
import com.github.florent37.viewanimator.AnimationListener

class BusinessStatisticsAnimationListener(private val activity: BusinessStatisticsActivity, private val duration: Long) : AnimationListener.Stop {

    override fun onStop() {
        activity.followLayoutShown = false
        activity.invisible(activity.findViewById<ImageView>(R.id.ivClose),
                activity.findViewById<Button>(R.id.btnConfirm),
                activity.findViewById<FrameLayout>(R.id.flBusinessFollow))
        // The views are made visible before the fade, so the alpha animation from 0 is what
        // appears on screen.
        activity.visible(activity.findViewById<TitleLayout>(R.id.titleLayout).backImageView, activity.findViewById<TitleLayout>(R.id.titleLayout).rightTextView)
        val backAnimator = AnimUtils.createAnimator(activity.findViewById<TitleLayout>(R.id.titleLayout).backImageView)
        backAnimator.duration(duration)
        backAnimator.alpha(0.0f, 1.0f)
        backAnimator.interpolator(LinearInterpolator())
        // andAnimate adds rightTextView to the same animation chain, so the single start() runs
        // both fades together.
        val rightAnimator = backAnimator.andAnimate(activity.findViewById<TitleLayout>(R.id.titleLayout).rightTextView)
        rightAnimator.duration(duration)
        rightAnimator.alpha(0.0f, 1.0f)
        rightAnimator.interpolator(LinearInterpolator())
        rightAnimator.start()
    }
}
