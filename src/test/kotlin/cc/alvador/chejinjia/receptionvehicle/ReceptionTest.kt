package cc.alvador.chejinjia.receptionvehicle

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import com.chad.library.adapter.base.BaseQuickAdapter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Helpers the reception and product tests share, signed in as a fresh account. */
abstract class ReceptionTest : AppTest() {
    /** Waits for the next activity the app starts and runs it to resumed, keeping its controller. */
    fun <T : Activity> nextController(cls: Class<T>): ActivityController<T> {
        var intent: android.content.Intent? = null
        waitFor { intent = shadowOf(app).nextStartedActivity; intent != null }
        check(intent!!.component!!.className == cls.name) { "started ${intent!!.component}, not $cls" }
        return Robolectric.buildActivity(cls, intent).setup()
    }

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    /** The mini-program menu's "more" / "close" buttons. */
    fun more(activity: Activity) = tap(activity.findViewById<View>(R.id.rightMenu).findViewById<View>(R.id.ibMiniProgramMore))
    fun close(activity: Activity) = tap(activity.findViewById<View>(R.id.rightMenu).findViewById<View>(R.id.ibMiniProgramClose))

    /** The PickerView dialog showing now: its submit button takes the wheels' selection. */
    fun submitPicker() {
        val picker: Dialog = ShadowDialog.getLatestDialog()
        picker.findViewById<View>(R.id.btnSubmit).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The wheels of the PickerView dialog showing now. */
    fun pickerWheels(): List<android.widget.NumberPicker> {
        fun walk(v: View): List<android.widget.NumberPicker> = when (v) {
            is android.widget.NumberPicker -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    /** Answers the PromptDialog showing in [activity]. */
    fun prompt(activity: FragmentActivity, positive: Boolean) {
        waitFor { activity.supportFragmentManager.findFragmentByTag("PromptDialog")?.view != null }
        val view = activity.supportFragmentManager.findFragmentByTag("PromptDialog")!!.requireView()
        tap(view.findViewById<View>(if (positive) R.id.btnPositive else R.id.btnNegative))
    }
}
