/*
 * Shows a single page image, centred in an overlay layout and fitted to the full screen, with its
 * hotspots and interactivities placed over it by scaling their reference coordinates to the fitted
 * size. The constructor builds everything in order: the image first, since its fitted size drives
 * the scaling, then the hotspots, then the interactivities through a LayoutRunnable that runs
 * directly. Zoom callbacks hide interactivity views while zoomed in and show them again at scale
 * 1. Taps reach TapGestureListener through dispatchTouchEvent, which briefly reveals the hotspots.
 */
package com.obrolix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.Hotspot;
import com.obrolix.Objects.Interactivity;
import com.obrolix.Objects.InteractivityItem;
import com.obrolix.Objects.Page;
import com.obrolix.callbacks.ProgressListener;

import java.io.File;
import java.util.Iterator;

public class PageView extends SpreadBase implements ZoomListener{
	/**
	 * Static, so all PageViews share one value; when false, TapGestureListener skips the next
	 * tap's onFinish and sets it back to true.
	 */
	public static boolean tapEnabled = true;
	public Page page = null;
	Content content = null;
	ProgressListener listener = null;
	
	/**
	 * Holds the image view, hotspot views and interactivity views in the order they are added, so
	 * the image sits beneath the rest.
	 */
	public RelativeLayout overlay = null;
	
	double widthScale;
	double heightScale;
	double scale;
	/**
	 * Fitted size of the page image; hotspot and interactivity scaling read these.
	 */
	int scaledWidth;
	int scaledHeight;
	
	ImageView imageView;
	
	int bitmapWidth = -1;
	int bitmapHeight = -1;
	
	GestureDetector gestureDetector = null;
	
	/**
	 * True while interactivity views count as visible; layoutInteractivities sets it when the page
	 * has any, and updateInteractivityVisibility toggles it.
	 */
	boolean interactivitiesShown = false;
	
	/**
	 * The no-argument Handler binds to the constructing thread's looper, which is where the
	 * delayed hotspot hide runs.
	 */
	private Handler handler = new Handler();
	/**
	 * Last views created by layoutInteractivities.
	 */
	public InteractivityView interactivityView = null;
	public AudioInteractivityView audioInteractivityView = null;
	
	/**
	 * While true, autoStartInteractivity does nothing; it is set when zoom hides the
	 * interactivities.
	 */
	public boolean interactivitiesHidden = false;
	
