/*
 * Makes Retrofit create each call through HttpConfig, which applies the per-request timeout
 * headers.
 */
package cc.alvador.lib.net.retrofit

import okhttp3.Call
import okhttp3.Request

internal class ConfigCallFactory (private val config: HttpConfig):Call.Factory{

    override fun newCall(request: Request): Call {
        return config.newCallWithTimeouts(request)
    }

}
