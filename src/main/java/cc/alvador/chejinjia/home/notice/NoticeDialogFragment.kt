/*
 * Shows a dialog with a notice's title and HTML body that can't be cancelled. It has two buttons.
 * See opens the notice detail route and, in that navigation's callback, dismisses itself and calls
 * the see listener. Close dismisses, stores the notice's update time as the recent click time, and
 * calls the close listener. The notice is saved under recent_notice, the key initArgs also reads
 * from arguments, while the listeners are plain fields that are not saved.
 */
package cc.alvador.chejinjia.home.notice

import android.os.Bundle
import android.widget.Button
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.view.base.LoadingBaseFragment
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.entity.NoticeEntity
import cc.alvador.chejinjia.home.prefs.HomePrefs
import cc.alvador.chejinjia.home.route.HomeRoutes
import cc.alvador.lib.view2.dpToPx
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.widget.CustomTextView
import com.blankj.utilcode.util.ScreenUtils

class NoticeDialogFragment : LoadingBaseFragment() {
    /**
     * Set by show(notice, …) before showing, or read from arguments under recent_notice.
     */
    private lateinit var notice: NoticeEntity
    private var seeListener: ((NoticeEntity) -> Unit)? = null
    private var closeListener: ((NoticeEntity) -> Unit)? = null

    override fun initView() {
        super.initView()
        requireView().findViewById<Button>(R.id.btnSee).throttleClick {
            // Dismissal and the see listener run inside the navigate callback, so they follow the
            // navigation rather than the tap.
            HomeRoutes.noticeDetailRoute(notice).navigate(this) {
                dismissSafely()
                seeListener?.invoke(notice)
            }
        }
        requireView().findViewById<Button>(R.id.btnClose).throttleClick {
            dismissSafely()
            // Writes the time without comparing, whereas MarkReadCallback only raises it.
            HomePrefs.setRecentClickNoticeTime(TimeFormatter.parseToMillis(notice.updatedAt))
            closeListener?.invoke(notice)
        }
    }

    fun setOnCloseListener(callback: (NoticeEntity) -> Unit) {
        this.closeListener = callback
    }

    override fun getLayoutID(): Int {
        return R.layout.home_dialog_notice
    }

    // HomeFragment finds the shown dialog again under this tag.
    override fun getDefaultTag(): String = "NoticeDialog"

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Because notice is lateinit, this throws if neither show nor initArgs ever assigned it.
        outState.putParcelable("recent_notice", notice)
    }

    fun show(notice: NoticeEntity, fragmentManager: FragmentManager) {
        // Assigned before showDialog so the notice is present when the view is built and
        // restoreState reads it.
        this.notice = notice
        showDialog(fragmentManager)
    }

    fun setOnSeeListener(seeCallback: (NoticeEntity) -> Unit) {
        this.seeListener = seeCallback
    }

    override fun getWidth(): Int {
        // Width is the screen width minus 50dp. At 3x density that subtracts 150px.
        return ScreenUtils.getScreenWidth() - 50.dpToPx()
    }

    override fun initArgs(arguments: Bundle?) {
        super.initArgs(arguments)
        // With no arguments, notice stays unset, so show(notice, …) must already have assigned it.
        if (arguments != null)
            this.notice = arguments.getParcelable("recent_notice")!!
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // Reads the lateinit notice, so initArgs or show must have set it before this runs.
        requireView().findViewById<CustomTextView>(R.id.tvTitle).text = notice.title
        requireView().findViewById<CustomTextView>(R.id.tvMessage).text = HtmlCompat.fromHtml(notice.body, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Together with isDialogCancelable returning false, outside touches and cancel requests do not
     * dismiss the dialog, which leaves its two buttons to close it.
     */
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isDialogCancelable(): Boolean {
        return false
    }
}
