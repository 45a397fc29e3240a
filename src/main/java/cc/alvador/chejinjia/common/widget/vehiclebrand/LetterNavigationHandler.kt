/*
 * Scrolls the brand list to a tapped letter's section and shows that letter in the drawer.
 */
package cc.alvador.chejinjia.common.widget.vehiclebrand

import cc.alvador.chejinjia.common.widget.LetterNavigationBar

internal class LetterNavigationHandler(internal val host: VehicleBrandDrawer) : LetterNavigationBar.OnLetterTouchListener {

    override fun onTouchStateChanged(pressed: Boolean) {}

    override fun onLetterSelected(letter: String, position: Int) {
        val headerCount = host.brandAdapter.headerLayoutCount
        // Throws if the letter has no entry in initialIndexMap; the section index is then shifted
        // past header views.
        val key = host.initialIndexMap[letter]!!
        val index = headerCount + key
        host.scrollToPosition(index)

        host.showInitialLetter(letter)
    }
}
