// Stand-in for ViewAnimator 1.x (com.github.florent37.viewanimator) AnimationListener: callback types of ViewAnimator.
package com.github.florent37.viewanimator;

public final class AnimationListener {
    private AnimationListener() {
    }

    /** Called when the animation has ended (or was cancelled). */
    public interface Stop {
        void onStop();
    }
}
