/*
 * Runs the catalog home screen. It loads the catalog feed, or reuses what the GlobalContent
 * singleton already holds, then fills the search suggestions and the category, month and year
 * spinners, and shows one of three presentations inside the subLayout container: What's New, a
 * paged grid or a paged thumbnail strip. State is shared mostly through GlobalContent statics such
 * as the selected view and mode type, screen size, issue folder path and billing helper. onCreate
 * sets paths, the billing helper and the download service before initViews, which either starts
 * DownloadCatalogFeed or calls onComplete directly to bind adapters and pick the view. Purchases
 * and subscriptions first send users without the "isUserLoggedIn" preference to SettingsActivity,
 * then go to the billing helper, and onPurchaseCompleted hands a PurchaseOrder to
 * ReceiptUploadTask.
 */
package com.obrolix.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import billing.google.play.iab.util.IabHelper;
import billing.google.play.iab.util.OnPurchaseFinishedListener;
import billing.google.play.iab.util.Purchase;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.obrolix.DownloadService.DownloadCatalogFeed;
import com.obrolix.DownloadService.DownloadService;
import com.obrolix.DownloadService.DownloadTask.DOWNLOAD_TYPE;
import com.obrolix.DownloadService.ProgressReceiver;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.MODE_TYPE;
import com.obrolix.Objects.GlobalContent.View_Type;
import com.obrolix.Objects.PurchaseOrder;
import com.obrolix.Objects.SearchAdapter;
import com.obrolix.Objects.SubscriptionItem;
import com.obrolix.catalog.IssuePagerAdapter;
import com.obrolix.catalog.ListMode;
import com.obrolix.catalog.ThumbnailDownloader;
import com.obrolix.imageloader.ImageLoader;
import com.obrolix.magazinecentral.ArrayResources;
import com.obrolix.magazinecentral.BoolResources;
import com.obrolix.magazinecentral.ContentDatabase;
import com.obrolix.magazinecentral.IntegerResources;
import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.Layout;
import com.obrolix.magazinecentral.Str;
import com.obrolix.settings.SettingsActivity;
import com.obrolix.settings.UserActivity;
import com.obrolix.viewissue.ViewIssueActivity;
import com.obrolix.views.DownloadUnit;
import com.obrolix.views.GridUnit;
import com.obrolix.views.MCTextView;
import com.obrolix.views.ThumbUnit;
import com.viewpagerindicator.CirclePageIndicator;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MainActivity extends SherlockFragmentActivity implements ProgressCallback {

	ImageButton thumbViewButton;
	ImageButton gridViewButton;
	Spinner categorySpinner;
	Spinner monthSpinner;
	Spinner yearSpinner;
	ViewPager gridPager;
	MagazinePagerAdapter gridPagerAdapter;
	Button subscribeButton;
	Button libraryButton;
	Button storeButton;
	Button whatsNewButton;
	ImageButton clearButton;
	/**
	 * Starting Y offset of the slide-down animation for the download manager overlay; -1 until
	 * something assigns it.
	 */
	int downloadLayoutY = -1;
	/**
	 * True while the download manager overlay is on screen and its three receivers (progress,
	 * pause/resume, cancel) are registered; onConfigurationChanged, onDestroy and
	 * hideDownloadManagerLayout unregister them only when this is set.
	 */
	boolean downloadLayoutShown = false;
	String[] monthNames;
	String[] yearNames;
	LinearLayout mainView = null, interactionView = null;
	LinearLayout downloadManagerView = null;
	ContentDatabase magazineDatabase;
	public String catalogUrl = null;
	public String manufacturer;
	boolean isPaidApp = false;
	/**
	 * Request code passed to the billing purchase flow; onActivityResult forwards every code other
	 * than the two login codes to the billing helper.
	 */
	final public int purchaseRequestCode = 1001;
	/**
	 * Issue waiting to be bought; kept across the login round trip so onActivityResult can call
	 * startPurchase again, and read by onPurchaseCompleted and refreshCurrentView.
	 */
	Content pendingContent = null;
	ViewPager thumbPager;
	ViewPager whatsNewPager;
	Context appContext = null;
	LayoutInflater layoutInflater = null;
	ImageLoader imageLoader = null;
	AutoCompleteTextView searchField = null;
	/**
	 * Captured in initViews; in portrait the company header lives in the main layout, while in
	 * landscape each inflated sub view carries its own header, which the show methods style.
	 */
	int orientation = -1;
	Boolean categoryChangeSuppressed = false;
	Boolean isFirstLoad = true;
	GlobalContent globalContent = null;
	ProgressDialog progressDialog = null;
	ThumbnailDownloader thumbLoadTask = null;
	IssuePagerAdapter thumbAdapter = null;
	CirclePageIndicator gridIndicator;
	/**
	 * Set once onRetainCustomNonConfigurationInstance has run.
	 */
	Boolean configRetained = false;
	/**
	 * onResume reloads or rebuilds the catalog only when this is false; onPause sets it back to
	 * true.
	 */
	Boolean needsRefresh = true;
	CategoryAdapter categoryAdapter = null;
	GestureDetector gestureDetector = null;
	SearchAdapter searchAdapter = null;
	/**
	 * True when whatsNewProgressReceiver is not registered; showWhatsNew registers it and clears
	 * the flag, and onPause, showGridView and showThumbViewFromStart unregister it and set the
	 * flag, so it is not registered twice or unregistered while absent.
	 */
	boolean whatsNewReceiverUnregistered = true;
	/**
	 * Font loaded from assets in onCreate and applied to the search field, buttons, spinners and
	 * headers; static, so it outlives activity recreation.
	 */
	static Typeface typeface = null;
	ThumbUnit mainThumbUnit = null;
	GridUnit leftGridUnit = null, rightGridUnit = null;
	QuickAction settingsPopup = null;

	/**
	 * Starts at 2 and is reset to 2 in onPause, set to 0 before state restore and after a
	 * configuration change, and lowered in showWhatsNew for each date spinner that it moves back
	 * to position 0.
	 */
	int selectionState = 2;

	// subscription chosen for purchase (if any)
	SubscriptionItem pendingSubscription;
	// Set to true if the current app is branded and uses product ID, else false
	boolean isBrandedApp = false;
	/**
	 * Read from resources only for branded apps; it goes into the issue folder name and the
	 * catalog URL.
	 */
	int productId = 0;

	String publisherId = "";

	NotificationManager notificationManager = null;

	GestureDetector swipeDetector = null;

	/**
	 * The two login request codes let onActivityResult resume the purchase or the subscription
	 * flow once SettingsActivity returns RESULT_OK.
	 */
	final public int loginRequestCode = 2001;
	final public int loginForPurchaseRequestCode = 2002;

	final public int loginForSubscribeRequestCode = 2003;

	/**
	 * Issue that the download confirmation dialog in openFromUri refers to.
	 */
	Content lastContent = null;

	/**
	 * Each listener and receiver is built with this activity so that it can call back into it;
	 * they are created with the instance, before any view exists.
	 */
	View.OnClickListener subscribeClickListener = new MainClickListener(this);
	View.OnClickListener pauseResumeClickListener = new DownloadToggleListener(this);
	View.OnClickListener cancelClickListener = new CancelDownloadClickListener(this);
	View.OnClickListener navClickListener = new ModeButtonListener(this);
	View.OnClickListener viewTypeClickListener = new ViewTypeButtonListener(this);
	AdapterView.OnItemSelectedListener dateSelectedListener = new DateFilterSelectionListener(this);
	View.OnClickListener openIssueClickListener = new DownloadButtonListener(this);
	View.OnClickListener readClickListener = new ResetDownloadButtonListener(this);
	ProgressReceiver whatsNewProgressReceiver = new DownloadProgressReceiver(this);
	ProgressReceiver downloadFinishReceiver = new DownloadFinishReceiver(this);
	ProgressReceiver issueActionReceiver = new IssueActionReceiver(this);
	OnPurchaseFinishedListener purchaseFinishedListener = new PurchaseResultListener(this);
	/**
	 * SKU of the issue purchase in progress: the issue id with dashes replaced by underscores.
	 */
	String purchaseSku = "";
	boolean downloadLayoutAnimating = false;
	ProgressReceiver downloadProgressReceiver = new MainProgressReceiver(this);
	ProgressReceiver pauseResumeReceiver = new DownloadButtonReceiver(this);
	ProgressReceiver cancelDownloadReceiver = new EmptyDownloadsReceiver(this);
	ProgressReceiver refreshViewReceiver = new IdleReceiver(this);

	@Override
	protected void onPause() {
		super.onPause();
		// Marks the thumbnails as needing an update when the screen comes back.
		GlobalContent.shouldUpdateThumbs = true;
		// These three receivers are registered in onResume, so each pause undoes exactly one
		// resume's registrations.
		unregisterReceiver(issueActionReceiver);
		unregisterReceiver(downloadFinishReceiver);
		unregisterReceiver(refreshViewReceiver);
		needsRefresh = true;
		categoryChangeSuppressed = false;
		selectionState = 2;

		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		// The What's New receiver is registered only while that view is shown, so it is removed
		// here only if the flag says it is present.
		if (whatsNewReceiverUnregistered == false) {
			unregisterReceiver(whatsNewProgressReceiver);
			whatsNewReceiverUnregistered = true;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Before onResume runs, reloads the feed if the catalog is empty, otherwise rebuilds
		// adapters and views from the cached catalog through onComplete.
		if (globalContent.getSize() == 0) {
			if (progressDialog.isShowing() == false)
				progressDialog.show();

			DownloadCatalogFeed feedDownloader = new DownloadCatalogFeed();
			feedDownloader.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR,
					catalogUrl);
		} else {
			if (progressDialog.isShowing() == false)
				progressDialog.show();
			onComplete();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Moves the grid back to its first page before the state is saved.
		if (GlobalContent.selectedViewType == View_Type.GRID_VIEW
				&& gridIndicator != null) {
			gridIndicator.setCurrentItem(0);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Cleared before super restores the spinner selections.
		selectionState = 0;
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onComplete() {
		// The first issue in the complete list gets its enableSubscription flag from the stored
		// subscription state; a missing value counts as expired (true), which makes the Subscribe
		// button show in showWhatsNew.
		if (GlobalContent.getInstance().completeList.size() > 0) {

			// enable subscription on the first issue while the user's
			// subscription is expired
			SharedPreferences unRotatedPrefs = ObrolixApplication
					.getAppContext().getSharedPreferences(
							UserActivity.class.getName(), 0);
			if (GlobalContent.getInstance().completeList.size() > 0)
				((Content) GlobalContent.getInstance().completeList.get(0)).enableSubscription = unRotatedPrefs
						.getBoolean("isSubscriptionExpired", true);

		}
		// Recomputes the library and download lists from the freshly loaded catalog before the
		// adapters below read them.
		globalContent.updateLibrary();
		globalContent.updateDownloadContents();

		// Rebuilt on each completion so suggestions match the current product names.
		searchAdapter = new SearchAdapter(this, Layout.search_list_layout,
				GlobalContent.getInstance().getProductNames());
		searchField.setAdapter(searchAdapter);
		searchField.setThreshold(2); // Show suggestions after 2 typed characters

		// The date listeners are attached only once the catalog data exists.
		yearSpinner.setOnItemSelectedListener(dateSelectedListener);
		monthSpinner.setOnItemSelectedListener(dateSelectedListener);

		String[] categories = GlobalContent.getInstance().getCategories();

		// Insert the categories into the download queue table
		magazineDatabase.openReadable();
		magazineDatabase.clearTable("downloadQueue");
		for (int index = 0; index < categories.length; index++) {
			ContentValues categoryRow = new ContentValues();
			categoryRow.put("id", categories[index]);
			magazineDatabase.insertRow("downloadQueue", categoryRow);
		}
		magazineDatabase.close();

		categoryAdapter = new CategoryAdapter(this, Layout.spinner_plain_layout,
				GlobalContent.getInstance().getCategories());

		// The selected category is restored from the "preferences" file and defaults to "All"; the
		// editor goes to CategorySelectedListener so later picks are saved to the same file.
		SharedPreferences sharedPrefs = getSharedPreferences(
				"preferences", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();

		globalContent.setSelectedCategory(sharedPrefs.getString(
				"selected_category", "All"));
		// The filter must be applied before saveGridSizePrefs, which counts the items to work out
		// the number of grid pages.
		globalContent.setFilteredList();
		saveGridSizePrefs();
		categorySpinner.setAdapter(categoryAdapter);
		categorySpinner
				.setOnItemSelectedListener(new CategorySelectedListener(this,
						editor));
		// Shows the saved view type; the active view button is drawn at full alpha and the other
		// at 0.3, and What's New dims both because neither applies.
		if (GlobalContent.selectedViewType == View_Type.WHATS_NEW_VIEW) {
			showWhatsNew();
			thumbViewButton.setAlpha(0.3f);
			gridViewButton.setAlpha(0.3f);
		} else if (GlobalContent.selectedViewType == View_Type.GRID_VIEW) {
			thumbViewButton.setAlpha(0.3f);
			gridViewButton.setAlpha(1.0f);
			showGridView();
		} else {
			thumbViewButton.setAlpha(1.0f);
			gridViewButton.setAlpha(0.3f);
			showThumbViewFromStart();
		}
	}

	@Override
	public void onResume() {

		super.onResume();

		// issueActionReceiver handles four actions (open, archive, purchase, subscribe), each
		// registered with its own filter; onPause unregisters all three receivers.
		registerReceiver(downloadFinishReceiver, new IntentFilter(
				"com.obrolix.DownloadFinish"));

		registerReceiver(issueActionReceiver,
				new IntentFilter("com.obrolix.OpenIssue"));
		registerReceiver(issueActionReceiver,
				new IntentFilter("com.obrolix.ArchiveIssue"));
		registerReceiver(issueActionReceiver,
				new IntentFilter("com.obrolix.PurchaseIssue"));
		registerReceiver(issueActionReceiver, new IntentFilter(
				"com.obrolix.SubscribeIssue"));
		registerReceiver(refreshViewReceiver, new IntentFilter(
				"com.obrolix.RefreshView"));

		// Same reload as onRestart: feed download for an empty catalog, otherwise onComplete.
		if (needsRefresh == false) {
			if (globalContent.getSize() == 0) {
				if (progressDialog.isShowing() == false)
					progressDialog.show();
				DownloadCatalogFeed feedDownloader = new DownloadCatalogFeed();
				feedDownloader.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, catalogUrl);
			} else {
				if (progressDialog.isShowing() == false)
					progressDialog.show();
				onComplete();
			}
		}
	}

	/**
	 * Viewpager has to be destroyed here
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Rebuilds the whole screen for the new configuration: the overlay receivers are dropped,
		// the screen size is refreshed, the old views are released, main is inflated again and
		// initViews rebuilds everything.
		super.onConfigurationChanged(newConfig);
		// The overlay is discarded with the old layout, so its receivers are released here and the
		// flag is cleared to match.
		if (downloadLayoutShown) {
			unregisterReceiver(pauseResumeReceiver);
			unregisterReceiver(downloadProgressReceiver);
			unregisterReceiver(cancelDownloadReceiver);
		}
		downloadLayoutShown = false;
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		GlobalContent.screenWidth = width;
		GlobalContent.screenHeight = height;

		if (settingsPopup != null)
			settingsPopup.dismiss();

		hideKeyboard();

		resetSubLayout();
		clearThumbView();

		// Positions are read before releaseViews clears the spinner references, and are applied
		// again after initViews.
		int monthPos = monthSpinner.getSelectedItemPosition();
		int yearPos = yearSpinner.getSelectedItemPosition();
		int categoryPos = categorySpinner.getSelectedItemPosition();

		releaseViews();
		// Cleared before the new spinners fire their first selection callbacks.
		selectionState = 0;
		categoryChangeSuppressed = false;

		setContentView(Layout.main);

		if (gridPager != null) {
			gridPager.removeAllViewsInLayout();
			gridPagerAdapter = null;
		}
		if (thumbPager != null) {

			thumbPager.removeAllViewsInLayout();
			thumbPager = null;
			GlobalContent.lastWrittenFile = -2;
			// lastWrittenFile is set to -2 before the adapter is notified, as in every place where
			// the thumb pager is torn down.
			thumbAdapter.notifyDataSetChanged();
			thumbAdapter = null;
		}
		if (whatsNewPager != null) {
			whatsNewPager.removeAllViewsInLayout();
		}

		initViews();

		// Brings back the filter state that the user had before the rotation.
		monthSpinner.setSelection(monthPos);
		yearSpinner.setSelection(yearPos);
		categorySpinner.setSelection(categoryPos);

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The fullscreen flag must be set before setContentView for it to apply to the first
		// layout.
		try {
			// Call this before setContentView
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(Layout.main);
		}catch(Exception e){
			e.printStackTrace();
		}
		if (isWifiConnected() == false && isMobileConnected() == false) {
			showToast("Please Check Your Internet Connection..!");
		}
		swipeDetector = new GestureDetector(this, new SwipeGestureListener(this));

		// Device label sent with purchase orders: manufacturer plus model, except that for the one
		// manufacturer named here the product name is used instead; for example "Maker - ModelX".
		manufacturer = Build.MANUFACTURER;
		if (manufacturer.equalsIgnoreCase("Amazon"))
			GlobalContent.deviceInfo = String.format("%s - %s", manufacturer,
					Build.PRODUCT);
		else
			GlobalContent.deviceInfo = String.format("%s - %s", manufacturer,
					Build.MODEL);

		// Both flags come from boolean resources, so build flavours pick the behaviour without
		// code changes.
		isBrandedApp = this.getResources().getBoolean(
				BoolResources.isBrandedApp);
		isPaidApp = this.getResources().getBoolean(BoolResources.isPaidApp);

		if (isBrandedApp) {
			productId = this.getResources().getInteger(IntegerResources.productID);

			publisherId = this.getResources().getString(Str.publisherID);
			// Branded apps keep issues in a folder named after the app and product, for example
			// "<external files>/AppName-7/" for product 7; other apps use "<external
			// files>/AppName/".
			GlobalContent.issueFolderPath = this.getExternalFilesDir(null) + "/"
					+ this.getResources().getString(Str.app_name) + "-" + productId
					+ "/";
			GlobalContent.APP_TYPE = 11;
		} else
			GlobalContent.issueFolderPath = this.getExternalFilesDir(null) + "/"
					+ this.getResources().getString(Str.app_name) + "/";

		// Assigned after the branded branch, so a paid app gets type 12 even when it is also
		// branded.
		if (isPaidApp) {
			GlobalContent.APP_TYPE = 12;
			GlobalContent.googlePublicKey = this.getResources().getString(
					Str.googlePlayKey);
		}
		// the billing helper, made once at the start
		GlobalContent.mHelper = new IabHelper(this, GlobalContent.googlePublicKey);
		// Saves the folder path in the "MagazineCentral" preferences whenever it is non-empty.
		if (GlobalContent.issueFolderPath.length() > 0) {
			SharedPreferences issueManagerPrefs = getSharedPreferences(
					"MagazineCentral", MODE_PRIVATE);
			SharedPreferences.Editor editor = issueManagerPrefs.edit();
			editor.putString("issueFolderPath", GlobalContent.issueFolderPath);
			editor.commit();
		}
		// Start the download service
		startService(new Intent(this, DownloadService.class));

		// Screen size is stored globally for layout code elsewhere and is refreshed in
		// onConfigurationChanged.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		GlobalContent.screenWidth = width;
		GlobalContent.screenHeight = height;

		ObrolixApplication.appContext = this;
		GlobalContent._context = ObrolixApplication.getAppContext();
		// Typface for fonts used in the application
		typeface = Typeface.createFromAsset(ObrolixApplication.getAppContext()
				.getAssets(), "fonts/AvantGardeBook.TTF");

		magazineDatabase = new ContentDatabase(ObrolixApplication.getAppContext());

		// permitAll lets the main thread use disk and network, which showWhatsNew relies on when
		// it fetches the large cover image with URLConnection on the UI thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		selectionState = 2;

		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// Reloads the library, then copies pending downloads from the database into
		// downloadingContentIDs so the download manager overlay can list them.
		globalContent = GlobalContent.getInstance();
		globalContent.updateLibrary();
		globalContent.updateDownloadContents();
		ContentDatabase contentDatabase = new ContentDatabase(
				ObrolixApplication.getAppContext());
		contentDatabase.openWritable();
		ArrayList<Content> pendingDownloads = contentDatabase
				.getPendingContents();
		for (Content content : pendingDownloads) {
			globalContent.downloadingContentIDs.add(content);
		}
		contentDatabase.close();
		SharedPreferences appPrefs = getSharedPreferences(
				"MagazineCentral", MODE_PRIVATE);
		SharedPreferences.Editor appPrefsEditor = appPrefs.edit();

		// A missing stored version reads as -1, so a first run also qualifies; the new version is
		// stored only when decryptServices returns true, so a failed attempt is retried on the
		// next launch.
		if (appPrefs.getInt("versionCode", -1) < pInfo.versionCode) {
			// After an update the services are decrypted again
			if (this.globalContent.decryptServices()) {
				appPrefsEditor.putInt("versionCode", pInfo.versionCode);
				appPrefsEditor.commit();
			}
		}
		// %7C is the URL-encoded "|", so publisher "P" and product 7 give the argument "P%7C7";
		// non-branded apps request the catalog with "-1".
		if (isBrandedApp)
			catalogUrl = String.format(
					GlobalContent.catalog,
					publisherId + "%7C" + productId);
		else
			catalogUrl = String.format(GlobalContent.catalog, "-1");
		initViews();

		// Handles a link that launched the activity; onNewIntent handles links that arrive while
		// it is running.
		openFromUri(getIntent().getData());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new link.
		setIntent(intent);
		openFromUri(intent.getData());
	}

	/**
	 * Handle a link to a magazine issue: opens it if it is already stored,
	 * otherwise offers to download or buy it
	 * 
	 * @param uri
	 */
	public void openFromUri(Uri uri) {
		if (uri != null) {

			// The progress dialog is shown for the whole lookup and dismissed on the early return;
			// initViews has already created it.
			if (progressDialog.isShowing() == false) {
				progressDialog.show();
			}

			// The first path segment is the issue id and the optional third segment is a start
			// page, for example "/abc/x/5" opens issue "abc" at page 5; a negative or non-numeric
			// page is ignored.
			List<String> params = uri.getPathSegments();
			if (params == null || params.isEmpty()) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				return;
			}

			ContentDatabase contentDb = new ContentDatabase(
					ObrolixApplication.getAppContext());
			contentDb.openWritable();
			// An issue found in the local database is opened after a one-second Timer delay.
			Content content = contentDb.getContent(params.get(0));
			contentDb.close();
			if (content != null) {

				if (params.size() > 2) {
					try {
						int pageIndex = Integer.parseInt(params.get(2));
						if (pageIndex >= 0) {
							content.startPageIndex = pageIndex;
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				Timer t = new Timer();
				// Open the issue after a short delay
				t.schedule(new DelayedOpenIssueTask(this, content), 1000);
			} else {
				// Otherwise a probe Content carrying only the id is looked up in the complete
				// list, so the match depends on Content's equality.
				content = new Content();
				content.id = params.get(0);

				if (GlobalContent.getInstance().completeList.contains(content)) {
					DownloadDialogListener dialogListener = new DownloadDialogListener(
							this);
					int position = GlobalContent.getInstance().completeList
							.indexOf(content);

					lastContent = (Content) GlobalContent.getInstance().completeList
							.get(position);
					// Paid apps go straight to purchase for an issue not yet bought; everything
					// else gets a download prompt.
					if (isPaidApp && lastContent.hasPurchased == false) {
						startPurchase(lastContent);
					} else {
						AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
								this);

						dialogBuilder.setTitle("Download Magazine");
						dialogBuilder
								.setMessage("Do you want to download this issue?");

						// The labels are swapped relative to the button roles, so the positive
						// button reads "No" and DownloadDialogListener has to tell the answers
						// apart by button.
						dialogBuilder.setPositiveButton("No", dialogListener);
						dialogBuilder.setNegativeButton("Yes", dialogListener);
						dialogBuilder.show();
					}
				}

			}
		}
	}

	public void openIssue(Content content) {

		// An issue counts as stored when "<issueFolderPath><id>/issue.xml" exists; if it is
		// missing and the issue is downloading the user is asked to wait, and in any other state
		// nothing happens.
		File issueFile = new File(GlobalContent.issueFolderPath
				+ content.getId() + "/issue.xml");
		if (issueFile.exists() == true) {
			Intent viewMagazineIntent = new Intent(this,
					ViewIssueActivity.class);
			viewMagazineIntent.putExtra("content", content);
			startActivity(viewMagazineIntent);

		} else {
			if (content.contentState == ContentState.ContentStateDownloading) {
				AlertDialog.Builder waitDialogBuilder = new AlertDialog.Builder(
						this).setTitle("Download Progress").setMessage(
						"Please wait while download begins");
				waitDialogBuilder.setNeutralButton("Ok", null);
				waitDialogBuilder.show();

				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				return;
			}
		}
	}

	/**
	 * Handles the purchase flow for a subscription in case of paid apps
	 * 
	 * @param subscription
	 *            item pressed by user
	 */
	public void startSubscription(SubscriptionItem subscription) {

		// Called before starting a new billing operation so that an earlier one does not block it.
		if (GlobalContent.mHelper != null)
			GlobalContent.mHelper.flagEndAsync();

		pendingSubscription = subscription;

		// Subscription SKU: sub_<publisherID>.<productID>_<periodID>
		String subscriptionSku = "sub_" + this.getResources().getString(Str.publisherID).replace("-", "_").toLowerCase()+ "."
				+ this.getResources().getString(IntegerResources.productID) + "_"
				+ subscription.periodID;

		// Expiry timestamp in milliseconds: now plus the duration in days, so a duration of "30"
		// adds 2,592,000,000 ms; it travels as the purchase payload.
		String subscriptionDate = (new Date().getTime() + TimeUnit.MILLISECONDS
				.convert(Integer.parseInt(pendingSubscription.duration),
						TimeUnit.DAYS)) + "";

		// Amazon devices use a separate purchase flow
		try {
			// On devices from the manufacturer checked here, the purchase starts from
			// SubscribeSetupListener after helper setup; on other devices the subscription flow is
			// launched directly.
			if (manufacturer.equalsIgnoreCase("amazon")) {
				GlobalContent.mHelper.startSetup(
						new SubscribeSetupListener(this, subscriptionSku,
								subscriptionDate));
			} else {
				GlobalContent.mHelper.launchPurchaseFlow(this, subscriptionSku, "subs", purchaseRequestCode,
						purchaseFinishedListener, subscriptionDate);
			}
		} catch (Exception e) {

		}
	}

	public void deleteRecursive(File fileOrDirectory) {
		// Children are deleted before their directory, because File.delete removes a directory
		// only when it is empty.
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				deleteRecursive(child);
			}
		}
		fileOrDirectory.delete();
	}

	@Override
	public void onProgress(int progress) {

		// Got new information for magazine or whats new view
		try {
			// The progress value is not used; only the thumb view adapter is refreshed, and an
			// exception from the refresh is dropped.
			if (GlobalContent.selectedViewType == View_Type.THUMB_VIEW) {
				thumbAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Purchase handling method for paid apps.
	 */
	public void onPurchaseCompleted(Purchase purchase) {
		// Turns a completed billing purchase into a PurchaseOrder and hands it to
		// ReceiptUploadTask together with the Purchase.
		try {
			if (progressDialog.isShowing() == false) {
				progressDialog.setMessage("Completing your purchase..");
				progressDialog.show();
			}

			SharedPreferences userPrefs = this.getSharedPreferences(
					UserActivity.class.getName(), MODE_PRIVATE);

			PurchaseOrder purchaseOrder = new PurchaseOrder();

			// Format for app ID is publisherId|productId

			purchaseOrder.appID = this.getResources().getString(Str.publisherID)
					+ "|" + this.getResources().getInteger(IntegerResources.productID);

			// Order SKU is publisherId.productId
			// a subscription has no pending issue: it is the publisher's
			purchaseOrder.origSku = (pendingContent != null ? pendingContent.publisherID : getString(Str.publisherID)).replace("-", "_")
					+ "." + this.getResources().getInteger(IntegerResources.productID);

			purchaseOrder.email = userPrefs.getString("email", "");
			purchaseOrder.raw = purchase.getOriginalJson();
			purchaseOrder.deviceID = Settings.Secure
					.getString(ObrolixApplication.getAppContext()
							.getContentResolver(), Settings.Secure.ANDROID_ID);
			purchaseOrder.deviceInfo = GlobalContent.deviceInfo;
			purchaseOrder.purchaseType = purchase.getItemType();
			purchaseOrder.sku = purchase.getSku();
			purchaseOrder.deviceType = "android";

			// Start date
			purchaseOrder.purchaseDate = purchase.getPurchaseTime() + "";

			// For a subscription, expiry is the purchase time plus the duration in days, so a
			// purchase time of 1,000 with duration "1" gives 86,401,000; clearing
			// pendingSubscription keeps a later purchase from reusing it.
			if (purchase.getItemType().equalsIgnoreCase("subs")
					&& pendingSubscription != null) {
				purchaseOrder.expirationDate = (Long
						.parseLong(purchaseOrder.purchaseDate) + TimeUnit.MILLISECONDS
						.convert(Integer
								.parseInt(pendingSubscription.duration),
								TimeUnit.DAYS)) + "";
				pendingSubscription = null;
			}
			purchaseOrder.orderID = purchase.getOrderId();

			new ReceiptUploadTask(this, purchaseOrder, purchase).execute();
		} catch (Exception e) {

		}
	}

	/**
	 * Shows an error message dialog.
	 * 
	 * @param error
	 *            - error message to be displayed
	 */
	void showError(String error) {
		showMessageDialog("Error: " + error);
	}

	/**
	 * Lets the user pick one of the offered subscriptions.
	 * 
	 * @param subscriptions
	 * @param subscriptionNames
	 */
	public void showSubscriptionChoice(ArrayList subscriptions,
			String subscriptionNames[]) {
		// No item is preselected (-1), and the loading dialog is dismissed before the choice
		// appears.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("Select Subscription").setSingleChoiceItems(
				subscriptionNames, -1,
				new SubscriptionPickListener(this, subscriptions));

		progressDialog.dismiss();
		dialogBuilder.show();
	}

	/**
	 * Ask for confirmation of archival when a particular issue is chosen to be
	 * archived. Different user choices lead to the issue being archived or no
	 * action taken.
	 * 
	 * @param content
	 */
	public void confirmArchive(Content content) {
		// The loading dialog stays up behind the confirmation; both button listeners receive this
		// activity so they can finish the flow.
		if (progressDialog.isShowing() == false) {
			progressDialog.show();
		}

		AlertDialog adb = new AlertDialog.Builder(this)
				.setTitle("Are you sure you want to archive this magazine ?")
				.setMessage(
						"This magazine will be removed from your device. You may download it again at anytime for free.")
				.setPositiveButton(
						"Archive",
						new DeleteIssueClickListener(this, content))
				.setNegativeButton("Cancel", new DismissDialogClickListener(this))
				.show();
	}

	void showMessageDialog(String message) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(message);
		dialogBuilder.setNeutralButton("OK", null);
		AlertDialog alert = dialogBuilder.create();
		alert.show();
	}

	/**
	 * Begin purchase flow for an issue if in paid apps
	 * 
	 * @param content
	 */
	public void startPurchase(Content content) {

		// The "isUserLoggedIn" key only has to be present, whatever its value; without it
		// SettingsActivity opens for login and onActivityResult calls this method again on
		// RESULT_OK.
		try {
			this.pendingContent = content;

			SharedPreferences prefs = getSharedPreferences(
					UserActivity.class.getName(), MODE_PRIVATE);
			if (!prefs.contains("isUserLoggedIn")) {
				Intent loginIntent = new Intent(this,
						SettingsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("purchaseLauncher", true);

				loginIntent.putExtra("bundle", bundle);
				startActivityForResult(loginIntent, loginForPurchaseRequestCode);
			} else {
				if (GlobalContent.mHelper != null)
					GlobalContent.mHelper.flagEndAsync();
				// The SKU is the issue id with dashes replaced by underscores, so "ab-12" becomes
				// "ab_12"; the raw id is passed as the payload on the direct flow.
				this.purchaseSku = content.id.replace("-", "_");
				if (manufacturer.equalsIgnoreCase("Amazon")) {
					GlobalContent.mHelper.startSetup(new PurchaseSetupListener(this, content));
				} else {
					GlobalContent.mHelper.launchPurchaseFlow(this, content.id.replace("-", "_"), "inapp",
							purchaseRequestCode, purchaseFinishedListener,
							content.id);
				}
			}
		} catch (Exception e) {

		}
	}

	public void showOkDialog(String message) {

		AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("Ok", null).show();
	}

	public void clear(View view) {
		// Clears both the visible text and the stored search filter, then reloads the full
		// suggestion list.
		searchField.setText("");
		globalContent.setSearchText("");
		globalContent.setFilteredList();

		searchAdapter.setDataArray();
		searchField.setAdapter(searchAdapter);
	}

	/**
	 * Releases the references to the views of the main activity so they can be
	 * rebuilt, for example after switching from portrait to landscape
	 */
	public void releaseViews() {
		// The overlay is taken out of mainView before its reference is dropped, so a rebuilt
		// layout does not keep it.
		if (downloadManagerView != null) {
			downloadManagerView.removeAllViews();
			mainView.removeView(downloadManagerView);
			downloadManagerView = null;
		}

		thumbViewButton = null;
		gridViewButton = null;
		gridIndicator = null;
		clearButton = null;
		if (gridPager != null) {
			gridPager.removeAllViewsInLayout();
			gridPager = null;
		}
		if (thumbPager != null) {
			thumbPager.removeAllViewsInLayout();
			thumbPager = null;
		}
		if (whatsNewPager != null) {
			whatsNewPager.removeAllViewsInLayout();
			whatsNewPager = null;
		}
		// Cancelling with interruption stops a running thumbnail download before a new one is
		// started for the new layout.
		if (thumbLoadTask != null) {
			if (thumbLoadTask.isCancelled() == false) {
				thumbLoadTask.cancel(true);
			}
			thumbLoadTask = null;
		}

		// progressDialog ends up null here, so callers must let initViews create a new one before
		// anything shows it.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}

		subscribeButton = null;
		libraryButton = null;
		storeButton = null;
		whatsNewButton = null;
		categorySpinner = null;
		monthNames = null;
		yearNames = null;
		categoryAdapter = null;
		imageLoader = null;
		appContext = null;
	}

	public void showToast(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				(this.getResources().getInteger(IntegerResources.toast_yOffset)));
		toast.show();
	}

	/**
	 * Initialize all views in the main activity.
	 */
	public void initViews() {

		mainView = (LinearLayout) findViewById(Id.mainView);
		interactionView = (LinearLayout) findViewById(Id.interactionView);

		// Read fresh each time because initViews also runs after rotation.
		orientation = this.getResources().getConfiguration().orientation;

		searchField = (AutoCompleteTextView) findViewById(Id.searchField);
		searchField.setTypeface(typeface);
		searchField.setOnEditorActionListener(new SearchEditorActionListener(
				this));
		searchField.setOnItemClickListener(new SuggestionItemClickListener(
				this));
		searchField.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		TextView companyNameView = null;
		// In portrait the header is part of the main layout and may be missing, hence the null
		// check.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			companyNameView = (TextView) findViewById(Id.companyName);
			if (companyNameView != null) {
				companyNameView.setTypeface(typeface);
				companyNameView.setTextColor(Color.DKGRAY);
			}
		}

		DisplayMetrics metrics = new DisplayMetrics();
		MainActivity.this.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);

		// A first launch with no view type chosen starts on What's New.
		if (GlobalContent.selectedViewType == View_Type.NONE) {
			GlobalContent.selectedViewType = View_Type.WHATS_NEW_VIEW;
		}

		// Drops everything tied to the previous layout before binding the new one.
		releaseViews();

		GlobalContent._context = this;

		layoutInflater = LayoutInflater.from(this);

		clearButton = (ImageButton) findViewById(Id.clearButton);
		clearButton.setVisibility(View.INVISIBLE);

		thumbViewButton = (ImageButton) findViewById(Id.thumbViewButton);
		gridViewButton = (ImageButton) findViewById(Id.gridViewButton);

		gridViewButton.setAlpha(0.3f);
		thumbViewButton.setAlpha(0.3f);
		thumbViewButton.setOnClickListener(viewTypeClickListener);
		gridViewButton.setOnClickListener(viewTypeClickListener);

		// New dialog bound to the current layout.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("loading..");
		progressDialog.setCanceledOnTouchOutside(false);

		categoryChangeSuppressed = false;

		libraryButton = (Button) findViewById(Id.library);
		storeButton = (Button) findViewById(Id.store);
		whatsNewButton = (Button) findViewById(Id.whats_new);
		subscribeButton = (Button) findViewById(Id.subscribe);

		libraryButton.setOnClickListener(navClickListener);
		storeButton.setOnClickListener(navClickListener);
		whatsNewButton.setOnClickListener(navClickListener);

		// The subscribe button appears only in paid apps, and only if the layout has one.
		if (isPaidApp && subscribeButton!=null) {
			subscribeButton.setTextColor(Color.WHITE);
			subscribeButton.setBackgroundColor(Color.TRANSPARENT);
			subscribeButton.setVisibility(View.VISIBLE);
			subscribeButton.setOnClickListener(subscribeClickListener);
		}

		libraryButton.setTextColor(Color.WHITE);
		storeButton.setTextColor(Color.WHITE);
		whatsNewButton.setTextColor(Color.parseColor("#F8BB00"));

		libraryButton.setBackgroundColor(Color.TRANSPARENT);
		storeButton.setBackgroundColor(Color.TRANSPARENT);
		whatsNewButton.setBackgroundColor(Color.TRANSPARENT);

		storeButton.setTypeface(typeface);
		whatsNewButton.setTypeface(typeface);
		libraryButton.setTypeface(typeface);

		// Colours the navigation button for the saved mode; selectWhatsNewMode also dims both view
		// buttons.
		switch (GlobalContent.selectedModeType) {
		case WHATS_NEW:
			selectWhatsNewMode();
			break;
		case STORE:
			selectStoreMode();
			break;
		case LIBRARY:
			selectLibraryMode();
			break;
		default:
			break;
		}
		categorySpinner = (Spinner) findViewById(Id.spinner1);

		// Branded and paid apps hide the category spinner and the whole search bar.
		if(isBrandedApp || isPaidApp){
			categorySpinner.setVisibility(View.GONE);
			searchField.setVisibility(View.GONE);
			((LinearLayout)searchField.getParent()).setVisibility(View.GONE);
		}

		monthSpinner = (Spinner) findViewById(Id.month);
		yearSpinner = (Spinner) findViewById(Id.year);

		monthNames = getResources().getStringArray(
				ArrayResources.month_array);

		FontSpinnerAdapter monthSpinnerAdapter = new FontSpinnerAdapter(this,
				Layout.spinner_layout, monthNames);

		monthSpinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		monthSpinner.setAdapter(monthSpinnerAdapter);

		yearNames = buildYearArray();

		FontSpinnerAdapter yearSpinnerAdapter = new FontSpinnerAdapter(this,
				Layout.spinner_layout, yearNames);
		yearSpinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearSpinnerAdapter);

		// Empty catalog: with no network the category spinner is filled from the downloadQueue
		// cache written by onComplete; with a network the feed download starts. A loaded catalog
		// is rebuilt through onComplete only when online.
		if (globalContent.getSize() == 0) {

			if (progressDialog.isShowing() == false) {
				progressDialog.show();
			}

			if (isMobileConnected() == false && isWifiConnected() == false) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				magazineDatabase.openWritable();
				String emptyArray[] = magazineDatabase.getDownloadQueue();
				categoryAdapter = new CategoryAdapter(this,
						Layout.spinner_plain_layout, emptyArray);
				categorySpinner.setAdapter(categoryAdapter);
				magazineDatabase.close();
				showToast("Please Check Your Internet Connection..!");
			} else {
				DownloadCatalogFeed feedDownloader = new DownloadCatalogFeed();
				feedDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						catalogUrl);
			}

		} else {
			if (isMobileConnected() == false && isWifiConnected() == false) {
				showToast("Please Check Your Internet Connection..!");
			} else {

				if (progressDialog.isShowing() == false) {
					progressDialog.show();
				}
				onComplete();

			}
		}

	}

	public boolean isMobileConnected() {
		ConnectivityManager connManager = (ConnectivityManager) this
				.getSystemService(this.CONNECTIVITY_SERVICE);
		// getNetworkInfo returns null when the device has no network of that type, and a
		// connection that is still connecting also counts.
		NetworkInfo mMobile = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (mMobile != null) {
			return (mMobile.getState() == NetworkInfo.State.CONNECTED || mMobile
					.getState() == NetworkInfo.State.CONNECTING);
		}

		return false;

	}

	public boolean isWifiConnected() {
		ConnectivityManager connManager = (ConnectivityManager) this
				.getSystemService(this.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (mWifi == null)
			return false;

		return mWifi.isConnectedOrConnecting();
	}

	public void startSubscribeFlow() {

		SharedPreferences prefs = getSharedPreferences(
				UserActivity.class.getName(), MODE_PRIVATE);

		// Checked in order: a device already subscribed gets a message; a missing login opens
		// SettingsActivity with loginForSubscribeRequestCode; an active subscription gets a
		// message; otherwise SubscriptionFetchTask runs.
		if (prefs.getBoolean("isDeviceSubscribed", false)) {

			showOkDialog("This device has already been subscribed with the logged App Store account");
		} else {
			if (!prefs.contains("isUserLoggedIn")) {
				Intent loginIntent = new Intent(MainActivity.this,
						SettingsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("purchaseLauncher", true);

				loginIntent.putExtra("bundle", bundle);
				startActivityForResult(loginIntent, loginForSubscribeRequestCode);
			} else {
				if (progressDialog != null && progressDialog.isShowing() == false) {
					progressDialog.show();
				}
				// A missing "isSubscriptionExpired" value counts as expired, so the fetch runs.
				if (!prefs.getBoolean("isSubscriptionExpired", true)) {
					showOkDialog("You have already subscribed!!");
					if (progressDialog.isShowing())
						progressDialog.dismiss();
				} else {
					if (GlobalContent.mHelper != null)
						GlobalContent.mHelper.flagEndAsync();
					new SubscriptionFetchTask(MainActivity.this).execute();
				}
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		try {
			// Login results resume the flow that asked for login; every other result goes to the
			// billing helper first, and only results it does not handle reach super.
			if (requestCode == loginForPurchaseRequestCode) {
				if (resultCode == Activity.RESULT_OK) {
					startPurchase(pendingContent);
				}
			} else if (requestCode == loginForSubscribeRequestCode) {
				if (resultCode == Activity.RESULT_OK) {
					startSubscribeFlow();
				}
			} else {
				if (GlobalContent.mHelper != null && GlobalContent.mHelper.handleActivityResult(requestCode, resultCode,
						data) == false) {
					super.onActivityResult(requestCode, resultCode, data);
					GlobalContent.mHelper.flagEndAsync();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);

	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {

		// Before the configuration change, the loading dialog is dismissed and the thumb pager is
		// emptied, with the adapter's pending update finished.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (thumbPager != null) {
			thumbPager.removeAllViews();

			thumbPager.removeAllViewsInLayout();
			thumbAdapter.finishUpdate(thumbPager);
		}
		configRetained = true;

		return super.onRetainCustomNonConfigurationInstance();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Overlay receivers are registered only while the overlay shows, so they are released only
		// in that case.
		if (downloadLayoutShown) {
			unregisterReceiver(pauseResumeReceiver);
			unregisterReceiver(downloadProgressReceiver);
			unregisterReceiver(cancelDownloadReceiver);
		}
		if (imageLoader != null) {
			imageLoader.clearCache();
		}
	}

	public void resetSubLayout() {

		// Empties the content container; a non-null grid indicator means a grid exists, and then
		// the pager and its adapter are expected to be non-null too.
		LinearLayout subLayout = (LinearLayout) findViewById(Id.subLayout);

		subLayout.removeAllViewsInLayout();
		subLayout.removeAllViews();

		if (gridIndicator != null) {
			gridIndicator.setCurrentItem(0);
			gridIndicator = null;
			gridPager.removeAllViewsInLayout();
			gridPager = null;
			gridPagerAdapter.notifyDataSetChanged();
			gridPagerAdapter = null;
			gridIndicator = null;
		}

	}

	public void refreshGridView() {
		// Shows the "no magazines" toast when the list for the current mode is empty or the
		// filtered list is empty; rendering continues either way.
		if ((GlobalContent.selectedModeType == MODE_TYPE.LIBRARY && globalContent
				.getLibraryList().size() == 0)
				|| ((GlobalContent.selectedModeType == MODE_TYPE.STORE || GlobalContent.selectedModeType == MODE_TYPE.WHATS_NEW) && globalContent
						.getCompleteList().size() == 0)
				|| (globalContent.getSelectedCategory() != "All" && globalContent
						.getFilteredList().size() == 0)
				|| ((globalContent.getSelectedYear() != "All" || globalContent
						.getSelectedYear() != "Select Year") && globalContent
						.getFilteredList().size() == 0)
				|| (globalContent.getSelectedMonth() != 0 && globalContent
						.getFilteredList().size() == 0)) {
			showNoMagazinesFound();
		}

		// The stored page count is updated before the indicator and pager are notified.
		saveGridSizePrefs();
		gridIndicator.notifyDataSetChanged();
		gridPagerAdapter.notifyDataSetChanged();
	}

	public void clearThumbView() {

		LinearLayout subLayout = (LinearLayout) findViewById(Id.subLayout);
		subLayout.removeAllViewsInLayout();

		// Stops the thumbnail download before the pager goes away.
		if (thumbLoadTask != null) {
			thumbLoadTask.cancel(true);
		}

		if (thumbPager != null) {
			thumbPager.removeAllViews();
			GlobalContent.lastWrittenFile = -2;
			thumbAdapter.notifyDataSetChanged();
		}

		thumbPager = null;
		thumbAdapter = null;
	}

	public void showThumbView() {
		if ((GlobalContent.selectedModeType == MODE_TYPE.LIBRARY && globalContent
				.getLibraryList().size() == 0)
				|| ((GlobalContent.selectedModeType == MODE_TYPE.STORE || GlobalContent.selectedModeType == MODE_TYPE.WHATS_NEW) && globalContent
						.getCompleteList().size() == 0)
				|| (globalContent.getSelectedCategory() != "All" && globalContent
						.getFilteredList().size() == 0)
				|| ((globalContent.getSelectedYear() != "All" || globalContent
						.getSelectedYear() != "Select Year") && globalContent
						.getFilteredList().size() == 0)
				|| (globalContent.getSelectedMonth() != 0 && globalContent
						.getFilteredList().size() == 0)) {
			showNoMagazinesFound();
		}

		LinearLayout subLayout = (LinearLayout) findViewById(Id.subLayout);

		subLayout.removeAllViewsInLayout();

		// A previous thumb pager is torn down before a new one is inflated; the download task is
		// cancelled and restarted so that it serves the new adapter.
		if (thumbAdapter != null) {
			thumbPager.removeAllViewsInLayout();
			thumbPager = null;
			GlobalContent.lastWrittenFile = -2;
			thumbAdapter.notifyDataSetChanged();

		}
		thumbAdapter = null;

		if (thumbLoadTask != null) {

			if (thumbLoadTask.isCancelled() == false)
				thumbLoadTask.cancel(true);
			thumbLoadTask = null;
		}

		thumbLoadTask = new ThumbnailDownloader();
		thumbLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		View magazineThumbView = layoutInflater.inflate(Layout.thumb_layout,
				null);
		thumbPager = (ViewPager) magazineThumbView.findViewById(Id.thumb_pager);

		TextView companyNameView = null;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			companyNameView = (TextView) magazineThumbView
					.findViewById(Id.companyName);

			companyNameView.setTypeface(typeface);
			companyNameView.setTextColor(Color.DKGRAY);
		}

		// viewMode is static on IssuePagerAdapter, so the mode applies to every such adapter.
		IssuePagerAdapter.viewMode = ListMode.THUMB;
		thumbAdapter = new IssuePagerAdapter(getSupportFragmentManager());
		thumbPager.setAdapter(thumbAdapter);

		subLayout.addView(magazineThumbView);

	}

	public void showGridView() {

		if ((GlobalContent.selectedModeType == MODE_TYPE.LIBRARY && globalContent
				.getLibraryList().size() == 0)
				|| ((GlobalContent.selectedModeType == MODE_TYPE.STORE || GlobalContent.selectedModeType == MODE_TYPE.WHATS_NEW) && globalContent
						.getCompleteList().size() == 0)
				|| (globalContent.getSelectedCategory() != "All" && globalContent
						.getFilteredList().size() == 0)
				|| ((globalContent.getSelectedYear() != "All" || globalContent
						.getSelectedYear() != "Select Year") && globalContent
						.getFilteredList().size() == 0)
				|| (globalContent.getSelectedMonth() != 0 && globalContent
						.getFilteredList().size() == 0)) {
			showNoMagazinesFound();
		}

		// Page count stored before the pager adapter is created.
		saveGridSizePrefs();

		// Leaving What's New releases its progress receiver.
		if (whatsNewReceiverUnregistered == false) {
			unregisterReceiver(whatsNewProgressReceiver);
			whatsNewReceiverUnregistered = true;
		}

		LinearLayout subLayout = (LinearLayout) findViewById(Id.subLayout);
		subLayout.removeAllViewsInLayout();

		// Remove existing grid views
		if (gridIndicator != null) {
			gridIndicator.setCurrentItem(0);
			gridIndicator = null;
			gridPagerAdapter = null;
			gridPager.removeAllViewsInLayout();
			gridPager = null;
		}

		View gridView = layoutInflater.inflate(Layout.grid_layout, null);
		gridPagerAdapter = new MagazinePagerAdapter(getSupportFragmentManager(),
				this);
		gridPager = (ViewPager) gridView.findViewById(Id.grid_pager);

		// Change header if it exists
		TextView companyNameView = null;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			companyNameView = (TextView) gridView
					.findViewById(Id.companyName);
			companyNameView.setTypeface(typeface);
			companyNameView.setTextColor(Color.DKGRAY);
		}

		gridPager.setAdapter(gridPagerAdapter);
		gridIndicator = (CirclePageIndicator) gridView
				.findViewById(Id.indicator);

		// The indicator starts on page 0 and, with snap off, follows the pager as it scrolls.
		gridIndicator.setViewPager(gridPager, 0);
		gridIndicator.setSnap(false);

		subLayout.addView(gridView);
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		gridIndicator.notifyDataSetChanged();

		// Gesture handling for the grid is attached to the whole main view.
		mainView.setOnTouchListener(new GestureTouchListener(this));

	}

	public void showThumbViewFromStart() {

		if ((GlobalContent.selectedModeType == MODE_TYPE.LIBRARY && globalContent
				.getLibraryList().size() == 0)
				|| ((GlobalContent.selectedModeType == MODE_TYPE.STORE || GlobalContent.selectedModeType == MODE_TYPE.WHATS_NEW) && globalContent
						.getCompleteList().size() == 0)
				|| (globalContent.getSelectedCategory() != "All" && globalContent
						.getFilteredList().size() == 0)
				|| ((globalContent.getSelectedYear() != "All" || globalContent
						.getSelectedYear() != "Select Year") && globalContent
						.getFilteredList().size() == 0)
				|| (globalContent.getSelectedMonth() != 0 && globalContent
						.getFilteredList().size() == 0)) {
			showNoMagazinesFound();
		}

		if (whatsNewReceiverUnregistered == false) {
			try {
				unregisterReceiver(whatsNewProgressReceiver);
				whatsNewReceiverUnregistered = true;
			} catch (Exception e) {

			}
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// A new thumbnail download starts before the old pager is cleared; the existing task
		// reference is replaced.
		thumbLoadTask = new ThumbnailDownloader();
		thumbLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		LinearLayout subLayout = (LinearLayout) findViewById(Id.subLayout);
		subLayout.removeAllViewsInLayout();

		if (thumbAdapter != null) {
			if (thumbPager != null) {
				thumbPager.removeAllViewsInLayout();
				thumbPager = null;
				GlobalContent.lastWrittenFile = -2;
				thumbAdapter.notifyDataSetChanged();
			}

			thumbAdapter = null;
		}

		View magazineThumbView = layoutInflater.inflate(Layout.thumb_layout,
				null);
		thumbPager = (ViewPager) magazineThumbView.findViewById(Id.thumb_pager);

		TextView companyNameView = null;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			companyNameView = (TextView) magazineThumbView
					.findViewById(Id.companyName);
			companyNameView.setTypeface(typeface);
			companyNameView.setTextColor(Color.DKGRAY);
		}
		thumbAdapter = new IssuePagerAdapter(getSupportFragmentManager());
		IssuePagerAdapter.viewMode = ListMode.THUMB;
		thumbPager.setAdapter(thumbAdapter);
		subLayout.addView(magazineThumbView);
		// Swipe handling for the thumb view is attached to the content container.
		subLayout.setOnTouchListener(new SwipeTouchListener(this));
	}

	public void hideDownloadManager() {
		hideDownloadManagerLayout();
	}

	public void saveGridSizePrefs() {
		SharedPreferences sharedPrefs = MainActivity.this.getSharedPreferences(
				"preferences", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();

		// Pages = ceil(items / grid_count): 10 items with grid_count 4 give 2 remainder 2, so 3
		// pages; grid_count must be positive. Both orientations use the same formula with
		// grid_count read for the current configuration.
		int size = globalContent.getSize();

		int grid_count = MainActivity.this.getResources().getInteger(
				IntegerResources.grid_count);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (size % grid_count == 0) {
				editor.putInt("size", size / grid_count);
			} else {
				editor.putInt("size", (size / grid_count) + 1);
			}
		} else {
			// Portrait
			if (size % grid_count == 0) {
				editor.putInt("size", size / grid_count);
			} else {
				editor.putInt("size", (size / grid_count) + 1);
			}
		}
		editor.commit();
	}

	public void selectLibraryMode() {
		GlobalContent.selectedModeType = MODE_TYPE.LIBRARY;
		// The yellow text colour marks the active navigation button; the others go white.
		libraryButton.setTextColor(Color.parseColor("#F8BB00"));
		storeButton.setTextColor(Color.WHITE);
		whatsNewButton.setTextColor(Color.WHITE);
	}

	/**
	 * Shows the settings menu (FAQ, clear cache), or the settings screen in
	 * paid apps
	 * 
	 * @param view
	 */
	public void settingsClicked(View view) {
		// The menu holds FAQ (id 0) and Clear Cache (id 1); paid apps open SettingsActivity
		// instead and never show it.
		settingsPopup = new QuickAction(this);
		ActionItem faqItem = new ActionItem(0, "  FAQ  ");
		ActionItem clearCacheItem = new ActionItem(1, "Clear Cache");
		settingsPopup.addActionItem(faqItem);
		settingsPopup.addActionItem(clearCacheItem);
		if (isPaidApp) {
			startActivity(new Intent(this, SettingsActivity.class));
		} else {
			settingsPopup.show(view);
			settingsPopup.setOnActionItemClickListener(new MenuItemClickListener(this));
		}
	}

	void setEnabledRecursive(boolean enabled, ViewGroup root) {
		// Only leaf views are enabled or disabled; nested ViewGroups are walked but keep their own
		// state.
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);

			if (child instanceof ViewGroup) {
				setEnabledRecursive(enabled, (ViewGroup) child);
			} else {
				child.setEnabled(enabled);
			}
		}
	}

	/**
	 * Show intersitial animation view for download manager
	 */
	public void showDownloadManagerLayout() {

		// Builds the download manager overlay at most once until hideDownloadManagerLayout resets
		// the flag.
		mainView.requestDisallowInterceptTouchEvent(false);
		downloadLayoutAnimating = false;
		if (downloadLayoutShown == false) {
			// All controls under interactionView are disabled, while the container itself stays
			// enabled so it still gets events.
			setEnabledRecursive(false, interactionView);
			interactionView.setEnabled(true);
			// Touch listeners on the active pager route taps to the overlay instead of the pages.
			if (GlobalContent.selectedViewType == View_Type.GRID_VIEW) {
				gridPager.setOnTouchListener(new MainTouchListener(this));
			} else if (GlobalContent.selectedViewType == View_Type.THUMB_VIEW) {
				thumbPager.setOnTouchListener(new OverlayTouchListener(this));
			}

			downloadLayoutShown = true;
			// pauseResumeReceiver listens for both pause and resume actions; all three receivers
			// are released in hideDownloadManagerLayout.
			registerReceiver(downloadProgressReceiver, new IntentFilter(
					"com.obrolix.DownloadProgress"));
			registerReceiver(pauseResumeReceiver, new IntentFilter(
					"com.obrolix.PauseDownload"));
			registerReceiver(pauseResumeReceiver, new IntentFilter(
					"com.obrolix.ResumeDownload"));
			registerReceiver(cancelDownloadReceiver, new IntentFilter(
					"com.obrolix.CancelDownload"));

			if (downloadManagerView == null) {
				downloadManagerView = new LinearLayout(this);
			}
			downloadManagerView
					.setBackgroundResource(DrawableIds.bgview);
			downloadManagerView.setGravity(Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams downloadLayoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			downloadManagerView.setLayoutParams(downloadLayoutParams);
			downloadManagerView.setOrientation(LinearLayout.HORIZONTAL);

			ImageLoader downloadThumbLoader = new ImageLoader(MainActivity.this);
			// One DownloadUnit per pending download, each showing its 200-pixel cover from
			// imgSrc_200 with the publisher ID and issue id.
			if (globalContent.downloadingContentIDs.size() != 0) {
				for (Content content : (List<Content>) globalContent.downloadingContentIDs) {

					DownloadUnit downloadUnit = (DownloadUnit) LayoutInflater
							.from(this).inflate(Layout.download_unit,
									null);
					downloadUnit.bindContent(content);

					String downloadThumbnailUrl = String.format(
							GlobalContent.imgSrc_200, content.getPublisherID(),
							content.getId());
					try {
						downloadThumbLoader.displayImage(downloadThumbnailUrl,
								downloadUnit.thumb);
					} catch (Exception e) {

					}

					// A paused download shows the play icon and any other state shows the pause
					// icon.
					if (content.contentState == ContentState.ContentStatePaused) {
						downloadUnit.pauseResumeButton
								.setBackgroundResource(DrawableIds.play);
					} else {
						downloadUnit.pauseResumeButton
								.setBackgroundResource(DrawableIds.pause);
					}
					downloadUnit.pauseResumeButton
							.setOnClickListener(pauseResumeClickListener);

					downloadUnit.cancelButton.setOnClickListener(cancelClickListener);

					downloadUnit.progressBar.setProgress(0);
					downloadUnit.progressText.setText("");

					downloadUnit.issueName.setText(content.name);
					// Both buttons carry their Content as the tag, which the click listeners use
					// to find the issue.
					downloadUnit.cancelButton.setTag(content);
					downloadUnit.pauseResumeButton.setTag(content);

					downloadUnit.getViewTreeObserver().addOnGlobalLayoutListener(
							new DownloadUnitLayoutListener(this, downloadUnit));

					downloadManagerView.addView(downloadUnit);
				}
				// Slides the overlay in from downloadLayoutY to its final place over 300 ms, while
				// the content behind is dimmed to half alpha.
				TranslateAnimation down = new TranslateAnimation(0, 0,
						downloadLayoutY, 0);
				down.setDuration(300);
				downloadManagerView.setAnimation(down);
				mainView.addView(downloadManagerView);
				interactionView.setAlpha(0.5f);
				interactionView.setEnabled(false);
			} else {

				// With no downloads, a 300-pixel-high message panel is shown and interactionView
				// plays SlideOutAnimation instead.
				RelativeLayout noDownloadsLayout = new RelativeLayout(this);

				RelativeLayout.LayoutParams downloadMessageLayoutParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 300);

				noDownloadsLayout.setLayoutParams(downloadMessageLayoutParams);

				MCTextView noDownloadsTextView = new MCTextView(this);
				noDownloadsTextView.setText("No Downloads in progress");

				RelativeLayout.LayoutParams noDownloadsLayoutParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				noDownloadsLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				noDownloadsTextView.setLayoutParams(noDownloadsLayoutParams);
				noDownloadsTextView.setTextSize(20);
				noDownloadsLayout.addView(noDownloadsTextView);
				downloadManagerView.addView(noDownloadsLayout);
				SlideOutAnimation downAnimation = new SlideOutAnimation(this);

				downAnimation.setDuration(300);

				mainView.addView(downloadManagerView);
				interactionView.startAnimation(downAnimation);
			}
		}
	}

	/**
	 * The View parameter gives this overload the signature needed for click handlers declared in
	 * layout XML.
	 */
	public void showDownloadManagerLayout(View view) {
		showDownloadManagerLayout();
	}

	/**
	 * Bring up the store categories' main view
	 */
	public void selectStoreMode() {

		GlobalContent.selectedModeType = MODE_TYPE.STORE;
		storeButton.setTextColor(Color.parseColor("#F8BB00"));
		libraryButton.setTextColor(Color.WHITE);
		whatsNewButton.setTextColor(Color.WHITE);
	}

	/**
	 * Bring up the whats new view header of the application
	 */
	public void selectWhatsNewMode() {
		// Recolours the navigation buttons and dims both view-type buttons;
		// GlobalContent.selectedModeType is not changed here.
		whatsNewButton.setTextColor(Color.parseColor("#F8BB00"));
		storeButton.setTextColor(Color.WHITE);
		libraryButton.setTextColor(Color.WHITE);
		thumbViewButton.setAlpha(0.3f);
		gridViewButton.setAlpha(0.3f);
	}

	public void hideKeyboard() {
		// A null window token means the field is not attached, and then there is no keyboard to
		// hide.
		if (searchField.getWindowToken() != null) {
			InputMethodManager inputManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			inputManager.hideSoftInputFromWindow(
					searchField.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			searchField.clearFocus();

		}
	}

	/**
	 * Update current selected view according to view type. Usually used when
	 * the view is clicked either on grid or in thumbnail mode.
	 */
	public void refreshCurrentView() {

		// For a paid app with an issue pending, its inventory is queried again so the purchase
		// state can be updated.
		if (isPaidApp && pendingContent != null) {

			ArrayList skuList = new ArrayList();
			skuList.add(pendingContent.id.replace("-", "_"));

			GlobalContent.mHelper.queryInventoryAsync(true, skuList, new InventoryQueryListener(
					this));

		}

		if (GlobalContent.selectedModeType == MODE_TYPE.WHATS_NEW) {
			showWhatsNew();
		} else if (GlobalContent.selectedViewType == View_Type.GRID_VIEW) {
			// The page index is read before the refresh and set again after it; in thumb view
			// showThumbView builds a new pager, so the index must come from the old one first.
			int currentItem = gridPager.getCurrentItem();
			refreshGridView();
			gridPager.setCurrentItem(currentItem);
		} else {
			int currentItem = thumbPager.getCurrentItem();
			showThumbView();
			thumbPager.setCurrentItem(currentItem);

		}

	}

	public void hideDownloadManagerLayout() {

		// Reverses showDownloadManagerLayout only when the overlay is shown: controls are enabled
		// again, pager listeners and receivers are removed, the layout slides up 300 pixels over
		// 300 ms, margins reset and full alpha returns.
		if (downloadLayoutShown == true) {
			setEnabledRecursive(true, interactionView);
			interactionView.setEnabled(true);

			downloadLayoutShown = false;
			if (GlobalContent.selectedViewType == View_Type.GRID_VIEW) {

				gridPager.setOnTouchListener(null);
			} else if (GlobalContent.selectedViewType == View_Type.THUMB_VIEW) {
				thumbPager.setOnTouchListener(null);
			}
			unregisterReceiver(downloadProgressReceiver);
			unregisterReceiver(pauseResumeReceiver);
			unregisterReceiver(cancelDownloadReceiver);

			TranslateAnimation up = new TranslateAnimation(0, 0, -(300), 0);
			up.setDuration(300);

			interactionView.setAnimation(up);

			LinearLayout.LayoutParams mglp = (LinearLayout.LayoutParams) interactionView
					.getLayoutParams();
			mglp.setMargins(0, 0, 0, 0);
			interactionView.setLayoutParams(mglp);
			if (downloadManagerView != null) {

				downloadManagerView.removeAllViews();
				mainView.removeView(downloadManagerView);
			}

			interactionView.setAlpha(1.0f);
			interactionView.setEnabled(true);
		}
	}

	public void showNoMagazinesFound() {
		showToast("Sorry! No Magazines Found..!");

	}

	public String[] buildYearArray() {

		// Builds entries in descending order after a "Select Year" prompt: if the current year is
		// five after 2010, the array has 7 entries, the prompt followed by the current year down
		// to 2010.
		Calendar calendar = Calendar.getInstance();
		int currentYearValue = calendar.get(Calendar.YEAR);
		int oldestYear = 2010;
		String[] yearNames = new String[(currentYearValue - oldestYear) + 2];
		yearNames[0] = "Select Year";
		int index = (currentYearValue - oldestYear) + 1;
		for (int year = oldestYear; year <= currentYearValue; year++) {
			yearNames[index] = year + "";
			index--;
		}

		return yearNames;
	}

	public void showWhatsNew() {

		// With an empty catalog only a toast is shown; otherwise the first three issues of the
		// complete list fill the main card and the two grid cells.
		if (globalContent.getCompleteList().size() == 0) {

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			showNoMagazinesFound();

			return;

		}
		// Clears category and date filters so the spinners below match the unfiltered list.
		globalContent.restoreFilteredList();

		monthNames[0] = "Select Month";
		yearNames[0] = "Select Year";
		if (categorySpinner.getSelectedItemPosition() != 0) {
			categoryChangeSuppressed = false;
		}
		categorySpinner.setSelection(0);

		// setSelection(0) on a spinner already at 0 fires no selection callback, so the counter is
		// lowered only for spinners whose position actually changes.
		if (monthSpinner.getSelectedItemPosition() != 0)
			selectionState--;

		if (yearSpinner.getSelectedItemPosition() != 0)
			selectionState--;

		monthSpinner.setSelection(0);

		yearSpinner.setSelection(0);

		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		LinearLayout subLayout = (LinearLayout) findViewById(Id.subLayout);
		subLayout.removeAllViews();
		View whatsNewView = layoutInflater.inflate(Layout.whats_new_layout,
				null);

		TextView companyNameView = null;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			companyNameView = (TextView) whatsNewView
					.findViewById(Id.companyName);
			companyNameView.setTypeface(typeface);
			companyNameView.setTextColor(Color.DKGRAY);
		}

		mainThumbUnit = (ThumbUnit) whatsNewView.findViewById(Id.main_thumb);

		mainThumbUnit.bindViews();

		// first grid cell
		leftGridUnit = (GridUnit) whatsNewView.findViewById(Id.left_grid);
		leftGridUnit.bindViews();
		leftGridUnit.setVisibility(View.INVISIBLE);

		// second grid cell
		rightGridUnit = (GridUnit) whatsNewView.findViewById(Id.right_grid);
		rightGridUnit.bindViews();
		rightGridUnit.setVisibility(View.INVISIBLE);

		ArrayList<Content> contents = globalContent.getCompleteList();

		// The main card always shows the first issue; tags 0, 1 and 2 on its buttons and images
		// are that issue's index in the complete list, which the click listeners read.
		Content content = contents.get(0);

		// issue title
		TextView label = mainThumbUnit.issueName;

		label.setText(content.getName());
		mainThumbUnit.content = content;

		// Main thumb description
		label = mainThumbUnit.description;
		label.setText(content.getDescription());

		// fetch thumbnail image
		ImageView thumbImage = mainThumbUnit.thumb;

		Button lowerButton = mainThumbUnit.viewButton;

		lowerButton.setOnClickListener(openIssueClickListener);
		lowerButton.setTypeface(typeface);
		lowerButton.setTag(0);

		mainThumbUnit.archiveButton.setTag(0);
		mainThumbUnit.archiveButton.setOnClickListener(readClickListener);

		mainThumbUnit.cancelButton.setTag(0);
		mainThumbUnit.pauseResumeButton.setTag(0);
		mainThumbUnit.cancelButton.setOnClickListener(cancelClickListener);
		mainThumbUnit.pauseResumeButton.setOnClickListener(pauseResumeClickListener);
		thumbImage.setTag(0);

		// Downloaded issues show View and Archive; downloading or paused issues show progress
		// controls and are disabled unless they are read-as-you-download; others show Download or
		// Buy Now.
		if (content.getContentState() == Content.ContentState.ContentStateDownloaded) {
			lowerButton.setText("View");
			mainThumbUnit.archiveButton.setVisibility(View.VISIBLE);
		} else {
			if (content.getContentState() == ContentState.ContentStateDownloading
					|| content.getContentState() == ContentState.ContentStatePaused) {

				if (content.downloadType != DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD) {
					mainThumbUnit.setEnabled(false);
					mainThumbUnit.setAlpha(0.3f);
					lowerButton.setEnabled(false);
				}
				mainThumbUnit.cancelButton.setVisibility(View.VISIBLE);
				mainThumbUnit.pauseResumeButton.setVisibility(View.VISIBLE);

				if (content.contentState == ContentState.ContentStateDownloading)
					mainThumbUnit.pauseResumeButton
							.setBackgroundResource(DrawableIds.pause);
				else
					mainThumbUnit.pauseResumeButton
							.setBackgroundResource(DrawableIds.play);

				mainThumbUnit.archiveButton.setVisibility(View.VISIBLE);
				mainThumbUnit.archiveButton.setAlpha(0.3f);
				mainThumbUnit.archiveButton.setEnabled(false);
				mainThumbUnit.progressBar.setVisibility(View.VISIBLE);
				mainThumbUnit.progressBar.label = content.getId();
				mainThumbUnit.progressText.setVisibility(View.VISIBLE);
			} else {
				if (content.hasPurchased) {
					lowerButton.setText("Download");
					LinearLayout.LayoutParams lowerLp = (LinearLayout.LayoutParams) lowerButton
							.getLayoutParams();

					// With no archive or subscribe button under it, the lower button is pushed
					// down by its own height, for example margin 10 and height 40 become 50; each
					// call inflates a fresh view, so the shift does not add up.
					lowerLp.topMargin = lowerLp.topMargin + lowerLp.height;
					lowerButton.setLayoutParams(lowerLp);

				} else {
					lowerButton.setText("Buy Now");
					// The Subscribe button is offered in place of Archive only when
					// enableSubscription is set, which onComplete does for the first issue.
					if (content.enableSubscription) {
						mainThumbUnit.archiveButton.setVisibility(View.VISIBLE);
						mainThumbUnit.archiveButton.setText("Subscribe");
						mainThumbUnit.archiveButton
								.setOnClickListener(subscribeClickListener);
					} else {
						LinearLayout.LayoutParams lowerLp = (LinearLayout.LayoutParams) lowerButton
								.getLayoutParams();

						lowerLp.topMargin = lowerLp.topMargin + lowerLp.height;
						lowerButton.setLayoutParams(lowerLp);
					}
				}
			}
		}
		thumbImage.setOnClickListener(openIssueClickListener);

		imageLoader = new ImageLoader(MainActivity.this);
		// The large cover is taken from "<files>/Catalog/<id>_370.jpeg" when cached; otherwise it
		// is fetched synchronously from the imgSrc_370 URL on this thread.
		File mCatalogImage = new File(MainActivity.this.getFilesDir()
				+ "/Catalog/" + content.getId() + "_370.jpeg");
		if (mCatalogImage.exists()) {
			WeakReference<Bitmap> temporaryImage = new WeakReference<Bitmap>(
					BitmapFactory.decodeFile(mCatalogImage.getAbsolutePath()));
			thumbImage.setImageBitmap(temporaryImage.get());
		} else {
			URL imageUrl;
			String url = String.format(GlobalContent.imgSrc_370,
					content.getPublisherID(), content.getId());
			try {
				imageUrl = new URL(url);
				URLConnection conn;
				conn = imageUrl.openConnection();
				InputStream stream = conn.getInputStream();
				Bitmap image = BitmapFactory.decodeStream(stream);
				stream.close();
				thumbImage.setImageBitmap(image);
			} catch (MalformedURLException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}

		// Grid cells stay invisible unless the catalog has a second or third issue; their
		// 200-pixel covers load through ImageLoader.
		if (contents.size() > 1) {

			Content leftContent = contents.get(1);

			// left grid cell
			leftGridUnit.setVisibility(View.VISIBLE);
			leftGridUnit.content = leftContent;
			label = leftGridUnit.issueName;
			label.setText(leftContent.getName());

			// get grid image
			ImageView leftImage = leftGridUnit.thumb;

			imageLoader.displayImage(String.format(GlobalContent.imgSrc_200,
					leftContent.getPublisherID(), leftContent.getId()),

			leftImage);

			// Handle view click (read or download) for this content
			lowerButton = leftGridUnit.viewButton;
			lowerButton.setOnClickListener(openIssueClickListener);
			lowerButton.setTypeface(typeface);
			lowerButton.setTag(1);
			leftImage.setTag(1);

			leftGridUnit.archiveButton.setTag(1);
			leftGridUnit.archiveButton.setOnClickListener(readClickListener);

			leftGridUnit.cancelButton.setTag(1);
			leftGridUnit.pauseResumeButton.setTag(1);
			leftGridUnit.cancelButton.setOnClickListener(cancelClickListener);
			leftGridUnit.pauseResumeButton.setOnClickListener(pauseResumeClickListener);

			leftImage.setOnClickListener(openIssueClickListener);

			if (leftContent.getContentState() == Content.ContentState.ContentStateDownloaded) {
				lowerButton.setText("View");
				leftGridUnit.archiveButton.setVisibility(View.VISIBLE);
			} else {
				if (leftContent.getContentState() == ContentState.ContentStateDownloading
						|| leftContent.getContentState() == ContentState.ContentStatePaused) {

					if (leftContent.downloadType != DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD) {
						leftGridUnit.setEnabled(false);
						leftGridUnit.setAlpha(0.3f);
						lowerButton.setEnabled(false);
					}
					leftGridUnit.archiveButton.setVisibility(View.VISIBLE);
					leftGridUnit.archiveButton.setAlpha(0.3f);
					leftGridUnit.archiveButton.setEnabled(false);
					leftGridUnit.progressText.setVisibility(View.VISIBLE);
					leftGridUnit.progressBar.setVisibility(View.VISIBLE);
					leftGridUnit.progressBar.label = leftContent.getId();
					leftGridUnit.cancelButton.setVisibility(View.VISIBLE);
					leftGridUnit.pauseResumeButton.setVisibility(View.VISIBLE);

					if (leftContent.contentState == ContentState.ContentStateDownloading)
						leftGridUnit.pauseResumeButton
								.setBackgroundResource(DrawableIds.pause);
					else
						leftGridUnit.pauseResumeButton
								.setBackgroundResource(DrawableIds.play);
				} else {
					if (leftContent.hasPurchased) {
						lowerButton.setText("Download");
					} else {
						lowerButton.setText("Buy Now");
					}
					LinearLayout.LayoutParams lowerLp = (LinearLayout.LayoutParams) lowerButton
							.getLayoutParams();

					lowerLp.topMargin = lowerLp.topMargin + lowerLp.height;
					lowerButton.setLayoutParams(lowerLp);
				}
			}
		}

		if (contents.size() > 2) {

			Content rightContent = contents.get(2);

			// second grid cell
			rightGridUnit.setVisibility(View.VISIBLE);
			rightGridUnit.content = rightContent;
			label = rightGridUnit.issueName;
			label.setText(rightContent.getName());

			// get grid image
			ImageView rightImage = rightGridUnit.thumb;

			// Handle view click (read or download) for this content
			lowerButton = rightGridUnit.viewButton;
			lowerButton.setOnClickListener(openIssueClickListener);
			lowerButton.setTypeface(typeface);
			lowerButton.setTag(2);

			imageLoader.displayImage(String.format(GlobalContent.imgSrc_200,
					rightContent.getPublisherID(), rightContent.getId()),

			rightImage);
			rightImage.setTag(2);
			rightImage.setOnClickListener(openIssueClickListener);

			rightGridUnit.archiveButton.setTag(2);
			rightGridUnit.archiveButton.setOnClickListener(readClickListener);

			rightGridUnit.cancelButton.setTag(2);
			rightGridUnit.pauseResumeButton.setTag(2);
			rightGridUnit.cancelButton.setOnClickListener(cancelClickListener);
			rightGridUnit.pauseResumeButton.setOnClickListener(pauseResumeClickListener);

			if (rightContent.getContentState() == Content.ContentState.ContentStateDownloaded) {
				lowerButton.setText("View");
				rightGridUnit.archiveButton.setVisibility(View.VISIBLE);
			} else {
				if (rightContent.getContentState() == ContentState.ContentStateDownloading
						|| rightContent.getContentState() == ContentState.ContentStatePaused) {

					if (rightContent.downloadType != DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD) {
						rightGridUnit.setEnabled(false);
						rightGridUnit.setAlpha(0.3f);
						lowerButton.setEnabled(false);
					}
					rightGridUnit.cancelButton.setVisibility(View.VISIBLE);
					rightGridUnit.pauseResumeButton.setVisibility(View.VISIBLE);
					if (rightContent.contentState == ContentState.ContentStateDownloading)
						rightGridUnit.pauseResumeButton
								.setBackgroundResource(DrawableIds.pause);
					else
						rightGridUnit.pauseResumeButton
								.setBackgroundResource(DrawableIds.play);
					rightGridUnit.archiveButton.setVisibility(View.VISIBLE);
					rightGridUnit.archiveButton.setAlpha(0.3f);
					rightGridUnit.archiveButton.setEnabled(false);
					rightGridUnit.progressBar.setVisibility(View.VISIBLE);
					rightGridUnit.progressBar.label = rightContent.getId();
					rightGridUnit.progressText.setVisibility(View.VISIBLE);
				} else {
					if (rightContent.hasPurchased) {
						lowerButton.setText("Download");
					} else {
						lowerButton.setText("Buy Now");
					}
					LinearLayout.LayoutParams lowerLp = (LinearLayout.LayoutParams) lowerButton
							.getLayoutParams();

					lowerLp.topMargin = lowerLp.topMargin + lowerLp.height;
					lowerButton.setLayoutParams(lowerLp);
				}
			}

		}

		subLayout.addView(whatsNewView);
		subLayout.setOnTouchListener(new ScrollTouchListener(this));
		// Registered last, and only if absent, so that download progress updates reach the cards
		// just bound.
		if (whatsNewReceiverUnregistered == true) {
			registerReceiver(whatsNewProgressReceiver, new IntentFilter(
					"com.obrolix.DownloadProgress"));
			whatsNewReceiverUnregistered = false;
		}
	}

}
