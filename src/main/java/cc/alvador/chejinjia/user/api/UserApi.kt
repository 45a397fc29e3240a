package cc.alvador.chejinjia.user.api

import androidx.collection.ArrayMap
import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.net.retrofit.request.PutRequest

/**
 * Each method builds a request or parameter map. The wire keys sometimes differ from the Kotlin
 * parameter names.
 */
object UserApi {
    /**
     * 个人中心
     * @return 请求类
     */
    fun myCenter(): GetRequest {
        return ApiClient.createUploadRequest("v1/authUser/myCenter")
    }

    /**
     * 意见反馈
     * @param content 反馈内容
     * @return 请求类
     */
    fun suggestion(content: String): PostRequest {
        return ApiClient.createRequest("v1/systemJwt/suggestion").apply {
            addParam("content", content)
        }
    }

    /**
     * 修改密码
     * @param oldPwd 原密码
     * @param newPwd 密码
     * @return 请求参数
     */
    fun editPwd(oldPwd: String, newPwd: String): PutRequest {
        return ApiClient.createMultipartRequest("v1/authUser/editPwd").apply {
            addParam("oldPwd", oldPwd)
            // The new password goes out under "pwd", not "newPwd".
            addParam("pwd", newPwd)
        }
    }

    /**
     * 账户支付
     * @param payType 支付类型
     * @param moneyId 金额id
     * @return 请求类
     */
    fun accountPay(payType: String, moneyId: String): PostRequest {
        return ApiClient.createRequest("v1/authUser/accountPay").apply {
            addParam("payType", payType)
            // moneyId is sent under the key "id".
            addParam("id", moneyId)
        }
    }

    /**
     * 充值金额列表
     * @return 请求类
     */
    fun payChargeList(): GetRequest {
        return ApiClient.createUploadRequest("v1/authUser/payChargeList")
    }

    /**
     * 实名认证
     * @param name 名
     * @param idCard 身份证
     * @return 请求类
     */
    fun certification(name: String, idCard: String): PutRequest {
        return ApiClient.createMultipartRequest("v1/authUser/certification").apply {
            // The server keys are "truename" and "identity", not the parameter names.
            addParam("truename", name)
            addParam("identity", idCard)
        }
    }

    /**
     * 余额明细
     * @param type 类型
     * @return 请求参数
     */
    fun recordTypeParams(type: String): ArrayMap<String, String> {
        // "type" is always present. AccountActivity passes "" for its first tab, so the value may
        // be empty.
        return ArrayMap<String, String>().apply {
            put("type", type)
        }
    }
}
