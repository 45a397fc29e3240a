/*
 * Hosts a web page in an activity with a title bar, a load-status container and a progress bar,
 * and answers page requests with native actions: opening another web page screen, closing this or
 * every web screen, and picking then cropping an image that is sent back to the page as a base64
 * data URL. initData looks up the three views before calling super.initData, then registers with
 * EventBus, and onDestroy unregisters. The WebView is created inside the load-status layout, so
 * its loading, content and error states decide what the user sees. emitName holds the page
 * callback for image picking, and every pick or crop outcome is reported through bridgeWebApp with
 * code 1 plus base64 or code 0.
 */
package cc.alvador.chejinjia.common.webapp.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import io.reactivex.Observable

import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.config.PathConfig
import cc.alvador.chejinjia.common.event.CloseAllWebViewEvent
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.common.widget.load.LoadStatusLayout
import cc.alvador.lib.route.RouteBuilder
import cc.alvador.lib.rx.bindLifecycle
import cc.alvador.lib.util.FileUtil
import cc.alvador.lib.util.IOUtil
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.util.ResUtil
import cc.alvador.lib.util.StatusBarUtil

import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.api.widget.Widget
import com.yanzhenjie.durban.Controller
import com.yanzhenjie.durban.Durban

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Subclasses can replace the title bar, load-status layout and progress bar by overriding the
 * three lookup hooks near the end.
 */
abstract class DefaultWebAppActivity : BaseWebAppActivity() {

    private lateinit var titleLayout: TitleLayout
    private lateinit var loadStatusLayout: LoadStatusLayout
    private lateinit var progressBar: ProgressBar

    private lateinit var albumWidget: Widget
    /**
     * Name of the page callback from the latest pick-image request; pickImage, startCrop and
     * onActivityResult all reply to it. It stays empty until handlePickImage runs.
     */
    private var emitName = ""

    override fun getLayoutID() = R.layout.layout_web_page_default

    /**
     * createWebView reads loadStatusLayout, so these lateinit views are filled first; if
     * super.initData creates the web view, calling it earlier would fail on an uninitialized
     * property.
     */
    override fun initData(bundle: Bundle?) {
        titleLayout = configureWebView()
        loadStatusLayout = setWebViewClient()
        progressBar = findProgressBar()
        super.initData(bundle)
        EventBus.getDefault().register(this)
        // Built once here and reused by every pickImage call.
        albumWidget = Widget
                .newLightBuilder(this)
                .a("选择图片")
                .b(ResUtil.getColor(R.color.green07))
                .a(ResUtil.getColor(R.color.green07))
                .build()
    }

    /**
     * The same color is applied to the status bar and the title bar.
     */
    override fun initWithBundle(bundle: Bundle?) {
        super.initWithBundle(bundle)
        val color = ResUtil.getColor(R.color.green07)
        StatusBarUtil.setColor(this, color)
        titleLayout.setTitleBarColor(color)
        titleLayout.setLeftText("关闭")
    }

