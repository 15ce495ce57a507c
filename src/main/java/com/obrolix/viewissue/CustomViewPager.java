package com.obrolix.viewissue;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager. It holds its page still from onLoadStart until a load reports it is done
 * (onProgress of 1) or failed (onError).
 */
public class CustomViewPager extends ViewPager {

	boolean pagingEnabled = true;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onLoadStart() {
		pagingEnabled = false;
	}

	public void onProgress(float progress) {
		pagingEnabled = progress >= 1f;
	}

	public void onError() {
		pagingEnabled = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onTouchEvent(event);
	}
}
