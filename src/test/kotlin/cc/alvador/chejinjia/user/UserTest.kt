/*
 * Drives the user module under Robolectric. Most tests sign in, seed the server with records, open
 * a screen through a route or the user tab, and act on its views. They then check rendered text,
 * started activities, toasts and the server's stored state. The helpers cover the steps that
 * repeat: starting a screen and taking its activity, reading a TextView, reaching the recharge
 * page, and opening the pay-way dialog for one recharge option. Several tests save
 * server.requests.size as a mark before acting, so request checks see only what that action sent.
 * The recharge test switches the paid flags of PayTask and the server on, and its finally block
 * turns them off again so later tests start unpaid.
 */
package cc.alvador.chejinjia.user

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.common.cache.UserCache
import cc.alvador.chejinjia.common.entity.UserEntity
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.common.provider.IUserService
import cc.alvador.chejinjia.launch.api.UserApi as LaunchApi
import cc.alvador.chejinjia.launch.login.LoginActivity
import cc.alvador.chejinjia.record.deal.DealSuccessRecordActivity
import cc.alvador.chejinjia.record.query.QueryRecordActivity
import cc.alvador.chejinjia.record.quote.QuoteRecordActivity
import cc.alvador.chejinjia.user.about.AboutActivity
import cc.alvador.chejinjia.user.balance.AccountActivity
import cc.alvador.chejinjia.user.entity.PayRecord
import cc.alvador.chejinjia.user.entity.RechargeOption
import cc.alvador.chejinjia.user.feedback.FeedbackActivity
import cc.alvador.chejinjia.user.modifypwd.ModifyPasswordActivity
import cc.alvador.chejinjia.user.realname.RealNameActivity
import cc.alvador.chejinjia.user.recharge.RechargeActivity
import cc.alvador.chejinjia.user.recharge.RechargeSuccessActivity
import cc.alvador.chejinjia.user.recharge.RechargeWayDialog
import cc.alvador.chejinjia.user.route.UserRoutes
import cc.alvador.chejinjia.user.setting.SettingActivity
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.AppHelper
import cc.alvador.stubserver.addPayRecord
import cc.alvador.stubserver.addQueryRecord
import cc.alvador.stubserver.addQuoteRecord
import cc.alvador.stubserver.balanceOf
import cc.alvador.stubserver.feedbackOf
import cc.alvador.stubserver.setPlatformPays
import com.alipay.sdk.app.PayTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

class UserTest : SignedInTest() {

    /**
     * intentOf is run only for its side effect of starting an activity; the started instance is
     * then taken through next(cls) as the given type.
     */
    private fun <T : Activity> open(intentOf: () -> Unit, cls: Class<T>): T { intentOf(); return next(cls) }
    /**
     * There are two overloads so the same lookup works on an activity and on a fragment or dialog
     * root view. A missing id ends in a NullPointerException on .text instead of a null.
     */
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Goes through the IUserService provider instead of UserRoutes. The !! fails the test at once
     * if no provider is registered. The screen expected to open is RechargeActivity.
     */
    private fun recharge(): RechargeActivity =
        open({ Router.getService(IUserService::class.java)!!.toUserPage("account").navigate(app) }, RechargeActivity::class.java)

    /**
     * Waits until the recharge options have loaded so that clickRow finds a row at index. It then
     * polls the fragment manager, because the dialog is added after the click, and returns the
     * dialog once its view exists.
     */
    private fun payDialog(activity: RechargeActivity, index: Int): RechargeWayDialog {
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        waitFor { rows<RechargeOption>(list).isNotEmpty() }
        clickRow(list, index)
        var dialog: RechargeWayDialog? = null
        // The condition holds only when the dialog is found and its view has been created, so the
        // dialog!! on return cannot fail.
        waitFor { dialog = activity.supportFragmentManager.fragments.filterIsInstance<RechargeWayDialog>().firstOrNull(); dialog?.view != null }
        return dialog!!
    }

