/*
 * Shows a clip rectangle the user can move and resize over a dimmed screen, with an arc menu of
 * share icons; tapping an icon passes the chosen social target to the context's ShareCallback.
 * onTouchEvent drives the interaction. A press decides whether it grabbed an edge (resize) or the
 * inside (move) and records the clip's edges and the finger offset. Each move then reshapes or
 * repositions clipView from that record, and a release or cancel clears the flags. onDraw shades
 * four bands around clipView on every redraw, and ClipGestureListener turns confirmed single taps
 * into a cancel or a menu toggle.
 */
package com.obrolix.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.callbacks.ShareCallback;
import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.magazinecentral.IntegerResources;
import com.obrolix.magazinecentral.Layout;

public class ClipShareView extends FrameLayout
{
	/**
	 * Inflated root that holds shareMenu and clipView; the constructor adds it as this view's
	 * child.
	 */
	FrameLayout layout = null;
	Paint clearPaint = new Paint();
	/**
	 * Edges recorded in parent coordinates when the finger goes down; during a resize, the edge
	 * opposite the dragged one stays fixed at these values.
	 */
	private float rightEdge, leftEdge, bottomEdge, topEdge;
	/**
	 * Distance from the press to the clip's top-left corner, so a drag keeps the finger at the
	 * same point on the clip.
	 */
	private int offsetX, offsetY;
	/**
	 * Which edges the current press grabbed; more than one may be set, e.g. left and top for a
	 * corner drag. They are set only in checkEdgeHit and cleared on release or cancel.
	 */
	boolean touchLeft, touchRight, touchTop, touchBottom;
	GestureDetector gestureDetector = null;
	public View clipView = null;
	com.capricorn.ArcMenu shareMenu = null;
	boolean menuOpen = false;
	ShareCallback shareListener = null;
	/**
	 * Order matters: index i goes to SocialClickListener and is later read as the i-th
	 * GlobalContent.SocialType constant.
	 */
	private static final int[] socialIconIds = {DrawableIds.c_email,
			DrawableIds.c_twitter, DrawableIds.c_facebook, DrawableIds.c_tumblr,
			DrawableIds.c_linkedin, DrawableIds.c_pinterest};
	/**
	 * The constructor replaces these defaults from integer resources; minClipSize is the smallest
	 * width or height a resize allows, and touchThreshold is the distance in pixels on either side
	 * of an edge that still counts as grabbing it.
	 */
	int clipPadding = 0, minClipSize = 100, touchThreshold = 50;
	View.OnTouchListener touchListener = new ConsumingTouchListener(this);
	public boolean enabled = false;
	/**
	 * A press on an edge inside the clip sets both flags; ACTION_MOVE checks resizing first, so
	 * the resize wins.
	 */
	boolean moving = false, resizing = false;

	public ClipShareView(Context context) 
	{
		super(context);

		// The context must implement ShareCallback, or this cast throws ClassCastException during
		// construction.
		shareListener = (ShareCallback)context;
		gestureDetector = new GestureDetector(context, new ClipGestureListener(this));

		shareMenu = new com.capricorn.ArcMenu(context);

		final int socialIconsCount = socialIconIds.length;

		final float density = getResources().getDisplayMetrics().density;
		clipPadding = getResources().getInteger(IntegerResources.clipPadding);
		minClipSize = getResources().getInteger(IntegerResources.minClipSize);
		touchThreshold = getResources().getInteger(IntegerResources.thresholdTouch);

		for (int i = 0; i < socialIconsCount; ++i) 
		{
			ImageView imageView = new ImageView(context);
			// Each icon is 100 dp square, rounded to the nearest pixel: density 2.0 gives
			// (int)(200 + 0.5) = 200 px, and density 1.5 gives (int)(150.5) = 150 px.
			imageView.setLayoutParams(new RelativeLayout.LayoutParams
					((int) (100 * density + 0.5f),(int) (100 * density + 0.5f)));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(socialIconIds[i]);
			shareMenu.addItem(imageView,new SocialClickListener(this, i));
		}

		LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		shareMenu.setLayoutParams(menuParams);
		shareMenu.setGravity(Gravity.TOP | Gravity.LEFT);
		shareMenu.setX(-getResources().getInteger(IntegerResources.radius));
		shareMenu.setY(-getResources().getInteger(IntegerResources.radius));
		shareMenu.setClickable(true);

		layout = (FrameLayout) LayoutInflater.from(context).inflate(
				Layout.clip_share_layout, null);
		clipView = new View(context);
		clipView.setBackgroundResource(DrawableIds.dashed_border);
		// The clip starts as a centred square twice minClipSize wide: with minClipSize 100 on a
		// 1080x1920 screen it is 200x200 at (440, 860).
		LayoutParams layoutParams=new LayoutParams(minClipSize*2, minClipSize*2);

		clipView.setLayoutParams(layoutParams);
		clipView.setX(GlobalContent.screenWidth/2 - minClipSize);
		clipView.setY(GlobalContent.screenHeight/2 - minClipSize);

		this.addView(layout);
		// ViewGroups skip onDraw by default; without this line the dimming bands are never
		// painted.
		this.setWillNotDraw(false);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		layout.addView(shareMenu);
		// Added after shareMenu, so clipView is drawn above the menu.
		layout.addView(clipView);
	}

