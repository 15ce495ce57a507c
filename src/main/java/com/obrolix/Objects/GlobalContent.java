package com.obrolix.Objects;

import android.content.Context;
import android.content.res.Resources;

import billing.google.play.iab.util.IabHelper;

import com.obrolix.Objects.Content.ContentState;
import com.obrolix.activities.ObrolixApplication;
import com.obrolix.magazinecentral.ContentDatabase;
import com.obrolix.magazinecentral.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The app's shared state: the catalog, the filters over it, the download lists and the service
 * addresses. One instance, from getInstance().
 */
public class GlobalContent
{
	public static enum View_Type {NONE, WHATS_NEW_VIEW, THUMB_VIEW, GRID_VIEW}
	public static enum MODE_TYPE {WHATS_NEW, STORE, LIBRARY}
	public static enum OrientationType {portrait, landscape}
	public static enum ShareType {link, image}
	/**
	 * ClipShareView's icons follow this order.
	 */
	public static enum SocialType {email, twitter, facebook, tumblr, linkedin, pinterest}

	public static Context _context;
	public static String issueFolderPath = "";
	// Service address formats, from the settings (decryptServices)
	public static String catalog, imgSrc_200, imgSrc_370, zipAsset, digitalEditionUrl, launchAppUrl, hotspotRedirectUrl,
			fetchReceiptsService, insertReceiptsService, userLoginService, userRegisterService;
	public static String googlePublicKey, deviceInfo;
	public static int APP_TYPE, screenWidth, screenHeight;
	// The size the issue's page coordinates are given in
	public static int width, height;
	public static int lastWrittenFile = -1;
	public static boolean isDownloadRunning = false;
	public static boolean shouldUpdateThumbs = true;
	public static OrientationType orientation = OrientationType.portrait;
	public static View_Type selectedViewType = View_Type.NONE;
	public static MODE_TYPE selectedModeType = MODE_TYPE.WHATS_NEW;
	public static IabHelper mHelper;

	private static GlobalContent instance;

	public ArrayList<Content> completeList = new ArrayList<Content>();
	// Contents, not ids: the issues queued for download and the one running
	public ArrayList<Content> downloadingContentIDs = new ArrayList<Content>();
	public ArrayList<Content> runningContentIDs = new ArrayList<Content>();
	public ArrayList<String> allContentIDs = new ArrayList<String>();
	public ArrayList<String> purchasedContentIDs = new ArrayList<String>();
	// "sku,purchase time in ms"
	public ArrayList<String> deviceSkus = new ArrayList<String>();
	public ArrayList<PurchaseOrder> subscriptions = new ArrayList<PurchaseOrder>();
	public String primaryEmail = "";

	private ArrayList<Content> filteredList = new ArrayList<Content>();
	private ArrayList<Content> libraryList = new ArrayList<Content>();
	private String searchText = "";
	private String selectedCategory = "All";
	private String selectedYear = "All";
	private int selectedMonth = 0;

	public static GlobalContent getInstance() {
		if (instance == null) {
			instance = new GlobalContent();
			instance.decryptServices();
		}
		return instance;
	}

	/**
	 * Reads the service address formats from the settings shipped with the app.
	 */
	public boolean decryptServices() {
		Resources res = ObrolixApplication.getAppContext().getResources();
		catalog = res.getString(R.string.catalog);
		imgSrc_200 = res.getString(R.string.imgSrc_200);
		imgSrc_370 = res.getString(R.string.imgSrc_370);
		zipAsset = res.getString(R.string.zipAsset);
		digitalEditionUrl = res.getString(R.string.digitalEditionUrl);
		launchAppUrl = res.getString(R.string.launchAppUrl);
		hotspotRedirectUrl = res.getString(R.string.hotspotRedirectUrl);
		fetchReceiptsService = res.getString(R.string.fetchReceiptsService);
		insertReceiptsService = res.getString(R.string.insertReceiptsService);
		userLoginService = res.getString(R.string.userLoginService);
		userRegisterService = res.getString(R.string.userRegisterService);
		return true;
	}

	public ArrayList<Content> getCompleteList() {
		return completeList;
	}

	public ArrayList getFilteredList() {
		return filteredList;
	}

	public ArrayList getLibraryList() {
		return libraryList;
	}

	public int getSize() {
		return filteredList.size();
	}

