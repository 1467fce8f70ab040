/*
 * Clears the fragment's animating flag when a card slide ends, so startCardAnimation can run
 * again. Start, cancel and repeat events are ignored.
 */
package com.gallario.cardweather.forecast;

import android.animation.Animator;

class FragmentAnimationListener implements Animator.AnimatorListener {
    final WeatherFragment fragment;

    FragmentAnimationListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
