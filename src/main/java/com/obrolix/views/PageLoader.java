/*
 * Loads a two-page spread for a SpreadView: doInBackground decodes each page's image file off the
 * UI thread, then onPostExecute passes both bitmaps to showLeftPage and showRightPage on the UI
 * thread. Each show method fits its page into a box half the screen wide and the full screen high,
 * puts an ImageView in that page's RelativeLayout, and then lays out the page's hotspots and
 * interactivities scaled to the fitted size. Both pages share the scale fields, so each page's
 * overlays must be laid out right after its size is computed and before the other page overwrites
 * it. A missing page or an undecodable image gets a half-screen placeholder ImageView with no
 * overlays.
 */
package com.obrolix.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.Hotspot;
import com.obrolix.Objects.Interactivity;
import com.obrolix.Objects.InteractivityItem;

import java.io.File;
import java.util.Iterator;

/**
 * Raw AsyncTask: the execute params are ignored and the result is the String from decodeBitmaps,
 * cast back in onPostExecute.
 */
public class PageLoader extends AsyncTask{
	/**
	 * SpreadView whose pages, layouts and image views this loader reads and fills; every view
	 * created here is added to its page layouts.
	 */
	final SpreadView container;
	
	
	/**
	 * When true, the _t variant of each page image file is decoded instead of the full image.
	 */
	boolean useThumbnails;
	
	/**
	 * Size of the full decoded bitmap of the page being shown; -1 until a page with an image is
	 * shown, and the right page overwrites the left page's values.
	 */
	int bitmapWidth = -1;
	int bitmapHeight = -1;
	/**
	 * Factors from bitmap size to the half-screen box; scale takes the smaller one so the whole
	 * page fits.
	 */
	double widthScale;
	double heightScale;
	double scale;
	/**
	 * Fitted on-screen size of the current page; the hotspot and interactivity layout methods
	 * scale by these, so they are only valid right after the matching show method sets them.
	 */
	int scaledWidth;
	int scaledHeight;
	
	/**
	 * Reused for the bounds-only pass and then for the subsampled decode of the displayed image.
	 */
	BitmapFactory.Options options;
	
	/**
	 * They stay empty when the page is null; the show methods reuse them for the second,
	 * subsampled decode.
	 */
	String leftPath = "";
	String rightPath = "";
	
	/**
	 * Full-resolution results of the background decode; null for an absent page or a file
	 * BitmapFactory cannot decode, and afterwards only their dimensions are used.
	 */
	Bitmap leftBitmap = null;
	Bitmap rightBitmap = null;
	
	public PageLoader(SpreadView sv, boolean thumb) {
		container = sv;
		useThumbnails = thumb;
		
		// Fresh empty layouts replace any earlier ones, so each loader builds the spread's pages
		// from scratch; this runs on the constructing thread, before the task executes.
		container.firstPageLayout = new RelativeLayout(container.getContext());
		container.secondPageLayout = new RelativeLayout(container.getContext());
	}
	
