/*
 * Shows a bottom dialog with three actions: take a photo, pick one image from the album, or
 * cancel. Each photo action first requests its permission, then dismisses the dialog and launches
 * the Album camera or picker. The chosen image path goes to compressImage, which passes the
 * compressed file to the file callback set by the caller, or invokes the cancel callback through
 * BitmapUtils' second handler. openAlbum reads the lateinit albumWidget, so initArgs must run
 * before the album button is used.
 */
package cc.alvador.chejinjia.common.view.dialog

import android.os.Bundle
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.tool.PermissionHelper
import cc.alvador.lib.util.BitmapUtils
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.throttleClick
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.api.widget.Widget
import kotlinx.android.synthetic.main.common_dialog_get_photo.*
import java.io.File

/**
 * 选择相册底部弹窗
 */
class GetPhotoDialog : BaseBottomDialog() {

    companion object DialogTag {
        const val DIALOG_TAG = "GetPhotoDialog"
    }

    /**
     * Set through setFileCallback; while it is null, the compressed file is dropped.
     */
    private var fileCallback: ((File) -> Unit)? = null

    /**
     * Set through setCancelCallback; while it is null, nothing is notified.
     */
    private var cancelCallback: (() -> Unit)? = null

    private lateinit var albumWidget: Widget

    override fun getDefaultTag(): String = DIALOG_TAG

    override fun getLayoutID(): Int = R.layout.common_dialog_get_photo

    /**
     *
     * 在这里初始化相关配置
     *
     */
    override fun initView() {
        super.initView()
        // The first lambda runs when camera permission is granted.
        flTakePhone.throttleClick {
            PermissionHelper.requestCameraOnly({
                // 打开摄像头，直接传入拍照完成回调
                openCamera()
            }, { // 权限拒绝
                showErrorRes(R.string.common_permission_denied_prompt_camera)
            })
        }

        flFromAlbum.throttleClick {
            PermissionHelper.requestStorageOnly({
                openAlbum()
            }, { // 权限拒绝
                showErrorRes(R.string.common_permission_denied_prompt_external_storage)
            })

        }

        flNegative.throttleClick {
            dismissSafely()
        }
    }

    private fun openCamera(){
        // The dialog closes before the camera opens, but the callbacks stay referenced by this
        // object, so the result can still be delivered.
        dismissSafely()
        // Captures a single image, and its result is a file path handed straight to compressImage.
        val camera = Album.camera(context).image()
        camera.onResult { compressImage(it) }
        camera.start()
    }

    private fun openAlbum(){
        dismissSafely()
        // Builds a multiple-choice picker capped at one selection. It shows a three-column grid
        // with an in-picker camera option and is styled by albumWidget.
        val a = Album.image(context).multipleChoice()
        a.selectCount(1)
        a.columnCount(3)
        a.camera(true)
        a.widget(albumWidget)
        // 只取第一张选中的图片
        a.onResult { compressImage(it.first().path) }
        a.start()
    }

    /**
     *
     * 压缩图片
     *
     */
    private fun compressImage(path: String) {
        // 压缩图片大小
        BitmapUtils.compressImage(path, {
            // The compressed file produced by BitmapUtils is forwarded to the caller here.
            fileCallback?.invoke(it)
        }, {
            cancelCallback?.invoke()
        })
    }

    fun setFileCallback(block: (File) -> Unit) {
        fileCallback = block
    }


    fun setCancelCallback(block: () -> Unit) {
        cancelCallback = block
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // Builds the dark picker theme, taking the title and both bar colours from resources.
        val widget = Widget.newDarkBuilder(context)
                .title(ResourceUtils.getString(R.string.common_choose_picture))
                .statusBarColor(ResourceUtils.getColor(R.color.common_black_2E))
                .toolBarColor(ResourceUtils.getColor(R.color.common_black_2E))
                .build()
        albumWidget = widget
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
