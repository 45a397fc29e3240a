/*
 * Counts transferred bytes and throttles progress reports for uploads and downloads. Callers set
 * the total, then call advance for each chunk. A report fires at most every 300 ms, plus once when
 * the count reaches the total. Each report refreshes the progress fraction and a speed averaged
 * over the last 10 intervals.
 */
package cc.alvador.lib.net.retrofit.model

import android.os.SystemClock
import java.util.ArrayList

class ProgressTracker {

    private var bytesRead: Long = 0

    private var lastUpdateTime: Long = 0

    private var bytesSinceUpdate: Long = 0

    /**
     * -1 means the length is unknown; progress then stays 0.
     */
    private var totalBytes: Long = -1

    private var progress = 0f

    private var speed: Long = 0

    private val speedSamples = ArrayList<Long>()

    companion object {}

    init {
        lastUpdateTime = SystemClock.elapsedRealtime()
    }

    /**
     * 设置原始内容总长度
     */
    fun setTotalBytes(l: Long) {
        totalBytes = l
    }

    fun getProgress(): Float {
        return progress
    }

    /**
     * A window of at most 10 samples drops the oldest first; samples 100, 200 and 300 average to
     * 200.
     */
    private fun averageSpeed(speed: Long): Long {
        speedSamples.add(speed)
        if (speedSamples.size > 10) // Average across 10 readings
            speedSamples.removeAt(0)

        var averageSpeed: Long = 0
        for (s in speedSamples) {
            averageSpeed += s
        }
        averageSpeed /= speedSamples.size.toLong()
        return averageSpeed
    }

    fun getSpeed(): Long {
        return speed
    }

    fun getTotalBytes(): Long {
        return totalBytes
    }

    fun getBytesRead(): Long {
        return bytesRead
    }

    fun advance(writen: Long, updateProgress: (progressTracker: ProgressTracker) -> Unit) {
        bytesRead += writen
        bytesSinceUpdate += writen

        val curTime = SystemClock.elapsedRealtime()
        val timeSinceLastUpdate = curTime - lastUpdateTime

        // Comparing against the total guarantees a final report on completion, even within 300 ms
        // of the previous one.
        if (timeSinceLastUpdate >= 300 || bytesRead == totalBytes) {
            // Speed is bytes per second over the interval: 60000 bytes in 300 ms gives 200000; a
            // zero interval is treated as 1 ms to avoid dividing by zero.
            val speed = bytesSinceUpdate * 1000 / (if (timeSinceLastUpdate == 0L) 1 else timeSinceLastUpdate)
            this.speed = averageSpeed(speed)
            if (totalBytes > 0) this.progress = bytesRead * 1.0f / totalBytes
            lastUpdateTime = curTime
            bytesSinceUpdate = 0
            updateProgress.invoke(this)
        }
    }
}
