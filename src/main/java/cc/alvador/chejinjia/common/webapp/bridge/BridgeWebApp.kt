/*
 * Connects JavaScript running in a WebView with native screens: the page posts a JSON string with
 * a "method" name and an "args" object, and postMessage hands it to distributeTask on the UI
 * thread. distributeTask picks a handler that reads args and drives the host view, payment,
 * sharing, routing or network calls. Results go back to the page through exctueJS, which calls
 * window.bridge.emit with an event name and a JSON payload. The three references are shared by all
 * handlers and cleared by destroyReference. After that, postMessage dispatches nothing, and late
 * async callbacks reach exctueJS, which drops them.
 */
package cc.alvador.chejinjia.common.webapp.bridge

import android.webkit.JavascriptInterface
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.api.ApiClient
import cc.alvador.chejinjia.common.api.InsuranceApi
import cc.alvador.chejinjia.common.network.http.callback.ApiObserver
import cc.alvador.chejinjia.common.model.ApiError
import cc.alvador.chejinjia.common.model.ModelIdInfo
import cc.alvador.chejinjia.common.model.TokenInfo
import cc.alvador.chejinjia.common.session.UserSession
import cc.alvador.chejinjia.common.event.UpdateModelIdEvent
import cc.alvador.chejinjia.common.helper.DialogUtil
import cc.alvador.chejinjia.common.pay.PayCenter
import cc.alvador.chejinjia.common.pay.model.AlipayOrder
import cc.alvador.chejinjia.common.pay.model.WxPayOrder
import cc.alvador.chejinjia.common.pay.handler.PayCallback
import cc.alvador.chejinjia.common.provider.IRecordNavigation
import cc.alvador.chejinjia.common.provider.IVehicleNavigation
import cc.alvador.chejinjia.common.share.ShareCenter
import cc.alvador.chejinjia.common.share.model.ShareInfo
import cc.alvador.chejinjia.common.webapp.model.BridgeResult
import cc.alvador.chejinjia.common.webapp.model.WebAppInfo
import cc.alvador.chejinjia.common.webapp.view.WebAppCallbacks
import cc.alvador.lib.util.JsonUtils
import cc.alvador.lib.util.LogUtils
import cc.alvador.lib.util.PhoneUtils
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.ToastUtils
import cc.alvador.lib.route.RouteManager
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.view.activity.BaseActivity
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * JS交互
 */
