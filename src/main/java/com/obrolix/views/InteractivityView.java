/*
 * Shows a video interactivity on a page, driven by its first item. Items whose vSource is "E" or
 * "S", and any type 5 interactivity, get only a centered play button over a transparent container;
 * other items get an InteractivityVideoView hidden inside the container, a media controller and a
 * close button. playVideo routes playback: "E" and "S" sources are sent as broadcasts carrying the
 * source, and everything else goes to startPlayback, which broadcasts type 5 and otherwise reveals
 * and starts the in-app video.
 */
package com.obrolix.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.Interactivity;
import com.obrolix.Objects.InteractivityItem;
import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.magazinecentral.Layout;

public class InteractivityView extends RelativeLayout {

    public VideoView videoView = null;
    public Interactivity interactivity = null;
    ImageButton playButton = null;
	ImageButton closeButton = null;
	boolean ready = false;
	Content content = null;
	String contentName = null;
	RelativeLayout container;
	boolean finished = false;
	public int seekPosition = 0;
	public boolean autoPlay = false;
	public boolean resumed;

    public InteractivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractivityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InteractivityView(Context context, Interactivity interactivity, Content content, String contentName) {
        super(context);
        this.interactivity = interactivity;
        this.content = content;
        this.contentName = contentName;

        // Only the first item is used, so items must be non-empty or get(0) throws.
        InteractivityItem item = this.interactivity.items.get(0);
        LayoutInflater inflater = LayoutInflater.from(context);
        container = (RelativeLayout)inflater.inflate(Layout.interactive_view, null);
        container.setBackgroundColor(0x00000000);

        playButton = (ImageButton) inflater.inflate(Layout.mcbutton, null);
        playButton.setImageDrawable( getResources().getDrawable(DrawableIds.play98) );

        playButton.setOnClickListener(new InteractivityClickListener(this));

        // The button is added before the container, so the container draws over it.
        addView(playButton);

        // type 5 is played through the modal video broadcast, "E" and "S" through their own; any
        // other item plays in the app
        if((item.vSource!=null && (item.vSource.equalsIgnoreCase("E") || item.vSource.equalsIgnoreCase("S"))) || interactivity.type == 5)
        {
            playButton.setScaleType(ImageView.ScaleType.FIT_XY);
            playButton.setAdjustViewBounds(true);
            RelativeLayout.LayoutParams b_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            b_params.addRule(RelativeLayout.CENTER_IN_PARENT);
            playButton.setLayoutParams(b_params);
            addView(container);
        }
        else
        {
            RelativeLayout.LayoutParams b_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            b_params.addRule(RelativeLayout.CENTER_IN_PARENT);
            playButton.setLayoutParams(b_params);

            container.setAlpha(0.0f);

            try
            {
                videoView = new InteractivityVideoView(this, context, item);

            }
            catch (Exception ex) {

            }

            // The video stays invisible and, from below, disabled until startPlayback shows and
            // enables it; its tag is the content name.
            videoView.setVisibility(View.INVISIBLE);
            videoView.setTag(this.contentName);

            // The container stays 70% opaque over the hidden video until startPlayback sets its
            // alpha to 1.
            container.setAlpha(0.7f);

            videoView.setVideoPath(item.source);
            // Aligning all four parent edges stretches the video over the whole container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            videoView.setLayoutParams(params);
            videoView.setMediaController(new MediaController(context));
            videoView.setEnabled(false);
            container.addView(videoView);
            addView(container);


            // Through playVideo, startPlayback reaches its in-app path only for items that took
            // this branch, so closeButton and videoView exist whenever that path uses them.
            closeButton = (ImageButton) inflater.inflate(Layout.mcbutton, null);
            closeButton.setImageDrawable( getResources().getDrawable(DrawableIds.close) );
            RelativeLayout.LayoutParams c_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            c_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeButton.setLayoutParams(c_params);
            closeButton.setOnClickListener(new CloseClickListener(this));
            addView(closeButton);
        }

    }
    
    /**
     * Items with vSource "E" broadcast PlayExternalVideo; "S" items broadcast PlayYoutubeVideo or
     * PlayVideoInWebView; a null or any other vSource plays through startPlayback. The comparisons
     * ignore case, so "e" also counts as external.
     */
    public void playVideo() {
    	InteractivityItem item = null;
    	
    	if(interactivity.items.size()>0) {
            item = interactivity.items.get(0);
        }
    	
    	if(item.vSource != null) {
    		if(item.vSource.equalsIgnoreCase("E")) { //E = external
        		Intent ii = new Intent("PlayExternalVideo");
        		ii.putExtra("source", item.source);
        		getContext().sendBroadcast(ii);
        	} else if(item.vSource.equalsIgnoreCase("S")) {
        		// contains is case-sensitive: a source holding "youtube" goes to the YouTube
        		// broadcast, while one holding only "YouTube" goes to the web view.
        		if(item.source.contains("youtube")) {
        			Intent ii = new Intent("PlayYoutubeVideo");
            		ii.putExtra("source", item.source);
            		getContext().sendBroadcast(ii);
        		} else {
        			Intent ii = new Intent("PlayVideoInWebView");
            		ii.putExtra("source", item.source);
            		getContext().sendBroadcast(ii);
        		}        		
        	} else {
        		//Play inside App
        		this.startPlayback(item);
        	}
    	} else {
    		//Play inside App
    		this.startPlayback(item);
    	}
    }
    
    /**
     * For type 5 the source is broadcast as PlayModalVideo, and this view's own widgets are left
     * as they are.
     */
    public void startPlayback(InteractivityItem item) {
    	if(interactivity.type == 5)
        {
    		Intent i = new Intent("PlayModalVideo");
    		i.putExtra("source", item.source);
    		getContext().sendBroadcast(i);
        }
        else
        {
        	// When finished is true the call does nothing; resumed picks VideoView.resume() over
        	// start().
        	if(!finished) {
            	if(resumed) {
            		videoView.resume();
            	} else {
            		videoView.start();
                	
            	}
            	
            	// After starting, the container turns opaque with a transparent background, the
            	// video shows, the play button gives way to the close button, and the video is
            	// enabled to take input.
            	container.setAlpha(1);
            	container.setBackgroundColor(0x00000000);
            	videoView.setVisibility(View.VISIBLE);
            	playButton.setVisibility(View.INVISIBLE);
            	closeButton.setVisibility(View.VISIBLE);
            	videoView.setEnabled(true);
            } 
        }            
    }

}
