/*
 * Shows a two-page spread inside a zoomable SpreadBase and manages the overlays on each page. The
 * zoom and scroll callbacks each call updateVisibility, which hides interactivity overlays and
 * pauses their video while zoomed in, and shows them again at scale 1. Every touch reaches a
 * GestureDetector before the children, so a confirmed tap anywhere flashes the hotspots for three
 * seconds and may report onFinish to the ProgressListener. startLoad starts a PageLoader for the
 * spread.
 */
package com.obrolix.views;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.InteractivityItem;
import com.obrolix.Objects.Page;
import com.obrolix.callbacks.ProgressListener;
import com.obrolix.magazinecentral.DrawableIds;

public class SpreadView extends SpreadBase implements ZoomListener
{
	Content content = null;
	public Page leftPage, rightPage;
	/**
	 * Static, so every SpreadView shares it; HotspotView clears it on touch and
	 * SpreadGestureListener sets it back, so a hotspot tap skips the finish callback.
	 */
	public static boolean pageTurnEnabled = true;
	ProgressListener pageListener = null;
	GestureDetector gestureDetector = null;
	/**
	 * interactivityShown starts false, so the first updateVisibility at scale 1 reveals the
	 * overlays; after that it stops either branch from repeating on every scroll or scale event.
	 */
	boolean zooming = false, panning = false, interactivityShown;
	LinearLayout pageContainer = null;
	RelativeLayout rootLayout = null;
	private Handler handler = new Handler();
	PageLoader loadTask;
	public InteractivityView leftInteractivity = null;
	public InteractivityView rightInteractivity = null;
	public boolean zoomedIn = false;
	/**
	 * Containers searched for InteractivityView and HotspotView children; updateVisibility,
	 * hideHotspots and flashHotspots skip a layout that is still null.
	 */
	public RelativeLayout firstPageLayout, secondPageLayout;
	ImageView leftImage, rightImage, centerIcon;