	/**
	 * Refills the filtered list in place, so adapters holding it see the change: the library or the
	 * whole catalog, by category, month, year and product name.
	 */
	public void setFilteredList() {
		ArrayList<Content> source = selectedModeType == MODE_TYPE.LIBRARY ? libraryList : completeList;
		filteredList.clear();
		Calendar calendar = Calendar.getInstance();
		for (Content content : source) {
			calendar.setTime(content.getPublishedOnDate());
			if ((selectedCategory.equals("All") || selectedCategory.equals(content.category))
					&& (selectedMonth == 0 || selectedMonth == calendar.get(Calendar.MONTH) + 1)
					&& (!isYearSelected() || selectedYear.equals(String.valueOf(calendar.get(Calendar.YEAR))))
					&& (searchText.length() == 0 || content.productName.toLowerCase().contains(searchText.toLowerCase()))) {
				filteredList.add(content);
			}
		}
	}

	private boolean isYearSelected() {
		return !selectedYear.equals("All") && !selectedYear.equals("Select Year");
	}

	/**
	 * The whole catalog, whatever the filters.
	 */
	public void restoreFilteredList() {
		filteredList.clear();
		filteredList.addAll(completeList);
	}

	public void setSearchText(String text) {
		searchText = text;
	}

	public String getSelectedCategory() {
		return selectedCategory;
	}

	public void setSelectedCategory(String category) {
		selectedCategory = category;
	}

	public int getSelectedMonth() {
		return selectedMonth;
	}

	public void setSelectedMonth(int month) {
		selectedMonth = month;
	}

	public String getSelectedYear() {
		return selectedYear;
	}

	public void setSelectedYear(String year) {
		selectedYear = year;
	}

	/**
	 * "All", then each category of the catalog once.
	 */
	public String[] getCategories() {
		ArrayList<String> categories = new ArrayList<String>();
		categories.add("All");
		for (Content content : completeList) {
			if (content.category != null && !categories.contains(content.category))
				categories.add(content.category);
		}
		return categories.toArray(new String[categories.size()]);
	}

	/**
	 * Each product name of the library or the catalog once, as the mode shows them.
	 */
	public ArrayList<String> getProductNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (Content content : selectedModeType == MODE_TYPE.LIBRARY ? libraryList : completeList) {
			if (content.productName != null && !names.contains(content.productName))
				names.add(content.productName);
		}
		return names;
	}

	/**
	 * Ids of the issues the database keeps as downloaded.
	 */
	public List getAllDownloadedContents() {
		ContentDatabase db = new ContentDatabase(ObrolixApplication.getAppContext()).openReadable();
		List ids = db.getDownloadedContentIds();
		db.close();
		return ids;
	}

	/**
	 * The library is the issues the database keeps as downloaded, as the catalog lists them where it
	 * does.
	 */
	public void updateLibrary() {
		ContentDatabase db = new ContentDatabase(ObrolixApplication.getAppContext()).openReadable();
		ArrayList<Content> stored = db.getAllContents();
		db.close();
		libraryList.clear();
		for (Content content : stored) {
			if (content.contentState == ContentState.ContentStateDownloaded) {
				int i = completeList.indexOf(content);
				libraryList.add(i < 0 ? content : completeList.get(i));
			}
		}
	}

	/**
	 * Copies the download states the database keeps into the catalog.
	 */
	public void updateDownloadContents() {
		ContentDatabase db = new ContentDatabase(ObrolixApplication.getAppContext()).openReadable();
		List downloaded = db.getDownloadedContentIds();
		ArrayList<Content> pending = db.getPendingContents();
		db.close();
		for (Content content : completeList) {
			int i = pending.indexOf(content);
			if (downloaded.contains(content.id)) {
				content.contentState = ContentState.ContentStateDownloaded;
			} else if (i >= 0) {
				content.downloadType = pending.get(i).downloadType;
				if (content.contentState != ContentState.ContentStatePaused)
					content.contentState = pending.get(i).contentState;
			} else {
				content.contentState = ContentState.ContentStateNone;
			}
		}
	}

	/**
	 * Marks the catalog's copies of the queued issues as downloading.
	 */
	public void updatePendingDownloadContents() {
		for (Content queued : downloadingContentIDs) {
			int i = completeList.indexOf(queued);
			if (i >= 0 && completeList.get(i).contentState == ContentState.ContentStateNone) {
				completeList.get(i).contentState = ContentState.ContentStateDownloading;
				completeList.get(i).downloadType = queued.downloadType;
			}
		}
	}
}
