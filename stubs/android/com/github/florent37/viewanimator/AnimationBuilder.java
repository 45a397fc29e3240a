// Stand-in for ViewAnimator 1.x (com.github.florent37.viewanimator) AnimationBuilder: property animations for some views
// inside one ViewAnimator step; timing settings apply to the whole step.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {

    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    private AnimationBuilder property(Property<View, Float> property, float... values) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, property, values));
        }
        return this;
    }

    public AnimationBuilder alpha(float... alpha) {
        return property(View.ALPHA, alpha);
    }

    public AnimationBuilder translationY(float... y) {
        return property(View.TRANSLATION_Y, y);
    }

    public AnimationBuilder rotation(float... rotation) {
        return property(View.ROTATION, rotation);
    }

    /** Scales X and Y together. */
    public AnimationBuilder scale(float... scale) {
        property(View.SCALE_X, scale);
        return property(View.SCALE_Y, scale);
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.duration(duration);
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        viewAnimator.interpolator(interpolator);
        return this;
    }

    public AnimationBuilder repeatCount(int repeatCount) {
        viewAnimator.repeatCount(repeatCount);
        return this;
    }

    /** More views animated at the same time, in the same step. */
    public AnimationBuilder andAnimate(View... views) {
        return viewAnimator.addAnimationBuilder(views);
    }

    /** Views animated in a new step, after this one ends. */
    public AnimationBuilder thenAnimate(View... views) {
        return viewAnimator.thenAnimate(views);
    }

    /** Starts the chain this builder belongs to. */
    public ViewAnimator start() {
        return viewAnimator.start();
    }

    List<Animator> createAnimators() {
        return animators;
    }
}
