/*
 * Connects a WebView page to native handlers in both directions. The page calls postMessage with a
 * JSON string that holds a "method" name and an "args" object. The call is moved to the UI thread
 * as a BridgeTaskRunnable, and distributeTask passes args to the registered handler whose name
 * matches. Native code answers through executeJS, which emits a named event with a JSON payload
 * into window.bridge on the page; alvadorData and alvadorInit are emits with fixed names. Activity
 * results go to every handler, and destroyReference drops the held views and asks each handler to
 * release its references.
 */
package cc.alvador.chejinjia.h5.bridge

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.tool.PermissionHelper
import cc.alvador.chejinjia.common.view.base.LoadingBaseDialogFragment
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.h5.R
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.H5Session
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.chejinjia.h5.view.H5View
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.JsonUtils
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.util.ResourceUtils
import com.tencent.smtt.sdk.WebView
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.api.widget.Widget
import org.json.JSONObject
import java.io.File

/**
 * webView, activity and h5View must be non-null at construction, because init builds the handlers
 * with !!; fragment may be null.
 */
class BridgeH5(
    var webView: WebView?, var activity: MyBaseActivity?,
    var fragment: LoadingBaseDialogFragment?, var h5View: H5View?
) {
    /**
     * Kept in registration order; distributeTask takes the first name match, so a later handler
     * that reuses a name would never run.
     */
    private val nativeMethodList = ArrayList<BridgeHandler>()

    init {
        initNativeMethod()
    }

    //分发任务
    internal fun distributeTask(methodName: String, obj: JSONObject) {
        for (bridgeItem in nativeMethodList) {
            if (methodName == bridgeItem.name) {

                // getJSONObject throws JSONException when "args" is missing, so a message like
                // {"method":"alvadorBack"} with no args fails before the handler runs.
                bridgeItem.handle(obj.getJSONObject("args"))
                return
            }
        }
        // Unknown names are only logged; the page gets no reply.
        LogUtil.error("H5调用了Native未支持的方法")

    }

    private fun initNativeMethod() {
        // One WebContext, which points back at this bridge, is shared by every handler.
        val mContext = WebContext(webView!!, activity!!, fragment, h5View!!, this)

        //需要支持的方法
        nativeMethodList.add(TitleBridge(mContext))//设置头部标题
        nativeMethodList.add(CloseBridge(mContext))//关闭此界面
        nativeMethodList.add(PayBridge(mContext))//支付
        nativeMethodList.add(ReAuthority(mContext))//token失效后刷新token
        nativeMethodList.add(Back(mContext))//返回上一级
        nativeMethodList.add(Alert(mContext))//弹出提示
        nativeMethodList.add(ShareBridge(mContext)) //分享
        nativeMethodList.add(SetModelId(mContext)) //设置车辆ModelId
        nativeMethodList.add(ShowWebViewBridge(mContext))//弹框显示h5
        nativeMethodList.add(CloseAllBridge(mContext)) //关闭所有界面并且跳转到主页
        nativeMethodList.add(LogoutBridge(mContext)) //重新登录
        nativeMethodList.add(ShowServiceList(mContext)) //显示维修列表
        nativeMethodList.add(PhoneCallBridge(mContext)) //拨打电话
        nativeMethodList.add(BalanceNotSufficient(mContext)) //余额不足
        nativeMethodList.add(ImageClipBridge(mContext)) //图片裁剪
        nativeMethodList.add(ToVehicleIndex(mContext)) //跳转车辆首页
        nativeMethodList.add(AddedVehicleListBridge(mContext)) //已添加车辆列表
        nativeMethodList.add(CurrentPositionBridge(mContext)) //当前位置
        nativeMethodList.add(UpdateVehicleInfo(mContext)) //更新车辆信息
        //具体方法使用查看BridgeHandler
    }

    /**
     * Because of the safe calls, later executeJS and postMessage calls do nothing. The handler
     * list is kept, so distributeTask still finds handlers.
     */
    fun destroyReference() {
        this.webView = null
        this.activity = null
        this.fragment = null
        this.h5View = null
        nativeMethodList.forEach { handler ->
            handler.releaseReferences()

        }

    }

    fun executeJS(method: String, json: String) {
        LogUtil.info("mehtod: $method")
        LogUtil.json(json)
        val methodLiteral = JSONObject.quote(method).replace("%", "\\u0025")
        webView?.loadUrl("javascript:window.bridge.emit($methodLiteral, $json)")
    }

    /**
     * Each handler filters by its own request code, as BalanceNotSufficient does with 1002.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        nativeMethodList.forEach { handler ->
            handler.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Called from page JavaScript on a background thread; JSONObject and getString throw on
     * malformed text or a missing "method".
     */
    @JavascriptInterface
    fun postMessage(str: String) {
        LogUtil.json(str)
        val jsonobj = JSONObject(str)
        val methodName = jsonobj.getString("method")
        // If activity has been cleared, the task is dropped.
        activity?.runOnUiThread(BridgeTaskRunnable(this, methodName, jsonobj))
    }

    /**
     *
     *将数据上传到H5
     */
    fun alvadorData(json: String) {
        this.executeJS("alvadorData", json)
    }

    /**
     *H5初始化信息
     */
    fun alvadorInit(fromPage: String) {
        // The token and device id are read at call time, so the page gets whatever
        // AuthorityManager holds at that moment.
        val h5Session = H5Session().apply {
            token = AuthorityManager.getLazyInstance().token
            platform = "android"
            UUID = AuthorityManager.getLazyInstance().deviceId
            appVersion = AppHelper.getVersionName()
            this.fromPage = fromPage
        }

        // Sent as alvadorInit with token, device id and app version.
        this.executeJS("alvadorInit", JsonUtils.toJson(h5Session))
    }

    companion object {

        /**
         * 选择 图片
         */
        fun pickPicture(activity: MyBaseActivity, action: (Uri) -> Unit) {
            val widget = Widget.newDarkBuilder(activity)
                .title(ResourceUtils.getString(R.string.common_choose_picture))
                .statusBarColor(ResourceUtils.getColor(R.color.common_black_2E))
                .toolBarColor(ResourceUtils.getColor(R.color.common_black_2E))
                .build()

            // The first lambda runs when permissions are granted; the second receives the names of
            // the denied permissions.
            PermissionHelper.requestCameraAndStorage({
                Album.image(activity)
                    .multipleChoice().selectCount(1)
                    .columnCount(3)//可一行显示3个图片
                    .camera(true)//是否显示摄像照
                    .widget(widget)//使用Widget
                    .onResult(object : Action<ArrayList<AlbumFile>> {//返回给的图片列表集合,可以进行一些处理如加载等:
                        override fun onAction(result: ArrayList<AlbumFile>) {
                            // selectCount(1) limits the pick to one image; first() throws
                            // NoSuchElementException on an empty list.
                            val fileAbsolutePath = result.first().path

                            action(Uri.fromFile(File(fileAbsolutePath)))
                        }
                    })
                    .onCancel(object : Action<String> {
                        override fun onAction(result: String) {
                            // A cancel reports Uri.EMPTY instead of a file Uri, so action must
                            // compare against it.
                            action(Uri.EMPTY)
                        }
                    })
                    .start()

            }, {
                    permissions->
                when {
                    // Only one denial message is shown: camera wins when both are denied, and
                    // other permissions show nothing.
                    permissions.contains("android.permission.CAMERA") -> {
                        activity.showErrorRes(
                            R.string.common_permission_denied_prompt_camera
                        )
                    }

                    permissions.contains("android.permission.READ_EXTERNAL_STORAGE") -> {
                        activity.showErrorRes(
                            R.string.common_permission_denied_prompt_external_storage
                        )
                    }
                }

            })
        }

    }

}