	@SuppressWarnings("deprecation")
	public PageView(Context context, Page page, Content content, ProgressListener listener){
		super(context);
		
		gestureDetector = new GestureDetector(context, new TapGestureListener(this));
		
		// Works on the object from new Page(page) rather than on the caller's page.
		this.page = new Page(page);
		this.content = content;
		this.listener = listener;
		
		this.overlay = new RelativeLayout(context);
		this.overlay.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.overlay.setGravity(Gravity.CENTER);
		requestDisallowInterceptTouchEvent(true);
		
		
		
		this.addView(this.overlay);
		
		this.setListner(this);
		
		// Order matters: hotspots and interactivities are scaled from scaledWidth and
		// scaledHeight, which loadPageImage sets. Any exception is printed and leaves the page
		// partly built.
		try{
			loadPageImage();
			layoutHotspots();
			
			LayoutRunnable lt = new LayoutRunnable(this);
			// run() is called directly, so the interactivities are laid out synchronously on this
			// thread rather than posted.
			lt.run();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		
	}
	
	/**
	 * Decodes the full page image and fits it to the whole screen: on a 2048x1536 screen a
	 * 1024x2048 image gives factors 2.0 and 0.75, so scale is 0.75 and the view is 768x1536. The
	 * view is centred and added to the overlay before anything else.
	 */
	public void loadPageImage(){
		imageView = new ImageView(this.getContext());
		Bitmap bitmap = null;
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		try{
			
			
			bitmap = BitmapFactory.decodeFile(GlobalContent.issueFolderPath + this.content.id + "/" + this.page.imageName +  "." + this.page.imageType,options);
				
		}catch(Exception ex){
			
		}	
		
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		
		widthScale = GlobalContent.screenWidth / (double)(bitmapWidth);
		heightScale = GlobalContent.screenHeight / (double)(bitmapHeight);
		
		scale = widthScale < heightScale?widthScale:heightScale;
		
		scaledWidth = (int)(bitmapWidth*scale);
		scaledHeight = (int)(bitmapHeight*scale);
		
		FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(scaledWidth,scaledHeight);
		frameLayout.gravity = Gravity.CENTER;
		
		this.imageView.setLayoutParams(frameLayout);
		
		imageView.setImageBitmap(bitmap);
		this.overlay.addView(imageView);
	}

	@Override
	public void onZoomChanged(float endX, float endY, float t) {
		updateInteractivityVisibility();
	}

	@Override
	public void onZoomFinished() {
		updateInteractivityVisibility();
	}

	@Override
	public void onZoomStarted(float startX, float startY, float t) {
		updateInteractivityVisibility();
	}
	
	/**
	 * Scales as PageLoader's hotspot layout does: coordinates authored against GlobalContent.width
	 * by GlobalContent.height are multiplied by the fitted size over that reference, then set as
	 * the left and top margins of a HotspotView in the overlay. Hotspots already flagged as scaled
	 * keep their values.
	 */
	public void layoutHotspots(){
		float widthScale = (float) scaledWidth / (float) GlobalContent.width;
		float heightScale = (float) scaledHeight / (float) GlobalContent.height;
		
		Iterator itr;
		
		itr = this.page.getHotspots().iterator();
		
		while(itr.hasNext()){
			Hotspot h = (Hotspot) itr.next();
			h = new Hotspot(h);
		
			if(!h.scaled){
				h.setX((int) ((float)h.getX() * widthScale));
				h.setY((int) ((float)h.getY() * heightScale));
				h.setWidth((int) ((float)h.getWidth() * widthScale));
				h.setHeight((int) ((float)h.getHeight() * heightScale));
				
				h.scaled = true;
			}
			
			HotspotView hv = new HotspotView(this.getContext(), h, this.content.id);
			
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams((int) h.getWidth(), (int) h.getHeight());
			rlp.setMargins((int) h.getX(), (int) h.getY(), 0,0);
			
			hv.setLayoutParams(rlp);
			this.overlay.addView(hv);
		}
	}
	
	/**
	 * A type 4 with items becomes an AudioInteractivityView only when its first item's source file
	 * exists; anything else, including a type 4 with no items, becomes an InteractivityView.
	 * interactivitiesShown is set whenever the page lists at least one interactivity.
	 */
	public void layoutInteractivities(){
		Iterator itr;
		float widthScale = (float) scaledWidth / (float) GlobalContent.width;
		float heightScale = (float) scaledHeight / (float) GlobalContent.height;
		
		if(this.page.getActivities() != null){
			itr = this.page.getActivities().iterator();
			
			while(itr.hasNext()){
				Interactivity interactivity = (Interactivity) itr.next();
				interactivity = new Interactivity(interactivity);
				interactivitiesShown = true;
				
				
				
				if(!interactivity.scaled){
					interactivity.x = (int) ((float)interactivity.x * widthScale);
					interactivity.y = (int) ((float)interactivity.y * heightScale);
					interactivity.width = (int) ((float)interactivity.width * widthScale);
					interactivity.height = (int) ((float)interactivity.height * heightScale);
					
					interactivity.scaled = true;
				}
				
				if(interactivity.type == 4 && interactivity.items.size() > 0){
					InteractivityItem ii = (InteractivityItem) interactivity.items.get(0);
					
					if(new File(ii.source).exists()){
						audioInteractivityView = new AudioInteractivityView(this.getContext(), interactivity, this.content, this.page.imageName);
					
						RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(interactivity.width, interactivity.height);
						rlp.setMargins(interactivity.x, interactivity.y, 0, 0);
						
						audioInteractivityView.setLayoutParams(rlp);
						this.overlay.addView(audioInteractivityView);
					}
				}else{
					interactivityView = new InteractivityView(this.getContext(), interactivity, this.content, this.page.imageName);
					
					RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(interactivity.width, interactivity.height);
					rlp.setMargins(interactivity.x, interactivity.y, 0, 0);
					
					interactivityView.setLayoutParams(rlp);
					this.overlay.addView(interactivityView);
				}
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		
		gestureDetector.onTouchEvent(ev);
		
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * There are two transitions. A zoom above 1 while shown pauses any playing video and hides
	 * views whose class is exactly InteractivityView; a return to exactly 1 while not shown makes
	 * those views visible again. Other zoom values change nothing. The exact-class test skips
	 * audio views, but resetPlayButton on a new AudioInteractivityView runs on every call.
	 */
	public void updateInteractivityVisibility(){
		// hide interactivities while zoomed in, show them again at normal scale
		if(zoomScale > 1 && interactivitiesShown){
			for(int i=0; i < overlay.getChildCount(); ++i){
				if(overlay.getChildAt(i).getClass().equals(InteractivityView.class)){
					InteractivityView interactivityView = (InteractivityView) overlay.getChildAt(i);
					
					if(interactivityView.videoView != null &&
							interactivityView.videoView.isPlaying())
						interactivityView.videoView.pause();
						
					interactivityView.setVisibility(View.GONE);
				}
			}
			
			this.interactivitiesShown = false;
			this.interactivitiesHidden = true;

		}else if(zoomScale == 1f && !interactivitiesShown){
			for(int i=0; i < overlay.getChildCount(); ++i)
				if(overlay.getChildAt(i).getClass().equals(InteractivityView.class))
					((InteractivityView)overlay.getChildAt(i)).setVisibility(View.VISIBLE);
			
			this.interactivitiesShown = true;
			this.interactivitiesHidden = false;
		}
		
		AudioInteractivityView aiv = new AudioInteractivityView(getContext(), null);
		aiv.resetPlayButton();
	}
	
	/**
	 * Plays the first InteractivityView in the overlay (instanceof, so subclasses count) when its
	 * first item's vSource is empty and its type is not 5, then stops searching. It does nothing
	 * while zoom has hidden the interactivities; errors such as an empty item list are printed.
	 */
	public void autoStartInteractivity(){
		if(!interactivitiesHidden){
			for(int i=0; i < overlay.getChildCount(); ++i){
				if(overlay.getChildAt(i) instanceof InteractivityView){
					InteractivityView interactivityView = (InteractivityView) this.overlay.getChildAt(i);
					
					try{
						if(((InteractivityItem) interactivityView.interactivity.items.get(0)).vSource.length() == 0 &&
								interactivityView.interactivity.type != 5){
							interactivityView.playVideo();
						}
					}catch(Exception ex){
						ex.printStackTrace();
					}
					
					break;
				}
			}
		}
	}
	
	/**
	 * Only HotspotView children are hidden; other overlay children keep their visibility.
	 */
	public void hideHotspots(){
		if(this.overlay != null){
			for(int i=0; i < this.overlay.getChildCount(); ++i){
				if(this.overlay.getChildAt(i) instanceof HotspotView){
					this.overlay.getChildAt(i).setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Each call posts its own hide after 3000 ms and none is cancelled, so a hide posted by an
	 * earlier tap can end a later tap's display sooner.
	 */
	public void showHotspotsTemporarily(){
		if(this.overlay != null){
			for(int i=0; i < this.overlay.getChildCount(); ++i){
				if(this.overlay.getChildAt(i) instanceof HotspotView){
					this.overlay.getChildAt(i).setVisibility(View.VISIBLE);
				}
			}
		}
		
		handler.postDelayed(new PageHotspotHideRunnable(this), 3000);
	}
}
