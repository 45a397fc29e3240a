/*
 * Lets the page pick an image, then crops and shrinks it on a background thread and returns it as
 * a PNG data URL through the emit callback.
 */
package cc.alvador.chejinjia.h5.bridge

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import cc.alvador.chejinjia.h5.base.BridgeHandler
import cc.alvador.chejinjia.h5.data.WebContext
import cc.alvador.lib.util.LogUtil
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import java.io.ByteArrayOutputStream

/**
 * 图片裁剪：args {emit, ratio}。选一张图片，居中裁成 宽:高 = ratio:1（最大 900x400），
 * 以 {code:1, base64:"data:image/png;base64,..."} 回传；失败回传 {code:0}
 */
class ImageClipBridge(context: WebContext) : BridgeHandler(context) {
    override val name: String = "alvadorImageClip"

    override fun handle(args: JSONObject) {
        // Without an activity the call ends here and the page gets no reply at all.
        val activity = host.activity ?: return
        val emit = args.getString("emit")
        val ratio = args.getDouble("ratio").toFloat()
        BridgeH5.pickPicture(activity) { uri ->
            doAsync {
                // The result starts as code 0, so any failure in clip, including a null uri path,
                // leaves the failure reply in place.
                val result = JSONObject().put("code", 0)
                try {
                    result.put("base64", "data:image/png;base64," + clip(uri.path!!, ratio)).put("code", 1)
                } catch (e: Exception) {
                    LogUtil.printThrowable(e)
                }
                uiThread { host.bridgeH5?.executeJS(emit, result.toString()) }
            }
        }
    }

    private fun clip(path: String, ratio: Float): String {
        val source = BitmapFactory.decodeFile(path) ?: throw IllegalArgumentException("not an image: $path")
        // The largest centred part of the picture with the asked width:height.
        var width = source.width
        // Example: a 1000x600 image with ratio 2.5 keeps 1000x400. With ratio 1 the height would
        // be 1000, which is too tall, so the crop becomes 600x600. A ratio of 0 makes the width 0,
        // createBitmap throws, and the page gets code 0.
        var height = (width / ratio).toInt()
        if (height > source.height) {
            height = source.height
            width = (height * ratio).toInt()
        }
        // Example: a 1000x400 crop scales by 0.9 to 900x360, and a 600x600 crop scales by 400/600
        // to 400x400. Crops already within 900x400 keep scale 1.
        val scale = minOf(1f, 900f / width, 400f / height)
        val clipped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
        val scaled = Bitmap.createScaledBitmap(clipped, maxOf(1, (width * scale).toInt()), maxOf(1, (height * scale).toInt()), true)
        val bytes = ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
