/*
 * Downloads a URL into an app-private cache folder on an AsyncTask and reports the outcome through
 * overridable hooks. startDownload opens the connection in the background, names a temp file from
 * Content-Disposition or the URL path, decompresses gzip or deflate, and stops at the size limit.
 * onPostExecute deletes the file on failure, then calls downloadComplete; cancel routes to
 * onCancelled, which also removes the partial file. The file and task fields are shared between
 * the background work and these callbacks.
 */
package com.rentevan.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.commons.io.FilenameUtils;

/**
 * Class to download file using HttpURLConnection
 * By default download is limited to 5 MB
 */

public class FileDownloader {

	/**
	 * 5 * 1024 * 1024 = 5,242,880 bytes.
	 */
	private static final long maxFileSize = 5*1024*1024; //5MB
	private static final String downloadDirName = "downloads";
	private File file = null;
	private Context context = null;
	private URL url;
	private File downloadDir = null;
	private AsyncTask<Void, Void, Boolean> downloadAsyncTask = null;


	/**
	 * A malformed string leaves url null, so a later download ends at once with result false.
	 */
	public FileDownloader(String url, Context context) {
		this.context = context;
		this.downloadDir = new File(context.getCacheDir(), downloadDirName);

		try {
			this.url = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	public FileDownloader(URL url, Context context) {
		this.context = context;
		this.downloadDir = new File(context.getCacheDir(), downloadDirName);
		this.url = url;
	}

	private File getDownloadDir() {

		// mkdir creates only the downloads folder, relying on the cache directory to exist
		// already.
		if (!downloadDir.isDirectory())
			this.downloadDir.mkdir();

		return this.downloadDir;
	}

	public void startDownload() {

		downloadAsyncTask = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {

					if (url == null)
						return false;

					HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
					// setFollowRedirects is a static setter and changes the default for every
					// HttpURLConnection in the process, not just this one.
					HttpURLConnection.setFollowRedirects(true);
					urlConnection.setUseCaches(false);
					urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");

					// Returns -1 when the server sends no length, which passes this check; the
					// byte count in the copy loop then enforces the limit.
					int contentLength = urlConnection.getContentLength();

					if (contentLength > maxFileSize) {
						return false;
					}

					String contentDisposition = urlConnection.getHeaderField("Content-Disposition");

					String filename = "tmp";
					// Takes the text after the first '=', so "attachment; filename=clip.mp4" gives
					// "clip.mp4", and getName strips any path from it.
					if (contentDisposition != null && contentDisposition.contains("=")) {
						filename = FilenameUtils.getName(contentDisposition.split("=")[1]);
					} else if (FilenameUtils.getName(url.getPath()).length() >= 3) {
						filename = FilenameUtils.getName(url.getPath());
					}

					// createTempFile needs a prefix of at least three characters, which is why
					// short URL names fall back to "tmp"; a random part and a ".tmp" suffix are
					// added.
					file = File.createTempFile(filename, null, getDownloadDir());

					String ContentEncoding = urlConnection.getContentEncoding();
					InputStream is = urlConnection.getInputStream();
					FileOutputStream os = null;
					try {

						if (ContentEncoding != null && ContentEncoding.equalsIgnoreCase("gzip")) {
							is = new GZIPInputStream(is);
						} else if (ContentEncoding != null && ContentEncoding.equalsIgnoreCase("deflate")) {
							is = new InflaterInputStream(is, new Inflater(true));
						}

						os = new FileOutputStream(file);

						int nRead;
						byte[] data = new byte[16384];
						long size = 0;

						while ((nRead = is.read(data, 0, data.length)) != -1) {

							os.write(data, 0, nRead);
							size += nRead;

							// Returning here still runs the finally block, and onPostExecute then
							// deletes the partly written file.
							if (size > maxFileSize)
								return false;
						}

					} finally {
						is.close();
						if (os != null)
							os.close();
					}
					return true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onCancelled() {
				// When the task is cancelled, AsyncTask calls onCancelled instead of
				// onPostExecute, so cleanup and the callback happen here.
				deleteFileIfExists();
				FileDownloader.this.onCancelled(url);
			}

			@Override
			protected void onPostExecute(Boolean result) {
				downloadAsyncTask = null;
				if (!result) {
					deleteFileIfExists();
				}
				downloadComplete(result, url, file);
			}
		};
		downloadAsyncTask.execute();
	}

	private void deleteFileIfExists() {
		try {
			if (file != null && file.exists())
				file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void cancel() {
		if (downloadAsyncTask != null)
			downloadAsyncTask.cancel(true);
	}

	/**
	 * Does nothing here; both hooks run on the main thread after the task finishes or is
	 * cancelled, so subclasses override them to react.
	 */
	protected void downloadComplete(boolean result, URL url, File file) {
	}

	protected void onCancelled(URL url) {
	}
}
