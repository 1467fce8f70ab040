/*
 * Listener for the second-layout animator in SlideAnimator. It makes the owner's second layout
 * visible when that animation starts and forwards the end event to the owner's end listener,
 * reading both fields from the owner at event time.
 */
package com.gallario.cardweather.util;

import android.animation.Animator;
import android.view.View;

class LayoutAnimatorListener implements Animator.AnimatorListener {
	final SlideAnimator owner;
	LayoutAnimatorListener(SlideAnimator owner) {
		this.owner = owner;
	}
	@Override
	public void onAnimationStart(Animator animator) {
		owner.secondLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		owner.endListener.onAnimationEnd(animator);
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}
}
