/*
 * Provides an on-screen keyboard view that inflates its own layout, edits an attached EditText,
 * and shows or hides itself. Subclasses supply the layout and setup hooks, and their keys call the
 * protected edit helpers; keys have no effect until setEditText has been called.
 */
package cc.alvador.chejinjia.common.widget.keyboard

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import cc.alvador.lib.view.layout.LayoutProvider
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.visible

/**
 * 虚拟键盘基类
 * @property shown Boolean
 * @property editText EditText?
 * @property layoutID 布局ID
 */
abstract class BaseKeyboard : FrameLayout, LayoutProvider {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    /**
     * Inflation comes first so that onCreate, restoreState, bindListeners and initLayout, which
     * run here in that order while the subclass is still being constructed, can already find the
     * inflated views.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(getLayoutID(), this, true)
        onCreate(null)
        restoreState(null)
        bindListeners()
        initLayout()
    }

    /**
     * 关联的输入框
     */
    var editText: EditText? = null
        private set

    fun setEditText(editText: EditText) {
        this.editText = editText
    }

    open fun onCreate(savedInstanceState: Bundle?) {}

    /**
     * binding listener on view component.
     */
    override fun bindListeners() {
        super.bindListeners()
        // 消费点击事件
        setOnClickListener { }
    }

    //---------------------------------------------------------------------------------------------

    private var shown = false

    fun isShowing(): Boolean = shown

    /**
     * shown starts false whatever the view's real visibility, so hide does nothing until show has
     * been called once.
     */
    fun hide() {
        if(!shown) return
        shown = false
        gone(this)
    }

    fun show() {
        if(shown) return
        shown = true
        visible(this)
    }

    //---------------------------------------------------------------------------------------------

    /**
     * 清空文本
     */
    protected fun clearText() {
        editText?.setText("")
    }

    /**
     * 删除文本
     */
    protected fun deleteLast() {
        // Removes the one character before the selection start: with text 138 and the cursor at 3,
        // it deletes range 2..3 and leaves 13.
        val eText = editText ?: return
        if(eText.text.toString().isEmpty()) return
        val cursorStart = eText.selectionStart
        if(cursorStart == 0) return
        eText.text.delete(cursorStart - 1, cursorStart)
    }
}
