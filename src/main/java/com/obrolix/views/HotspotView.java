/*
 * Draws one tappable hotspot at the size its Hotspot gives and sends taps through
 * HotspotGestureListener. Type 3 hotspots show a buy-now bitmap stretched over their area; all
 * others paint a translucent fill, or an outline, in the hotspot's background colour. Each touch
 * also turns off the static PageView.tapEnabled and SpreadView.pageTurnEnabled flags, which
 * SpreadGestureListener reads to decide its own tap action.
 */
package com.obrolix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.Hotspot;
import com.obrolix.magazinecentral.DrawableIds;

public class HotspotView extends View implements View.OnTouchListener
{
	Paint paint = new Paint();
	Rect bounds = null;
	GestureDetector gestureDetector = null;
	Hotspot hotspot;
	public String redirectUrl = GlobalContent.hotspotRedirectUrl;
	String trackingId = "00000000-0000-0000-0000-000000000000";
	String pageId = null;
	Bitmap buyNowBitmap;
	String redirectFormat = "http://redirect.example/Distributionv3/handlers/IARedirect.ashx?suid=%s&uid=%s&tid=%s&pg=%d";
	Rect bitmapSource, bitmapDestination;

	public HotspotView(Context context, Hotspot hotspot, String pageId) 
	{
		super(context);
		this.hotspot = hotspot;
		this.pageId = pageId;
		// Anchored at (0, 0) because drawing happens in the view's own coordinates, at the same
		// size onMeasure reports.
		bounds = new Rect(0, 0, (int)this.hotspot.getWidth(), (int)this.hotspot.getHeight());
		setOnTouchListener(this);
		gestureDetector = new GestureDetector(context, new HotspotGestureListener(this));
		// type 3 hotspots are drawn with the buy-now image
		if(this.hotspot.type == 3)
		{
			buyNowBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.buynow);
			bitmapSource = new Rect(0, 0, buyNowBitmap.getWidth(), buyNowBitmap.getHeight());
			// The source covers the whole bitmap and the destination the hotspot's size, so
			// drawBitmap scales the image to fit and stretches it if the aspect ratios differ.
			bitmapDestination = new Rect(0, 0, (int)this.hotspot.width, (int)this.hotspot.height);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) 
	{
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		paint.setStrokeWidth(hotspot.getBorderWidth());
		paint.setColor(hotspot.getBgColor());

		if(this.hotspot.type == 3 && buyNowBitmap != null)
		{
			canvas.drawBitmap(buyNowBitmap, bitmapSource, bitmapDestination, paint);
		}

		else
		{
			if(hotspot.bordered == true)
			{
				paint.setStyle(Paint.Style.STROKE);
			}
			// Set after setColor, which would otherwise overwrite it; 150 of 255 lets the page
			// show through the fill.
			paint.setAlpha(150);
			canvas.drawRect(bounds, paint);
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the parent's constraints and always reports the hotspot's own size.
		this.setMeasuredDimension((int)hotspot.getWidth(), (int)hotspot.getHeight());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		gestureDetector.onTouchEvent(event);
		// Every event, including the first press, clears both flags, and only a cancel restores
		// them. After a tap, SpreadGestureListener therefore finds pageTurnEnabled false and turns
		// it back on instead of calling onFinish.
		PageView.tapEnabled = false;
		SpreadView.pageTurnEnabled = false;
		if(event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			PageView.tapEnabled = true;
			SpreadView.pageTurnEnabled = true;
		}
		return true;
	}
}
