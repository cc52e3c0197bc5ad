/*
 * When the animation it listens to ends, places the activity's scoreboard layout near the bottom
 * of the screen using the scoreboard drawable's pixel height, then makes it clickable; start and
 * repeat events are ignored.
 */
package midenix.app;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.Animation;
import android.widget.FrameLayout;

final class ScoreboardAnimationListener implements Animation.AnimationListener
{
	final MideNix activity;
	
	ScoreboardAnimationListener(MideNix mideNix)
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
		ApplicationInfo appInfo = this.activity.getApplicationInfo();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.activity.scoreboardLayout.getLayoutParams();
		// The drawable is found by name at runtime, so a resource named scoreboard must exist in
		// the app package.
		int drawableId = this.activity.getResources().getIdentifier("scoreboard", "drawable", appInfo.packageName);
		Bitmap scoreboardBitmap = BitmapFactory.decodeResource(this.activity.getResources(), drawableId);
		// Screens at least 800 high keep a gap of 60 and smaller ones 35: with a 200-high bitmap,
		// height 800 gives 540 and height 480 gives 245.
		if (this.activity.screenHeight >= 800) 
		{
			layoutParams.topMargin = (this.activity.screenHeight - scoreboardBitmap.getHeight() - 60);
		}
		else
		{
			layoutParams.topMargin = (this.activity.screenHeight - scoreboardBitmap.getHeight() - 35);
		}
		this.activity.scoreboardLayout.clearAnimation();
		this.activity.scoreboardLayout.setLayoutParams(layoutParams);
		// The layout is made clickable only once it is in its final place.
		this.activity.scoreboardLayout.setClickable(true);
	}
}
