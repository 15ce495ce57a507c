package com.obrolix.DownloadService;

import android.os.AsyncTask;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.activities.ContentXmlHandler;
import com.obrolix.activities.ProgressCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

/**
 * Fetches the catalog at the given url, parses it into GlobalContent's complete list, then tells the
 * screen (GlobalContent._context) that it is done. A failed fetch leaves the list as it was.
 */
public class DownloadCatalogFeed extends AsyncTask<String, Void, Void> {

	@Override
	protected Void doInBackground(String... urls) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = connection.getInputStream();
				ContentXmlHandler handler = new ContentXmlHandler();
				SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
				in.close();
				GlobalContent.getInstance().completeList.clear();
				GlobalContent.getInstance().completeList.addAll(handler.getContents());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		((ProgressCallback) GlobalContent._context).onComplete();
	}
}