class BridgeWebApp(wv: WebView,
                   acivity: BaseActivity,
                   webAppView: WebAppCallbacks) {

    /**
     * Held as nullable vars only so destroyReference can drop them; every use goes through ?. or
     * !!.
     */
    private var webView: WebView? = wv
    private var activity: BaseActivity? = acivity
    private var webAppView: WebAppCallbacks? = webAppView

    /**
     * Exposed to page script. Parsing and reading "method" run on the bridge thread, outside the
     * try, so only exceptions thrown while handling on the UI thread are caught and logged.
     */
    @JavascriptInterface
    fun postMessage(str: String) {
        LogUtils.json(str)
        val json = JSONObject(str)
        val method = json.getString("method")
        activity?.runOnUiThread {
            try {
                distributeTask(method, json)
            } catch ( e: Exception) {
                LogUtils.error("WebApp和Native交互异常：" + e.message)
            }
        }
    }

    /**
     * Unknown method names are only logged and get no reply to the page.
     */
    private fun distributeTask(method: String, json: JSONObject) {
        when (method) {
            "alvadorTitle" -> alvadorTitle(json)
            "alvadorClose" -> alvadorClose()
            "alvadorPay" -> alvadorPay(json)
            "alvadorShare" -> alvadorShare(json)
            "alvadorBack" -> alvadorBack()
            "alvadorAlert" -> alvadorAlert(json)
            "alvadorSetModelId" -> alvadorSetModelId(json)
            "alvadorShowWebView" -> alvadorShowWebView(json)
            "alvadorCloseAll" -> alvadorCloseAll()
            "alvadorLogout" -> alvadorLogout(json)
            "alvadorShowServiceList" -> alvadorShowServiceList(json)
            "alvadorCall" -> alvadorCall(json)
            "alvadorBalanceNotSufficient" -> alvadorBalanceNotSufficient(json)
            "alvadorInsuranceUrl" -> alvadorInsuranceUrl(json)
            "reAuthority" -> reAuthority(json)
            "alvadorImageClip" -> alvadorImageClip(json)
            "alvadorToVehicleIndex" -> alvadorToVehicleIndex(json)
            "alvadorAddedVehicleList" -> alvadorAddedVehicleList(json)
            else -> LogUtils.error("webApp调用了Native未支持的方法")
        }
    }

    /**
     * 修改标题
     */
    private fun alvadorTitle(json: JSONObject) {
        webAppView?.let {
            val title = json.getJSONObject("args").getString("title")
            it.setTitle(title)
        }
    }

    /**
     * 关闭当前页面
     */
    private fun alvadorClose() {
        webAppView?.close()
    }

    /**
     * 支付
     */
    private fun alvadorPay(json: JSONObject) {
        // "emit" is the event name the page listens on; both payment outcomes answer through it.
        val args = json.getJSONObject("args")
        val type = args.getString("type")
        val content = args.getString("content")
        val emit = args.getString("emit")
        val callback = object : PayCallback {

            override fun onSuccess() {
                val result = BridgeResult()
                // resCode 1 means paid; onError below sends 0, so the page sees {"resCode":1,...}
                // or {"resCode":0,...}.
                result.resCode = 1
                result.message = "支付成功"
                exctueJS(emit, JsonUtils.toJson(result))
            }

            override fun onError(err: ApiError) {
                val result = BridgeResult()
                result.resCode = 0
                result.message = "支付失败"
                exctueJS(emit, JsonUtils.toJson(result))
            }
        }
        // "al" passes content through as a raw order string, while "wx" expects content to be JSON
        // for WxPayOrder. Any other type starts no payment and never fires emit.
        if (type == "al") {
            val order = AlipayOrder().apply {
                str = content
            }
            PayCenter.alipayHandler().pay(order, activity!!, callback)
        } else if (type == "wx") {
            val order = JsonUtils.fromJson(content, WxPayOrder::class.java)
            if (order == null) {
                // A wx order that fails to parse is reported through the same callback with code
                // -1, so the page still gets resCode 0.
                callback.onError(ApiError(-1, "解析订单信息出错"))
            } else {
                PayCenter.wxHandler().pay(order, activity!!, callback)
            }
        }
    }

    /**
     * 分享
     */
    private fun alvadorShare(json: JSONObject) {
        val args = json.getJSONObject("args")
        // args is serialized back to text so JsonUtils can map it onto ShareInfo; a null result
        // means the mapping failed.
        val info = JsonUtils.fromJson(args.toString(), ShareInfo::class.java)
        if (info == null) {
            ToastUtils.show("分享失败")
        } else {
            ShareCenter.get().share(info)
        }
    }

    /**
     * 返回
     */
    private fun alvadorBack() {
        // Walks back through the WebView history first and closes the host view only when there is
        // no earlier page.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            webAppView?.close()
        }
    }

    /**
     * 弹窗提示
     */
    private fun alvadorAlert(json: JSONObject) {
        // The whole args object is shown as JSON text, e.g. {"text":"hi"} rather than just hi.
        val message = json.getJSONObject("args").toString()
        LogUtils.error(message)
        ToastUtils.show(message)
    }

    /**
     * 设置ModelId
     */
    private fun alvadorSetModelId(json: JSONObject) {
        val args = json.getJSONObject("args")
        val info = JsonUtils.fromJson(args.toString(), ModelIdInfo::class.java)
        if (info != null) {
            // Posted on the default EventBus, so whoever subscribes to UpdateModelIdEvent decides
            // what happens; nothing is sent back to the page.
            EventBus.getDefault().post(UpdateModelIdEvent(info))
        }
    }

    /**
     * 展示webview
     */
    private fun alvadorShowWebView(json: JSONObject) {
        LogUtils.json(json.toString())
        webAppView?.let {
            it.showWebView(json.getJSONObject("args"))
        }
    }

    /**
     * 关闭全部页面
     */
    private fun alvadorCloseAll() {
        webAppView?.closeAll()
    }

    /**
     * 登出
     */
    private fun alvadorLogout(json: JSONObject) {
        //获取通知 title
        val title = json.getJSONObject("args").getString("desc") ?: "登录异常"
        //显示弹窗 logout 事件不在此触发
        DialogUtil.showLoginDialog(activity, title, false)
    }

    /**
     * 展示报价记录
     */
    private fun alvadorShowServiceList(json: JSONObject) {
        val args = json.getJSONObject("args")
        activity?.let {
            val service = RouteManager.service(IRecordNavigation::class.java)
            if (service != null) {
                // condition is read as an int and passed as text, e.g. 2 becomes "2". If no
                // IRecordNavigation service is registered, nothing happens.
                service.toQuoteRecord(it, args.getString("sf"), args.getString("hphm"), "${args.getInt("condition")}")
            }
        }
    }

    /**
     * 拨打电话
     */
    private fun alvadorCall(json: JSONObject) {
        val num = json.getJSONObject("args").getString("num")
        activity?.let {
            PhoneUtils.call(it, num)
        }
    }


    /**
     * 通知充值
     */
    private fun alvadorBalanceNotSufficient(json: JSONObject) {
        activity?.let {
            // Started with the CODE_RECHARGE constant and tag "webApp"; the json argument is not
            // read.
            RouteRequest("/user/recharge")
                    .param("tag","webApp")
                    .start(it, CODE_RECHARGE)
        }
    }

    /**
     * 打开保险
     */
    private fun alvadorInsuranceUrl(json: JSONObject) {
        val args = json.getJSONObject("args")
        val sf = args.getString("sf")
        val hphm = args.getString("hphm")
        val pageName = args.getString("pageName")
        val orderSn = args.getString("orderSn")
        getInsurancePageUrl(sf, hphm, pageName, orderSn)
    }

    private fun getInsurancePageUrl(sf: String, hphm: String, pageName: String, orderSn: String) {
        // The loading indicator is shown before the request and hidden in onAfter instead of in
        // success or error.
        activity?.showLoading("加载中...")
        InsuranceApi.insurancePage(sf, hphm, pageName, orderSn).enqueue(object : ApiObserver<WebAppInfo>(WebAppInfo::class.java) {
            override fun success(data: WebAppInfo) {
                // Opens a new web app screen on the returned URL, with the green07 colour as the
                // title background.
                RouteRequest("/common/webAppActivity")
                        .param("indexUrl", data.url)
                        .param("titleBgColor", ResourceUtils.getColor(R.color.green07))
                        .start(activity!!)
            }

            override fun error(err: ApiError) {
                super.error(err)
                ToastUtils.show(err.msg)
            }

            override fun onAfter() {
                super.onAfter()
                activity?.hideLoading()
            }
        })
    }

    /**
     * 刷新token
     */
    private fun reAuthority(json: JSONObject) {
         // Uses 5000 ms connect and read timeouts.
         ApiClient.newRequest().connectTimeout(5000).readTimeout(5000)
                 .enqueue(object : ApiObserver<TokenInfo>(TokenInfo::class.java, false) {

            override fun success(data: TokenInfo) {
                LogUtils.debug("刷新token成功")
                // The new token is saved in the session before it is sent to the page under the
                // "emit" name from args, as {"token":"..."}.
                UserSession.UserSessionHolder.get().saveToken(data.token)
                val args = json.getJSONObject("args")
                val result = JSONObject()
                result.put("token", data.token)
                exctueJS(args.getString("emit"), result.toString())
            }

            override fun error(err: ApiError) {
                super.error(err)
                LogUtils.debug("刷新token失败")
                // Negative error codes only get a toast; other codes open the login dialog with
                // the server message.
                if (err.code < 0) {
                    ToastUtils.show(err.msg)
                } else {
                    DialogUtil.showLoginDialog(activity, err.msg, false)
                }
            }

        })
    }

    /**
     * 裁剪图片
     */
    private fun alvadorImageClip(json: JSONObject) {
        // The whole message, not just args, is passed to the host view.
        webAppView?.imageClip(json)
    }

    /**
     * 车辆查询
     */
    private fun alvadorToVehicleIndex(json: JSONObject) {
        val args = json.getJSONObject("args")
        activity?.let {
            val service = RouteManager.service(IVehicleNavigation::class.java)
            if (service != null) {
                // Missing values are passed on as empty strings.
                service.toVehicleSearch(it, args.getString("sf") ?: "", args.getString("hphm") ?: "", args.getString("brandImg") ?: "")
            }
        }
    }

    /**
     * 查询车辆列表
     */
    private fun alvadorAddedVehicleList(json: JSONObject) {
        val args = json.getJSONObject("args")
        activity?.let {
            val service = RouteManager.service(IVehicleNavigation::class.java)
            if (service != null) {
                // startTime and endTime must be numbers the JSON can read as long; type defaults
                // to an empty string.
                service.toVehicleDetail(it, args.getLong("startTime"), args.getLong("endTime"), args.getString("type") ?: "")
            }
        }
    }

    /**
     * Call when the page is torn down.
     */
    fun destroyReference() {
        webView = null
        activity = null
        webAppView = null
    }

    /**
     * 取到的数据
     */
    fun alvadorData(json: String) {
        // Pushes data to the page under the fixed event name "alvadorData"; json must already be
        // valid JSON text.
        exctueJS("alvadorData", json)
    }

    /**
     * 执行JS
     */
    fun exctueJS(method: String, json: String) {
        LogUtils.debug("mehtod: $method")
        LogUtils.json(json)
        // With no WebView left, the call is dropped.
        webView?.let {
            // The method name is quoted as a JS string literal, but json is inserted as is, so it
            // must be a valid JavaScript expression such as an object or array literal.
            it.loadUrl("javascript:window.bridge.emit(${jsString(method)}, $json)")
        }
    }

    private fun jsString(value: String): String =
            JSONObject.quote(value).replace("%", "\\u0025")

    companion object {
        // Passed by alvadorBalanceNotSufficient when it starts the recharge route.
        const val CODE_RECHARGE  = 101
    }
}
