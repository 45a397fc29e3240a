/*
 * Shows a business statistics web page with a drop-down panel for choosing which business numbers
 * to follow. Opening the panel copies the current follow states, and item clicks toggle rows in
 * followAdapter. Confirm sends the chosen numbers to the page through bridge, while close restores
 * the copy; both paths update the title and animate the panel away. followLayoutShown stops the
 * panel from opening twice, and layoutEmpty controls whether a title click opens it.
 */
package cc.alvador.chejinjia.home.business

import android.os.Bundle
import android.view.animation.LinearInterpolator

import androidx.recyclerview.widget.LinearLayoutManager

import cc.alvador.chejinjia.h5.base.DefaultH5Activity
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.entity.FollowStatusEntity
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.route.params.RouteParams
import cc.alvador.lib.util.AnimUtils
import cc.alvador.lib.util.JsonUtils
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import cc.alvador.lib.widget.divider.DividerDecoration

import kotlinx.android.synthetic.main.activity_business_statistics.*

import org.json.JSONArray

class BusinessStatisticsActivity : DefaultH5Activity() {

    companion object {

    }

    override fun getUrl(): String = "BusinessStatistics/"

    override fun getInitParams(): String = "default"

    /**
     * True after the page has loaded or while the status view reports state 3; only then does a
     * title click open the panel.
     */
    private var layoutEmpty = false

    /**
     * Set when the panel opens; showFollowLayout returns early while it is true.
     */
    internal var followLayoutShown = false

    internal val followAdapter = BusinessFollowAdapter(false)

    /**
     * Snapshot of the follow states taken when the panel opens; switchFollowList(false) puts it
     * back in the adapter.
     */
    private var defaultFollowList = arrayListOf<FollowStatusEntity>()

    override fun getLayoutID(): Int = R.layout.activity_business_statistics

    override fun initView() {
        super.initView()

        layoutStatusView.setOnLayoutChangeListener { layoutEmpty = it == 3 }

        llTitle.throttleClick {
            if (layoutEmpty) {
                showFollowLayout()
            }
        }

        // The first row acts as the "all" switch. Tapping the row with businessNumber 0 copies its
        // new value to every row. Unfollowing any other row clears the first row. For example, if
        // every row is followed and row 2 is tapped, rows 2 and 0 both become unfollowed and only
        // those two rows redraw.
        followAdapter.setOnItemClickListener { _, _, i ->
            val bean = followAdapter.data[i]
            bean.let {
                it.isFollow = !it.isFollow

                if (it.businessNumber == 0) {
                    followAdapter.data.forEach { it.isFollow = bean.isFollow }
                    followAdapter.notifyDataSetChanged()
                } else {
                    val firstBean = followAdapter.data.first()

                    if (firstBean.isFollow && !it.isFollow) {
                        firstBean.isFollow = false
                        followAdapter.notifyItemChanged(0)
                    }

                    followAdapter.notifyItemChanged(i)
                }
            }
        }

        ivClose.throttleClick { switchFollowList(false) }

        flBusinessFollow.throttleClick { switchFollowList(false) }

        btnConfirm.throttleClick { switchFollowList(true) }
    }

    override fun onPageLoaded() {
        super.onPageLoaded()

        // The first send happens only after the page has loaded, so the script call has a page to
        // receive it.
        layoutEmpty = true

        sendBusinessNumbers()
    }

    /**
     * Left empty so titles coming through this hook never overwrite tvBusinessTitle; updateTitle
     * and showFollowLayout own that text.
     */
    override fun setTitle(title: String) {
    }

