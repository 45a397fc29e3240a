/*
 * Glide app module that turns off manifest module parsing and keeps the builder's default options.
 * It swaps Glide's GlideUrl-to-InputStream loader for the OkHttp integration loader, so URL image
 * fetches go through OkHttp.
 */
package cc.alvador.lib.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule

import java.io.InputStream

/**
 * OkHttp加载器模块注册
 */
class OkHttpGlideModule : AppGlideModule() {
    override fun isManifestParsingEnabled() = false

    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory())
    }
}
