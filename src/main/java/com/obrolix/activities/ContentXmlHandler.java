/*
 * Turns catalog XML into a list of Content objects. Each "item" element becomes one Content filled
 * from its attributes, then marked as downloaded or downloading by checking lists taken from
 * GlobalContent when the handler is built. startDocument reads the branded flag before any element
 * is seen. endDocument publishes the collected ids to GlobalContent.allContentIDs and sorts the
 * list newest first. Text content and end tags are ignored, so all data comes from attributes. The
 * contents list is never cleared, so each parse needs a fresh handler.
 */
package com.obrolix.activities;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.magazinecentral.BoolResources;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ContentXmlHandler extends DefaultHandler {
	private ArrayList contents = new ArrayList();
	private List downloadedContents =  GlobalContent.getInstance()
			.getAllDownloadedContents();
	/**
	 * Copied at construction, so downloads that start or stop during the parse do not change the
	 * states assigned here.
	 */
	private List downloadingIds = new ArrayList(
			GlobalContent.getInstance().downloadingContentIDs);
	/**
	 * Set from a boolean resource in startDocument; when true, priced items are kept as well as
	 * free ones.
	 */
	boolean branded = false;

	public ArrayList getContents() {
		return contents;
	}

	private List contentIds = new ArrayList();

	@Override
	public void characters(char[] ch, int start, int length) {

	}

	@Override
	public void endDocument() throws SAXException {

		// Replaces the global id list rather than appending to it, then clears the local list.
		GlobalContent.getInstance().allContentIDs.clear();
		GlobalContent.getInstance().allContentIDs.addAll(contentIds);
		contentIds.clear();
		// Sorting once, after all elements are read, leaves the newest publishedOn first.
		Collections.sort(contents, new ContentDateComparator(this));
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName) {

	}

	@Override
	public void startDocument() throws SAXException {
		branded = ObrolixApplication.getAppContext().getResources().getBoolean(
				BoolResources.isBrandedApp);
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {

		if (qName.equalsIgnoreCase("catalog"))
			return;

		// Apps that are not branded only list free items
		if (qName.equalsIgnoreCase("item")
				&& (branded || attributes.getValue("price").equalsIgnoreCase(
						"0.00"))) {
			// Reached for every item when branded; otherwise only for items whose price attribute
			// equals "0.00", ignoring case, so a price written "0" is skipped. A missing price
			// attribute in an unbranded app throws NullPointerException.
			Content con = new Content();
			con.setPublisherID(attributes.getValue("publisherID"));
			con.setPublisher(attributes.getValue("publisher"));
			con.setId(attributes.getValue("id"));
			// Reads con.id, so setId must already have filled it. The stored id has '-' replaced
			// by '_', e.g. "a-b-1" becomes "a_b_1", while the Content keeps the original.
			contentIds.add(con.id.replace("-", "_"));
			con.setName(attributes.getValue("name"));
			con.setCategory(attributes.getValue("category"));

			con.setProductName(attributes.getValue("productName"));
			con.setProductId(attributes.getValue("ProductID"));
			con.setIssuedOn(attributes.getValue("issuedOn"));
			con.setPublishedOn(attributes.getValue("publishedOn"));
			con.setPrice(attributes.getValue("price"));

			String pinitUrl = null;
			// The field is set only when the attribute exists. An empty value gives the fixed
			// default address; an absent attribute leaves pinitUrl untouched.
			if(attributes.getValue("pinitUrl") != null){
				if (attributes.getValue("pinitUrl").length() == 0) {
					// default value
					pinitUrl = "http://www.digital-edition.example/DigitalEdition/index.html";
				}
				else{
					pinitUrl = attributes.getValue("pinitUrl");
				}
				con.pinitUrl = pinitUrl;
			}

			// Parses price into unitPrice. A positive price such as "4.99" clears hasPurchased,
			// and "0.00" leaves the Content default. A non-numeric price throws
			// NumberFormatException out of startElement.
			if ((con.unitPrice = Float.parseFloat(con.price)) > 0) {
				con.hasPurchased = false;
			}

			con.setType(attributes.getValue("type"));
			con.setDownloadable(attributes.getValue("downloadable"));
			// The description is URL-decoded as UTF-8, so "%20" and "+" become spaces. A missing
			// attribute makes decode throw NullPointerException, which is swallowed and leaves the
			// description unset. Any other failure, such as a malformed escape, falls back to the
			// raw text.
			try {
				con.setDescription(URLDecoder.decode(
						attributes.getValue("description"), "utf-8"));
			} catch (NullPointerException nx) {

			} catch (Exception e) {
				e.printStackTrace();
				con.setDescription(attributes.getValue("description"));
			}
			con.setContentState(ContentState.ContentStateNone);
			con.webUrl = attributes.getValue("WebUrl");
			// Downloaded takes precedence over downloading. An item in neither list keeps
			// ContentStateNone.
			if (downloadedContents.contains(con.getId())) {

				con.setContentState(ContentState.ContentStateDownloaded);

			} else if (downloadingIds.contains(con)) {
				con.setContentState(ContentState.ContentStateDownloading);
			}
			contents.add(con);

		}
	}
}
