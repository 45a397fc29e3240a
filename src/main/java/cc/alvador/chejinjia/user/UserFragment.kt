/*
 * Shows the signed-in user's profile page. initListener fills phone, name and real-name status
 * from the cached UserEntity, or logs out and restarts when the cache is empty. Each time the page
 * becomes visible, loadUserInfo requests the account summary, and BalanceCallback passes it to
 * bindUserInfo for the balance and counts. The fragment registers on EventBus in initArgs and
 * unregisters in onDestroyView, handling real-name and balance events on the main thread.
 * userEntity is the shared copy that the handlers change and write back to UserCache.
 */
package cc.alvador.chejinjia.user

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import cc.alvador.chejinjia.common.cache.UserCache
import cc.alvador.chejinjia.common.entity.UserEntity
import cc.alvador.chejinjia.common.provider.IRecordService
import cc.alvador.chejinjia.common.tool.AppRestarter
import cc.alvador.chejinjia.common.view.base.LoadingBaseDialogFragment
import cc.alvador.chejinjia.user.api.UserApi
import cc.alvador.chejinjia.user.event.UserBalance
import cc.alvador.chejinjia.user.event.UserName
import cc.alvador.chejinjia.user.route.UserRoutes
import cc.alvador.chejinjia.user.entity.AccountSummary
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.route.Router
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.widget.CustomTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserFragment : LoadingBaseDialogFragment() {
    /**
     * Stays null until initListener finds cached user info; every use goes through ?.run, so until
     * then the handlers do nothing.
     */
    private var userEntity: UserEntity? = null
    override fun getLayoutID(): Int = R.layout.fragment_user

    /**
     * Marks the user as real-name verified after a UserName event. It updates the held entity, the
     * name line and the status views, then writes the entity back to UserCache so the change
     * outlives this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthenticationRealNameSuccessEvent(event: UserName) {
        userEntity?.run {
            authTrueName = 1
            name = event.name
            requireView().findViewById<CustomTextView>(R.id.tvName).text = "${name} · ${shopName}"
            requireView().findViewById<CustomTextView>(R.id.tvRealName).text = "已实名认证"
            this@UserFragment.gone(requireView().findViewById<ImageView>(R.id.ivRealName))
            UserCache.userInfo = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register in initArgs, so events stop reaching this fragment once its view,
        // which both handlers read through requireView, is destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBalanceEvent(event: UserBalance) {
        // Shows the event's balance text as given, without the 0.00 case that bindUserInfo
        // applies.
        requireView().findViewById<CustomTextView>(R.id.tvBalance).text = event.balance
    }

    override fun initListener() {
        super.initListener()
        val userInfo = UserCache.userInfo
        if (userInfo == null) {
            // The page cannot be filled without cached info, so the user is logged out and the app
            // restarts while userEntity stays null.
            AppRestarter.logoutAndRestart("加载缓存数据失败", true)
            return
        }
        userEntity = userInfo
        with(userInfo) {
            requireView().findViewById<CustomTextView>(R.id.tvPhone).text = phone
            requireView().findViewById<CustomTextView>(R.id.tvName).text = "${name} · ${shopName}"
            if (authTrueName == 1) {
                requireView().findViewById<CustomTextView>(R.id.tvRealName).text = "已实名认证"
                this@UserFragment.gone(requireView().findViewById<ImageView>(R.id.ivRealName))
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Runs on every switch to visible, so the balance and counts refresh each time the page is
        // shown.
        loadUserInfo()
    }

    /**
     * 加载用户信息
     */
    private fun loadUserInfo() {
        (UserApi.myCenter().apply { bindLifecycle(this@UserFragment) } as GetRequest).execute(BalanceCallback(this, AccountSummary::class.java))
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // Registers for the UserName and UserBalance handlers; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<FrameLayout>(R.id.flRealName).throttleClick {
            userEntity?.run {
                // Only an unverified user (authTrueName 0) is sent to the real-name route; clicks
                // do nothing while userEntity is null.
                if (authTrueName == 0) {
                    UserRoutes.getRealNameRoute().navigate(activity!!)
                }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.llbalance).throttleClick {
            UserRoutes.getAccountRoute().navigate(activity!!)
        }
        //我的报价
        requireView().findViewById<LinearLayout>(R.id.llQuote).throttleClick {
            // When getService returns null, the click does nothing; the same holds for the two
            // rows below.
            Router.RouteManager.getService(IRecordService::class.java)?.toQuoteRecord()?.navigate(activity!!)
        }
        //成交记录
        requireView().findViewById<LinearLayout>(R.id.llDeal).throttleClick {
            Router.RouteManager.getService(IRecordService::class.java)?.toDealSuccessRecord()?.navigate(activity!!)
        }
        //查询记录
        requireView().findViewById<LinearLayout>(R.id.llQuery).throttleClick {
            Router.RouteManager.getService(IRecordService::class.java)?.toQueryRecord()?.navigate(activity!!)
        }
        // 车险出单统计
        requireView().findViewById<LinearLayout>(R.id.llVehicleInsuranceStatistics).throttleClick {
            // This route and some of the ones below may be null, in which case the click does
            // nothing.
            UserRoutes.getInsuranceStatisticsRoute()?.navigate(activity!!)
        }
        //我的团队
        requireView().findViewById<LinearLayout>(R.id.llMyTeam).throttleClick {
            UserRoutes.getMyTeamRoute()?.navigate(activity!!)
        }
        //设置
        requireView().findViewById<LinearLayout>(R.id.llSetting).throttleClick {
            UserRoutes.getSettingRoute().navigate(activity!!)
        }
        //常见问题
        requireView().findViewById<LinearLayout>(R.id.llProblem).throttleClick {
            UserRoutes.getQaRoute()?.navigate(activity!!)
        }
    }

    /**
     * Fills the page from the summary fetched by loadUserInfo. The verification views only ever
     * change toward verified, never back.
     */
    internal fun bindUserInfo(summary: AccountSummary) {
        //余额
        if (summary.account == 0f) {
            requireView().findViewById<CustomTextView>(R.id.tvBalance).text = "0.00"
        } else {
            requireView().findViewById<CustomTextView>(R.id.tvBalance).text = summary.account.toString()
        }
        //实名制认证
        if (summary.authTrueName == 1) {
            requireView().findViewById<CustomTextView>(R.id.tvRealName).text = "已实名认证"
            gone(requireView().findViewById<ImageView>(R.id.ivRealName))
        }
        userEntity?.run {
            // Rewrites UserCache only when the server value differs, for example cached 0 and
            // summary 1; the name line is not updated here.
            if (authTrueName != summary.authTrueName) {
                authTrueName = summary.authTrueName
                UserCache.userInfo = this
            }
        }
        //我的报价
        requireView().findViewById<CustomTextView>(R.id.tvQuoteNum).text = "${summary.quoteUnexpiredCount}/${summary.quoteCount}"
        //成交记录
        requireView().findViewById<CustomTextView>(R.id.tvDealNum).text = "${summary.quoteFinishedCount}"
        //查询记录
        requireView().findViewById<CustomTextView>(R.id.tvQueryNum).text = "${summary.querySuccessCount}/${summary.queryCount}"
    }
}
