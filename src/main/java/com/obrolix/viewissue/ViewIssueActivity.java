/*
 * Shows one issue, including one still downloading, by decrypting and parsing its issue.xml and
 * taking the parsed page, thumbnail, contents and multimedia lists through loadIssue into a page
 * pager plus a thumbnail or contents strip. In landscape the page pager holds two-page spreads, so
 * currentPosition and goToPage convert between page indexes and pager items. onFinish toggles the
 * toolbar, the strip and the bookmarks bar. Menus start clip sharing, social or email sharing,
 * bookmarks and the multimedia list. Static fields such as currentPageIndex, mediaPlayer and
 * currentSocialType are shared with helper classes, and the last page read is saved to
 * ContentDatabase when the reader is left.
 */
package com.obrolix.viewissue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrolix.DownloadService.ProgressReceiver;
import com.obrolix.Objects.Bookmark;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.OrientationType;
import com.obrolix.Objects.GlobalContent.ShareType;
import com.obrolix.Objects.GlobalContent.SocialType;
import com.obrolix.Objects.Hotspot;
import com.obrolix.Objects.Page;
import com.obrolix.activities.WebActivity;
import com.obrolix.callbacks.ProgressListener;
import com.obrolix.callbacks.ShareCallback;
import com.obrolix.magazinecentral.AnalyticsTracker;
import com.obrolix.magazinecentral.AnimResources;
import com.obrolix.magazinecentral.BoolResources;
import com.obrolix.magazinecentral.ContentDatabase;
import com.obrolix.magazinecentral.IntegerResources;
import com.obrolix.magazinecentral.DimenResources;
import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.Layout;
import com.obrolix.magazinecentral.MenuResources;
import com.obrolix.magazinecentral.Str;
import com.obrolix.settings.UserActivity;
import com.obrolix.social.SocialClass;
import com.obrolix.views.AudioInteractivityView;
import com.obrolix.views.BookmarkView;
import com.obrolix.views.ClipShareView;
import com.obrolix.views.MCTextView;
import com.obrolix.views.ViewCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Serves as the share, download-progress and page-view callback, so those components report back
 * to this activity.
 */
