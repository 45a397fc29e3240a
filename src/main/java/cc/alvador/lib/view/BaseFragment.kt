/*
 * Base fragment that builds its view through LayoutProvider hooks. It turns two visibility
 * signals, setUserVisibleHint and onHiddenChanged, into the onVisible, onFirstVisible,
 * onVisibleAgain and onInvisible callbacks. Visibility can arrive before the view exists, so it is
 * stored in visibleToUser. It is replayed once onActivityCreated has run the init hooks.
 * needFirstLoad makes onFirstVisible fire once per instance and onVisibleAgain on later showings.
 */
package cc.alvador.lib.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cc.alvador.lib.view.layout.LayoutProvider

abstract class BaseFragment : Fragment(), LayoutProvider {
    private var viewCreated: Boolean = false
    private var visibleToUser: Boolean = false
    private var needFirstLoad = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initArgs(savedInstanceState)
        restoreState(savedInstanceState)
        initView()
        initListener()
        viewCreated = true
        // Replays visibility that arrived before the view existed. For example, hint true and then
        // onActivityCreated gives onVisible and then onFirstVisible, never onVisibleAgain.
        if (visibleToUser) {
            onVisible()
            needFirstLoad = false
            onFirstVisible()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = getLayoutID()
        val view: View?
        if (layout == 0) {
            view = createContentView()
            if (view == null) {
                throw NullPointerException("ContentView can not be null")
            }
        } else {
            view = inflater.inflate(layout, container, false)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // needFirstLoad is not reset here. After the view is recreated, the next showing therefore
        // calls onVisibleAgain, not onFirstVisible.
        viewCreated = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // onInvisible fires only after a visible state on a live view, so hiding twice, or
            // before the view exists, sends nothing.
            if (viewCreated && visibleToUser) onInvisible()
            visibleToUser = false
        } else {
            visibleToUser = true
            if (viewCreated) {
                onVisible()
                if (needFirstLoad) {
                    needFirstLoad = false
                    onFirstVisible()
                } else {
                    onVisibleAgain()
                }
            }
        }
    }

    val isViewCreated: Boolean
        get() = viewCreated

    fun isLoaded(): Boolean = !needFirstLoad

    /**
     * 是否懒加载，默认为false
     */
    open val isLazyLoad: Boolean
        get() = false

    /**
     * 对用户第一次可见
     */
    open fun onFirstVisible() {}

    /**
     * 对用户可见，每次进入这个Fragment都会执行到此
     */
    open fun onVisible() {}

    /**
     * 再次对用户可见
     */
    open fun onVisibleAgain() {}

    /**
     * 对用户不可见
     */
    open fun onInvisible() {}

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            visibleToUser = true
            if (viewCreated) {
                onVisible()
                if (needFirstLoad) {
                    needFirstLoad = false
                    onFirstVisible()
                } else {
                    onVisibleAgain()
                }
            }
        } else {
            if (viewCreated && visibleToUser) onInvisible()
            visibleToUser = false
        }
    }
}
