/*
 * Holds the app's request configuration as a lazily created singleton: request builders for the
 * brand, OSS and index endpoints, and base URLs chosen per environment. Each URL passes through
 * selectBaseUrl, which checks the StatusManager flags in order and then calls replaceServer, so
 * the app.server property can redirect every host.
 */
package cc.alvador.chejinjia.common.config

import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.chejinjia.common.tool.StatusManager
import cc.alvador.lib.net.retrofit.request.GetRequest

class ApiConfig private constructor() {


    fun getVehicleBrandsRequest(): GetRequest {
        return ApiClient.createUploadRequest("v1/vehicle/brands")
    }

    fun getOssRequest(type: String): GetRequest {
        val request = ApiClient.createUploadRequest("v1/oss/")

        request.addParam("path", type)

        return request
    }


    fun getIndexRequest(time: String): GetRequest {
        val request = ApiClient.createUploadRequest("v1/index/")

        with(request) {
            addParam("time", time)
        }

        return request
    }

    /**
     * 接口基础地址
     */
    val apiBaseUrl = selectBaseUrl(
            "https://newdev.sampleapp.example/api/",
            "https://newtest.sampleapp.example/api/",
            "https://preview.sampleapp.example/api/",
            "https://hnew.sampleapp.example/api/")



    /**
     * These vals are computed once, when the singleton is first built, so later changes to the
     * StatusManager state or to app.server are not picked up.
     */
    val webBaseUrl = selectBaseUrl("https://newdev.sampleapp.example/m/", "https://newtest.sampleapp.example/m/", "https://preview.sampleapp.example/m/", "https://hnew.sampleapp.example/m/")

    val versionUrl = selectBaseUrl(
            "http://203.0.113.10:8086/version",
            "http://203.0.113.20:8086/version",
            "http://203.0.113.20:8086/version",
            "http://m.sampleapp.example:8086/version")

    private fun selectBaseUrl(stateOneUrl: String, stateTwoUrl: String, stateThreeUrl: String, otherUrl: String): String {

        // The flags are checked in the order one, two, three, and the first true one wins; if none
        // is set, the fourth URL is used.
        return replaceServer(if (StatusManager.instance.isStateOne) {
            stateOneUrl
        } else {

            if (StatusManager.instance.isStateTwo) {
                stateTwoUrl
            } else {
                if (StatusManager.instance.isStateThree) {
                    stateThreeUrl
                } else {
                    otherUrl
                }
            }


        })
    }

    /**
     * 替换服务器：设置了JVM系统属性app.server（如 http://127.0.0.1:8089）时，
     * 用它替换地址的scheme://host[:port]部分，路径不变（OSS上传地址也经过这里）
     */
    fun replaceServer(url: String): String {
        val server = System.getProperty("app.server") ?: return url
        return url.replaceFirst(Regex("^[^:/]+://[^/]+"), server.trimEnd('/'))
    }

    companion object {
        val instance: ApiConfig
            get() = config

        /**
         * lazy uses synchronized initialization by default, so concurrent first reads of instance
         * still create only one ApiConfig.
         */
        private val config by lazy { ApiConfig() }
    }

}
