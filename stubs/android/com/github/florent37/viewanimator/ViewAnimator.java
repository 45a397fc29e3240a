// Stand-in for ViewAnimator 1.x (com.github.florent37.viewanimator) ViewAnimator: one step of a fluent view animation.
// The builders of a step play together in an android.animation.AnimatorSet; thenAnimate adds a step that starts when
// this one ends.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private final List<AnimationBuilder> builders = new ArrayList<>();
    private long duration = 3000L;
    private Interpolator interpolator;
    private int repeatCount = 0;
    private AnimationListener.Stop stopListener;

    private ViewAnimator prev;
    private ViewAnimator next;
    private AnimatorSet animatorSet;
    private boolean cancelled;

    /** Starts describing an animation of the given view. */
    public static AnimationBuilder animate(View... views) {
        ViewAnimator viewAnimator = new ViewAnimator();
        return viewAnimator.addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        builders.add(builder);
        return builder;
    }

    /** A new step for the given views that starts when this step ends. */
    AnimationBuilder thenAnimate(View... views) {
        ViewAnimator nextAnimator = new ViewAnimator();
        nextAnimator.prev = this;
        this.next = nextAnimator;
        return nextAnimator.addAnimationBuilder(views);
    }

    ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    ViewAnimator interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** Repeats of every animation in this step; ValueAnimator.INFINITE (-1) repeats forever. */
    ViewAnimator repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    /** Starts the whole chain from its first step; returns this step. */
    public ViewAnimator start() {
        ViewAnimator head = this;
        while (head.prev != null) {
            head = head.prev;
        }
        head.play();
        return this;
    }

    private void play() {
        cancelled = false;
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : builders) {
            for (Animator animator : builder.createAnimators()) {
                if (animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).setRepeatCount(repeatCount);
                }
                animators.add(animator);
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
                if (next != null && !cancelled) {
                    next.play();
                }
            }
        });
        animatorSet = set;
        set.start();
    }

    /** Stops every step of the chain. */
    public void cancel() {
        ViewAnimator head = this;
        while (head.prev != null) {
            head = head.prev;
        }
        for (ViewAnimator step = head; step != null; step = step.next) {
            step.cancelled = true;
            if (step.animatorSet != null) {
                step.animatorSet.cancel();
            }
        }
    }
}
