/*
 * Records in the public ended flag that an animation has finished; only the end callback sets it,
 * and start and repeat callbacks are ignored.
 */
package app.player;

import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {
	public boolean ended;

	@Override
	public void onAnimationEnd(Animation animation) {
		if (ended) return;
		ended = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
