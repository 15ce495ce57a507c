/*
 * Background task that caches catalog thumbnails as files named by issue id in the app's Catalog
 * folder. When GlobalContent asks for updates, it walks the filtered list and fetches each
 * thumbnail that is missing, empty, or at the index last written. After each write it stores that
 * index in lastWrittenFile, which IssuePagerAdapter reads to choose the page to rebuild. Each
 * written index is also published and passed on the UI thread to the global context as a
 * ProgressCallback.
 */
package com.obrolix.catalog;

import android.os.AsyncTask;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.activities.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ThumbnailDownloader extends AsyncTask {

	private String imageUrlFormat = GlobalContent.imgSrc_370;
	/**
	 * Set false once doInBackground has returned normally; a cancelled task does not reach
	 * onPostExecute.
	 */
	private Boolean running = true;

	@Override
	protected Object doInBackground(Object... params) {
		ArrayList list = GlobalContent.getInstance().getFilteredList();

		Content content = null;
		if (GlobalContent.shouldUpdateThumbs) {
			File root = new File(GlobalContent._context.getFilesDir() + "/Catalog");
			InputStream stream = null;
			if (!root.exists())
				root.mkdir();
			for (int i = 0; i < list.size() && !isCancelled(); i++) {
				content = (Content) list.get(i);

				try {
					// Every issue downloads into the same temp.jpeg and is renamed only after the
					// stream is fully read, so a failed read leaves the final file untouched.
					File tempFile = new File(root + "/temp.jpeg");
					File file = new File(root + "/" + content.getId() + "_370.jpeg");
					if (!file.exists() || file.length() == 0 || GlobalContent.lastWrittenFile == i) {
						HttpClient client = new DefaultHttpClient();
						HttpGet getRequest = new HttpGet(String
								.format(imageUrlFormat, content.getPublisherID(), content.getId()).trim());
						HttpResponse response = client.execute(getRequest);
						// Any non-200 answer ends the whole loop, leaving later thumbnails for the
						// next run.
						if (response.getStatusLine().getStatusCode() != 200)
							return null;
						HttpEntity entity = response.getEntity();
						stream = entity.getContent();
						tempFile.createNewFile();
						FileOutputStream output = new FileOutputStream(tempFile);
						int count = 0;
						byte[] data = new byte[1024];
						long total = 0;
						while (true) {
							count = stream.read(data);
							if (count == -1)
								break;
							total += count;
							output.write(data, 0, count);

						}
						output.close();
						stream.close();
						file.createNewFile();
						tempFile.renameTo(file);
						// drop an incomplete thumbnail so it is fetched again later
						if (entity.getContentLength() >= 0 && entity.getContentLength() != file.length()) {
							file.delete();
						}
						// Recorded after each write; a later run fetches this index again even if
						// its file looks complete.
						GlobalContent.lastWrittenFile = i;

						publishProgress(i);
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	// When all async task done
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		running = false;
	}

	// Tells the catalog screen which thumbnail was written
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
		((ProgressCallback) GlobalContent._context).onProgress((Integer) values[0]);

	}
}