    override fun initViews() {
        super.initViews()
        // Back walks the web history and then shows the close text; with no history left it only
        // hides that text and does not finish the activity.
        titleLayout.setBackViewClickListener(View.OnClickListener {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
                titleLayout.setLeftTextVisible(true)
            } else {
                titleLayout.setLeftTextVisible(false)
            }
        })
        titleLayout.setLeftTextClickListener { finish() }
        // The retry button calls reload, which also switches the layout back to content.
        loadStatusLayout.setOnErrorFunButtonClickListener { reload() }
    }

    override fun reload() {
        super.reload()
        loadStatusLayout.showContent()
    }

    override fun sendInitData() {
        super.sendInitData()
        loadStatusLayout.showContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setTitle(title: String) {
        titleLayout.setTitle(title)
    }

    /**
     * For example, 40 shows the bar with progress 40, and 100 hides it; the visibility checks
     * avoid setting a value that is already in place.
     */
    override fun onProgressChanged(progress: Int) {
        if (progress == 100) {
            if (progressBar.visibility == View.VISIBLE) {
                progressBar.visibility = View.GONE
            }
        } else {
            if (progressBar.visibility == View.GONE) {
                progressBar.visibility = View.VISIBLE
            }
            progressBar.progress = progress
        }
    }

    override fun closeActivity() {
        finish()
    }

    /**
     * Expects a "url" string and a "data" object; org.json getString and getJSONObject throw
     * JSONException if either is missing. The nested data is passed on as a JSON string.
     */
    override fun openWebApp(data: JSONObject) {
        RouteBuilder("/common/webAppActivity")
                .withString("indexUrl", data.getString("url"))
                .withInt("titleBgColor", ResUtil.getColor(R.color.green07))
                .withString("webData", data.getJSONObject("data").toString())
                .navigate(this)
    }

    /**
     * Every registered instance, including this one, finishes in onCloseAllWebViewEvent.
     */
    override fun closeAllWebViews() {
        EventBus.getDefault().post(CloseAllWebViewEvent())
    }

    /**
     * Expects args holding "emit" and "ratio"; the ratio is narrowed from Double to Float for the
     * crop step.
     */
    override fun handlePickImage(data: JSONObject) {
        val args = data.getJSONObject("args")
        emitName = args.getString("emit")
        val ratio = args.getDouble("ratio").toFloat()
        pickImage(ratio)
    }

    private fun pickImage(ratio: Float) {
        Album.a(this)
                .a()
                .a(REQUEST_PICK_IMAGE)
                .b(3)
                .a(true)
                .widget(albumWidget)
                .onResult { requestCode, result ->
                    if (requestCode == REQUEST_PICK_IMAGE) {
                        // Only the first selected item is cropped.
                        startCrop(result.first().path, ratio)
                    }
                }
                .onCancel { _, _ ->
                    bridgeWebApp?.exctueJS(emitName, JSONObject().put("code", 0).toString())
                }
                .a()
    }

    /**
     * onActivityResult matches REQUEST_CROP_IMAGE, the constant passed in this chain, to read the
     * crop output.
     */
    private fun startCrop(path: String, ratio: Float) {
        val controller = Controller.a().a(false).a()
        Durban.a(this@DefaultWebAppActivity)
                .a("图片剪裁")
                .a(ResUtil.getColor(R.color.green07))
                .b(ResUtil.getColor(R.color.green07))
                .a(arrayOf(path))
                .b(PathConfig.getImageDir())
                .a(900, 400)
                .a(ratio, 1f)
                .d(1)
                .c(3)
                .a(controller)
                .e(REQUEST_CROP_IMAGE)
                .b()
    }

    /**
     * As a child of loadStatusLayout, the web view is covered or shown by that layout's
     * showLoading, showContent and showError.
     */
    override fun createWebView(): WebView {
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val webView = WebView(this)
        webView.layoutParams = params
        loadStatusLayout.addView(webView)
        return webView
    }

    /**
     * Logs the error code and description, then shows the error state whose button retries through
     * reload.
     */
    override fun onReceivedMainError(request: WebResourceRequest, error: WebResourceError) {
        LogUtil.e("加载网页出错 code = ${error.errorCode} desc = ${error.description}")
        loadStatusLayout.showError("加载错误")
    }

    /**
     * Returns the title bar view; subclasses may override to supply another.
     */
    protected open fun configureWebView(): TitleLayout {
        return findViewById(R.id.titleLayout)
    }

    /**
     * Returns the load-status container that will host the web view.
     */
    protected open fun setWebViewClient(): LoadStatusLayout {
        return findViewById(R.id.loadStatusLayout)
    }

    protected open fun findProgressBar() = findViewById(R.id.progressBar) as ProgressBar

    /**
     * A successful result for request code 101 clears initSent and loadFailed and shows loading,
     * so the start URL loads again from a fresh state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            loadStatusLayout.showLoading()
            initSent = false
            loadFailed = false
            webView?.loadUrl(getStartUrl())
        } else if (requestCode == REQUEST_CROP_IMAGE) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                val list = Durban.parseResult(intent)
                // Only the first cropped path is sent; the chain reads it as a file, then bytes,
                // then Base64.DEFAULT text (which wraps lines) prefixed as a PNG data URL.
                val path = list.first()
                // hand the cropped image to the page as a base64 data URL
                Observable.just(path)
                        .map { FileUtil.toFile(it) }
                        .map { IOUtil.readBytes(it) }
                        .map { Base64.encode(it, Base64.DEFAULT) }
                        .map { "data:image/png;base64," + String(it) }
                        .bindLifecycle(this)
                        .subscribe({
                            bridgeWebApp?.exctueJS(emitName, JSONObject().put("code", 1).put("base64", it).toString())
                            // The cropped file is deleted after it is sent, as it is on the error
                            // path below.
                            File(path).delete()
                        }, {
                            bridgeWebApp?.exctueJS(emitName, JSONObject().put("code", 0).toString())
                            File(path).delete()
                        })

            } else {
                // A cancelled crop or missing result data reports code 0 to the page.
                bridgeWebApp?.exctueJS(emitName, JSONObject().put("code", 0).toString())
            }
        }
    }

    /**
     * Delivered on the main thread because it finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseAllWebViewEvent(event: CloseAllWebViewEvent) {
        finish()
    }

    companion object {
        /**
         * These codes separate the pick callback from the crop result; 101 is handled apart from
         * them.
         */
        private val REQUEST_PICK_IMAGE = 1001
        private val REQUEST_CROP_IMAGE = 1002
    }
}
