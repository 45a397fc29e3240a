/*
 * Minimal key-value storage contract for longs, strings and byte reads, where getLong falls back
 * to 0 when no default is passed.
 */
package cc.alvador.lib.storage

/**
 * KeyValue存储通用接口
 */
interface KeyValueStore {
    fun encodeLong(key: String, value: Long): Boolean
    fun clear()
    fun getLong(key: String, defaultValue: Long = 0): Long
    fun getString(key: String): String?
    fun encodeString(key: String, value: String): Boolean
    fun getBytes(key: String): ByteArray?
}