	/**
	 * Compares raw screen coordinates with the view's on-screen box, edges included: a view at
	 * (100, 200) of size 50x40 accepts x from 100 to 150 and y from 200 to 240. Callers pass
	 * MotionEvent raw coordinates, which are in the same screen space.
	 */
	final boolean isInside(View view, int touchx, int touchy) 
	{    
		boolean inside = false;
		int location[] = new int[2];
		view.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		int x2 = view.getWidth();
		int y2 = view.getHeight();
		if (touchx >= x && touchx <= x + x2 && touchy >= y && touchy <= y + y2) 
		{
			inside = true;
		}
		return inside;
	}

	/**
	 * Tests each of the four edges on its own against touchThreshold and sets the matching flag:
	 * with a threshold of 50 and the left edge at screen x 200, any x from 151 to 249 counts. The
	 * flags only turn on here, so resizing reflects every edge hit since the last release.
	 * ACTION_DOWN overwrites the edge values recorded here with a full set taken right after this
	 * call.
	 */
	private boolean checkEdgeHit(View v, int touchx, int touchy)
	{
		boolean edgeHit = false;
		final int location[] = new int[2];
		v.getLocationOnScreen(location);
		final int x = location[0];
		final int y = location[1];
		int                      x2 = v.getWidth();
		int y2 = v.getHeight();


		if(Math.abs(touchx - x) < touchThreshold)
		{
			touchLeft = true;
			rightEdge = clipView.getX()+clipView.getWidth();
		}

		if(Math.abs(touchx - (x+x2)) < touchThreshold)
		{
			touchRight = true;
			leftEdge = clipView.getX();
		}

		if(Math.abs(touchy - y) < touchThreshold)
		{
			touchTop = true;
			bottomEdge = clipView.getY()+clipView.getWidth();
		}

		if(Math.abs(touchy - (y+y2)) < touchThreshold)
		{
			touchBottom = true;
			topEdge = clipView.getY();
		}

		if(touchLeft || touchRight || touchTop || touchBottom)
		{
			resizing = true;
			edgeHit = true;
		}

		else
		{
			resizing = false;
		}

		return edgeHit;
	}

