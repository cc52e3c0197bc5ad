package midenix.app;

import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Once the help panel's slide finishes, this pins it in place with a margin.
 */
final class HeaderAnimationListener implements Animation.AnimationListener
{
	final MideNix activity;
	
	HeaderAnimationListener(MideNix paramMideNix)
	{
		this.activity = paramMideNix;
	}
	
	@Override
	public final void onAnimationStart(Animation paramAnimation)
	{
	}
	
	@Override
	public final void onAnimationRepeat(Animation paramAnimation)
	{
	}
	
	@Override
	public final void onAnimationEnd(Animation paramAnimation)
	{
		FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)this.activity.helpLayout.getLayoutParams();
		// The position scales with screen height on an 800-pixel basis, then rises 60 px; a
		// 1280-pixel screen gives 1280*450/800-60 = 660.
		localLayoutParams.topMargin = (this.activity.screenHeight * 450 / 800 - 60);
		// Clearing the animation first stops the end transform being drawn on top of the new
		// margin.
		this.activity.helpLayout.clearAnimation();
		this.activity.helpLayout.setLayoutParams(localLayoutParams);
	}
}
