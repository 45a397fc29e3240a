/*
 * Copies the banner position the pager reports into LoginActivity's custom indicatorView,
 * unchanged.
 */
package cc.alvador.chejinjia.launch.login

import androidx.viewpager.widget.ViewPager
import kotlinx.android.synthetic.main.activity_login.*

//轮播切换时同步指示器位置
class LoginPageListener(val activity: LoginActivity) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        activity.indicatorView.currentPosition = position
    }
}
