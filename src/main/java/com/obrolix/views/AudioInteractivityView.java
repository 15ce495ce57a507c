/*
 * Shows a play button for one audio item, with playback run by AudioPlayClickListener on the
 * player in ViewIssueActivity.mediaPlayer. The constructor stacks a full-size play button under a
 * transparent inflated layout, keeps the first item's source and attaches the listener. Building a
 * view resets the static isPlaying and playButton that all audio views share.
 */
package com.obrolix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.Interactivity;
import com.obrolix.Objects.InteractivityItem;
import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.magazinecentral.Layout;

public class AudioInteractivityView extends RelativeLayout {

    Interactivity interactivity = null;
    InteractivityItem item = null;
    Content content = null;
    String contentName = null;
    /**
     * Both fields are static, so every audio view shares one play state. playButton is the button
     * of the view built or clicked most recently, which the listener updates.
     */
    public static ImageButton playButton = null;
    public static boolean isPlaying = false;
    RelativeLayout contentLayout;
    String source = null;
    boolean finished = false;

    public AudioInteractivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioInteractivityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AudioInteractivityView(Context context, Interactivity interactivity, Content content, String contentName) {
        super(context);
        this.interactivity = interactivity;
        this.content = content;
        this.contentName = contentName;

        // The items list must be non-empty; get(0) runs outside the try, so an empty list makes
        // the constructor throw.
        item = this.interactivity.items.get(0);
        LayoutInflater inflater = LayoutInflater.from(context);
        contentLayout = (RelativeLayout) inflater.inflate(Layout.audio_interactive_view, null);
        // Fully transparent ARGB, so the button below stays visible.
        contentLayout.setBackgroundColor(0x00000000);
        playButton = (ImageButton) inflater.inflate(Layout.mcbutton, null);
        playButton.setImageDrawable( getResources().getDrawable(DrawableIds.play_audio) );
        playButton.setScaleType(ImageView.ScaleType.FIT_XY);
        playButton.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams b_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        b_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        playButton.setLayoutParams(b_params);
        // Children added later draw on top, so contentLayout lies over the button.
        addView( playButton );
        addView( contentLayout );

        final AudioInteractivityView audioView = this;

        try
        {
            // Set to false even if another view's audio is running, so the next click here starts
            // rather than pauses.
            isPlaying = false;
            source = item.source;
            playButton.setOnClickListener(new AudioPlayClickListener(audioView));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Changes whichever button the static playButton points at, which may belong to another view;
     * the listener calls it after releasing the old player.
     */
    public void resetPlayButton() {
    	if(playButton != null) {
    		playButton.setImageDrawable( getResources().getDrawable(DrawableIds.play_audio) );
    	}
    }

}
