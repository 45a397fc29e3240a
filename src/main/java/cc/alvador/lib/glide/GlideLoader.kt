package cc.alvador.lib.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The entry point under the name the code loads images with (Glide's generated-API name).
 */
object GlideLoader {
    fun with(context: Context): RequestManager = Glide.with(context)
}
