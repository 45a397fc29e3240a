/*
 * Builds the login-related requests through ApiClient without sending them, so callers must
 * execute the returned objects. Both login and authRequest read the device id and token from
 * AuthorityManager at the moment they are called.
 */
package cc.alvador.chejinjia.launch.api

import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.tool.AesEncryptor
import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.net.retrofit.request.PutRequest

object UserApi {

    fun login(phone: String, pwd: String): PostRequest {
        return ApiClient.createRequest("v1_8_2/user/login", false)
            .apply {
                addParam("phone", phone)
                // Only the AES-encrypted form of the password from AesEncryptor is added; the
                // phone number is sent as given.
                addParam("password", AesEncryptor.encrypt(pwd))
                addParam("uuid", AuthorityManager.getLazyInstance().deviceId)
                addParam("token", AuthorityManager.getLazyInstance().token)
            }
    }

    fun authRequest(): PutRequest {
        // Unlike login, this multipart request carries no credentials, only the device id and
        // token, and sets its own timeouts of 5000 each.
        return ApiClient.createMultipartRequest("v1_8_2/user/login", false)
            .apply {
                addParam("uuid", AuthorityManager.getLazyInstance().deviceId)
                addParam("token", AuthorityManager.getLazyInstance().token)
                setConnectTimeout(5000L)
                setReadTimeout(5000L)
                setWriteTimeout(5000L)
            }
    }

    fun logout(): PutRequest {
        // No parameters are added, and the second flag argument that the other two calls pass is
        // left at its default.
        return ApiClient.createMultipartRequest("v1/authUser/logout")
    }
}
