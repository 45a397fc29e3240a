/*
 * Implements the phone number keyboard. onCreate collects every TextView directly inside the four
 * key rows and makes this view their click handler, so each tap inserts that key's text at the
 * attached field's cursor. bindListeners wires the dismiss and delete icons, and a long press on
 * delete clears the field. All view lookups go through a small cache keyed by id.
 */
package cc.alvador.chejinjia.common.widget.keyboard

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cc.alvador.chejinjia.common.R

/**
 * 手机号虚拟键盘
 */
class PhoneKeyboard : BaseKeyboard, View.OnClickListener {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * lateinit is needed because this is assigned in onCreate, which runs from the base
     * constructor before this class's own initializers. With no initializer, it is not reset
     * afterwards.
     */
    private lateinit var childList: ArrayList<TextView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        childList = arrayListOf()

        collectKeys(findCachedView(R.id.flexGroup1) as LinearLayout)
        collectKeys(findCachedView(R.id.flexGroup2) as LinearLayout)
        collectKeys(findCachedView(R.id.flexGroup3) as LinearLayout)
        collectKeys(findCachedView(R.id.flexGroup4) as LinearLayout)
    }

    override fun bindListeners() {
        super.bindListeners()

        (findCachedView(R.id.ivDismiss) as ImageView).setOnClickListener { hide() }
        (findCachedView(R.id.ivDelete) as ImageView).setOnClickListener { deleteLast() }
        (findCachedView(R.id.ivDelete) as ImageView).setOnLongClickListener {
            clearText()
            true
        }
    }

    override fun getLayoutID(): Int = R.layout.keyboard_phone

    override fun onClick(v: View) {
        val eText = editText ?: return
        eText.text.insert(eText.selectionStart, (v as TextView).text)
    }

    //---------------------------------------------------------------------------------------------

    private fun collectKeys(parent: ViewGroup) {
        // Only direct children are scanned, and only TextView instances become keys, so the icons
        // and any nested views are skipped.
        for (index in 0..(parent.childCount - 1)) {
            val child = parent.getChildAt(index)
            if(child is TextView) {
                childList.add(child)
                child.setOnClickListener(this)
            }
        }
    }

    /**
     * The base constructor fills this cache through onCreate and bindListeners before this
     * initializer runs. It is then set back to null and rebuilt on the next lookup.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * 查找缓存的View，如果未发现则执行查找操作并存储结果。
     * @param id Int
     * @return View?
     */
    fun findCachedView(id: Int): View? {
        val viewCache = this.viewCache ?: HashMap<Int, View>()
        this.viewCache = viewCache

        var view = viewCache.get(id)
        if(view == null) {
            view = findViewById<View>(id)
            viewCache.put(id, view)
        }
        return view
    }
}
