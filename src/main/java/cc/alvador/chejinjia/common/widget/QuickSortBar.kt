/*
 * Vertical letter index bar built on a RecyclerView. A touch down reports the touch as started and
 * the letter under the finger. Moves report a letter only when the finger enters a different row,
 * using lastIndex carried over from earlier events. Lifting the finger reports the touch as ended.
 * setLetters supplies the letters, and callbacks receive adapter.data at the reported position.
 */
package cc.alvador.chejinjia.common.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import cc.alvador.chejinjia.common.R
import cc.alvador.lib.widget.recy.adapter.BaseRecyAdapter
import cc.alvador.lib.widget.recy.adapter.BaseRecyViewHolder

public class QuickSortBar @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

  private val adapter: SortAdapter
  /**
   * Adapter position last reported to the listener; it is not cleared on lift, but each touch down
   * overwrites it.
   */
  private var lastIndex = -1
  private var listener: OnQuickSortBarTouchListener? = null

  init {
    layoutManager = LinearLayoutManager(context)
    adapter = SortAdapter()
    setAdapter(adapter)
  }

  /**
   * Checks only the children currently laid out, with strict bounds, so a y exactly on a row edge
   * or in a gap gives -1. Otherwise it returns the adapter position, not the child's position in
   * the visible list.
   */
  private fun findItemIndexAt(y: Float): Int {
    val count = childCount // 获取可视子View个数
    for (i in 0..count - 1) { // 遍历所有子View
      val view = getChildAt(i)
      if (y > view.y && y < view.y + view.height) { // 判断Y坐标是否在某个子View的高度内
        return getChildAdapterPosition(view)
      }
    }
    return -1
  }

  override fun onTouchEvent(e: MotionEvent): Boolean {
    when (e.action) {
      MotionEvent.ACTION_DOWN -> { // 按下
        listener?.onTouchStateChanged(true)
        val index = findItemIndexAt(e.y)
        if (index != -1) {
          lastIndex = index
          listener?.onLetterSelected(adapter.data[index], index)
        }
      }
      MotionEvent.ACTION_MOVE -> { // 移动
        val index = findItemIndexAt(e.y)
        // Example: down on row 0 reports "A"; moving within row 0 reports nothing; moving into row
        // 1 reports "B" once.
        if (index != -1 && lastIndex != index) { // 当前索引有变化才触发
          lastIndex = index
          listener?.onLetterSelected(adapter.data[index], index)
        }
      }
      MotionEvent.ACTION_UP -> { // 抬起
        listener?.onTouchStateChanged(false)
      }
      else -> {
      }
    }
    // The event is still passed to RecyclerView, so its normal touch handling runs as well.
    return super.onTouchEvent(e)
  }

  public fun setLetters(list: List<String>) {
    adapter.setNewData(list)
  }

  public fun setOnQuickSortBarTouchListener(listener: OnQuickSortBarTouchListener) {
    this.listener = listener
  }

  public interface OnQuickSortBarTouchListener {
    fun onLetterSelected(letter: String, index: Int)

    fun onTouchStateChanged(touch: Boolean)
  }

  public class SortAdapter : BaseRecyAdapter<String>(R.layout.item_sort) {
    override fun convertItem(helper: BaseRecyViewHolder, item: String) {
      helper.setText(R.id.tvText, item)
    }
  }
}