    @Test
    fun userTabShowsTheSummaryAndEachEntryOpensItsPage() {
        // The seeded records are one recharge of 88.5, two quote records and two query records;
        // the quote and query pairs differ only in type code and last argument. The expected 1/2,
        // 1/2 and deal count 1 come from these pairs.
        signIn()
        server.addPayRecord(phone, 710, "88.5", "账户充值")
        server.addQuoteRecord(phone, 321, "川", "A12345", 10)
        server.addQuoteRecord(phone, 610, "川", "A12345", 50)
        server.addQueryRecord(phone, 620, "川", "A12345", 1)
        server.addQueryRecord(phone, 630, "川", "A12345", 0)
        val h5 = fakeH5()
        val view = hostUserTab().requireView()
        // The tab fills its fields asynchronously. The test waits on the balance, then reads the
        // other fields without waiting.
        waitFor { text(view, R.id.tvBalance) == "88.5" }
        assertEquals(phone, text(view, R.id.tvPhone))
        assertEquals("张三 · 测试汽修店", text(view, R.id.tvName))
        assertEquals("1/2", text(view, R.id.tvQuoteNum))
        assertEquals("1", text(view, R.id.tvDealNum))
        assertEquals("1/2", text(view, R.id.tvQueryNum))

        // Each entry is clicked, and the next activity started on the application is compared with
        // the expected class. nextStartedActivity removes the entry it returns, so each click is
        // matched to its own start.
        mapOf(R.id.flRealName to RealNameActivity::class.java, R.id.llbalance to AccountActivity::class.java,
            R.id.llQuote to QuoteRecordActivity::class.java, R.id.llDeal to DealSuccessRecordActivity::class.java,
            R.id.llQuery to QueryRecordActivity::class.java, R.id.llSetting to SettingActivity::class.java).forEach { (id, cls) ->
            view.findViewById<View>(id).performClick()
            assertEquals(cls.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        // These three entries open web pages instead of activities. The recorder lists them in
        // click order with their showTitle flag, and only the last one asks for a title.
        listOf(R.id.llVehicleInsuranceStatistics, R.id.llMyTeam, R.id.llProblem).forEach { view.findViewById<View>(it).performClick() }
        assertEquals(listOf("insuranceStatistics/" to false, "myTeam/" to false, "QA/" to true), h5.asked.map { it.url to it.showTitle })
    }

    @Test
    fun accountShowsTheBalanceAndThreePagedTabsOfPayRecords() {
        signIn()
        // Balance derivation: 500 recharged minus 11 spends of 10 leaves 390, shown as ￥390.00.
        // The recharge uses payType 3, and the spends use the plates A12340 to A123410.
        server.addPayRecord(phone, 710, "500", "账户充值", payType = 3)
        repeat(11) { server.addPayRecord(phone, 720, "10", "违章查询", sf = "川", hphm = "A1234$it") }
        val account = open({ UserRoutes.getAccountRoute().navigate(app) }, AccountActivity::class.java)
        waitFor { text(account, R.id.tvBalance) == "￥390.00" }
        val pager = account.findViewById<ViewPager>(R.id.vpRecord)
        // Three pages: all records, spends (type 720) and recharges.
        assertEquals(3, pager.adapter!!.count)
        // Sets the page, then waits on the view of the fragment returned by getItem(i). This
        // relies on that instance being the one the pager shows.
        fun tab(i: Int): RecyclerView {
            pager.currentItem = i
            val fragment = (pager.adapter as FragmentPagerAdapter).getItem(i)
            waitFor { fragment.view != null }
            return fragment.requireView().findViewById(R.id.rvList)
        }
        val all = tab(0)
        // Pages hold 10 rows. The 12 records (1 recharge + 11 spends) show 10 rows first, and the
        // remaining 2 arrive after the next page is requested.
        waitFor { rows<PayRecord>(all).size == 10 }
        row(all, 0) // binds the rows on screen; the last one asks for the next page
        waitFor { rows<PayRecord>(all).size == 12 }
        val spent = tab(1)
        // The spends page also stops at 10 of its 11 records until more are requested.
        waitFor { rows<PayRecord>(spent).size == 10 }
        assertTrue(rows<PayRecord>(spent).all { it.type == 720 })
        assertEquals("-10.00", text(row(spent, 0), R.id.tvMoney))
        // The plate is that of the last spend seeded (index 10), so the newest record is listed
        // first.
        assertEquals("川A123410", text(row(spent, 0), R.id.tvContent))
        val recharged = tab(2)
        waitFor { rows<PayRecord>(recharged).size == 1 }
        assertEquals("+500.00", text(row(recharged, 0), R.id.tvMoney))
        // The label comes from the payType 3 given to the recharge record.
        assertEquals("支付宝APP支付", text(row(recharged, 0), R.id.tvContent))
    }

    @Test
    fun rechargeFailsWhileUnpaidAndOnSuccessClosesBackAndRefreshesTheAccount() {
        signIn()
        val account = open({ UserRoutes.getAccountRoute().navigate(app) }, AccountActivity::class.java)
        // A fresh account starts at zero. The activity stays open so the test can check later that
        // it refreshes after a recharge.
        waitFor { text(account, R.id.tvBalance) == "￥0.00" }
        val mark = server.requests.size
        val activity = recharge()
        // Option index 1, used below, is the 200 option.
        waitFor { rows<RechargeOption>(activity.findViewById(R.id.rvList)).map { it.money } == listOf("100", "200", "500", "1000") }

        val pay = payDialog(activity, 1).requireView().findViewById<View>(R.id.rlPay)
        tap(pay)
        // the pay stand-in answers unpaid: the screen says so (its text is the code's own, empty) and stays
        waitFor { server.requests.drop(mark).contains("POST /api/v1/authUser/accountPay") && toast() == "" }
        // generateSequence drains every started-for-result intent until null. This shows that no
        // success page was opened by the unpaid attempt.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivityForResult }.none { it.intent.component!!.className == RechargeSuccessActivity::class.java.name })
        assertEquals(BigDecimal.ZERO, server.balanceOf(phone))

        // testOnlyPaid makes PayTask report a paid result, and setPlatformPays(true) makes the
        // server treat the order as paid. Both must be on for the success path.
        PayTask.testOnlyPaid = true
        server.setPlatformPays(true)
        try {
            tap(pay)
            var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            waitFor { started = shadowOf(activity).nextStartedActivityForResult; started?.intent?.component?.className == RechargeSuccessActivity::class.java.name }
            // Request code 1 is how the success page's result is routed back to the recharge
            // activity.
            assertEquals(1, started!!.requestCode)
            // 0 + 200 from option index 1. The account screen opened before the recharge updates
            // itself without being reopened.
            waitFor { text(account, R.id.tvBalance) == "￥200.00" }

            // The intent is started by hand, because Robolectric only records
            // startActivityForResult calls.
            val success = start(started!!.intent) as RechargeSuccessActivity
            success.findViewById<View>(R.id.btnClose).performClick()
            assertEquals(1000, shadowOf(success).resultCode)
            assertTrue(success.isFinishing)
            // The success page's result code 1000 is passed back by hand. The recharge page must
            // answer by setting RESULT_OK and finishing, which closes the flow back to the
            // account.
            shadowOf(activity).receiveResult(started!!.intent, 1000, null)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertTrue(activity.isFinishing)
        } finally {
            PayTask.testOnlyPaid = false
            server.setPlatformPays(false)
        }
    }

    // jobs 4 and 8
    @Test
    fun settingsShowTheVersionOpenTheirPagesCheckForUpdateAndLogOut() {
        signIn()
        val setting = open({ UserRoutes.getSettingRoute().navigate(app) }, SettingActivity::class.java)
        // The label is "V" followed by the app's version name.
        assertEquals("V${AppHelper.getVersionName()}", text(setting, R.id.tvVersion))
        mapOf(R.id.llModifyPassword to ModifyPasswordActivity::class.java, R.id.llAbout to AboutActivity::class.java,
            R.id.llFeedback to FeedbackActivity::class.java).forEach { (id, cls) ->
            setting.findViewById<View>(id).performClick()
            val started = shadowOf(setting).nextStartedActivity
            assertEquals(cls.name, started.component!!.className)
            if (cls == AboutActivity::class.java) {
                // The About page is started so its content can be checked: the first child of the
                // content root is a TextView holding the app name.
                val page = start(started).findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as TextView
                assertEquals(app.getString(R.string.app_name), page.text.toString())
            }
        }
        val mark = server.requests.size
        setting.findViewById<View>(R.id.llCheckUpdate).performClick()
        // The check must reach the server's version endpoint and report that no newer version
        // exists.
        waitFor { server.requests.drop(mark).contains("POST /version") && toast() == app.getString(R.string.app_update_no_newer_version) }

        // Tokens held before logout are kept so the test can prove afterwards that none of them
        // survives on the server.
        val tokens = server.tokensOf(phone)
        setting.findViewById<View>(R.id.btnLogout).performClick()
        next(LoginActivity::class.java)
        // Logout opens the login screen, revokes every earlier token and clears the cached user.
        waitFor { server.tokensOf(phone).none { it in tokens } && UserCache.userInfo == null }
    }

    @Test
    fun aChangedPasswordIsTheOneThatLogsIn() {
        signIn()
        val activity = open({ UserRoutes.getModifyPasswordRoute().navigate(app) }, ModifyPasswordActivity::class.java)
        // "abc123" is the password the signed-in user has on the server; the negative case below
        // checks the same value.
        activity.findViewById<EditText>(R.id.etOldPwd).setText("abc123")
        activity.findViewById<EditText>(R.id.etNewPwd).setText("xyz789")
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor { activity.isFinishing }
        assertEquals("修改成功", toast())

        // Calls the login API directly, without the login screen. Success is stored as 1000, and
        // an error stores its code. 0 means no answer yet, which is what the waitFor polls on.
        fun login(pwd: String): Int {
            var result = 0
            LaunchApi.login(phone, pwd).execute(object : ObjectCallback<UserEntity>(UserEntity::class.java, true) {
                override fun onSuccess(data: UserEntity) { result = 1000 }
                override fun onError2(code: Int, message: String) { result = code }
            })
            waitFor { result != 0 }
            return result
        }
        assertEquals(1000, login("xyz789"))
        // After the change, the old password is refused with error code 1101.
        assertEquals(1101, login("abc123"))
    }

    @Test
    fun aRealNameIsStoredAndTheUserTabShowsIt() {
        signIn()
        val tab = hostUserTab().requireView()
        // Before verification the tab shows the unverified icon, and it must disappear afterwards.
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.ivRealName).visibility)
        val activity = open({ tab.findViewById<View>(R.id.flRealName).performClick() }, RealNameActivity::class.java)
        activity.findViewById<EditText>(R.id.etName).setText("李四")
        activity.findViewById<EditText>(R.id.etIdentity).setText("51010119900101123X")
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor { activity.isFinishing }
        // The server flag changes from 0 to 1. The test then checks that the tab text, the name
        // line (now starting with the submitted name), the icon and UserCache all follow.
        assertEquals(1, server.edit { userByPhone(phone)!!.authTrueName })
        waitFor { text(tab, R.id.tvRealName) == "已实名认证" }
        assertEquals("李四 · 测试汽修店", text(tab, R.id.tvName))
        assertEquals(View.GONE, tab.findViewById<View>(R.id.ivRealName).visibility)
        assertEquals(1, UserCache.userInfo!!.authTrueName)
    }

