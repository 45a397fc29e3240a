/*
 * Builds the version-check POST request, sending the installed version name and a fixed product
 * identifier to the environment-specific version URL from ApiConfig.
 */
package cc.alvador.chejinjia.appupdate.api

import cc.alvador.chejinjia.common.config.ApiConfig
import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.util.AppHelper

object UpdateApi {




    fun createRequest(): PostRequest {

        val request = ApiClient.createRequest(ApiConfig.instance.versionUrl)

        with(request) {
            addParam("version", AppHelper.getVersionName())
            addParam("product", "sampleapp")
        }

        return request
    }


}