	/**
	 * Picks a subsample factor so the decoded image stays near the requested box and at most twice
	 * its area. It starts from the smaller of the rounded height and width ratios, then increments
	 * until the pixel count divided by the factor squared fits. Example: a 3000x4000 file and a
	 * 1024x1536 box give ratios 2.93 and 2.60, both rounding to 3; 12,000,000/9 is about
	 * 1,333,333, below 3,145,728, so it returns 3. An image no larger than the box in either
	 * dimension returns 1.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
		int inSampleSize = 1;
		
		final int height = options.outHeight;
		final int width = options.outWidth;
		
		if(height > reqHeight || width > reqWidth){
			final int halfHeight = Math.round((float) height / (float) reqHeight);
			final int halfWidth = Math.round((float) width / (float)reqWidth);
			
			// The smaller ratio is used so that neither dimension drops much below the requested
			// size.
			inSampleSize = halfHeight < halfWidth?halfHeight:halfWidth;
			
			final float originalSize = (float)(width * height);
			final float screenSize = (float)(reqWidth * reqHeight * 2);
			
			// keep the decoded pixel count within twice the requested area
			while(originalSize/(float)(inSampleSize*inSampleSize) > screenSize)
				inSampleSize++;
		}
		
		return inSampleSize;
	}
	
	/**
	 * Runs on the background thread. It builds each path as issueFolderPath, the content id, a
	 * slash, imageName (plus _t for thumbnails), a dot and imageType, then decodes the whole file.
	 * The empty string returned only serves as the task result passed to finishLoad.
	 */
	protected String decodeBitmaps(String... params){
    	if(container.leftPage != null){
    		if(useThumbnails)
    			leftPath = GlobalContent.issueFolderPath + container.content.id + "/" + container.leftPage.imageName +"_t." + container.leftPage.imageType;
    		else
    			leftPath = GlobalContent.issueFolderPath + container.content.id + "/" + container.leftPage.imageName +  "." + container.leftPage.imageType;
    		
    		// This full decode is kept only for its width and height; showLeftPage decodes the
    		// displayed image again, with subsampling.
    		leftBitmap = BitmapFactory.decodeFile(leftPath);		
		}
    	
    	if(container.rightPage != null){
    		if(useThumbnails)
    			rightPath = GlobalContent.issueFolderPath + container.content.id + "/" + container.rightPage.imageName+"_t." + container.rightPage.imageType;
    		else
    			rightPath = GlobalContent.issueFolderPath + container.content.id + "/" + container.rightPage.imageName+ "." + container.rightPage.imageType;
    		
    		rightBitmap = BitmapFactory.decodeFile(rightPath);
		}
		return "";
    }
	
	/**
	 * Called from showLeftPage. It adds one HotspotView per left-page hotspot to firstPageLayout,
	 * then lays out the left activities. Coordinates are authored against GlobalContent.width by
	 * GlobalContent.height and scaled to the fitted page: with a 768 reference width and a 1024
	 * fitted width, x 300 becomes 400. It reads scaledWidth and scaledHeight, so it must run
	 * before showRightPage replaces them.
	 */
	public void layoutLeftHotspots(){
		float widthScale = (float) scaledWidth / (float) GlobalContent.width;
		float heightScale = (float) scaledHeight / (float) GlobalContent.height;
		
		Iterator itr;
		
		itr = container.leftPage.getHotspots().iterator();
		
		while(itr.hasNext()){
			Hotspot h = (Hotspot) itr.next();
			// Scaling is applied to the object from new Hotspot(h), not to the list entry; a
			// hotspot already flagged as scaled keeps its coordinates.
			h = new Hotspot(h);
		
			if(!h.scaled){
				h.setX((int) ((float)h.getX() * widthScale));
				h.setY((int) ((float)h.getY() * heightScale));
				h.setWidth((int) ((float)h.getWidth() * widthScale));
				h.setHeight((int) ((float)h.getHeight() * heightScale));
				
				h.scaled = true;
			}
			
			HotspotView hv = new HotspotView(this.container.getContext(), h, this.container.content.id);
			
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams((int) h.getWidth(), (int) h.getHeight());
			// Left and top margins place the view relative to the page layout's top-left corner.
			rlp.setMargins((int) h.getX(), (int) h.getY(), 0,0);
			
			hv.setLayoutParams(rlp);
			container.firstPageLayout.addView(hv);
		}
		
		layoutLeftActivities();
	}
	
	/**
	 * Runs on the UI thread from onPostExecute and shows the left page first; each show method
	 * completes its own overlays before the next resets the shared scale fields. The result string
	 * is not used.
	 */
	protected void finishLoad(String result){
		showLeftPage(leftBitmap);
        showRightPage(rightBitmap);
        
		
        // Removes the spread's center icon once both pages have been added.
        container.rootLayout.removeView(container.centerIcon);
	}
	
