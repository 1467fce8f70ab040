/*
 * Listens to the clouds' fade-out. When it ends, each of the three cloud layers takes SkyTheme's
 * current sky drawable and fades from 0 to its own alpha over 1.5 s: 0.2 for the back layer, 0.5
 * for the middle and 1 for the front.
 */
package com.gallario.cardweather.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

import com.gallario.cardweather.util.SkyTheme;

/**
 * When the clouds have faded out, they take the hour's drawable and fade back in.
 */
class LogoFadeListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    LogoFadeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fadeIn(activity.cloudBack, 0.2f);
        fadeIn(activity.cloudMiddle, 0.5f);
        fadeIn(activity.cloudFront, 1f);
    }

    private void fadeIn(ImageView cloud, float alpha) {
        cloud.setImageResource(SkyTheme.getSkyDrawable());
        ObjectAnimator.ofFloat(cloud, "alpha", 0f, alpha).setDuration(1500).start();
    }
}