    @Test
    fun feedbackIsSentAndAcknowledgedEmptyTextIsRefused() {
        signIn()
        val activity = open({ UserRoutes.getFeedbackRoute().navigate(app) }, FeedbackActivity::class.java)
        val mark = server.requests.size
        // With an empty field, a toast refuses the submission and no suggestion request is sent,
        // which the mark-based check confirms.
        tap(activity.findViewById(R.id.btnSubmit))
        assertEquals("请输入您的意见", toast())
        assertFalse(server.requests.drop(mark).contains("POST /api/v1/systemJwt/suggestion"))
        activity.findViewById<EditText>(R.id.etContent).setText("希望增加夜间模式")
        tap(activity.findViewById(R.id.btnSubmit))
        waitFor { activity.isFinishing }
        assertEquals("提交成功，感谢您的反馈", toast())
        // The server stores exactly one entry, the submitted text.
        assertEquals(listOf("希望增加夜间模式"), server.feedbackOf(phone))
    }

    // rules and branches

    @Test
    fun passwordRulesStopBadInputBeforeTheServerAndAWrongOldPasswordIsSaid() {
        signIn()
        val activity = open({ UserRoutes.getModifyPasswordRoute().navigate(app) }, ModifyPasswordActivity::class.java)
        val submit = activity.findViewById<View>(R.id.btnSubmit)
        val mark = server.requests.size
        // Each case is (old to new) to message, taken apart as pwds and message. The rules are
        // tested in order: empty old, empty new, 5 characters, letters only, digits only. Each
        // must stop at its own toast.
        listOf("" to "abc123" to "请输入旧密码", "abc123" to "" to "请输入新密码", "abc123" to "ab12c" to "密码不能小于6位",
            "abc123" to "abcdef" to "密码不能为纯英文", "abc123" to "123456" to "密码不能为纯数字").forEach { (pwds, message) ->
            activity.findViewById<EditText>(R.id.etOldPwd).setText(pwds.first)
            activity.findViewById<EditText>(R.id.etNewPwd).setText(pwds.second)
            tap(submit)
            assertEquals(message, toast())
        }
        // None of the bad inputs reached the server.
        assertFalse(server.requests.drop(mark).contains("PUT /api/v1/authUser/editPwd"))
        // This pair passes every local rule, so the server has to refuse it. The page stays open
        // and the stored password stays "abc123".
        activity.findViewById<EditText>(R.id.etOldPwd).setText("wrong1")
        activity.findViewById<EditText>(R.id.etNewPwd).setText("xyz789")
        tap(submit)
        waitFor { toast() == "原密码错误" }
        assertFalse(activity.isFinishing)
        assertEquals("abc123", server.edit { userByPhone(phone)!!.password })
    }