	/**
	 * Adds a view for each left-page interactivity, scaled like the hotspots. A type 4 with at
	 * least one item becomes an AudioInteractivityView, but only when its first item's source file
	 * exists; otherwise nothing is added. Every other interactivity, including a type 4 with no
	 * items, becomes an InteractivityView.
	 */
	public void layoutLeftActivities(){
		Iterator itr;
		float widthScale = (float) scaledWidth / (float) GlobalContent.width;
		float heightScale = (float) scaledHeight / (float) GlobalContent.height;
		
		if(container.leftPage.getActivities() != null){
			itr = container.leftPage.getActivities().iterator();
			
			while(itr.hasNext()){
				Interactivity interactivity = (Interactivity) itr.next();
				interactivity = new Interactivity(interactivity);
				// Set for every interactivity, even one whose audio file is missing and gets no
				// view.
				container.interactivityShown = true;
				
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
						AudioInteractivityView aiv = new AudioInteractivityView(container.getContext(), interactivity, container.content, container.leftPage.imageName);
					
						RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(interactivity.width, interactivity.height);
						rlp.setMargins(interactivity.x, interactivity.y, 0, 0);
						
						aiv.setLayoutParams(rlp);
						container.firstPageLayout.addView(aiv);
					}
				}else{
					// Overwritten on each pass, so leftInteractivity ends up holding the last
					// InteractivityView added.
					container.leftInteractivity = new InteractivityView(container.getContext(), interactivity, container.content, container.leftPage.imageName);
					
					RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(interactivity.width, interactivity.height);
					rlp.setMargins(interactivity.x, interactivity.y, 0, 0);
					
					container.leftInteractivity.setLayoutParams(rlp);
					container.firstPageLayout.addView(container.leftInteractivity);
				}
			}
		}
	}
	
	/**
	 * With no bitmap, leftImage is sized to the half-screen box as a placeholder and no overlays
	 * are added. Otherwise the page is fitted: on a 2048x1536 screen the box is 1024x1536, and a
	 * 1024x2048 image gives factors 1.0 and 0.75, so scale is 0.75 and the page is 768x1536. Any
	 * exception is printed and skips the rest of this page only; finishLoad still shows the right
	 * page.
	 */
	public void showLeftPage(Bitmap leftBitmap){
    	try{
    		if(leftBitmap == null){
    			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(GlobalContent.screenWidth/2, GlobalContent.screenHeight);
    			container.leftImage.setLayoutParams(rlp);
    			
    			// WRAP_CONTENT lets the page layout take the size of its image and overlays.
    			container.firstPageLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    			container.firstPageLayout.addView(container.leftImage);
    			container.pageContainer.addView(container.firstPageLayout);
    		}else{
    			bitmapWidth = leftBitmap.getWidth();
    			bitmapHeight = leftBitmap.getHeight();
    			
    			options = new BitmapFactory.Options();
    			options.inJustDecodeBounds = true;
    			
    			// The bounds-only pass fills outWidth and outHeight without allocating pixels, for
    			// calculateInSampleSize.
    			BitmapFactory.decodeFile(leftPath, options);
    			options.inSampleSize = calculateInSampleSize(options, GlobalContent.screenWidth/2, GlobalContent.screenHeight);
    			options.inJustDecodeBounds = false;
    		
    			widthScale = (double)(GlobalContent.screenWidth/2) / (double)(bitmapWidth);
    			heightScale = GlobalContent.screenHeight / (double)(bitmapHeight);
		
    			scale = widthScale < heightScale?widthScale:heightScale;
		
    			// Width is capped at half the screen; height needs no cap because scale already
    			// fits it.
    			scaledWidth = Math.min(GlobalContent.screenWidth/2, (int)(bitmapWidth*scale));
    			scaledHeight = (int)(bitmapHeight*scale);
    			
    			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(scaledWidth,scaledHeight);
    			container.leftImage.setLayoutParams(rlp);
    			container.firstPageLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    			
    			// Shows a second, subsampled decode of the same file, stretched by FIT_XY to
    			// exactly the fitted size.
    			container.leftImage.setImageBitmap(BitmapFactory.decodeFile(leftPath,options));
    			container.leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
    			container.firstPageLayout.addView(container.leftImage);
    			
    			container.pageContainer.addView(container.firstPageLayout);
    			
    			// Must run here, while scaledWidth and scaledHeight still describe the left page.
    			layoutLeftHotspots();
    		}
    	}catch(Exception ex){ex.printStackTrace();}
    }

	/**
	 * Mirror of layoutLeftActivities for the right page: it adds views to secondPageLayout and
	 * keeps the last InteractivityView in rightInteractivity.
	 */
	public void layoutRightActivities(){
		Iterator itr;
		float widthScale = (float) scaledWidth / (float) GlobalContent.width;
		float heightScale = (float) scaledHeight / (float) GlobalContent.height;
		
		if(container.rightPage.getActivities() != null){
			itr = container.rightPage.getActivities().iterator();
			
			while(itr.hasNext()){
				Interactivity interactivity = (Interactivity) itr.next();
				interactivity = new Interactivity(interactivity);
				container.interactivityShown = true;
				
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
						AudioInteractivityView aiv = new AudioInteractivityView(container.getContext(), interactivity, container.content, container.rightPage.imageName);
					
						RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(interactivity.width, interactivity.height);
						rlp.setMargins(interactivity.x, interactivity.y, 0, 0);
						
						aiv.setLayoutParams(rlp);
						container.secondPageLayout.addView(aiv);
					}
				}else{
					container.rightInteractivity = new InteractivityView(container.getContext(), interactivity, container.content, container.rightPage.imageName);
					
					RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(interactivity.width, interactivity.height);
					rlp.setMargins(interactivity.x, interactivity.y, 0, 0);
					
					container.rightInteractivity.setLayoutParams(rlp);
					container.secondPageLayout.addView(container.rightInteractivity);
				}
			}
		}
	}
	
	/**
	 * Mirror of showLeftPage for the right page. Here the bounds pass runs before the bitmap size
	 * is read, which gives the same result because neither step depends on the other.
	 */
	public void showRightPage(Bitmap rightBitmap){
    	try{
    		if(rightBitmap == null){
    			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(GlobalContent.screenWidth/2, GlobalContent.screenHeight);
    			container.secondPageLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    			container.rightImage.setLayoutParams(rlp);
    			container.secondPageLayout.addView(container.rightImage);
    			container.pageContainer.addView(container.secondPageLayout);
    		}else{
    			options = new BitmapFactory.Options();
        		options.inJustDecodeBounds = true;
        		
    			BitmapFactory.decodeFile(rightPath, options);
    			options.inSampleSize = calculateInSampleSize(options, GlobalContent.screenWidth/2, GlobalContent.screenHeight);
    			options.inJustDecodeBounds = false;
    			
    			bitmapWidth = rightBitmap.getWidth();
    			bitmapHeight = rightBitmap.getHeight();
    			
    			widthScale = (double)(GlobalContent.screenWidth/2) / (double)(bitmapWidth);
    			heightScale = GlobalContent.screenHeight / (double)(bitmapHeight);
    			
    			scale = widthScale < heightScale?widthScale:heightScale;
    			
    			scaledWidth = Math.min(GlobalContent.screenWidth/2, (int)(bitmapWidth*scale));
    			scaledHeight = (int)(bitmapHeight*scale);
    			
    			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(scaledWidth,scaledHeight);
    			
    			container.secondPageLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    			container.rightImage.setLayoutParams(rlp);
    			container.rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
    			Bitmap bmp = BitmapFactory.decodeFile(rightPath, options);
    			
    			container.rightImage.setImageBitmap(bmp);
    			
    			container.secondPageLayout.addView(container.rightImage);
    			container.pageContainer.addView(container.secondPageLayout);
    			layoutRightHotspots();
    		}
    		
    	}catch(Exception ex){ex.printStackTrace();}
    }
	
	/**
	 * Mirror of layoutLeftHotspots: it uses the right page's fitted size, adds views to
	 * secondPageLayout, then lays out the right activities.
	 */
	public void layoutRightHotspots(){
		float widthScale = (float) scaledWidth / (float) GlobalContent.width;
		float heightScale = (float) scaledHeight / (float) GlobalContent.height;
		
		Iterator itr;
		
		itr = container.rightPage.getHotspots().iterator();
		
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
			
			HotspotView hv = new HotspotView(this.container.getContext(), h, this.container.content.id);
			
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams((int) h.getWidth(), (int) h.getHeight());
			rlp.setMargins((int) h.getX(), (int) h.getY(), 0,0);
			
			hv.setLayoutParams(rlp);
			container.secondPageLayout.addView(hv);
		}
		
		layoutRightActivities();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return decodeBitmaps();
	}
	
	@Override
	protected void onPostExecute(Object obj){
		finishLoad((String) obj);
	}
}
