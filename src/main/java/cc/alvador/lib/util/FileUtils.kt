/*
 * Reads a whole file into memory through a RandomAccessFile that use closes even if reading
 * throws.
 */
package cc.alvador.lib.util

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

object FileUtils {


    /**
     * Reads the given file into a byte array.
     */
    @Throws(IOException::class)
    fun readBytes(file: File): ByteArray {
        RandomAccessFile(file, "r").use { f ->
            val longlength = f.length()
            val length = longlength.toInt()
            // A length too big for Int truncates to a different value (2^31 becomes negative), so
            // the size check throws before any array is allocated.
            if (length.toLong() != longlength)
                throw IOException("File size >= 2 GB")
            val data = ByteArray(length)
            f.readFully(data)
            return data
        }

    }
}
