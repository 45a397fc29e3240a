package cc.alvador.lib.storage

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyValueStoreTest {
    @Test
    fun keepsValuesAcrossARestartOfTheStore() {
        MmkvStore.initialize(RuntimeEnvironment.getApplication())
        val store: KeyValueStore = MmkvStore("kv-test", "crypt-key", true)
        store.encodeString("token", "abc")
        store.encodeLong("time", 42L)
        restart()
        val reopened: KeyValueStore = MmkvStore("kv-test", "crypt-key", true)
        assertEquals("abc", reopened.getString("token"))
        assertEquals(42L, reopened.getLong("time", 0))
        assertNull(reopened.getBytes("missing"))
        reopened.clear()
        restart()
        assertNull(MmkvStore("kv-test", "crypt-key", true).getString("token"))
    }

    /** A new process: MMKV keeps no open store in memory, only its files. */
    private fun restart() {
        val open = MMKV::class.java.getDeclaredField("OPEN").apply { isAccessible = true }.get(null) as MutableMap<*, *>
        open.clear()
    }
}
