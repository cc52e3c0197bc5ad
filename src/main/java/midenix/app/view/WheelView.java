/*
 * Turns vertical drags into whole steps of a wrapping value. It tells the change listeners of each
 * new value and the scroll listeners when a drag starts and ends, and it redraws the value padded
 * to two digits with its label. setCount must come before setCurrentItem.
 */
package midenix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel of the values 0 to count - 1: dragging up or down turns it one value for each
 * itemHeight pixels, wrapping round at either end. It draws the current value with its label.
 */
public class WheelView extends View {
	private final ArrayList<WheelChangedListener> changedListeners = new ArrayList<WheelChangedListener>();
	private final ArrayList<WheelScrollListener> scrollListeners = new ArrayList<WheelScrollListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float itemHeight;
	private int count = 1;
	private int currentItem;
	private String label = "";
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		paint.setTextSize(26 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.BLACK);
		itemHeight = 40 * density;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Sets the value, wrapped into 0 to count - 1, and tells the change listeners.
	 */
	public void setCurrentItem(int item) {
		// With count 24, item -1 gives (-1 + 24) % 24 = 23 and item 25 gives 1. The listeners hear
		// every call, even when the value stays the same.
		currentItem = ((item % count) + count) % count;
		for (WheelChangedListener listener : changedListeners) {
			listener.onWheelChanged(this, currentItem);
		}
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void addChangingListener(WheelChangedListener listener) {
		changedListeners.add(listener);
	}

	public void addScrollingListener(WheelScrollListener listener) {
		scrollListeners.add(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				for (WheelScrollListener listener : scrollListeners) {
					listener.onScrollStart();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Dragging up makes lastY - y positive and raises the value. The cast cuts toward
				// zero: with itemHeight 40, a 95 px drag gives 2 steps and lastY moves by only 80,
				// so the 15 px left over counts toward the next move.
				int steps = (int) ((lastY - event.getY()) / itemHeight);
				if (steps != 0) {
					lastY -= steps * itemHeight;
					setCurrentItem(currentItem + steps);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				for (WheelScrollListener listener : scrollListeners) {
					listener.onScrollStop();
				}
				break;
			default:
				break;
		}
		// Returning true for every event, ACTION_DOWN included, keeps the move and up events
		// coming to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = (getHeight() - paint.ascent() - paint.descent()) / 2;
		canvas.drawText(String.format("%02d %s", currentItem, label), getWidth() / 2, y, paint);
	}
}