public class ViewIssueActivity extends FragmentActivity implements
		ShareCallback, ProgressListener, ViewCallback {

	/**
	 * Set to this activity in onCreate only after issue.xml has been parsed.
	 */
	ViewCallback stateListener;
	
	String orientationCode;
	/**
	 * Page index, not pager item, last navigated to by goToPage; static, so helper classes can
	 * read it.
	 */
	public static int currentPageIndex = 0;

	ArrayList multimediaItems = new ArrayList();
	ArrayList bookmarkPages = new ArrayList();
	
	/**
	 * Comes from the intent extra "content"; when it is missing or null, onCreate finishes the
	 * activity.
	 */
	Content issueContent = null;
	CustomViewPager issuePager;
	ViewPager thumbsPager;
	IssuePagerAdapter issueAdapter;
	ArrayList pages = new ArrayList();
	/**
	 * GlobalContent.issueFolderPath followed by the issue id; loadIssueXml reads issue.xml from
	 * here, so it must be set first.
	 */
	public static String issueDirPath;

	LinearLayout bookmarksBar = null;
	
	AnalyticsTracker analyticsTracker = null;
	ThumbsPagerAdapter thumbsAdapter = null;
	TocPagerAdapter tocAdapter = null;
	SocialClass socialClass = null;
	ShareType shareType = null;
	/**
	 * Chosen network; trackShare switches on it and shareToSocial stores its ordinal, so both need
	 * it set beforehand.
	 */
	public static SocialType currentSocialType = null;

	FrameLayout topToolBar;
	ArrayList tocPages = null;
	ProgressBar progressBar = null;

	ArrayList thumbsPages = null;

	QuickAction shareMenu = null;
	QuickAction moreMenu = null;
	/**
	 * Extension of the first page's image, passed on to the thumbnails adapter.
	 */
	String imageType = null;

	// Email content
	String shareHtmlTemplate = "<html><body><p><b><i>%s</i></b></p><p>To view this page in the online Digital Edition <a href=\"%s\"><b><i>click here</i></b></a></p><p>To view this page on your device, perform one of the following:</p><dl ><dd><p>- &nbsp &nbsp\tIf you have the %s App on your device <a href=\"%s\"><b><i> click here.</i></b></a></p></li><dd> <p>- &nbsp &nbsp\tIf you do not have the %s App on your device <a href=\"%s\"><b><i> click here.</i></b></a></p></li></dl></body></html>";
	
	
	/**
	 * Set only when onCreate registers the two download receivers, so onDestroy unregisters them
	 * only in that case.
	 */
	boolean receiversRegistered = false;
	
	boolean hasToc=false;
	/**
	 * When true with hasToc, the strip is not showing the contents adapter; onFinish clears it and
	 * reinstalls a TocPagerAdapter, and goToPage refreshes thumbsAdapter instead of tocAdapter.
	 */
	boolean tocVisible = false;
	/**
	 * While true, onFinish ignores toggle requests.
	 */
	boolean animating = false;
	int pendingIndex = 0;
	float density=0;
	
	/**
	 * Tracks whether the ClipShareView overlay is attached; showOverlay returns early while it is
	 * set.
	 */
	boolean overlayShown=false;
	ClipShareView overlayView = null;
	
	OrientationType orientationType = null;
	public static ArrayList sharedItems=new ArrayList();

	/**
	 * Uses the bare "AES" transformation name, so the provider's default mode and padding apply.
	 * The key must be 16, 24 or 32 bytes or init throws InvalidKeyException. Data encrypted under
	 * another key or padding normally fails in doFinal with BadPaddingException.
	 */
	private byte[] decrypt(byte[] key, byte[] encryptedText)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] clearText = cipher.doFinal(encryptedText);
		return clearText;
	}

	/**
	 * Static player that onPause and home stop and release, clearing
	 * AudioInteractivityView.isPlaying with it.
	 */
	public static MediaPlayer mediaPlayer = null;

	/**
	 * Registered under four video actions in onCreate and unregistered once in onDestroy.
	 */
	BroadcastReceiver playMediaReceiver = new VideoReceiver(this);

	BroadcastReceiver shareReceiver = new VideoModalReceiver(this);

	/**
	 * Attached to the hide animations of the strip and toolbar in onFinish.
	 */
	Animation.AnimationListener hideAnimationListener = new ViewAnimationListener(this);

	View.OnClickListener addBookmarkClickListener = new BookmarkAddListener(this);

	/**
	 * Set on each bookmark's delete button in showBookmarks; it is a BookmarkRemoveListener.
	 */
	View.OnClickListener bookmarkClickListener = new BookmarkRemoveListener(this);

	/**
	 * Set on each bookmark's thumbnail in showBookmarks; it is a BookmarkOpenListener.
	 */
	View.OnClickListener removeBookmarkClickListener = new BookmarkOpenListener(this);
	
	/**
	 * Posts a PageLoadRunnable so the pager item changes after the current message finishes, not
	 * inside it. new Handler() needs a Looper on the calling thread; without one it throws and the
	 * change is silently dropped.
	 */
	public void scheduleIndexChange(int pos,boolean tocClicked){
		try{
			Handler handler=new Handler();
			Runnable run=new PageLoadRunnable(this, pos, tocClicked);
			handler.post(run);
		}catch(Exception e){}
	}
	
	@Override
	public void onCancel() {
		((RelativeLayout) findViewById(Id.contentView))
				.removeView(overlayView);
		overlayShown=false;
		overlayView = null;
	}
	
	/**
	 * Which half of a landscape spread the last clip lay in: -1 left half only, 0 across the
	 * middle, 1 right half or not computed. trackShare resets it to 1.
	 */
	int clipSide=1;
	/**
	 * Screenshots the whole window and crops it to the clip rectangle inside the overlay, writes
	 * it as a JPEG, and records which spread half it came from. It then routes email through a
	 * name prompt and every other network straight to shareToSocial.
	 */
	@Override
	public void onSocialSelected(SocialType type) {
		View v1 = getWindow().getDecorView();
		v1.setDrawingCacheEnabled(true);
		v1.buildDrawingCache();
		Bitmap b = v1.getDrawingCache();
		int left=(int) overlayView.clipView.getX();
		int top=(int) overlayView.clipView.getY();
		int width=overlayView.clipView.getWidth();
		
		
		// Trims 15 px from every side of the clip view, so width and height each shrink by 30. For
		// example, a clip at x 100, width 400 is cropped from x 115 with width 370.
		left+=15;
		top+=15;
		width-=30;
		int height=overlayView.clipView.getHeight();
		height-=30;
		
		// If the trimmed rectangle reaches past the screenshot, createBitmap throws
		// IllegalArgumentException.
		Bitmap bmp = Bitmap.createBitmap(b,left,top,width,height);
		
		FileOutputStream stream = null;
		File file = null;
		// The fixed path is overwritten by each clip; sendEmailShare and shareToSocial read the
		// same path for image shares.
		file = new File(Environment.getExternalStorageDirectory() + "/" + "clip_image" + ".jpg");
		try {
			stream = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			stream.flush();
			stream.close();
			v1.destroyDrawingCache();
			
		} catch (Exception e) {
		}
		
		// Uses the trimmed values. With screenWidth 1280 the middle is 640: left 100, width 400
		// ends at 500, so -1; left 500, width 300 ends at 800, so 0; left 700 gives 1.
		if(orientationType==OrientationType.landscape){
			int middle=GlobalContent.screenWidth/2;
			if(left<middle){
				if(left+width > middle){
					clipSide=0;
				}else{
					clipSide=-1;	
				}
			}else{
				clipSide=1;
			}
		}
		
		shareType = ShareType.image;
		currentSocialType = type;
		// Email needs the sender's name first, so it opens showNameDialog; every other network
		// posts directly.
		switch (type) {
		case email:
			showNameDialog();
			break;
		default:
			shareToSocial();
			break;
		}
	}

	@Override
	public void onHotspotSelected(Hotspot selectedHotspot) {
		
		int position = currentPosition();
		Page page = (Page) pages.get(position);
		
		final MailToTask task = new MailToTask(this, selectedHotspot, page);
		task.execute();
	}

	@Override
	public void onSourceSelected(String url) {
		int position = currentPosition();
		Page page = (Page) pages.get(position);
		// Produces a path such as /publisher/product/issue/android/APP_TYPE/p/page12, where
		// orientationCode is "p" or "l".
		String eventLabel = String.format("/%s/%s/%s/android/%d/%s/page%s", 
				issueContent.publisherID,
				issueContent.productName,
				issueContent.name, GlobalContent.APP_TYPE, orientationCode,
				page.imageName);
		
		Intent intent = new Intent(this, WebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("eventLabel", eventLabel);		
		startActivity(intent);
		overridePendingTransition(AnimResources.slide_in_up, AnimResources.slide_down_out);		
	}
	
	/**
	 * Stores the parsed lists, builds the page pager and the strip adapter, loads bookmarks and
	 * navigates to the start page. It reads views and issueContent, so it must run after
	 * setContentView and after the content extra has been read.
	 */
	public void loadIssue(ArrayList issueItems, ArrayList thumbItems,
			ArrayList tocItems, ArrayList multimediaItems,
			ArrayList bookmarkPages) {
		
		this.multimediaItems = multimediaItems;

		this.bookmarkPages = bookmarkPages;
		
		
		this.tocPages = tocItems;
		
		if(tocItems != null && tocItems.size() > 0) {
			hasToc = true;			
		}
		this.pages.addAll(issueItems);
		
		// issueItems must hold at least one page, or get(0) throws.
		Page page=(Page) issueItems.get(0);
		imageType=page.imageType;
		
		TextView name =(TextView) findViewById(Id.issueName);
		name.setText(issueContent.getName());
		name.setTextColor(Color.WHITE);

		topToolBar = (FrameLayout)findViewById(Id.topToolBar);

		if (mediaPlayer != null) {
			mediaPlayer = null;
		}
		issueAdapter = new IssuePagerAdapter(getSupportFragmentManager(), this, pages, issueContent);
		issueAdapter.orientation = orientationType;		
		
		issuePager = (CustomViewPager) findViewById(Id.viewIssuePager);
		issuePager.setAdapter(issueAdapter);
		
		issuePager.requestDisallowInterceptTouchEvent(true);
		issuePager.setOnPageChangeListener(new PageChangeListener(this));
		
		thumbsPager = (ViewPager) findViewById(Id.thumbsPager);
		thumbsPager.setOnTouchListener(new PassThroughTouchListener(this));
		bookmarksBar = (LinearLayout) findViewById(Id.bookmarksBar);
		
		thumbsPages = thumbItems;
		// Opened to read bookmarks and the saved start page; closed once navigation has been
		// scheduled.
		ContentDatabase database=new ContentDatabase(this);
		database.openWritable();
		
		ArrayList bookmarks = database.getBookmarks(issueContent.getId());
		issueContent.setBookmarks(bookmarks);
		
		// A negative startPageIndex means no start page was given, so the page saved in the
		// database is used, falling back to 0. Otherwise the given index is clamped, e.g. 40 in a
		// 30-page issue becomes 29.
		if (issueContent.startPageIndex < 0) {
			int startIndex = database.getStartPageIndex(issueContent.getId());
			if (startIndex < 0) {
				startIndex = 0;
				issueContent.startPageIndex = 0;
			}
			
			goToPage(startIndex);
			ViewIssueActivity.currentPageIndex = startIndex;
		} else {
			currentPageIndex = (int) Math.min(issueContent.startPageIndex, pages.size() - 1);
			goToPage(currentPageIndex);
		}
		
		
		database.close();
		
		// Issues with a contents list show a TocPagerAdapter at the tocPagerHeight dimension in
		// the strip; others show thumbnail rows.
		if(hasToc) {
			int tocCount = getResources().getInteger(IntegerResources.tocCount);			
			RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) thumbsPager.getLayoutParams();
			rParams.height = (int) getResources().getDimension(DimenResources.tocPagerHeight);
			thumbsPager.setLayoutParams(rParams);
			tocAdapter = new TocPagerAdapter(getSupportFragmentManager(), issueContent.id, tocItems, tocCount , bookmarkPages);
			thumbsPager.setAdapter(tocAdapter);	
			
		} else {
			int thumbCount = getResources().getInteger(IntegerResources.thumbs_count);
			// Thumbnail rows hold thumbCount pages each, so page 13 with 6 per row lands on row 2.
			int row = currentPageIndex / thumbCount;
			thumbsAdapter = new ThumbsPagerAdapter(getSupportFragmentManager(), issueContent.getId(), thumbItems, thumbCount, imageType, orientationType, bookmarkPages);
			thumbsPager.setAdapter(thumbsAdapter);			
			thumbsAdapter.notifyDataSetChanged();
			scrollThumbsTo(row);
		}
		
		
	}

	/**
	 * A success dialog also records the share in analytics; a failure does not.
	 */
	public void showPostStatus(boolean status) {
		if (status) {
			new AlertDialog.Builder(this)
					.setTitle("Post Status")
					.setMessage("Message Posted Successfully")
					.setNeutralButton("Ok", null)
					.show();
			trackShare();
		} else {
			new AlertDialog.Builder(this).setTitle("Post Status")
					.setMessage("Failed to post message")
					.setNeutralButton("Ok", null).show();
		}

	}
	
	@Override
	public void onLoadStart() {
		issuePager.onLoadStart();
	}

	@Override
	public void onProgress(float progress) {
		
		issuePager.onProgress(progress);
	}

	@Override
	public void onPageChanged(int page) {
		// Wrapped in runOnUiThread, so callers may report page changes from any thread.
		this.runOnUiThread(new ScrollToPageTask(this, page));
	}

	/**
	 * Records the page index and schedules the matching pager item. Portrait items are single
	 * pages. In landscape item 0 is the cover and item k shows pages 2k-1 on the left and 2k on
	 * the right, so pages 3 and 4 both map to item 2. Any exception is swallowed.
	 */
	public void goToPage(int page) {
		try {
			issueAdapter.notifyDataSetChanged();
			issuePager.onProgress(1);
			currentPageIndex = page;
			
			if (orientationType == OrientationType.portrait) {				
				scheduleIndexChange(page,false);
			} else {				
				if ((page / 2) == pages.size() - 1) {
					scheduleIndexChange((page / 2) + 1,false);
				} else if(page == 0) {
					// cover page
					scheduleIndexChange(0,false);
				} else{
					if ((page % 2) == 0) {
						// right page
						scheduleIndexChange(page / 2 ,false);
					} else {
						// left page
						scheduleIndexChange((page / 2) + 1,false);
					}
				}
			}	
			

			// Keeps the strip in step with the new page: thumbnail rows when the thumbnails
			// adapter is showing, otherwise a contents refresh.
			if (hasToc && tocVisible && thumbsPager.isShown() && thumbsAdapter != null) {
				int thumbCount = getResources().getInteger(IntegerResources.thumbs_count);
				int row = page / thumbCount;
				thumbsPager.setCurrentItem((int) row);
				thumbsAdapter.notifyDataSetChanged();
			} else if(hasToc && !tocVisible && tocAdapter != null) {
				tocAdapter.notifyDataSetChanged();
			}			
		} catch (Exception e) {
		}
	}

	/**
	 * Builds an HTML email for the current page with an online edition link, an app deep link and
	 * a store link, then attaches either the page image or the last clip. The name typed in the
	 * dialog is passed as fromEmail.
	 */
	public void sendEmailShare(String fromEmail) {
		int position = currentPosition();
		Page page = (Page) pages.get(position);
		
		String digitalEditionUrl;		
		// The trailing "d" marks a landscape view and "s" a portrait view in the edition URL.
		if (orientationType == OrientationType.landscape) {
			digitalEditionUrl = String.format(GlobalContent.digitalEditionUrl,
					issueContent.id, page.imageName, "d");
		} else {
			digitalEditionUrl = String.format(GlobalContent.digitalEditionUrl,
					issueContent.id, page.imageName, "s");
		}
		
		String link = String.format("http://apps.example/app.php?ap=%s&go=%s&am=%s", 
				getResources().getString(Str.apple), 
				getResources().getString(Str.google), 
				getResources().getString(Str.amazon));
		
		// Stays empty if URL encoding fails, so the deep link in the mail is blank.
		String deepLinkUrl="";
		
		try {
			
			deepLinkUrl = String.format(GlobalContent.launchAppUrl, 
					issueContent.id, 
					issueContent.publisherID, 
					currentPosition(), 
					URLEncoder.encode(link, "UTF-8"), 
					getResources().getString(Str.urlschema),
					page.imageName);
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String subject = ""; String content = "";
		
		// Link shares describe the whole page, image shares describe a clip; shareType is set to
		// image in onSocialSelected.
		if (shareType == ShareType.link) {
			subject = String.format("%s - %s", issueContent.productName, issueContent.name);
			content = String.format("%s is forwarding a page from %s", fromEmail, issueContent.productName);		
		} else {
			subject = String.format("Image clipped from %s - %s", 
					issueContent.productName, issueContent.name);
			content = String.format("%s is forwarding a clipped image from %s", 
					fromEmail, issueContent.productName);
			
		}
		
		
		String message = String.format(shareHtmlTemplate, subject, digitalEditionUrl, 
				getResources().getString(Str.app_name),
				deepLinkUrl,
				getResources().getString(Str.app_name),
				link);
		
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("message/rfc822");
		// The forwarding sentence becomes the mail subject, while the subject string fills the
		// bold heading of the body.
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, content);
		sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(message));
		
		
		String path = "";
		// Link shares attach the full page image from the issue folder; image shares attach the
		// clip written by onSocialSelected.
		if(shareType == ShareType.link) {
			path =  String.format(GlobalContent.issueFolderPath + "%s/%s.%s", 
			issueContent.id, page.imageName, page.imageType);
		} else {
			path =  Environment.getExternalStorageDirectory() + "/" + "clip_image"+ ".jpg";
		}
		Uri pageUri = Uri.fromFile(new File(path));
		sendIntent.putExtra(Intent.EXTRA_STREAM, pageUri);
		
		trackShare();
		// Request code 400 is matched in onActivityResult.
		startActivityForResult(
				Intent.createChooser(sendIntent, "Send email"), 400);
	}

	@Override
	public void onFinish() {

		// Ignores the toggle while an animation is running.
		if(animating)
			return;				
		// The pager is made invisible right away; the hide listener is attached to its slide-out
		// animation.
		if (thumbsPager.isShown()) {
			// hide the pager
			TranslateAnimation tAnimation = new TranslateAnimation(0, 0, 0, thumbsPager.getHeight());
			tAnimation.setDuration(200);
			thumbsPager.startAnimation(tAnimation);
			tAnimation.setAnimationListener(hideAnimationListener);
			thumbsPager.setVisibility(View.INVISIBLE);
		} else {
			// Reinstalls the contents adapter when the strip was switched away from it; without a
			// contents list it scrolls the thumbnails to the current row.
			if (tocVisible) {
				tocVisible = false;
				
				if (hasToc) {
					
					int tocCount = getResources().getInteger(IntegerResources.tocCount);				
					RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) thumbsPager.getLayoutParams();
					rParams.height = (int) getResources().getDimension(DimenResources.tocPagerHeight);					
					thumbsPager.setLayoutParams(rParams);					
					tocAdapter = new TocPagerAdapter(getSupportFragmentManager(), issueContent.id, tocPages, tocCount, bookmarkPages);
					
					thumbsPager.setAdapter(tocAdapter);

				} else {
					int thumbCount = getResources().getInteger(IntegerResources.thumbs_count);
					int row = currentPageIndex / thumbCount;
					thumbsAdapter.notifyDataSetChanged();
					scrollThumbsTo(row);
				}
			} else {				
				if (!hasToc) {
					int thumbCount = getResources().getInteger(IntegerResources.thumbs_count);				
					int row = currentPageIndex / thumbCount;
					thumbsAdapter.notifyDataSetChanged();
					scrollThumbsTo(row);
				}				
			}

			// show the pager
			thumbsPager.setVisibility(View.VISIBLE);
			
			TranslateAnimation tAnimation = new TranslateAnimation(0, 0, thumbsPager.getHeight(), 0);
			tAnimation.setDuration(250);
			thumbsPager.startAnimation(tAnimation);
			
		}

		// The toolbar toggles independently of the strip, so one call can hide one and show the
		// other.
		if (topToolBar.isShown()) {
			// hide the toolbar
			TranslateAnimation tAnimation = new TranslateAnimation(0, 0, 0, -topToolBar.getHeight());
			tAnimation.setDuration(200);
			tAnimation.setAnimationListener(hideAnimationListener);

			topToolBar.startAnimation(tAnimation);
			topToolBar.setVisibility(View.INVISIBLE);
			
		} else {
			// show the toolbar
			
			if (issueContent.contentState == ContentState.ContentStateDownloading) {
				// Runs only while the issue is still downloading, refreshing whichever strip
				// adapter is active before the toolbar reappears.
				if (hasToc && !tocVisible && tocAdapter != null) {
					tocAdapter.notifyDataSetChanged();
				} else {
					thumbsAdapter.notifyDataSetChanged();
				}
			}
			
			topToolBar.setVisibility(View.VISIBLE);
			TranslateAnimation tAnimation = new TranslateAnimation(0, 0, -topToolBar.getHeight(), 0);
			tAnimation.setDuration(200);
			topToolBar.startAnimation(tAnimation);
		}
		
		// The bookmarks bar has no show branch here; it is only hidden, and its views are removed
		// so showBookmarks can rebuild it.
		if (bookmarksBar.isShown()) {
			((HorizontalScrollView)bookmarksBar.getParent()).setVisibility(View.INVISIBLE);
			bookmarksBar.setVisibility(View.INVISIBLE);
			clearBookmarks();
		}
	}

	@Override
	public void onError() {
		issuePager.onError();
	}

	public void scrollThumbsTo(int row) {		
		thumbsPager.setCurrentItem(row, false);
	}

	@Override
	public void onSourceChanged(String imageName) {
		
		Page page = new Page();
		page.imageName = imageName;		
		pages.indexOf(page);		
		// If no page matches, position stays -1 and -1 is passed to goToPage.
		int position = -1;
		for(int index = 0; index < pages.size(); index++) {
			if(((Page)pages.get(index)).imageName.equals(imageName)) {
				position = index;
				break;
			}
		}
		
		goToPage(position);		
	}

	/**
	 * Reads issue.xml from issueDirPath, decrypts it and feeds it to IssueXmlHandler. Every error
	 * is only printed, so a missing or undecryptable file leaves the reader with no pages loaded.
	 */
	public void loadIssueXml() {
		
		File file = new File(ViewIssueActivity.issueDirPath + "/issue.xml");
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The file is read in 8 KB chunks into memory, because the cipher needs the whole
			// ciphertext at once.
			byte[] bytes = new byte[8192];
			int len = 0;
			FileInputStream fis = new FileInputStream(file);
			while ((len = fis.read(bytes)) != -1) {
				baos.write(bytes, 0, len);
			}
			fis.close();
			byte[] buffer = baos.toByteArray();
			String decKey = "KEY_PLACEHOLDER_";

			// The key bytes come from String.getBytes with the platform default charset.
			byte[] actualXML = this.decrypt(decKey.getBytes(), buffer);
			baos.flush();
			baos.close();

			SAXParserFactory saxPF = SAXParserFactory.newInstance();
			SAXParser saxP = saxPF.newSAXParser();
			XMLReader xmlR = saxP.getXMLReader();
			try {
				// External general and parameter entities are switched off before parsing.
				xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// the parser does not support switching these features
			}

			// The handler gets this activity so it can deliver the parsed lists.
			IssueXmlHandler issueXmlHandler = new IssueXmlHandler(this);
			xmlR.setContentHandler(issueXmlHandler);
			InputSource isl = new InputSource(new ByteArrayInputStream(actualXML));
			xmlR.parse(isl);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds one BookmarkView per saved bookmark with its list index, then an "Add Bookmark" tile at
	 * the end, and makes the bar and its scroll parent visible. The bar must be empty first, or
	 * entries repeat.
	 */
	public void showBookmarks() {
		
		for (Bookmark bookmark : (ArrayList<Bookmark>) issueContent.bookmarks) {
			BookmarkView view = new BookmarkView(this, bookmark, issueContent.bookmarks.indexOf(bookmark));
			view.deleteButton.setOnClickListener(bookmarkClickListener);
			view.thumbnail.setOnClickListener(removeBookmarkClickListener);	
			bookmarksBar.addView(view);
		}
		
		FrameLayout layout = new FrameLayout(this);		
		int width = getResources().getInteger(IntegerResources.bookmark_width);
		final int height = getResources().getInteger(IntegerResources.bookmark_height);
		
		float scale = getResources().getDisplayMetrics().density;
		ImageView imageView = new ImageView(this);		
		// Converts the dp size to pixels, rounding with +0.5f; at density 2.0 a width of 80 gives
		// 160.
		FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams((int)(width * scale + 0.5f), (int)(height * scale + 0.5f));		
		imageViewParams.setMargins(getResources().getInteger(IntegerResources.b_left_margin), getResources().getInteger(IntegerResources.b_top_margin), 0, 0);
		
		imageView.setLayoutParams(imageViewParams);
		imageView.setImageResource(DrawableIds.add_bookmark);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		MCTextView text = new MCTextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText("Add \nBookmark");
		text.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		text.setLines(2);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)text.getLayoutParams();
		params.gravity = Gravity.CENTER;
		// These margins are used as raw pixels, not scaled by density.
		params.setMargins(getResources().getInteger(IntegerResources.b_left_margin), 20, 20, 0);
		text.setLayoutParams(params);
		
		layout.addView(imageView);
		layout.addView(text);
		
		layout.setOnClickListener(addBookmarkClickListener);
		bookmarksBar.addView(layout);
		bookmarksBar.setVisibility(View.VISIBLE);
		((HorizontalScrollView)bookmarksBar.getParent()).setVisibility(View.VISIBLE);
			
	}

	public void clearBookmarks() {
		bookmarksBar.removeAllViews();
	}

	public void gotoCoverPage(View view) {
		goToPage(0);
	}
	
	/**
	 * Adds the full-screen ClipShareView over the content view; onCancel removes it again.
	 */
	public void showOverlay() {
		if(overlayShown){
			return;
		}
		// Hides the visible chrome first, so the clip screenshot does not include the toolbar or
		// strip.
		if(topToolBar.isShown()){
			onFinish();
		}
		
		overlayShown=true;
		
		RelativeLayout layout = (RelativeLayout) findViewById(Id.contentView);
		overlayView = new ClipShareView(this);		
		overlayView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		RelativeLayout.LayoutParams onTopParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		onTopParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		onTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		overlayView.requestDisallowInterceptTouchEvent(true);
		layout.addView(overlayView);
	}

	/**
	 * Stops any playing audio, saves the current page as the issue's start page, and closes the
	 * reader.
	 */
	public void home(View view) {
		
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			AudioInteractivityView.isPlaying = false;
		}
		
		int lastPageIndex = currentPosition();

		ContentDatabase database = new ContentDatabase(this);
		database.openReadable();
		database.updateStartPageIndex(issueContent.getId(), lastPageIndex);
		database.close();
		finish();
	}
	
	/**
	 * Sends an analytics event for the completed share. The action names the network and marks
	 * clips, the label and URL name the page, and the primary email is set as custom dimension 1.
	 */
	public void trackShare() {
		String suffix= "";
		// currentSocialType must be set, because switching on a null enum throws
		// NullPointerException.
		switch (currentSocialType) {
		case email:
			suffix = "Email";
			break;
		case twitter:
			suffix = "Twitter";
			break;
		case facebook:
			suffix = "Facebook";
			break;
		case tumblr:
			suffix = "Tumblr";
			break;
		case linkedin:
			suffix = "Linkedin";
			break;
		case pinterest:
			suffix = "Pinterest";
			break;
		}
		
		// Yields, for example, "Android-Clip-Twitter" for a clipped image or "Android-Email" for a
		// page link.
		String action = "Android-";
		if(shareType == ShareType.image) {
			action += "Clip-" + suffix;
		} else {
			action += suffix;
		}
		
		int position = currentPosition();
		Page page = (Page)pages.get(position);
		// In landscape, currentPosition gives the right page of a spread, so a clip taken from the
		// left half alone is credited to the page before it. The cover and last page are single
		// pages and are left unchanged.
		if(orientationType==OrientationType.landscape && position!=pages.size()-1 && position!=0 && clipSide==-1){
			page=(Page)pages.get(position-1);
		}
		

		String label = String.format("%s--%s--%s--Page No : %s", 
				issueContent.publisherID, issueContent.productName,
				issueContent.name, page.imageName);
		
		String url = String.format("/%s/%s/%s/android/%d/%s/page%s", 
				issueContent.publisherID,
				issueContent.productName,
				issueContent.name, GlobalContent.APP_TYPE, orientationCode,
				page.imageName);
		
		
		
		
		analyticsTracker.setCustomDimension(1, "primaryEmail",
				GlobalContent.getInstance().primaryEmail);
		analyticsTracker.sendEvent(action, label, url);
		
		// Reset, so the next share does not reuse this clip's side.
		clipSide=1;
	}

	public void showProgress() {
		this.progressBar.setVisibility(View.VISIBLE);
		this.progressBar.animate();
	}

	public void hideProgress() {
		
		progressBar.clearAnimation();
		this.progressBar.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Asks for the sender's name; Ok passes the field to EmailDialogListener and Cancel to
	 * ViewIssueDialogListener.
	 */
	public void showNameDialog() {
			
		EditText editText = new EditText(this);
		editText.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Large);
		editText.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);		
		editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AvantGardeBook.TTF"));
		editText.setGravity(Gravity.CENTER);
		
		new AlertDialog.Builder(this)
				.setTitle("Please enter you name")
				.setView(editText)
				.setPositiveButton("Ok", new EmailDialogListener(this, editText))
				.setNegativeButton("Cancel", new ViewIssueDialogListener(this))
				.show();
	}

	/**
	 * Shows the progress bar and packs the share data into ContentValues: local image, web picture
	 * URL, description, title, share and network ordinals, and a long URL. It then runs ShareTask.
	 * shareType and currentSocialType must both be non-null.
	 */
	public void shareToSocial() {
		showProgress();
		
		int position = currentPosition();
		Page page = (Page) pages.get(position);		
		ContentValues values = new ContentValues();
		String shareLink = "";
		if (shareType == ShareType.link) {
			// Link shares post the page's thumbnail file, named with the "_t" suffix.
			values.put("imagePath", String.format(GlobalContent.issueFolderPath
					+ "%s/%s_t.%s", issueContent.id, page.imageName,
					page.imageType));
		} else {			
			values.put("imagePath", String.format(Environment.getExternalStorageDirectory() + "/" + "clip_image"+ ".jpg"));
		}
		
		String link = String.format("http://%s/Content/%s/%s/%s.%s", 
				issueContent.webUrl, issueContent.publisherID, issueContent.id, page.imageName,
				page.imageType);		
		values.put("picture", link);
		
		values.put("description", issueContent.description);		

		values.put("name",String.format("%s, %s, Page %s", 
				issueContent.productName,issueContent.name,page.imageName));
		values.put("shareType", shareType.ordinal());
		values.put("socialType", currentSocialType.ordinal());
		
		if (orientationType == OrientationType.landscape) {
			// pv is "d" in landscape and "s" in portrait, matching the edition URL in
			// sendEmailShare.
			shareLink = String.format("%s?id=%s&pn=%s&pv=%s", issueContent.pinitUrl, issueContent.id, page.imageName, "d");			
		} else {
			shareLink = String.format("%s?id=%s&pn=%s&pv=%s", issueContent.pinitUrl, issueContent.id, page.imageName, "s");			
		}
				
		values.put("longUrl", shareLink);
		// Uses the thread pool executor, so the share runs in parallel with other AsyncTasks
		// instead of waiting on the default serial executor.
		new ShareTask(this, page, values).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, values);
	}
	
	/**
	 * Opens the quick-action menu whose item ids 0, 1 and 2 identify clip, bookmarks and pages for
	 * QuickActionItemListener.
	 */
	public void more(View view) {
		
		moreMenu = new QuickAction(this);
		
		  ActionItem clipItem = new ActionItem(
		    0, "Clip & Share", getResources().getDrawable(DrawableIds.clip_icon));
		  ActionItem bookmarksItem = new ActionItem(
		    1, "Bookmarks", getResources().getDrawable(DrawableIds.bookmark_icon));
		  
		  ActionItem pagesItem = new ActionItem(
				    2, "Pages", getResources().getDrawable(DrawableIds.thumbs_icon));


		  moreMenu.addActionItem(clipItem);
		  moreMenu.addActionItem(bookmarksItem);
		  moreMenu.addActionItem(pagesItem);

		  // Then set listener
		  moreMenu.setOnActionItemClickListener(new QuickActionItemListener(this));
		  moreMenu.show(view);	
	}

	/**
	 * Maps the pager item back to a page index. In landscape, item k gives page 2k, the right page
	 * of its spread, and the item equal to pages.size()/2 gives the last page. For example, with
	 * 10 pages item 2 gives page 4 and item 5 gives page 9.
	 */
	public int currentPosition() {
		int position = 0;
		try {
		if (orientationType == OrientationType.portrait) {
			position = issuePager.getCurrentItem();
		} else {
			if (issuePager.getCurrentItem() == pages.size() / 2) {
				position = pages.size() - 1; 
			} else {
				position = issuePager.getCurrentItem() * 2;
			}			
		}
		
		} catch (Exception e) {
		}
		
		return position;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			Page page = (Page) pages.get(currentPosition());
			String msg = data.getStringExtra("postMessage");			
			ContentValues values = new ContentValues();


			// explicitly set the posting message
			values.put("postMessage", msg);

			String link = String.format("http://%s/Content/%s/%s/%s.%s", 
					issueContent.webUrl, issueContent.publisherID,
					issueContent.id, page.imageName, page.imageType);		
			values.put("picture", link);
		}
		
		else if (requestCode == 300) {
			// Request 300 reports a social post: OK shows success and records the share, and
			// cancel shows failure.
			if (resultCode == Activity.RESULT_OK) {
				showPostStatus(true);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				showPostStatus(false);				
			}
		} 
		else if(requestCode == 400) {	
		}
		else if (requestCode == 500) {
			// The multimedia list signals with result code 500; when isDone is false, the reader
			// jumps to the returned page index.
			if (resultCode == 500) {

				boolean value = data.getBooleanExtra("isDone", true);
				if (!value) {
					int index = data.getIntExtra("index", currentPosition());
					goToPage(index);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		if(overlayShown){
			onCancel();
		}else{
			try {
				int lastPageIndex = currentPosition();

				ContentDatabase database = new ContentDatabase(this);
				database.openReadable();
				database.updateStartPageIndex(issueContent.getId(), lastPageIndex);
				database.close();
				finish();
			} catch (Exception e) {
			}
			
		}
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		if(overlayShown){
			// onCancel clears overlayShown, so it is set again to remember that the overlay must
			// be rebuilt at the new size.
			onCancel();
			overlayShown=true;
		}
		
		android.view.Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		GlobalContent.screenWidth = size.x;
		GlobalContent.screenHeight = size.y;
		
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			issueAdapter.orientation = OrientationType.landscape;
			orientationType = OrientationType.landscape;
			orientationCode = "l";
			
			GlobalContent.orientation = OrientationType.landscape;
		} else {
			issueAdapter.orientation = OrientationType.portrait;
			orientationType = OrientationType.portrait;
			orientationCode = "p";		
			
			GlobalContent.orientation = OrientationType.portrait;
		}	
		
		// The same page index maps to a different pager item once the orientation flips.
		goToPage(currentPageIndex);
		
		int thumbCount = getResources().getInteger(IntegerResources.thumbs_count);
		
		if(thumbsAdapter != null) {
			thumbsAdapter.orientation = orientationType;
			// Row length may differ between orientations, so the thumbnail page count is
			// recomputed.
			thumbsAdapter.pagesPerRow = thumbCount;
			thumbsAdapter.updatePageCount();
			thumbsAdapter.notifyDataSetChanged();	
		}
		
		
		if(hasToc && tocAdapter != null) {
			tocAdapter.updateItemsPerPage();
			tocAdapter.notifyDataSetChanged();	
		}
		
		// showOverlay returns early while the flag is set, so it is cleared before the overlay is
		// reopened.
		if(overlayShown){
			overlayShown=false;
			showOverlay();
		}
		
	
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			
			setContentView(Layout.activity_view_issue);
			
			this.analyticsTracker = AnalyticsTracker.getInstance();
			analyticsTracker.startSession();
			
			// Only paid builds attach the logged-in user's email to analytics.
			if(getResources().getBoolean(BoolResources.isPaidApp)){
				SharedPreferences pref = getSharedPreferences(
						UserActivity.class.getName(), Context.MODE_PRIVATE);
				if (pref.contains("isUserLoggedIn")) {
					analyticsTracker.setCustomDimension(1, "email",
							pref.getString("email", "default"));
				}
			}
			
			
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				orientationType = OrientationType.landscape;
				orientationCode = "l";
				
				GlobalContent.orientation = OrientationType.landscape;
			} else {
				orientationType = OrientationType.portrait;
				orientationCode = "p";		
				
				GlobalContent.orientation = OrientationType.portrait;
			}	

			progressBar = (ProgressBar) findViewById(Id.progressBar);

			// getExtras() returning null throws here and is caught below, leaving the activity
			// open without an issue.
			if (getIntent().getExtras().containsKey("content")) {
				issueContent = (Content) getIntent().getExtras().getSerializable("content");
			} else {
				finish();
				return;
			}
			
			if (issueContent == null) {
				finish();
				return;
			}
			
			new AmazonPurchaseListener(this).execute();
			
			// Must come before loadIssueXml, which builds the file path from it.
			ViewIssueActivity.issueDirPath = GlobalContent.issueFolderPath + issueContent.getId();
			android.view.Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			GlobalContent.screenWidth = size.x;
			GlobalContent.screenHeight = size.y;
			loadIssueXml();
			stateListener = this;
			
			// Download broadcasts are only needed while the issue is still downloading;
			// receiversRegistered records that they were added.
			if (issueContent.contentState == ContentState.ContentStateDownloading) {
				registerReceiver(finishReceiver, new IntentFilter(
						"com.obrolix.DownloadFinish"));
				registerReceiver(downloadProgressReceiver, new IntentFilter(
						"com.obrolix.DownloadProgress"));
				receiversRegistered = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The same receiver is registered once for each of the four video actions.
		registerReceiver(playMediaReceiver, new IntentFilter("PlayExternalVideo"));
		registerReceiver(playMediaReceiver, new IntentFilter("PlayYoutubeVideo"));
		registerReceiver(playMediaReceiver, new IntentFilter("PlayModalVideo"));

		registerReceiver(playMediaReceiver, new IntentFilter("PlayVideoInWebView"));		
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuResources.activity_view_issue, menu);
        return true;
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// analyticsTracker is set at the start of onCreate, which runs before this.
		analyticsTracker.endSession();
		try {
			// A single unregisterReceiver removes every filter this receiver was registered with.
			unregisterReceiver(playMediaReceiver);
		} catch (IllegalArgumentException e) {
			// onCreate returned before registering it: there was no issue to open
		}
		if (receiversRegistered) {
			unregisterReceiver(finishReceiver);
			unregisterReceiver(downloadProgressReceiver);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Audio is stopped and released when the reader leaves the foreground, and the shared
			// playing flag is cleared.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				AudioInteractivityView.isPlaying = false;
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
		
	@Override
	public void share(ShareType type) {
		
		
	}
	
	/**
	 * Builds the share menu; each item's id is the ordinal of its SocialType, so ShareItemListener
	 * receives the network as that ordinal.
	 */
	public void share(View view) {

		shareMenu = new QuickAction(this);

		ActionItem emailItem = new ActionItem(SocialType.email.ordinal(), "Email",
				getResources().getDrawable(DrawableIds.email));
		ActionItem facebookItem = new ActionItem(SocialType.facebook.ordinal(), "Facebook",
				getResources().getDrawable(DrawableIds.facebook_icon));
		ActionItem twitterItem = new ActionItem(SocialType.twitter.ordinal(), "Twitter",
				getResources().getDrawable(DrawableIds.twitter_icon));
		ActionItem tumblrItem = new ActionItem(SocialType.tumblr.ordinal(), "Tumblr",
				getResources().getDrawable(DrawableIds.tumblr));
		ActionItem linkedinItem = new ActionItem(SocialType.linkedin.ordinal(), "Linkedin",
				getResources().getDrawable(DrawableIds.linkedin));
		ActionItem pinterestItem = new ActionItem(SocialType.pinterest.ordinal(), "Pinterest",
				getResources().getDrawable(DrawableIds.pinterest));

		shareMenu.addActionItem(emailItem);
		shareMenu.addActionItem(facebookItem);
		shareMenu.addActionItem(twitterItem);
		shareMenu.addActionItem(tumblrItem);
		shareMenu.addActionItem(linkedinItem);
		shareMenu.addActionItem(pinterestItem);
		shareMenu.setOnActionItemClickListener(new ShareItemListener(this));
		shareMenu.show(view);
	}
	
	/**
	 * Replaces the static selectedPages list with this issue's multimedia pages before opening the
	 * list, and uses request code 500 so a chosen page comes back to onActivityResult.
	 */
	public void showMultimedia(View view) {
		final Intent intent = new Intent(this, MultimediaListActivity.class);
		intent.putExtra("contentID", issueContent.id);
		intent.putExtra("content", issueContent);
		MultimediaListActivity.selectedPages.clear();
		MultimediaListActivity.selectedPages.addAll(multimediaItems);
		startActivityForResult(intent, 500);
		overridePendingTransition(AnimResources.slide_in_up, AnimResources.stay);
	}
	
	/**
	 * Only opens the bar; onFinish is where it is hidden and cleared.
	 */
	public void showOrHideBookmarks(View view) {
		if (!bookmarksBar.isShown()) {
			showBookmarks();
		}
	}

	/**
	 * Registered in onCreate only while the issue is downloading.
	 */
	ProgressReceiver finishReceiver = new DownloadFinishReceiver(this);

	ProgressReceiver downloadProgressReceiver = new DownloadProgressReceiver(this);

	String redirectUrlFormat = "http://portal.example/Distributionv3/handlers/IARedirect.ashx?suid=%s&uid=%s&tid=%s&pg=%s";
}
