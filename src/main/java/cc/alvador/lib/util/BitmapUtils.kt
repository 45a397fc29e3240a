/*
 * Bitmap helpers built on Glide and Tiny. Glide loads use the application context held in
 * AppHelper. compressImage hands its lambdas to TinyCompressCallback, which calls back once Tiny
 * finishes.
 */
package cc.alvador.lib.util

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.zxy.tiny.Tiny
import java.io.ByteArrayOutputStream
import java.io.File

object BitmapUtils {


    /**
     * 阻塞加载图片
     * @param url
     * *
     * @param width
     * *
     * @param height
     * *
     * @return
     */
    fun loadBitmapSync(url: String, width: Int, height: Int): Bitmap {
        // get() blocks the calling thread until Glide has decoded the image at the requested width
        // and height; a failed load is thrown from get().
        val bitmap = Glide.with(AppHelper.context).asBitmap().load(url).submit(width, height).get()
        return bitmap as Bitmap
    }

    /**
     * 支持png

     * @param bitmap
     * *
     * @param quality
     * *
     * @return
     */
    @JvmOverloads
    fun toPngBytes(bitmap: Bitmap, quality: Int = 100): ByteArray {
        val os = ByteArrayOutputStream()
        // PNG is lossless, so Bitmap.compress ignores the quality value for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, os)
        val imageBytes = os.toByteArray()
        try {
            os.close()
        } catch (e: Exception) {
            LogUtil.printThrowable(e)
        }
        return imageBytes
    }


    /**
     * 压缩图片
     * @param path 压缩路径
     * @param successAction
     * @param errorAction
     */
    fun compressImage(path: String,
                      successAction: (File) -> Unit,
                      errorAction: ((Throwable) -> Unit)? = null) {
        // Compression runs asynchronously, so this returns at once; the outcome arrives later
        // through the callback.
        Tiny.getInstance().source(path).asFile()
                .compress(TinyCompressCallback(successAction, errorAction))
    }




}
