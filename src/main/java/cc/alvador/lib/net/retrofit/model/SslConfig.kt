/*
 * Pairs an SSLSocketFactory with its X509TrustManager; set both before reading.
 */
package cc.alvador.lib.net.retrofit.model

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * SSL证书配置
 */
class SslConfig {

    lateinit var sslSocketFactory: SSLSocketFactory
    lateinit var trustManager: X509TrustManager

}
