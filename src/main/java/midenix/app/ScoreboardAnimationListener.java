package midenix.app;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Once the scoreboard slides in, this pins it to the bottom of the screen and makes it clickable.
 */
final class ScoreboardAnimationListener implements Animation.AnimationListener
{
	final MideNix activity;
	
	ScoreboardAnimationListener(MideNix paramMideNix)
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
		ApplicationInfo localApplicationInfo = this.activity.getApplicationInfo();
		FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)this.activity.scoreboardLayout.getLayoutParams();
		// The bitmap is decoded only to learn its height, so the margin matches the drawable's
		// size on this device.
		int drawableId = this.activity.getResources().getIdentifier("scoreboard", "drawable", localApplicationInfo.packageName);
		Bitmap localBitmap = BitmapFactory.decodeResource(this.activity.getResources(), drawableId);
		// Screens of 800 px or taller leave 60 px below the board; smaller ones leave 35 px.
		if (this.activity.screenHeight >= 800) 
		{
			localLayoutParams.topMargin = (this.activity.screenHeight - localBitmap.getHeight() - 60);
		}
		else
		{
			localLayoutParams.topMargin = (this.activity.screenHeight - localBitmap.getHeight() - 35);
		}
		this.activity.scoreboardLayout.clearAnimation();
		this.activity.scoreboardLayout.setLayoutParams(localLayoutParams);
		// The board stays unclickable until it has come to rest.
		this.activity.scoreboardLayout.setClickable(true);
	}
}
