/*
 * Builds the SslConfig that HttpConfig passes to OkHttp: a TLS SSLSocketFactory plus the
 * X509TrustManager it was initialised with. createSslParam picks the trust manager in this order:
 * the one passed in, then the first X509TrustManager built from the certificate streams, then
 * defaultTrustManager when there are no certificates or they fail to load. Optional client keys
 * come from a BKS key store. createDefaultSslParam passes nothing, so it always ends in the
 * default branch.
 */
package cc.alvador.lib.net.retrofit

import cc.alvador.lib.net.retrofit.model.SslConfig
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.view2.safeClose
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SslFactory {

    /**
     * The platform default verifier, used as HttpConfig.Builder's default.
     */
    val defaultHostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    /**
     * The fallback used when no manager is passed and loadTrustManagers returns null.
     */
    private val defaultTrustManager: X509TrustManager = DefaultX509TrustManager()

    fun createDefaultSslParam(): SslConfig = createSslParam(null, null, null)

    /**
     * @param certificate 证书流,可以一个或多个
     * @param bks         bks证书,可以为null
     * @param password    bks密码,bks为null时,密码也为null
     */
    private fun createSslParam(trustManager: X509TrustManager?, bks: InputStream?, password: String?, vararg certificate: InputStream): SslConfig {
        val result = SslConfig()
        try {
            // When this is null, SSLContext.init falls back to its default key managers.
            val keyManagers = loadKeyManagers(bks, password)
            //信任证书管理器
            var trustManager = trustManager
            val trustManagers = loadTrustManagers(*certificate)
            // If certificates loaded but no resulting manager is an X509TrustManager, trustManager
            // stays null and the NullPointerException below is thrown.
            if (trustManager == null) {
                if (trustManagers != null) {
                    trustManager = findX509TrustManager(trustManagers)
                } else {
                    trustManager = defaultTrustManager
                }
            }
            //创建TLS类型的SSLContext对象, that uses our TrustManager
            val sslContext = SSLContext.getInstance("TLS")
            //用上面得到的trustManagers初始化SSLContext，这样sslContext就会信任keyStore中的证书
            if (trustManager != null) {
                // The null third argument makes SSLContext use its default SecureRandom.
                sslContext.init(keyManagers, arrayOf<TrustManager>(trustManager), null)
                val socketFactory = sslContext.socketFactory
                //通过sslContext获取SSLSocketFactory对象
                result.sslSocketFactory = socketFactory
                // The result carries the same trust manager the socket factory was built with, as
                // OkHttp takes the two together.
                result.trustManager = trustManager
                return result
            } else {
                throw NullPointerException()
            }
        } catch (e: NoSuchAlgorithmException) {
            // Algorithm and key setup failures surface as AssertionError wrapping the cause; no
            // partial SslConfig is returned.
            throw AssertionError(e)
        } catch (e: KeyManagementException) {
            throw AssertionError(e)
        }
    }

    /**
     * Returns key managers only when both a BKS stream and a password are given; one password
     * opens both the store and its keys. Any failure is logged and gives null.
     */
    private fun loadKeyManagers(bks: InputStream?, password: String?): Array<KeyManager>? {
        try {
            if (bks != null && password != null) {
                val clientKeyStore = KeyStore.getInstance("BKS")
                clientKeyStore.load(bks, password.toCharArray())
                val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                keyManagerFactory.init(clientKeyStore, password.toCharArray())
                return keyManagerFactory.keyManagers
            }
        } catch (e: Exception) {
            LogUtil.printThrowable(e)
        }

        return null
    }

    /**
     * Returns null when there are no streams or when anything fails; createSslParam treats that
     * the same as having no certificates.
     */
    private fun loadTrustManagers(vararg certificate: InputStream): Array<TrustManager>? {
        if (certificate.isEmpty()) {
            return null
        }
        try {
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // load(null) creates an empty in-memory store, which must happen before any entry is
            // added.
            keyStore.load(null)
            // Aliases are the stream positions 0, 1, 2 and so on, so each certificate gets its own
            // entry.
            var index = 0
            for (inputStream in certificate) {
                // 证书工厂根据证书文件的流生成证书 cert
                val cert = certificateFactory.generateCertificate(inputStream)
                // 将 cert 作为可信证书放入到 keyStore 中
                keyStore.setCertificateEntry(index.toString(), cert)
                // Each stream is closed once its certificate has been parsed.
                inputStream.safeClose()
                index++
            }
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // The managers built from this store trust the certificates added above.
            trustManagerFactory.init(keyStore)
            //获取信任管理器,此时已经通过证书初始化了
            return trustManagerFactory.trustManagers
        } catch (e: Exception) {
            LogUtil.printThrowable(e)
        }

        return null
    }

    private fun findX509TrustManager(managers: Array<TrustManager>): X509TrustManager? {
        // Returns the first X509TrustManager in array order, or null when the array has none.
        return managers.firstOrNull { it is X509TrustManager } as X509TrustManager?
    }
}
