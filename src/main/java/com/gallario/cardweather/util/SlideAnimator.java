/*
 * Plays a staggered slide-in of four views. startAnimation starts one animator per view, moving
 * its x from startX to wherever the view sits at call time. The first layout, icon, title and
 * second layout start at 0, 200, 300 and 400 ms. Each animator's listener makes its view visible
 * on start, so views hidden beforehand appear only as they move. The second layout's animator ends
 * last, at 600 ms, and its listener passes that end to the caller's endListener.
 */
package com.gallario.cardweather.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlideAnimator {
	LinearLayout firstLayout;
	/**
	 * Package-private, like endListener, because LayoutAnimatorListener reads both through its
	 * owner.
	 */
	LinearLayout secondLayout;
	ImageView iconView;
	TextView titleView;
	Animator.AnimatorListener endListener;
	private int startX;
	private Animator.AnimatorListener iconListener = new Animator.AnimatorListener() {

		@Override
		public void onAnimationStart(Animator animator) {
			iconView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animator animator) {
		}

		@Override
		public void onAnimationEnd(Animator animator) {
		}

		@Override
		public void onAnimationCancel(Animator animator) {
		}
	};
	private Animator.AnimatorListener firstLayoutListener = new Animator.AnimatorListener() {

		@Override
		public void onAnimationStart(Animator animator) {
			firstLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animator animator) {
		}

		@Override
		public void onAnimationEnd(Animator animator) {
		}

		@Override
		public void onAnimationCancel(Animator animator) {
		}
	};
	/**
	 * The listener is built before the constructor body sets the fields. This works because it
	 * reads secondLayout and endListener only when an animation event fires.
	 */
	private Animator.AnimatorListener secondLayoutListener = new LayoutAnimatorListener(this);
	private Animator.AnimatorListener titleListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animator) {
			titleView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animator animator) {
		}

		@Override
		public void onAnimationEnd(Animator animator) {
		}

		@Override
		public void onAnimationCancel(Animator animator) {
		}
	};

	public SlideAnimator(int startX, LinearLayout firstLayout, LinearLayout secondLayout,
			ImageView iconView, TextView titleView, Animator.AnimatorListener endListener) {
		this.startX = startX;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.iconView = iconView;
		this.titleView = titleView;
		this.endListener = endListener;
	}

	/**
	 * Each end x is read from the view now, so the views must already be laid out in their final
	 * positions. For example, with startX 1080 and a view at x 40, the view moves from 1080 to 40
	 * over its duration, decelerating.
	 */
	public void startAnimation() {
		ObjectAnimator animator = ObjectAnimator.ofFloat(firstLayout, "x", startX,
				firstLayout.getX()).setDuration(500);
		animator.setInterpolator(new DecelerateInterpolator(0.8f));
		animator.addListener(firstLayoutListener);
		animator.start();

		animator = ObjectAnimator.ofFloat(iconView, "x", startX, iconView.getX()).setDuration(200);
		animator.setInterpolator(new DecelerateInterpolator(0.8f));
		animator.addListener(iconListener);
		animator.setStartDelay(200);
		animator.start();

		animator = ObjectAnimator.ofFloat(titleView, "x", startX, titleView.getX()).setDuration(200);
		animator.setInterpolator(new DecelerateInterpolator(0.8f));
		animator.addListener(titleListener);
		animator.setStartDelay(300);
		animator.start();

		animator = ObjectAnimator.ofFloat(secondLayout, "x", startX, secondLayout.getX())
				.setDuration(200);
		animator.setInterpolator(new DecelerateInterpolator(0.8f));
		animator.addListener(secondLayoutListener);
		animator.setStartDelay(400);
		animator.start();
	}
}