    @Test
    fun realNameRulesStopBadInputBeforeTheServer() {
        signIn()
        val activity = open({ UserRoutes.getRealNameRoute().navigate(app) }, RealNameActivity::class.java)
        val mark = server.requests.size
        // The cases are: empty name, a name not in Chinese, a missing ID number, and an ID number
        // of 17 characters, one short of 18. Each must produce its own toast.
        listOf("" to "" to "请输入姓名", "Li Si" to "" to "姓名只能是中文", "李四" to "" to "请输入身份证号",
            "李四" to "51010119900101123" to "身份证号不满18位").forEach { (input, message) ->
            activity.findViewById<EditText>(R.id.etName).setText(input.first)
            activity.findViewById<EditText>(R.id.etIdentity).setText(input.second)
            tap(activity.findViewById(R.id.btnSubmit))
            assertEquals(message, toast())
        }
        assertFalse(server.requests.drop(mark).contains("PUT /api/v1/authUser/certification"))
        // The server still marks the user as not verified.
        assertEquals(0, server.edit { userByPhone(phone)!!.authTrueName })
    }

    @Test
    fun weChatRechargeSaysWeChatIsMissing() {
        signIn()
        val activity = recharge()
        // Option 0 with WeChat chosen as the payment way; the test environment has no WeChat app.
        val dialog = payDialog(activity, 0).requireView()
        dialog.findViewById<View>(R.id.ivWechat).performClick()
        tap(dialog.findViewById(R.id.rlPay))
        // The missing-app message is shown, and no success page is started.
        waitFor { toast() == app.getString(R.string.social_not_install_wechat) }
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivityForResult }.none { it.intent.component!!.className == RechargeSuccessActivity::class.java.name })
    }

    @Test
    fun theUserTabWithoutACachedUserEndsTheSession() {
        // No signIn here, so no user is cached. Opening the tab must end the session: the login
        // screen starts and a load-failure toast is shown.
        hostUserTab()
        next(LoginActivity::class.java)
        assertEquals("加载缓存数据失败", toast())
    }
}
