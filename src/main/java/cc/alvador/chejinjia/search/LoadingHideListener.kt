/*
 * Runs when the loading layout's fade-out stops: it hides the layout, then calls onDone.
 */
package cc.alvador.chejinjia.search

import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.isFragmentDestroyed
import com.github.florent37.viewanimator.AnimationListener

class LoadingHideListener(val consumer: LoadingShowConsumer) : AnimationListener.Stop {
    override fun onStop() {
        // Once the fragment is destroyed, it returns before requireView, and onDone never runs.
        if (consumer.activity.isFragmentDestroyed()) {
            return
        }

        consumer.activity.invisible(consumer.activity.requireView().findViewById(R.id.layoutLoading))

        consumer.onDone()
    }
}
