/*
 * One pager page showing a catalog issue: newInstance stores the position, content and mode, and
 * onCreateView inflates a ThumbUnit and sets up its buttons, progress views and archive or
 * subscribe button from the content's state and purchase. Clicks go to four listener objects that
 * read this fragment's fields. Download progress arrives through a receiver registered while a
 * download is shown and removed on pause or view destruction. The thumbnail comes from a weakly
 * held bitmap, then a file written by ThumbnailDownloader, then a network image loader.
 */
package com.obrolix.catalog;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrolix.DownloadService.ProgressReceiver;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.imageloader.ImageLoader;
import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.magazinecentral.Layout;
import com.obrolix.views.ThumbUnit;

import java.io.File;
import java.lang.ref.WeakReference;

public class IssueFragment extends Fragment
{
	
	/**
	 * Index in the pager list; also set as the tag on the thumbnail and main button.
	 */
	int position = -1;
	Content content = null;
	public ListMode viewMode = ListMode.NONE;
	/**
	 * Weakly held so the bitmap can be reclaimed; onCreateView falls back to the file once it has
	 * been.
	 */
	WeakReference thumbCache = null;
	ImageView thumbView = null;
	
	private ImageLoader imageLoader = null;
	/**
	 * Format filled with publisher id then issue id, used only when no cached file exists.
	 */
	private String imageUrlFormat = GlobalContent.imgSrc_200;
	/**
	 * Keeps the progress receiver registered at most once. onPause or onDestroyView unregisters it.
	 */
	boolean receiverRegistered = false;
	/**
	 * The inflated root; the listeners and progress receiver reach its child views through it.
	 */
	ThumbUnit unit = null;

	/**
	 * Creates a fragment showing the given issue at the given position.
	 */
	public static Fragment newInstance(int position, Content content, ListMode viewMode) {
		IssueFragment fragment = new IssueFragment();
		fragment.content = content;
		fragment.position = position;
		fragment.viewMode = viewMode;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = null;
		try
		{
			unit = (ThumbUnit ) inflater.inflate(Layout.thumb_unit, null);
			unit.bindViews();
			unit.issueName.setText(content.getName());
			unit.description.setText(content.getDescription());
			unit.description.setMovementMethod(new ScrollingMovementMethod());
			
			thumbView = unit.thumb;
			Button viewButton = unit.viewButton;

			thumbView.setOnClickListener(downloadListener);
			unit.pauseResumeButton.setOnClickListener(pauseListener);
			unit.cancelButton.setOnClickListener(cancelListener);
			// Three layouts: downloaded shows View and the archive button; downloading or paused
			// shows progress, cancel and pause/resume beside a disabled archive button; anything
			// else shows Buy Now or Download.
			if (content.getContentState() == ContentState.ContentStateDownloaded)
			{
				viewButton.setText("View");
				unit.archiveButton.setVisibility(View.VISIBLE);
			}
			else if (content.getContentState() == ContentState.ContentStateDownloading || content.contentState == ContentState.ContentStatePaused )
			{
				unit.archiveButton.setAlpha(0.5f);
				unit.archiveButton.setEnabled(false);
				unit.archiveButton.setVisibility(View.VISIBLE);
			
				if (!receiverRegistered)
				{
					// Progress arrives as com.obrolix.DownloadProgress broadcasts.
					getActivity().registerReceiver(progressReceiver, new IntentFilter("com.obrolix.DownloadProgress"));
					receiverRegistered = true;
				}
				unit.progressBar.setVisibility(View.VISIBLE);
				unit.progressText.setVisibility(View.VISIBLE);
				unit.cancelButton.setVisibility(View.VISIBLE);
				unit.pauseResumeButton.setVisibility(View.VISIBLE);
				
				if (content.contentState == ContentState.ContentStateDownloading) // if downloading show pause button
					unit.pauseResumeButton.setBackgroundResource(DrawableIds.pause);
				else
					unit.pauseResumeButton.setBackgroundResource(DrawableIds.play);
			}
			else 
			{
				if (!content.hasPurchased)
				{
					viewButton.setText("Buy Now");
					if (content.enableSubscription)
					{
						unit.archiveButton.setVisibility(View.VISIBLE);
						unit.archiveButton.setText("Subscribe");
					}
					else {
						// With no subscribe button shown, the main button is pushed down by its
						// own height, so a 40 px button gains 40 px of top margin.
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewButton.getLayoutParams();
						params.topMargin += params.height;
						viewButton.setLayoutParams(params);
					}
				}
				else 
				{
					viewButton.setText("Download");
					// increase the top margin of the download button
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewButton.getLayoutParams();
					// DownloadClickListener takes this height back off when the download starts
					// and the archive button appears.
					params.topMargin += params.height;
					viewButton.setLayoutParams(params);
				}
			}

			viewButton.setOnClickListener(downloadListener);
			unit.archiveButton.setOnClickListener(subscribeListener);
			thumbView.setTag(Integer.valueOf(position));
			viewButton.setTag(Integer.valueOf(position));

			// Lookup order: the weakly held bitmap, then the _370.jpeg file under Catalog that
			// ThumbnailDownloader writes, then the app icon as a placeholder while the image
			// loader fetches the URL.
			if (thumbCache != null && thumbCache.get() != null)
				thumbView.setImageBitmap((Bitmap) thumbCache.get());
			else {
				File f = new File(getActivity().getFilesDir() + "/Catalog/" + content.getId() + "_370.jpeg");
				if (f.exists()) {
					thumbCache = new WeakReference(BitmapFactory.decodeFile(f.getAbsolutePath()));
					thumbView.setImageBitmap((Bitmap) thumbCache.get());
				}
				else
				{
					thumbView.setImageResource(DrawableIds.app_icon);
					// Created lazily, at most once per fragment, and only when a thumbnail must
					// come from the network.
					if (imageLoader == null)
						imageLoader = new ImageLoader(getActivity());
					imageLoader.displayImage(String.format(imageUrlFormat, content.getPublisherID(), content.getId()), thumbView);
				}
			}
			view = unit;
		}
		catch(Exception ex)
		{ex.printStackTrace();}
		return view;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * A page the pager drops before it was ever resumed gets no onPause: its view's receiver goes
	 * with the view.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (receiverRegistered)
		{
			getActivity().unregisterReceiver(progressReceiver);
			receiverRegistered = false;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// The flag check skips a second unregister, such as from onDestroyView after onPause.
		if (receiverRegistered)
		{
			getActivity().unregisterReceiver(progressReceiver);
			receiverRegistered = false;
		}
	}

	
	/**
	 * These field initializers run at construction and pass this fragment, so each listener reads
	 * its current content and unit when clicked.
	 */
	View.OnClickListener subscribeListener = new SubscribeClickListener(this);
	
	View.OnClickListener downloadListener = new DownloadClickListener(this);
	
	View.OnClickListener pauseListener = new PauseResumeListener(this);
	
	View.OnClickListener cancelListener = new CancelDownloadListener(this);
	
	/**
	 * One receiver object per fragment, so the same instance is registered and later unregistered.
	 */
	ProgressReceiver progressReceiver = new IssueProgressReceiver(this);
	
}
