/*
 * Loads images for the Album picker through GlideLoader. The AlbumFile overload forwards the
 * file's path to the String overload.
 */
package cc.alvador.chejinjia.common.application

import android.widget.ImageView
import cc.alvador.lib.glide.GlideLoader
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.AlbumLoader

/**
 * 图片选择框架加载器
 */
class GlideAlbumLoader internal constructor() : AlbumLoader {

    override fun load(imageView: ImageView, albumFile: AlbumFile) {
        load(imageView, albumFile.path)
    }

    override fun load(imageView: ImageView, url: String) {
        GlideLoader.with(imageView.context).load(url).into(imageView)
    }
}
