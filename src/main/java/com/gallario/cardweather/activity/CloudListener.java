package com.gallario.cardweather.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the cloud layers when they start to rise; once risen, the birds fly and the clouds drift.
 */
class CloudListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    CloudListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.cloudBack.setVisibility(View.VISIBLE);
        activity.cloudMiddle.setVisibility(View.VISIBLE);
        activity.cloudFront.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.startBirdAnimations();
        activity.animateCloudsDrift();
    }
}
