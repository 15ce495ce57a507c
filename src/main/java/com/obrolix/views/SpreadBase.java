package com.obrolix.views;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose content a pinch zooms, from 1 to MAX_SCALE times, and a drag pans while it is
 * zoomed in. zoomScale is the scale shown; the listener follows each step.
 */
public class SpreadBase extends FrameLayout {

	static final float MAX_SCALE = 3f;

	public float zoomScale = 1f;
	ZoomListener zoomListener;
	float panX, panY;
	final ScaleGestureDetector scaleDetector;
	final GestureDetector panDetector;

	public SpreadBase(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				if (zoomListener != null)
					zoomListener.onZoomStarted(detector.getFocusX(), detector.getFocusY(), zoomScale);
				return true;
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomScale = Math.max(1f, Math.min(MAX_SCALE, zoomScale * detector.getScaleFactor()));
				applyZoom();
				if (zoomListener != null) {
					zoomListener.onZoomChanged(detector.getFocusX(), detector.getFocusY(), zoomScale);
					zoomListener.onScaleProgress(zoomScale, detector.getFocusX(), detector.getFocusY());
				}
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				if (zoomListener != null) {
					zoomListener.onZoomFinished();
					zoomListener.onScaleEnd();
				}
			}
		});
		panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (zoomScale <= 1f)
					return false;
				panX -= distanceX;
				panY -= distanceY;
				applyZoom();
				if (zoomListener != null)
					zoomListener.onScrollProgress(panX, panY, distanceY);
				return true;
			}
		});
	}

	public void setListner(ZoomListener listener) {
		zoomListener = listener;
	}

	/**
	 * Scales the content about its centre and keeps the pan within its edges.
	 */
	void applyZoom() {
		float maxX = (zoomScale - 1f) * getWidth() / 2f;
		float maxY = (zoomScale - 1f) * getHeight() / 2f;
		panX = Math.max(-maxX, Math.min(maxX, panX));
		panY = Math.max(-maxY, Math.min(maxY, panY));
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setScaleX(zoomScale);
			child.setScaleY(zoomScale);
			child.setTranslationX(panX);
			child.setTranslationY(panY);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		panDetector.onTouchEvent(event);
		// While zoomed in, a drag pans the page instead of turning it
		if (getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(zoomScale > 1f || event.getPointerCount() > 1);
		super.dispatchTouchEvent(event);
		// The page claims the press, so it sees the finger lift and a second finger; the pager
		// still takes a sideways drag through its interception
		return true;
	}
}
