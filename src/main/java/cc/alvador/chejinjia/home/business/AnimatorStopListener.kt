/*
 * Runs when a close animation stops. It clears the activity's followLayoutShown flag and hides the
 * close button, confirm button and follow overlay. It then shows the title bar's back and right
 * icons and fades both from transparent to opaque over the given duration.
 */
package cc.alvador.chejinjia.home.business

import android.view.animation.LinearInterpolator

import cc.alvador.lib.util.AnimUtils
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.visible

import com.github.florent37.viewanimator.AnimationListener

import kotlinx.android.synthetic.main.activity_business.*

internal class AnimatorStopListener(private val activity: BusinessActivity,
                           private val duration: Long) : AnimationListener.Stop {

    override fun onStop() {
        activity.followLayoutShown = false

        activity.invisible(activity.ivClose, activity.btnConfirm, activity.flBusinessFollow)

        activity.visible(activity.titleLayout.backImageView, activity.titleLayout.rightImageView)

        AnimUtils.createAnimator(activity.titleLayout.backImageView).apply {
            duration(duration)
            alpha(0f, 1f)
            interpolator(LinearInterpolator())

            // andAnimate adds the right icon to the same animator, so a single start() runs both
            // fades together with matching timing.
            andAnimate(activity.titleLayout.rightImageView).apply {
                duration(duration)
                alpha(0f, 1f)
                interpolator(LinearInterpolator())
            }

            start()
        }
    }
}
