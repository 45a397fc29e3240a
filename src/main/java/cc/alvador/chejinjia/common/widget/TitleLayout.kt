/*
 * Builds a title bar by inflating a fixed layout into this FrameLayout, then styles it from XML
 * attributes and from chainable setters that return the view. Every setter looks up its child by
 * id on each call, so the inflate in init must come before any of them. The back button's handler
 * reads backClickListener and keepOnBack only at click time, so both can be set after
 * construction; it runs the callback first and then finishes the host Activity unless keepOnBack
 * is true. The right slot shows either text or an image, and setting one hides the other.
 */
package cc.alvador.chejinjia.common.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cc.alvador.chejinjia.common.R
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.load
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import cc.alvador.lib.widget.CustomTextView

/**
 * 自定义标题
 */
class TitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * 默认背景颜色
     */
    private val defaultBackgroundColor = ResourceUtils.getColor(R.color.common_black_2E)
    /**
     * 返回点击监听
     */
    private var backClickListener: ((v: View) -> Unit)? = null
    /**
     * 返回点击，是否保持当前界面
     */
    private var keepOnBack = false

    /**
     * Inflation must come first because applyAttributes and initBackClickListener both find
     * children by id; the back handler is attached once here and reads its settings when clicked.
     */
    init {
        //将布局文件放在FrameLayout中，并且直接显示在布局中（true）
        LayoutInflater.from(context).inflate(R.layout.layout_title, this, true)

        //应用属性
        applyAttributes(attrs)

        //后退点击事件
        initBackClickListener()
    }

    /**
     * When true, a back click only runs backClickListener and leaves the Activity open; when
     * false, which is the default, the Activity is finished after the callback.
     */
    fun setKeepOnBack(keepOnBack: Boolean): TitleLayout {
        this.keepOnBack = keepOnBack
        return this
    }

    /**
     * 设置标题字体大小
     *
     * @param titleSize
     */
    fun setTitleTextSize(titleSize: Float): TitleLayout{
        val titleTextView = findViewById<CustomTextView>(R.id.tvTitle)
        // Size is taken in pixels because applyAttributes passes values from getDimension, which
        // are already converted; using sp here would scale them a second time.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
        return this
    }

    /**
     * 设置右侧文字颜色
     * @param titleColor
     */
    fun setRightTextColor(titleColor: Int):TitleLayout {
        val rightTextView = findViewById<CustomTextView>(R.id.tvRightText)
        rightTextView.setTextColor(titleColor)
        return this
    }

    /**
     * 设置标题字体颜色
     *
     * @param titleColor
     */
    fun setTitleTextColor(titleColor: Int):TitleLayout {
        val titleTextView = findViewById<CustomTextView>(R.id.tvTitle)
        titleTextView.setTextColor(titleColor)
        return this
    }

    /**
     * 设置右侧文字点击
     * @param click Function1<View, Unit>
     * @return TitleLayout
     */
    fun setRightTextClickListener(click: (v: View) -> Unit):TitleLayout{
        val rightTextView = findViewById<CustomTextView>(R.id.tvRightText)
        // The callback runs through throttleClick on the right text view.
        rightTextView.throttleClick { click(it) }
        return this
    }

    /**
     * 设置后退按钮点击监听事件
     *
     * @param click
     */
    fun setBackClickListener(click: (v: View) -> Unit):TitleLayout{
        // Stored rather than attached directly, so the handler set up in initBackClickListener
        // uses the latest value at click time; a new callback replaces the old one.
        backClickListener = click
        return this
    }

    /**
     * 设置标题文字
     *
     * @param text
     */
    fun setTitle(text: CharSequence):TitleLayout {
        val titleTextView = findViewById<TextView>(R.id.tvTitle)
        titleTextView.text = text
        return this
    }

    /**
     * 隐藏后退按钮
     */
    fun hideBackImage(){
        val backImage = findViewById<ImageView>(R.id.ivBack)
        invisible(backImage)
    }

    /**
     * 设置标题栏背景颜色
     *
     * @param barBackgroundColor
     */
    fun setBarBackgroundColor(barBackgroundColor: Int):TitleLayout {
        this.setBackgroundColor(barBackgroundColor)
        return this
    }

    /**
     * Alias of setBarBackgroundColor; it colours this whole view, not the status bar.
     */
    fun setTitleBgColor(titleBgColor: Int): TitleLayout = setBarBackgroundColor(titleBgColor)

    /**
     * 设置右侧文字
     *
     * @param text
     */
    fun setRightText(text: CharSequence):TitleLayout {
        // Empty text is ignored: it neither clears earlier text nor hides the right image, which
        // is how applyAttributes leaves the right slot alone when title_layout_rightText is
        // absent.
        if (text.isNotEmpty()) {
            val rightTextView = findViewById<TextView>(R.id.tvRightText)
            rightTextView.setText(text)
            visible(findViewById<CustomTextView>(R.id.tvRightText))
            invisible(findViewById<ImageView>(R.id.ivRight))
        }

        return this
    }

    /**
     * 设置右侧View是否显示
     * @param show Boolean
     */
    fun setRightTextVisible(show: Boolean){
        // Only the text view is toggled; the right image's visibility is left as it is.
        if (show)
        visible(findViewById<CustomTextView>(R.id.tvRightText))
        else invisible(findViewById<CustomTextView>(R.id.tvRightText))
    }

    /**
     * 右侧图标点击
     * @param click Function1<View, Unit>
     * @return TitleLayout
     */
    fun setRightIconClickListener(click: (v: View) -> Unit): TitleLayout{
        val rightImageView = findViewById<ImageView>(R.id.ivRight)
        rightImageView.throttleClick { click(it) }
        return this
    }

    /**
     * 初始化返回事件监听
     */
    private fun initBackClickListener(){
        val cxt: Context = getContext()
        val backView = findViewById<ImageView>(R.id.ivBack)
        backView.throttleClick {
                backClickListener?.invoke(it)
                // If the view's context is not itself an Activity, nothing is finished and only
                // the callback runs.
                if (!keepOnBack && cxt is Activity) {//没有设置保持，就关闭当前的Activity
                    cxt.finish()
                }
        }
    }

    /**
     * 设置右侧文字大小
     *
     * @param rightTextSize
     */
    fun setRightTextSize(rightTextSize: Float):TitleLayout {
        val rightTextView = findViewById<CustomTextView>(R.id.tvRightText)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize)
        return this
    }

    /**
     * 设置右侧图片
     *
     * @param rightImageSrcResourceId
     */
    fun setRightImage(
        rightImageSrcResourceId: Int,
        imageWidth: Int,
        imageHeight: Int
    ) {
        //设置显示的宽度（图片区域 + 内间距）
        val rightImageLayoutParams = findViewById<ImageView>(R.id.ivRight).layoutParams
        // Each padding dimension is truncated to Int separately before adding; for example
        // imageWidth 48 with paddings of 10.6 and 10.6 gives 48 + 10 + 10 = 68 px.
        rightImageLayoutParams.width = (imageWidth
                + ResourceUtils.getDimension(R.dimen.common_title_layout_right_icon_padding_start).toInt()
                + ResourceUtils.getDimension(R.dimen.common_title_layout_right_icon_padding_end).toInt())
        rightImageLayoutParams.height = (imageHeight
                + ResourceUtils.getDimension(R.dimen.common_title_layout_right_icon_padding_top).toInt()
                + ResourceUtils.getDimension(R.dimen.common_title_layout_right_icon_padding_bottom).toInt())

        // Assigning the params back makes the view request a new layout; changing the fields alone
        // would not do that by itself.
        findViewById<ImageView>(R.id.ivRight).layoutParams = rightImageLayoutParams

        // Text and image share the right slot, so showing the image hides the right text.
        invisible(findViewById<CustomTextView>(R.id.tvRightText))

        //设置显示右侧图片
        visible(findViewById<ImageView>(R.id.ivRight))
        findViewById<ImageView>(R.id.ivRight).load(rightImageSrcResourceId)
    }

    /**
     * 应用布局中或代码中设置的属性
     *
     * @param attrs
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        //获取布局文件中的属性
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout)
        //样式属性中读取出来的背景颜色
        val statusBarBackgroundColor = attributes.getColor(
            R.styleable.TitleLayout_title_layout_background,
            defaultBackgroundColor
        )
        // The bar background falls back to defaultBackgroundColor when the attribute is missing.
        setBarBackgroundColor(statusBarBackgroundColor)
        //设置状态栏背景
        val statusBarBackground = attributes.getColor(
            R.styleable.TitleLayout_title_layout_statusBarBackground,
            statusBarBackgroundColor
        )
        // The status bar colour falls back to the bar colour, so one attribute can colour both; it
        // is applied only when the view's context is an Activity.
        val activity = context
        if (activity is Activity) {
            StatusBarUtils.setStatusBarColor(activity, statusBarBackground)
        }
        //设置标题
        val titleText = attributes.getString(R.styleable.TitleLayout_title_layout_titleText)
        // A missing title attribute sets the title to an empty string.
        setTitle(titleText ?: "")
        //设置标题字体大小
        val titleSize =
            attributes.getDimension(R.styleable.TitleLayout_title_layout_titleSize, -1f)
        // -1f marks an unset size, so an explicit size of exactly -1 px would also be ignored.
        if (titleSize != -1f) {
            setTitleTextSize(titleSize)
        }
        //设置标题字体颜色
        val titleColor =
            attributes.getColor(R.styleable.TitleLayout_title_layout_titleColor, -1)
        // Only an explicit colour attribute replaces the layout's colour.
        if (attributes.hasValue(R.styleable.TitleLayout_title_layout_titleColor)) {
            setTitleTextColor(titleColor)
        }
        //设置右侧文字
        val rightText = attributes.getString(R.styleable.TitleLayout_title_layout_rightText)
        // Right text is applied before the right image, so when both attributes are set,
        // setRightImage runs last and the image is what stays visible.
        setRightText(rightText ?: "")
        //设置右侧文字大小
        val rightTextSize =
            attributes.getDimension(R.styleable.TitleLayout_title_layout_rightTextSize, -1f)
        if (rightTextSize != -1f) {
            setRightTextSize(rightTextSize)
        }
        //设置右侧文字颜色
        val rightTextColor =
            attributes.getColor(R.styleable.TitleLayout_title_layout_rightTextColor, -1)
        // hasValue is tested instead of comparing with -1 because -1 is the ARGB value of opaque
        // white and could be a real colour.
        if (attributes.hasValue(R.styleable.TitleLayout_title_layout_rightTextColor)) {
            setRightTextColor(rightTextColor)
        }
        //设置右侧图片资源ID
        val rightImageSrcResourceId =
            attributes.getResourceId(R.styleable.TitleLayout_title_layout_rightImageSrc, -1)
        // A right image needs both a width and a height; -100 marks a missing size, and if either
        // is missing, inflation fails with IllegalArgumentException.
        if (rightImageSrcResourceId != -1) {
            //获取右侧图片显示宽度和高度
            val rightImageWidth = attributes.getDimensionPixelSize(
                R.styleable.TitleLayout_title_layout_rightImageWidth,
                -100
            )
            val rightImageHeight =
                attributes.getDimensionPixelSize(R.styleable.TitleLayout_title_layout_rightImageHeight, -100)
            //必须同时设置宽度和高度
            if (rightImageWidth == -100 || rightImageHeight == -100) {
                throw  IllegalArgumentException("使用title_layout_rightImageSrc属性时，必须同时设置title_layout_rightImageWidth和title_layout_rightImageHeight")
            } else {
                //设置右侧图片
                setRightImage(rightImageSrcResourceId, rightImageWidth, rightImageHeight)
            }
        }

        //回收
        attributes.recycle()
    }

    /**
     * These accessors look the child up by id each time they are read, giving callers direct
     * access to the views that the setters modify.
     */
    val backImageView: ImageView
        get() = findViewById(R.id.ivBack)

    val titleTextView: TextView
        get() = findViewById(R.id.tvTitle)

    val rightTextView: TextView
        get() = findViewById(R.id.tvRightText)

    val rightImageView: ImageView
        get() = findViewById(R.id.ivRight)
}
