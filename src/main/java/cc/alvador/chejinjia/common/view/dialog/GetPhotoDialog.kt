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
     * Both callbacks are optional; if unset, the result is dropped without notice.
     */
    private var fileCallback: ((File) -> Unit)? = null

    private var cancelCallback: (() -> Unit)? = null

    private lateinit var albumWidget: Widget

    override fun getDialogTag(): String = DIALOG_TAG

    override fun getLayoutID(): Int = R.layout.common_dialog_get_photo

    /**
     *
     * 在这里初始化相关配置
     *
     */
    override fun initView() {
        super.initView()
        flTakePhone.throttleClick {
            // On denial only an error is shown and the dialog stays open, so the user can try the
            // other source or cancel.
            PermissionHelper.requestCameraPermission({
                // 打开摄像头，直接传入拍照完成回调
                openCamera()
            }, { // 权限拒绝
                showErrorRes(R.string.common_permission_denied_prompt_camera)
            })
        }

        flFromAlbum.throttleClick {
            PermissionHelper.requestStoragePermission({
                openAlbum()
            }, { // 权限拒绝
                showErrorRes(R.string.common_permission_denied_prompt_external_storage)
            })

        }

        flNegative.throttleClick {
            dismissDialog()
        }
    }

    private fun openCamera(){
        // The dialog closes before picking starts. Results still go through this instance's
        // callbacks after dismissal.
        dismissDialog()
        val camera = Album.a(this).b()
        camera.a { compressImage(it) }
        camera.a()
    }

    private fun openAlbum(){
        dismissDialog()
        val a = Album.b(this).a()
        a.b(1)
        a.a(3)
        a.a(true)
        a.a(albumWidget)
        // 只取第一张选中的图片
        a.b { compressImage(it.first().path) }
        a.a()
    }

    /**
     *
     * 压缩图片
     *
     */
    private fun compressImage(path: String) {
        // 压缩图片大小
        BitmapUtils.compressImage(path, {
            // The compressed File, not the original path, reaches fileCallback.
            fileCallback?.invoke(it)
        }, {
            cancelCallback?.invoke()
        })
    }

    /**
     * The callback is read only when compression finishes, so it can be set or replaced any time
     * before then.
     */
    fun setFileCallback(block: (File) -> Unit) {
        fileCallback = block
    }


    fun setCancelCallback(block: () -> Unit) {
        cancelCallback = block
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // albumWidget is lateinit and read in openAlbum, so this must run before any click. It
        // also needs an attached context.
        val widget = Widget.newDarkBuilder(context)
                .a(ResourceUtils.getString(R.string.common_choose_picture))
                .d(ResourceUtils.getColor(R.color.common_black_2E))
                .b(ResourceUtils.getColor(R.color.common_black_2E))
                .build()
        albumWidget = widget
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
