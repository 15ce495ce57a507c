/*
 * Loads web images into ImageViews off the main thread and keeps them in an on-disk cache.
 * displayImage runs load on the thread pool executor, so several images can fetch at once, and
 * sets the bitmap on the main thread only when one came back. load names the cache file after the
 * url's hashCode, downloads it on the first request and decodes it from disk every time.
 * clearCache deletes the cached files.
 */
package com.obrolix.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows an image from the web in an ImageView, fetching it in the background once and keeping it
 * in the cache folder for the next time.
 */
public class ImageLoader {

	final File cacheDir;

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public void displayImage(final String url, final ImageView imageView) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				return load(url);
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null)
					imageView.setImageBitmap(bitmap);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	Bitmap load(String url) {
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		try {
			if (!file.exists()) {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				// A non-200 answer returns null, so the view keeps its current image.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				InputStream in = connection.getInputStream();
				// The download is written to a ".part" file and renamed afterwards. A half-written
				// file therefore never passes the exists check as a cached image.
				File temp = new File(cacheDir, file.getName() + ".part");
				FileOutputStream out = new FileOutputStream(temp);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;)
					out.write(buffer, 0, n);
				out.close();
				in.close();
				temp.renameTo(file);
			}
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void clearCache() {
		for (File file : cacheDir.listFiles())
			file.delete();
	}
}
