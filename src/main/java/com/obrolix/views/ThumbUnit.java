/*
 * A thumbnail tile for one issue that, once bindViews runs, holds typed references to its child
 * views. Unlike GridUnit, it loads its font in bindViews rather than in the constructors, keeps a
 * description view, and takes its view button from view_download.
 */
package com.obrolix.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrolix.Objects.Content;
import com.obrolix.magazinecentral.Id;

public class ThumbUnit extends LinearLayout {

	public ImageView thumb = null;
	public CustomProgressBar progressBar  = null;
	public MCTextView description = null;
	public MCTextView issueName = null;
	public MCTextView progressText = null;
	public Button viewButton = null;
	public Button archiveButton = null;
	public ImageButton pauseResumeButton = null;
	public ImageButton cancelButton = null;
	Typeface typeface = null;
	public Content content = null;
	
	public ThumbUnit(Context context) {
		super(context);
	}
	
	public ThumbUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ThumbUnit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Must run after the tile's children are inflated; each call loads the font again. viewButton
	 * and archiveButton must exist, or setTypeface throws NullPointerException.
	 */
	public void bindViews() {
		typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvantGardeBook.TTF");
		this.thumb = (ImageView) this.findViewById(Id.thumbImage);
		this.progressBar = (CustomProgressBar ) this.findViewById(Id.progressBar);
		this.description = (MCTextView) this.findViewById(Id.description);
		this.issueName = (MCTextView) this.findViewById(Id.issueName);
		this.progressText = (MCTextView) this.findViewById(Id.progressText);
		this.viewButton = (Button) this.findViewById(Id.view_download);
		this.archiveButton = (Button) this.findViewById(Id.archieve);
		
		viewButton.setTypeface(typeface);
		archiveButton.setTypeface(typeface);
		
		archiveButton.setText("Archive");
		// INVISIBLE keeps the archive button's space in the row, and its text is fixed to
		// "Archive" here.
		archiveButton.setVisibility(View.INVISIBLE);
		
		this.pauseResumeButton = (ImageButton) this.findViewById(Id.pauseOrResumeDownolad);
		this.cancelButton = (ImageButton) this.findViewById(Id.cancelDownload);
	}

}
