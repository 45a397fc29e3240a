/*
 * Initialises the app's libraries when LibApplication calls shouldInitLibs: it sets
 * StatusManager's state to 1, runs initSdks, then returns the base class's answer. initSdks sets
 * up logging, the router, ApiClient and the share SDK app ids, configures Album with
 * AlbumImageLoader, and calls CacheManager.clearAll last.
 */
package cc.alvador.chejinjia.common.application

import cc.alvador.chejinjia.application.AlbumImageLoader
import cc.alvador.chejinjia.common.data.ThirdPartyKeys
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.chejinjia.common.tool.CacheManager
import cc.alvador.chejinjia.common.tool.StatusManager
import cc.alvador.lib.application.LibApplication
import cc.alvador.lib.route.Router
import cc.alvador.lib.social.SocialManager
import cc.alvador.lib.util.LogUtil
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig

/**
 * 组件库application
 */
class ComponentApplication : LibApplication() {

    /**
     * 初始化各库
     */
    private fun initSdks() {
        // 自定义log打印
        LogUtil.setupLogger()
        // 路由框架初始化
        Router.routeManager.init(this, true)

        ApiClient.init(this)

        // The service is looked up through the router initialised above. If no IH5Service is
        // registered, the safe call skips the clearing.
        Router.routeManager.getService(IH5Service::class.java)?.clearCache()
        // 初始化分享SDK的APPID
        SocialManager.weChatAppId = ThirdPartyKeys.instance.wechatAppId
        SocialManager.alipayAppId = ThirdPartyKeys.instance.alipayAppId
        // 其他库初始化
        // 初始化相册框架
        val builder: AlbumConfig.Builder = AlbumConfig.newBuilder(this)
        builder.setAlbumLoader(AlbumImageLoader())
        Album.initialize(builder.build())
        CacheManager.clearAll()
    }

    override fun shouldInitLibs(): Boolean {
        // The state is set before initSdks runs, so it is already 1 while the libraries start.
        StatusManager.instance.state = 1
        initSdks()
        return super.shouldInitLibs()
    }

}
