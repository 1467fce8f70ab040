/*
 * Makes activity.infoCard visible as its animation starts; nothing happens at the end, so the card
 * stays shown after the slide.
 */
package com.gallario.cardweather.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the info card when its slide starts.
 */
class SlideInAnimatorListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    SlideInAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.infoCard.setVisibility(View.VISIBLE);
    }
}