	/**
	 * Dims everything outside an area inset 15 px into clipView, using four black bands at alpha
	 * 180. With clipView at x 100 and width 200, the clear span is x 115 to 285 (endX = 200 + 115
	 * - 30).
	 */
	@Override
	protected void onDraw(Canvas canvas) 
	{

		Paint edgePaint = new Paint();
		edgePaint.setColor(Color.BLACK);
		edgePaint.setAlpha(180);

		float startX, startY, endX, endY;
		startX = clipView.getX() + 15;
		startY = clipView.getY() + 15;
		endX = clipView.getWidth() + startX - 30;
		endY = clipView.getHeight() + startY - 30;
		
		// By position, top is the full-height column left of startX, left is the strip above the
		// clip, right is the full-height column from endX, and bottom is the strip below the clip.
		RectF top = new RectF(0,0,startX, GlobalContent.screenHeight);
		RectF left = new RectF(startX,0,endX,startY);
		RectF right = new RectF(endX,0,GlobalContent.screenWidth,GlobalContent.screenHeight);
		RectF bottom = new RectF(startX,endY,endX,GlobalContent.screenHeight);
		
		RectF[] rectangles = new RectF[]{top, left, right, bottom};
		
		for (RectF rect : rectangles) 
		{
			canvas.drawRect(rect, edgePaint);
		}

		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Each event also goes to gestureDetector, so ClipGestureListener sees taps; returning true
	 * keeps this view receiving the rest of each gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		super.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		final int tx = (int) event.getRawX();
		final int ty = (int) event.getRawY();

		switch (event.getAction() & MotionEvent.ACTION_MASK) 
		{
			case MotionEvent.ACTION_DOWN:
			{
				// The menu stays hidden while a finger is down and reappears on release or cancel.
				shareMenu.setVisibility(View.GONE);
				
				boolean edgeHit = checkEdgeHit(clipView, tx, ty);

				if(edgeHit)
				{
					resizing = true;

					leftEdge = clipView.getX();
					rightEdge = clipView.getX()+clipView.getWidth();
					topEdge = clipView.getY();
					bottomEdge = clipView.getY() + clipView.getHeight();

					// These offsets are measured from the recorded edges; a press inside the clip
					// recomputes them just below.
					offsetX = (int) (tx - leftEdge);
					offsetY = (int) (ty - topEdge);
				}

				boolean clipHit = isInside(clipView, tx, ty);
				if (clipHit) 
				{
					moving = true;
					offsetX = tx - (int) clipView.getX();
					offsetY = ty - (int) clipView.getY();
					break;
				}

				// a press outside the clip is handled like a release
			}

			// a cancel is handled like a lift: the menu is back and moving, resizing and the edge
			// flags are cleared
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			{
				shareMenu.setVisibility(View.VISIBLE);
				moving = false;
				resizing = false;
				touchLeft = false;
				touchRight = false;
				touchTop = false;
				touchBottom = false;
				break;
			}

			case MotionEvent.ACTION_MOVE:
			{
				if (resizing)
				{
					// Each grabbed edge resizes from the fixed opposite edge, with a size between
					// minClipSize and the screen size minus minClipSize/2. For example, with
					// minClipSize 100, rightEdge 500 and the finger at x 450, touchLeft gives
					// width max(100, 50) = 100 and x 400.
					LayoutParams layoutParams = (LayoutParams) clipView.getLayoutParams();
					if(touchLeft)
					{
						layoutParams.width = (int) Math.min(GlobalContent.screenWidth-minClipSize/2, Math.max(minClipSize, rightEdge - tx));
						clipView.setLayoutParams(layoutParams);
						clipView.setX(rightEdge-layoutParams.width);
					}

					if(touchRight)
					{
						layoutParams.width = (int) Math.min(GlobalContent.screenWidth-minClipSize/2, Math.max(minClipSize, tx - leftEdge));
						clipView.setLayoutParams(layoutParams);
						clipView.setX(leftEdge);
					}

					if(touchTop)
					{
						layoutParams.height = (int) Math.min(Math.max(minClipSize, bottomEdge - ty), GlobalContent.screenHeight-minClipSize/2);
						clipView.setLayoutParams(layoutParams);
						clipView.setY(bottomEdge-layoutParams.height);
					}

					if(touchBottom)
					{
						layoutParams.height = (int)Math.min(Math.max(minClipSize, ty - topEdge), GlobalContent.screenHeight-minClipSize/2);
						clipView.setLayoutParams(layoutParams);
						clipView.setY(topEdge);
					}
				}
				
				else if (moving) 
				{
					// Keeps the clip on screen: x never goes below 0, and if the right side would
					// pass screenWidth the clip is pulled back. Width 300 on a 1080-wide screen
					// with a target x of 900 gives 780. The vertical axis works the same way.
					float dX = Math.max(0, tx - offsetX);
					float dX2 = (dX + clipView.getWidth()) > GlobalContent.screenWidth ? GlobalContent.screenWidth - clipView.getWidth() : dX;
					clipView.setX(dX2);

					float dY = Math.max(0, ty - offsetY);
					float dY2 = (dY + clipView.getHeight()) > GlobalContent.screenHeight ? GlobalContent.screenHeight-clipView.getHeight() : dY;
					clipView.setY(dY2);
					this.requestLayout();
				}

				break;
			}
		}
		return true;
	}
}
