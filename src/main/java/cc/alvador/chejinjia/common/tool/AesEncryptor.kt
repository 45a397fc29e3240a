/*
 * Encrypts a string with AES/CBC/PKCS5Padding and returns Base64 text.
 */
package cc.alvador.chejinjia.common.tool

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import javax.crypto.spec.IvParameterSpec

/**
 * 加密
 */
object AesEncryptor {
    /**
     * The key bytes are built lazily on first use and then reused on every call.
     */
    private val mKeyByteArray by lazy {
        "YOUR_AES_KEY_PLACEHOLDER_32BYTES".toByteArray()
    }
    private val mIvSpec by lazy {
        // The first 16 characters become the IV, which CBC requires to match AES's 16-byte block.
        IvParameterSpec("YOUR_AES_KEY_PLACEHOLDER_32BYTES".substring(0..15).toByteArray())
    }

    fun encrypt(data: String): String {
        val encrypted = EncryptUtils.encryptAES(
            data.toByteArray(),
            mKeyByteArray,
            "AES/CBC/PKCS5Padding",
            mIvSpec.iv
        )
        // Base64 turns the binary ciphertext into a String.
        return EncodeUtils.base64Encode2String(encrypted)
    }
}
