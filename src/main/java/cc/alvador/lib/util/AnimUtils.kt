/*
 * Thin wrappers over ViewAnimator: each helper gets an AnimationBuilder from createAnimator, sets
 * duration, property range and interpolator, then starts it. fadeIn, fadeOut and rotate first
 * clear the view's own animation and return the started ViewAnimator, so a caller can keep it to
 * cancel an endless rotate. scaleBounce chains two steps on the same view and returns nothing.
 */
package cc.alvador.lib.util

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.github.florent37.viewanimator.AnimationBuilder
import com.github.florent37.viewanimator.ViewAnimator

/**
 * 炫酷动画库包装工具类
 */
object AnimUtils {

    /**
     *　从透明到不透明
     */
    fun fadeIn(view: View): ViewAnimator {
        // Removes any android.view.animation animation still attached to the view before the
        // property animation begins.
        view.clearAnimation()

        return createAnimator(view).apply {
            duration(500L)
            alpha(0.0f, 1.0f)
            interpolator(LinearInterpolator())
        }.start()
    }

    fun createAnimator(view: View): AnimationBuilder {
        return ViewAnimator.animate(view)
    }

    /**
     * 从不透明到透明
     * @param duration 默认150毫秒 ,
     */
    @JvmOverloads
    fun fadeOut(view: View, duration: Long = 150L): ViewAnimator {
        view.clearAnimation()

        return createAnimator(view).apply {
            // The caller's duration (150 ms by default) goes to duration(...) here, where fadeIn
            // always passes a fixed 500 ms.
            duration(duration)
            alpha(1f, 0f)
            interpolator(LinearInterpolator())
        }.start()
    }

    /**
     * 360度旋转
     * @param duration 默认400毫秒
     */
    fun rotate(view: View, duration: Long = 400L): ViewAnimator {
        view.clearAnimation()

        return createAnimator(view).apply {
            duration(duration)
            // Stops at 359 degrees because 360 looks the same as 0, so each repeated turn does not
            // show that angle twice at the seam.
            rotation(0f, 359f)
            // 无限重复
            repeatCount(-1)
            interpolator(LinearInterpolator())
        }.start()
    }

    /**
     * 快速放大缩小
     */
    @JvmOverloads
    fun scaleBounce(view: View, duration: Long = 200L) {
        createAnimator(view).apply {
            // The first step grows from nothing to 110% over the given duration, then thenAnimate
            // settles it to 100% in a fixed 80 ms; with the default 200 ms the bounce lasts about
            // 280 ms.
            scale(0f, 1.1f)
            duration(duration)
            interpolator(AccelerateDecelerateInterpolator())
        }.thenAnimate(view).apply {
            duration(80L)
            scale(1.1f, 1.0f)
            interpolator(AccelerateDecelerateInterpolator())
        }.start()
    }
}
