package com.obrolix.Objects;

import com.obrolix.DownloadService.DownloadTask.DOWNLOAD_TYPE;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One issue of the catalog. Two Contents are equal when their ids are, so a copy passed through an
 * Intent finds its original in the lists.
 */
public class Content implements Serializable
{
	/**
	 * The database keeps the ordinal, so the order stays fixed.
	 */
	public static enum ContentState {ContentStateNone, ContentStateDownloading, ContentStatePaused, ContentStateDownloaded}

	// publishedOn as the catalog and the database give it, e.g. 12/31/2026
	static final String DATE_FORMAT = "MM/dd/yyyy";

	public String id, name, publisherID, publisher, productName, productId, category, issuedOn, publishedOn, price, type, downloadable, pinitUrl, webUrl;
	public String description = "";
	public Date publishedOnDate = new Date(0);
	public float unitPrice;
	public boolean hasPurchased = true;
	public boolean enableSubscription;
	// -1: the page the reader left it at, kept in the database
	public int startPageIndex = -1;
	public ArrayList bookmarks = new ArrayList();
	public ContentState contentState = ContentState.ContentStateNone;
	public DOWNLOAD_TYPE downloadType = DOWNLOAD_TYPE.ZIP_DOWNLOAD;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPublisherID() {
		return publisherID;
	}

	public String getProductName() {
		return productName;
	}

	public String getDescription() {
		return description;
	}

	public ContentState getContentState() {
		return contentState;
	}

	public Date getPublishedOnDate() {
		return publishedOnDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPublisherID(String publisherID) {
		this.publisherID = publisherID;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setIssuedOn(String issuedOn) {
		this.issuedOn = issuedOn;
	}

	/**
	 * Also sets publishedOnDate; text that is not a date leaves it as it was.
	 */
	public void setPublishedOn(String publishedOn) {
		this.publishedOn = publishedOn;
		try {
			publishedOnDate = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(publishedOn);
		} catch (ParseException e) {
		}
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDownloadable(String downloadable) {
		this.downloadable = downloadable;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setContentState(ContentState contentState) {
		this.contentState = contentState;
	}

	public void setBookmarks(ArrayList bookmarks) {
		this.bookmarks = bookmarks;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Content && id != null && id.equals(((Content) o).id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
