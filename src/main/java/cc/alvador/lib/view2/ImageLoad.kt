/*
 * ImageView loaders built on GlideLoader. Each one center-crops the image and caches it on disk
 * with DiskCacheStrategy.ALL.
 */
package cc.alvador.lib.view2

import android.widget.ImageView
import cc.alvador.lib.glide.GlideLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * An Int path is treated as a drawable resource and set directly, bypassing Glide. Any other path
 * goes through Glide, with the view's current drawable shown as the placeholder.
 */
fun ImageView.load(path: Any) {
    if (path is Int) {
        setImageResource(path)
    } else {
        GlideLoader.with(context).load(path)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(drawable)
                .into(this)
    }
}

/**
 * Keeps the current drawable as the placeholder and shows errorRes if the load fails.
 */
fun ImageView.load(path: String, errorRes: Int) {
    GlideLoader.with(context).load(path)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(drawable)
            .error(errorRes)
            .into(this)
}

fun ImageView.load(path: String, placeholderRes: Int, errorRes: Int) {
    GlideLoader.with(context).load(path)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholderRes)
            .error(errorRes)
            .into(this)
}
