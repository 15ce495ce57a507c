/*
 * Holds one download row: the Content it shows and typed references to its thumbnail, name,
 * progress views, and its pause/resume and cancel buttons. The references stay null until
 * bindContent runs.
 */
package com.obrolix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrolix.Objects.Content;
import com.obrolix.magazinecentral.Id;

public class DownloadUnit extends RelativeLayout {

	public ImageView thumb = null;
	public MCTextView progressText = null;
	public ImageButton pauseResumeButton = null;
	public ImageButton cancelButton  = null;
	public CustomProgressBar progressBar  = null;
	public MCTextView issueName = null;
	public Content content = null;
	
	
	public DownloadUnit(Context context) {
		super(context);
	}
	
	public DownloadUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DownloadUnit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Call after the row's children are inflated; any id not found leaves its field null, and a
	 * child of another type throws ClassCastException, e.g. a plain ProgressBar at progressBar.
	 */
	public void bindContent(Content content) {
		this.content = content;
		
		this.thumb = (ImageView) this.findViewById(Id.thumbImage);
		this.cancelButton = (ImageButton) this.findViewById(Id.cancelDownload);
		this.pauseResumeButton = (ImageButton) this.findViewById(Id.pauseOrResumeDownolad);
		this.progressBar = (CustomProgressBar) this.findViewById(Id.progressBar);
		this.progressText = (MCTextView) this.findViewById(Id.progressText);
		this.issueName = (MCTextView) this.findViewById(Id.issueName);
	}

}