    /**
     * Gives the status bar and title bar the same color resource and hides the right text. It then
     * attaches followAdapter to the panel list with a left divider and sets the title from the
     * loaded follow states.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        val whiteColor = ResourceUtils.getColor(R.color.common_black_2E)

        StatusBarUtils.setStatusBarColor(this, whiteColor)
        titleLayout.setBarBackgroundColor(whiteColor)

        invisible(titleLayout.rightTextView)

        recyBusinessFollow.layoutManager = LinearLayoutManager(this)
        recyBusinessFollow.adapter = followAdapter

        recyBusinessFollow.addItemDecoration(
            DividerDecoration().apply {
                setLeftSideLine(10f, ResourceUtils.getColor(R.color.common_black_2E))
            }
        )

        updateTitle()
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)

        // The "follow" route parameter is parsed as a JSON array of FollowStatusEntity and becomes
        // the adapter's initial data.
        RouteParams.getParams(RouteRequest(this), "follow").let {
            followAdapter.setNewData(JsonUtils.fromJsonArray(it, FollowStatusEntity::class.java))
        }
    }

    /**
     * Confirm pushes the current selection to the page. Close swaps the snapshot back in, throwing
     * away toggles made while the panel was open. Either way the panel then fades out, slides up
     * by its own height and rotates the triangle back.
     */
    private fun switchFollowList(showToH5: Boolean) {
        if (showToH5) {
            sendBusinessNumbers()
        } else {
            followAdapter.setNewData(defaultFollowList)
        }

        updateTitle()

        AnimUtils.createAnimator(recyBusinessFollow).apply {
            duration(300L)
            alpha(1f, 0f)
            interpolator(LinearInterpolator())

            andAnimate(recyBusinessFollow).apply {
                duration(300L)
                translationY(0f, -recyBusinessFollow.height.toFloat())
                interpolator(LinearInterpolator())
            }

            andAnimate(ivClose).apply {
                duration(300L)
                alpha(1f, 0f)
                interpolator(LinearInterpolator())
            }

            andAnimate(btnConfirm).apply {
                duration(300L)
                alpha(1f, 0f)
                interpolator(LinearInterpolator())
            }

            andAnimate(ivTriangle).apply {
                duration(300L)
                rotation(-180f, 0f)
                interpolator(LinearInterpolator())
            }

            // The stop listener receives this activity and the same 300 ms duration, which it uses
            // once the hide animation ends.
            start().onStop(BusinessStatisticsAnimationListener(this@BusinessStatisticsActivity, 300L))
        }
    }

    private fun showFollowLayout() {
        if (followLayoutShown) return

        tvBusinessTitle.text = "关注商机"

        followLayoutShown = true

        // The JSON round trip builds new entity objects, so later toggles on the adapter's items
        // cannot change the snapshot. A null parse result falls back to an empty list.
        defaultFollowList = JsonUtils.fromJsonArray(
            JsonUtils.toJson(followAdapter.data),
            FollowStatusEntity::class.java
        ) ?: arrayListOf()

        invisible(titleLayout.backImageView, titleLayout.rightTextView)

        visible(ivClose, btnConfirm, flBusinessFollow)

        AnimUtils.createAnimator(recyBusinessFollow).apply {
            duration(300L)
            alpha(0f, 1f)
            interpolator(LinearInterpolator())

            andAnimate(recyBusinessFollow).apply {
                duration(300L)
                // The list starts one full height above its resting place and slides down to 0
                // while fading in.
                translationY(-recyBusinessFollow.height.toFloat(), 0f)
                interpolator(LinearInterpolator())
            }

            andAnimate(ivClose).apply {
                duration(300L)
                alpha(0f, 1f)
                interpolator(LinearInterpolator())
            }

            andAnimate(btnConfirm).apply {
                duration(300L)
                alpha(0f, 1f)
                interpolator(LinearInterpolator())
            }

            andAnimate(ivTriangle).apply {
                duration(300L)
                rotation(0f, -180f)
                interpolator(LinearInterpolator())
            }

            start()
        }
    }

    /**
     * isAllFollowed also counts "nothing followed" as all, which matches sendBusinessNumbers
     * sending every number in that case.
     */
    private fun updateTitle() {
        if (isAllFollowed()) {
            tvBusinessTitle.text = "全部商机"
        } else {
            tvBusinessTitle.text = "关注商机"
        }
    }

    private fun sendBusinessNumbers() {
        // with nothing followed, every business number is sent
        val noneFollowed = followAdapter.data.filter { it.isFollow }.isEmpty()

        // Rows with businessNumber 0 are never sent. For example, with numbers 0, 11 and 12 where
        // only 12 is followed, the result is "[12]". With none followed it is "[11,12]".
        val array = JSONArray()

        followAdapter.data.forEach {
            if (it.businessNumber != 0) {
                if (noneFollowed) {
                    array.put(it.businessNumber)
                } else {
                    if (it.isFollow) {
                        array.put(it.businessNumber)
                    }
                }
            }
        }

        // If bridge is null, nothing is sent.
        bridge?.executeJS("alvadorNecheStatisticsBusinessNumber", array.toString())
    }

    private fun isAllFollowed(): Boolean {
        val followList = followAdapter.data.filter { it.isFollow }

        // With five rows, 0, 4 or 5 followed rows give true, but 3 followed rows give false.
        return followList.isEmpty()
                || followList.size == followAdapter.data.size
                || followList.size == followAdapter.data.size - 1
    }
}
