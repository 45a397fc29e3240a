/*
 * KeyValueStore backed by one MMKV instance, opened by ID in single- or multi-process mode with an
 * optional crypt key. Each method forwards to the matching MMKV encode or decode call.
 */
package cc.alvador.lib.storage

import android.content.Context

import com.tencent.mmkv.MMKV

class MmkvStore(id: String, cryptKey: String?, singleProcess: Boolean) : KeyValueStore {
    private val kv: MMKV = MMKV.mmkvWithID(
        id,
        if (singleProcess) MMKV.SINGLE_PROCESS_MODE else MMKV.MULTI_PROCESS_MODE,
        cryptKey
    )

    companion object {
        // MMKV must be initialized with a context before any MmkvStore is constructed, and the
        // returned string is MMKV's root directory.
        fun initialize(context: Context): String = MMKV.initialize(context)
    }

    override fun encodeLong(key: String, value: Long): Boolean {
        return kv.encode(key, value)
    }

    override fun clear() {
        kv.clear()
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return kv.decodeLong(key, defaultValue)
    }

    override fun getString(key: String): String? {
        return kv.decodeString(key)
    }

    override fun encodeString(key: String, value: String): Boolean {
        return kv.encode(key, value)
    }

    override fun getBytes(key: String): ByteArray? {
        return kv.decodeBytes(key)
    }
}
