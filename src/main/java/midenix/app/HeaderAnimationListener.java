/*
 * When the animation it listens to ends, moves the activity's help layout to a top margin scaled
 * to the screen height; start and repeat events are ignored.
 */
package midenix.app;

import android.view.animation.Animation;
import android.widget.FrameLayout;

final class HeaderAnimationListener implements Animation.AnimationListener
{
	final MideNix activity;
	
	HeaderAnimationListener(MideNix mideNix)
	{
		this.activity = mideNix;
	}
	
	@Override
	public final void onAnimationStart(Animation animation)
	{
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.activity.helpLayout.getLayoutParams();
		// Takes 450 of an 800-high reference screen and subtracts 60: height 800 gives 390, height
		// 480 gives 210; multiplying before dividing keeps integer precision.
		layoutParams.topMargin = (this.activity.screenHeight * 450 / 800 - 60);
		// The animation is cleared before the new layout params are applied, so the layout is
		// drawn at the new margin.
		this.activity.helpLayout.clearAnimation();
		this.activity.helpLayout.setLayoutParams(layoutParams);
	}
}
