/*
 * Forwards the path picked in the album to the picker's dialog.
 */
package cc.alvador.chejinjia.search

import com.yanzhenjie.album.Action

class AlbumResultCallback<T>(val outer: AlbumPicker) : Action<String> {
    override fun onAction(path: String) {
        outer.dialog.onAlbumResult(path)
    }
}
