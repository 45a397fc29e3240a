/*
 * Hosts a web page and passes route arguments to it: initData copies them into fields, getStartUrl
 * returns the page address, initWithBundle paints the status bar and title bar with the same
 * colour, and sendInitData pushes webData to the page through the bridge. Each overridden hook
 * calls the base class first.
 */
package cc.alvador.chejinjia.common.webapp.impl

import android.os.Bundle
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.webapp.base.DefaultWebAppActivity
import cc.alvador.lib.route.RouteArguments
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils

/**
 * 通用 web 容器
 * 实现 web 与 native 交互
 *
 * ## 传参说明
 * - indexUrl：首页 url
 * - titleBgColor: 标题栏背景颜色，非必须
 * - webData: 需要传递给 h5 的数据，非必须
 * - fromPage: 来源页面，非必须
 */
public class CommonWebAppActivity : DefaultWebAppActivity() {

  /**
   * Stays 0 until initData reads the route arguments; when "titleBgColor" is absent, the green07
   * resource colour is used.
   */
  private var titleBgColor = 0
  // 首页链接
  private var indexUrl = ""
  // 需要传递给 h5 的数据
  private var webData = ""
  // 来自哪个页面
  private var fromPage = ""

  override fun getStartUrl(): String = indexUrl

  override fun initData(savedInstanceState: Bundle?) {
    super.initData(savedInstanceState)
    val bundle = RouteArguments(this)
    indexUrl = bundle.getString("indexUrl")
    titleBgColor = bundle.getInt("titleBgColor", ResourceUtils.getColor(R.color.green07))
    webData = bundle.getString("webData")
    fromPage = bundle.getString("fromPage", "default")
  }

  override fun sendInitData() {
    super.sendInitData()
    // Empty data is not sent, and nothing is sent while bridgeWebApp is null.
    if (webData.isNotEmpty()) {
      bridgeWebApp?.alvadorData(webData)
    }
  }

  override fun initWithBundle(savedInstanceState: Bundle?) {
    super.initWithBundle(savedInstanceState)
    StatusBarUtils.setColor(this, titleBgColor)
    configureWebView().setTitleBgColor(titleBgColor)
  }

  override fun getFromPage(): String {
    return fromPage
  }
}
