/*
 * Holds a fixed list of fragments in one container and shows one at a time by hiding the others.
 * Construction adds each fragment that is not yet added, hidden, using the matching tag when tags
 * is non-empty. It then shows index 0. Each add, show or hide is its own transaction, committed
 * allowing state loss.
 */
package cc.alvador.lib.view

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentSwitcher(
        private val fragmentManager: FragmentManager,
        @param:IdRes
        private val containerId: Int,
        private val fragments: ArrayList<Fragment>,
        private val tags: ArrayList<String>) {
    private var currentIndex: Int = 0

    init {
        addFragments()
    }

    private fun addFragments() {
        if (tags.isEmpty()) {
            for (fragment in fragments) {
                val transaction = fragmentManager.beginTransaction()
                if (!fragment.isAdded) {
                    transaction.add(containerId, fragment)
                }
                transaction.hide(fragment)
                        .commitAllowingStateLoss()
            }
        } else {
            // Tags pair with fragments by index, so both lists must have the same length; an empty
            // tag list means the fragments are added without tags.
            if (fragments.size != tags.size) {
                throw IllegalArgumentException("tag size must equal fragment size!")
            }
            for (i in fragments.indices) {
                val transaction = fragmentManager.beginTransaction()
                val fragment = fragments[i]
                if (!fragment.isAdded) {
                    transaction.add(containerId, fragment, tags[i])
                }
                transaction.hide(fragment)
                        .commitAllowingStateLoss()
            }
        }
        showFragmentAt(0)
    }

    /**
     * 设置当前显示第[index]位的fragment
     */
    fun setCurrentIndex(index: Int) {
        // Selecting the current index again does nothing, so calling this with 0 right after
        // construction is a no-op.
        if (currentIndex != index) {
            val size = fragments.size
            // Out-of-range indexes are ignored and currentIndex stays unchanged; for example, with
            // 3 fragments, index 3 does nothing.
            if (index < 0 || size <= index) return
            showFragmentAt(index)
            currentIndex = index
        }
    }


    fun getCurrentFragment(): Fragment {
        return fragments[currentIndex]
    }

    /**
     * 只显示[index]的fragment，其他隐藏
     */
    private fun showFragmentAt(index: Int) {
        val size = fragments.size
        (0 until size).forEach {
            val transition = fragmentManager.beginTransaction()
            val fragment = fragments[it]
            if (it == index) {
                transition.show(fragment)
            } else {
                transition.hide(fragment)
            }
            transition.commitAllowingStateLoss()
        }
    }
}