	public SpreadView(Context context, Page page1, Page page2, Content mContent, ProgressListener listener)
	{
		super(context);
		gestureDetector = new GestureDetector(context, new SpreadGestureListener(this));
		// A non-null page is replaced by a new Page built from it; a null page stays null.
		if(page1 == null)
		{
			leftPage = page1;
		}
		else
		{
			leftPage = new Page(page1);
		}
		if(page2 == null)
		{
			rightPage = page2;
		}
		else
		{
			rightPage = new Page(page2);
		}
		content = mContent;
		pageListener = listener;
		rootLayout = new RelativeLayout(context);
		rootLayout.setLayoutParams(new RelativeLayout.LayoutParams
				(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		pageContainer = new LinearLayout(context);
		pageContainer.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams pageContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		pageContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		pageContainer.setLayoutParams(pageContainerParams);
		requestDisallowInterceptTouchEvent(true);
		rootLayout.addView(pageContainer);
		addView(rootLayout);
		// Passes this view, a ZoomListener, to setListner; its callbacks below each just call
		// updateVisibility.
		setListner(this);
		leftImage = new ImageView(context);
		rightImage = new ImageView(context);
		centerIcon = new ImageView(context);
		centerIcon.setImageResource(DrawableIds.action_bar_holo_dark_style);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		centerIcon.setLayoutParams(layoutParams);
		rootLayout.addView(centerIcon);
	}

	/**
	 * The load runs with useThumbnails off. THREAD_POOL_EXECUTOR lets it run alongside other
	 * AsyncTasks instead of queuing behind them on the default serial executor.
	 */
	public void startLoad()
	{
		loadTask = new PageLoader(this, true);
		loadTask.useThumbnails = false;

		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
	}

	@Override
	public void onScaleProgress(float scale, float focusX,float focusY) 
	{
		updateVisibility();
	}

	@Override
	public void onScaleEnd() 
	{
		updateVisibility();
	}

	@Override
	public void onScrollProgress(float cumulativeX, float cumulativeY,float deltaY) 
	{
		updateVisibility();
	}

	/**
	 * Acts only on a change of state. A scale above 1 while overlays show pauses any playing video
	 * and hides each child whose class is exactly InteractivityView, skipping subclasses. A scale
	 * of exactly 1 while they are hidden shows them again. A scale below 1, or a repeat of the
	 * current state, changes nothing. Every call ends by calling resetPlayButton on a newly built
	 * AudioInteractivityView.
	 */
	public void updateVisibility()
	{
		if(zoomScale > 1 && interactivityShown )
		{
			if(firstPageLayout != null)
			{
				for (int i = 0;i < firstPageLayout.getChildCount(); i++)
				{
					if(firstPageLayout.getChildAt(i).getClass().equals(InteractivityView.class))
					{
						InteractivityView view = (InteractivityView)firstPageLayout.getChildAt(i);
						if(view.videoView != null && view.videoView .isPlaying())
						{
							view.videoView.pause();
						}
						((InteractivityView)firstPageLayout.getChildAt(i)).setVisibility(View.GONE);
					}
				}
			}
			
			if(secondPageLayout != null)
			{
				for (int i = 0;i < secondPageLayout.getChildCount(); i++)
				{
					if(secondPageLayout.getChildAt(i).getClass().equals(InteractivityView.class))
					{
						InteractivityView view = (InteractivityView)secondPageLayout.getChildAt(i);
						if(view.videoView != null && view.videoView .isPlaying())
						{
							view.videoView.pause();
						}
						
						((InteractivityView)secondPageLayout.getChildAt(i)).setVisibility(View.GONE);
					}
				}
			}

			interactivityShown = false;
			zoomedIn = true;
		}
		
		else if(zoomScale == 1 && !interactivityShown)
		{
			if(firstPageLayout != null)
			{
				for (int i = 0;i < firstPageLayout.getChildCount(); i++)
				{
					if(firstPageLayout.getChildAt(i).getClass().equals(InteractivityView.class))
					{
						((InteractivityView)firstPageLayout.getChildAt(i)).setVisibility(View.VISIBLE);
					}
				}
			}
			
			if(secondPageLayout != null)
			{
				for (int i = 0;i < secondPageLayout.getChildCount(); i++)
				{
					if(secondPageLayout.getChildAt(i).getClass().equals(InteractivityView.class))
					{
						((InteractivityView)secondPageLayout.getChildAt(i)).setVisibility(View.VISIBLE);
					}
				}
			}

			interactivityShown = true;
			zoomedIn = false;
		}
		new AudioInteractivityView(getContext(), null).resetPlayButton();
	}

	/**
	 * Runs only at normal zoom and expects firstPageLayout to be set, and secondPageLayout too
	 * when the first page does not autoplay. A page's video plays if its first item's vSource is
	 * empty and its type is not 5. Any exception, such as one from an empty items list, is
	 * swallowed and that page is skipped. Here instanceof is used, so subclasses of
	 * InteractivityView count.
	 */
	public void autoStartVideo()
	{
		// only the first interactivity view of each page is considered
		if(!zoomedIn)
		{
			boolean autoplayed = false;
			for(int i = 0; i < firstPageLayout.getChildCount(); i ++)
			{
				if(firstPageLayout.getChildAt(i) instanceof InteractivityView)
				{
					InteractivityView iView = (InteractivityView)firstPageLayout.getChildAt(i);
					try
					{
						if(((InteractivityItem) iView.interactivity.items.get(0)).vSource.length() == 0 && iView.interactivity.type != 5)
						{
							iView.playVideo();
							autoplayed = true;
						}
					}

					catch(Exception e)
					{
					}
					break;
				}
			}
			
			// The second page is tried only when the first did not autoplay, so at most one video
			// starts.
			if(!autoplayed)
			{
				for(int i = 0; i < secondPageLayout.getChildCount(); i ++)
				{
					if(secondPageLayout.getChildAt(i) instanceof InteractivityView)
					{
						InteractivityView iView = (InteractivityView)secondPageLayout.getChildAt(i);
						try
						{
							if(((InteractivityItem) iView.interactivity.items.get(0)).vSource.length() == 0  && iView.interactivity.type != 5)
							{
								iView.playVideo();
							}
						}
						catch(Exception e)
						{
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Feeds the detector before dispatching to children, so the spread still registers taps when a
	 * child such as a HotspotView consumes the event.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) 
	{
		int action = event.getAction();
		gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}


	/**
	 * Sets every HotspotView on both pages to GONE; HotspotHideRunnable calls it.
	 */
	public void hideHotspots()
	{
		if(firstPageLayout != null)
		{
			for(int i = 0; i < firstPageLayout.getChildCount(); i ++)
			{
				if(firstPageLayout.getChildAt(i) instanceof HotspotView)
				{
					HotspotView hView = (HotspotView)firstPageLayout.getChildAt(i);
					hView.setVisibility(View.GONE);
				}
			}
		}
		if(secondPageLayout != null)
		{
			for(int i = 0; i < secondPageLayout.getChildCount(); i ++)
			{
				if(secondPageLayout.getChildAt(i) instanceof HotspotView)
				{
					HotspotView hView = (HotspotView)secondPageLayout.getChildAt(i);
					hView.setVisibility(View.GONE);
				}
			}
		}
	}

	
	/**
	 * Shows every HotspotView on both pages and schedules hideHotspots 3000 ms later. Earlier
	 * pending hides are not removed, so a second flash 2000 ms after the first is hidden 1000 ms
	 * later.
	 */
	public void flashHotspots()
	{
		if(firstPageLayout != null)
		{
			for(int i = 0; i < firstPageLayout.getChildCount(); i ++)
			{
				if(firstPageLayout.getChildAt(i) instanceof HotspotView)
				{
					HotspotView hView = (HotspotView)firstPageLayout.getChildAt(i);
					hView.setVisibility(View.VISIBLE);
				}
			}
		}

		if(secondPageLayout != null)
		{
			for(int i = 0; i < secondPageLayout.getChildCount(); i ++)
			{
				if(secondPageLayout.getChildAt(i) instanceof HotspotView)
				{
					HotspotView hView = (HotspotView)secondPageLayout.getChildAt(i);
					hView.setVisibility(View.VISIBLE);
				}
			}
		}

		handler.postDelayed(new HotspotHideRunnable(this), 3000);
	}
}
