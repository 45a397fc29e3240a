/*
 * Connects the Album picker's image loading to GlideLoader: the AlbumFile overload passes the
 * file's path to the URL overload, which loads into the view using its context.
 */
package cc.alvador.chejinjia.application

import android.widget.ImageView
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.AlbumLoader
import cc.alvador.lib.glide.GlideLoader

class AlbumImageLoader : AlbumLoader {

    override fun load(imageView: ImageView, albumFile: AlbumFile) {
        load(imageView, albumFile.path)
    }

    override fun load(imageView: ImageView, url: String) {
        GlideLoader.with(imageView.context).load(url).into(imageView)
    }
}
