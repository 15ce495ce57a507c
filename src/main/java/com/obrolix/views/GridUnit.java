/*
 * A grid cell for one issue that loads a font from assets in every constructor and, once bindViews
 * runs, holds typed references to its child views. bindViews also gives the view and archive
 * buttons that font and hides the archive button; content is left for callers to set.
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

public class GridUnit  extends LinearLayout {

	public ImageView thumb = null;
	public CustomProgressBar progressBar  = null;
	public MCTextView productName = null;
	public MCTextView issueName = null;
	public MCTextView progressText = null;
	public Button viewButton = null;
	public Button archiveButton = null;
	public ImageButton pauseResumeButton = null;
	public ImageButton cancelButton = null;
	public Typeface typeface = null;
	public Content content = null;
	
	public GridUnit(Context context) {
		super(context);
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AvantGardeBook.TTF");
	}
	
	public GridUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AvantGardeBook.TTF");
	}
	
	public GridUnit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AvantGardeBook.TTF");
	}
	
	/**
	 * Must run after the cell's children are inflated; viewButton and archiveButton must exist, or
	 * the calls below throw NullPointerException.
	 */
	public void bindViews() {
		this.thumb = (ImageView) this.findViewById(Id.thumbImage);
		// The progress bar in the layout must be a CustomProgressBar and the three text ids must
		// be MCTextViews, or the casts throw.
		this.progressBar = (CustomProgressBar ) this.findViewById(Id.progressBar);
		this.productName = (MCTextView) this.findViewById(Id.productName);
		this.issueName = (MCTextView) this.findViewById(Id.issueName);
		this.progressText = (MCTextView) this.findViewById(Id.progressText);
		this.viewButton = (Button) this.findViewById(Id.viewButton);
		this.archiveButton = (Button) this.findViewById(Id.archieve);
		this.pauseResumeButton = (ImageButton) this.findViewById(Id.pauseOrResumeDownolad);
		this.cancelButton = (ImageButton) this.findViewById(Id.cancelDownload);
		
		viewButton.setBottom(viewButton.getTop() + viewButton.getHeight());
		viewButton.setTypeface(typeface);
		archiveButton.setTypeface(typeface);
		
		archiveButton.setText("Archive");
		// INVISIBLE keeps the button's space in the layout, unlike GONE, and the text set just
		// before replaces any text from the layout.
		archiveButton.setVisibility(View.INVISIBLE);
		
	}

}
