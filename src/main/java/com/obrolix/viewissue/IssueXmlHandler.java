package com.obrolix.viewissue;

import android.graphics.Color;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.Hotspot;
import com.obrolix.Objects.IndexItem;
import com.obrolix.Objects.Interactivity;
import com.obrolix.Objects.InteractivityItem;
import com.obrolix.Objects.Page;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads issue.xml for the reader and hands it to loadIssue at the end: the pages with their
 * hotspots and interactivities, the page thumbnails, the contents, the pages with multimedia and
 * the names of the pages with video. The issue element's width and height are the size that page
 * coordinates are given in.
 *
 * <pre>
 * &lt;issue width="768" height="1024"&gt;
 *   &lt;page name="1" type="jpeg"&gt;
 *     &lt;hotspot x y width height type bgColor borderColor borderWidth bordered command toolTip/&gt;
 *     &lt;interactivity x y width height type title description&gt;&lt;item source vSource text/&gt;&lt;/interactivity&gt;
 *   &lt;/page&gt;
 *   &lt;contents&gt;&lt;item pageName text pageNumber/&gt;&lt;/contents&gt;
 * &lt;/issue&gt;
 * </pre>
 */
public class IssueXmlHandler extends DefaultHandler {

	final ViewIssueActivity activity;
	ArrayList<Page> pages = new ArrayList<Page>();
	ArrayList<String> thumbNames = new ArrayList<String>();
	ArrayList<IndexItem> tocItems = new ArrayList<IndexItem>();
	ArrayList<Page> multimediaPages = new ArrayList<Page>();
	ArrayList<String> videoPageNames = new ArrayList<String>();
	Page page;
	Interactivity interactivity;
	boolean inContents;

	public IssueXmlHandler(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		String name = localName.length() > 0 ? localName : qName;
		if (name.equals("issue")) {
			GlobalContent.width = Integer.parseInt(attributes.getValue("width"));
			GlobalContent.height = Integer.parseInt(attributes.getValue("height"));
		} else if (name.equals("page")) {
			page = new Page();
			page.index = pages.size();
			page.imageName = attributes.getValue("name");
			page.imageType = attributes.getValue("type");
			page.hotspots = new ArrayList<Hotspot>();
			page.activities = new ArrayList<Interactivity>();
			pages.add(page);
			thumbNames.add(page.imageName + "_t." + page.imageType);
		} else if (name.equals("hotspot")) {
			Hotspot hotspot = new Hotspot();
			hotspot.x = number(attributes, "x");
			hotspot.y = number(attributes, "y");
			hotspot.width = number(attributes, "width");
			hotspot.height = number(attributes, "height");
			hotspot.type = (int) number(attributes, "type");
			hotspot.bgColor = color(attributes, "bgColor");
			hotspot.borderColor = color(attributes, "borderColor");
			hotspot.borderWidth = number(attributes, "borderWidth");
			hotspot.bordered = "true".equals(attributes.getValue("bordered"));
			hotspot.command = text(attributes, "command");
			hotspot.toolTip = text(attributes, "toolTip");
			hotspot.pageName = page.imageName;
			page.hotspots.add(hotspot);
		} else if (name.equals("interactivity")) {
			interactivity = new Interactivity();
			interactivity.x = (int) number(attributes, "x");
			interactivity.y = (int) number(attributes, "y");
			interactivity.width = (int) number(attributes, "width");
			interactivity.height = (int) number(attributes, "height");
			interactivity.type = (int) number(attributes, "type");
			interactivity.title = text(attributes, "title");
			interactivity.description = text(attributes, "description");
			interactivity.items = new ArrayList<InteractivityItem>();
			page.activities.add(interactivity);
		} else if (name.equals("contents")) {
			inContents = true;
		} else if (name.equals("item") && inContents) {
			IndexItem item = new IndexItem();
			item.imageName = attributes.getValue("pageName");
			item.text = text(attributes, "text");
			item.pageNumber = (int) number(attributes, "pageNumber");
			tocItems.add(item);
		} else if (name.equals("item") && interactivity != null) {
			InteractivityItem item = new InteractivityItem();
			item.vSource = text(attributes, "vSource");
			item.text = text(attributes, "text");
			// A file of the issue is read from the issue's folder
			item.source = item.vSource.length() == 0 ? ViewIssueActivity.issueDirPath + "/" + attributes.getValue("source")
					: attributes.getValue("source");
			interactivity.items.add(item);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String name = localName.length() > 0 ? localName : qName;
		if (name.equals("contents")) {
			inContents = false;
		} else if (name.equals("interactivity")) {
			if (!multimediaPages.contains(page))
				multimediaPages.add(page);
			// type 4 is audio, every other one a video
			if (interactivity.type != 4 && !videoPageNames.contains(page.imageName))
				videoPageNames.add(page.imageName);
			interactivity = null;
		}
	}

	@Override
	public void endDocument() {
		activity.loadIssue(pages, thumbNames, tocItems, multimediaPages, videoPageNames);
	}

	static float number(Attributes attributes, String name) {
		String value = attributes.getValue(name);
		return value == null || value.length() == 0 ? 0 : Float.parseFloat(value);
	}

	static int color(Attributes attributes, String name) {
		String value = attributes.getValue(name);
		return value == null || value.length() == 0 ? Color.TRANSPARENT : Color.parseColor(value);
	}

	static String text(Attributes attributes, String name) {
		String value = attributes.getValue(name);
		return value == null ? "" : value;
	}
}
