package app.cleaner.misc

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

/**
 * Returns the download speed in bytes per second, or 0 when the download fails. The URL comes from
 * the system property speedtest.url.
 */
fun netSpeedTest(): Long {
    var lengthCount = 0L
    var speed = 0L
    var conn: HttpURLConnection? = null
    try {
        val start = System.currentTimeMillis()
        val url = URL(System.getProperty("speedtest.url", "https://speedtest.example/test/a"))
        conn = url.openConnection() as HttpURLConnection
        // A connect or read that waits over 3 seconds fails the test (0) instead of blocking.
        conn.connectTimeout = 3000
        conn.readTimeout = 3000
        val inputStream = conn.inputStream
        val buffer = ByteArray(10 * 1024)
        var length: Int

        while (inputStream.read(buffer).also { length = it } > 0) {
            lengthCount += length
            // stop reading after 3 seconds
            val end = System.currentTimeMillis() - start
            // The time is checked only after each chunk, so reading can run slightly past 3
            // seconds.
            if (end > 3000) {
                break
            }
        }
        val end = System.currentTimeMillis() - start
        // Integer math, in bytes per second. 3,000,000 bytes in 3,000 ms gives 1,000,000. An
        // elapsed time of 0 throws, and the catch below handles it.
        speed = lengthCount * 1000 / end
        Log.d("NetSpeed", "速度是:" + speed)
        inputStream.close()
        conn.disconnect()
    } catch (e: Exception) {
        e.printStackTrace()
        Log.d("NetSpeed", "发生错误:" + e.message)
    } finally {
        conn?.disconnect()
    }
    return speed
}
