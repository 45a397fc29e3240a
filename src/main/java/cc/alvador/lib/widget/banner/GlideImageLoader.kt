/*
 * Adapts the banner library's ImageLoader so each banner page shows its image through the view's
 * load extension, passing the path unchanged.
 */
package cc.alvador.lib.widget.banner

import android.content.Context
import android.widget.ImageView
import cc.alvador.lib.view2.load
import com.youth.banner.loader.ImageLoader

class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any, imageView: ImageView) {
        imageView.load(path)
    }
}
