/*
 * Static helpers answer device questions from build info and Android system services: external
 * storage state, navigation bar, phone, tablet menu bar and TV mode. They also copy bundled assets
 * to disk, measure free space and turn content Uris into file Uris. The public directory files and
 * the nav bar flag are fixed once, when the class loads. isPhone, hasCombBar and isTV read
 * MyApplication's app context, so that context must exist before they are called. The two Uri
 * helpers query a ContentResolver and return their input Uri when the query gives nothing usable.
 */
package com.rentevan.util;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.telephony.TelephonyManager;

import com.rentevan.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import org.videolan.libvlc.util.AndroidUtil;

/**
 * Android devices (like SDK version, phone features ...) utilities
 */

public class AndroidDevices {

	/**
	 * These four directories are resolved once at class load and are not re-read if storage
	 * changes later.
	 */
	public final static File EXTERNAL_PUBLIC_MOVIES_DIRECTORY_FILE = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
	public final static File EXTERNAL_PUBLIC_MUSIC_DIRECTORY_FILE = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
	public final static File EXTERNAL_PUBLIC_PODCAST_DIRECTORY_FILE = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS);
	public final static File EXTERNAL_PUBLIC_DOWNLOAD_DIRECTORY_FILE = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

	/**
	 * Only a read-write mount counts; a MEDIA_MOUNTED_READ_ONLY state returns false.
	 */
	public static boolean	hasExternalStorage() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Set once from Build.MODEL by an exact, case-sensitive match against the listed models, so a
	 * model name spelled any other way counts as having a nav bar.
	 */
	static final boolean	hasNavBar;
	static {
		Set<String> noNavBarModels = new HashSet<>();
		noNavBarModels.add("HTC One V");
		noNavBarModels.add("HTC One S");
		noNavBarModels.add("HTC One X");
		noNavBarModels.add("HTC One XL");
		hasNavBar = !noNavBarModels.contains(android.os.Build.MODEL);
	}

	public static boolean	hasNavBar() {
		return hasNavBar;
	}

	/**
	 * @return Are we running within a tablet with the menu bar at the bottom
	 *     (sdk: 11 <= version <= 16)
	 */
	public static boolean hasCombBar() {
		// Depends on isPhone, so the same app-context requirement applies; the API range 11 to 16
		// is inclusive at both ends.
		return !isPhone() && Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT <= 16;
	}

	/**
	 * @return Is the current device a phone
	 */
	public static boolean isPhone() {
		TelephonyManager manager = (TelephonyManager) MyApplication.getAppContext()
			.getSystemService(Context.TELEPHONY_SERVICE);
		int phoneType = manager.getPhoneType();

		// Any device whose radio reports GSM, CDMA or another real type counts as a phone here,
		// including a tablet with a cellular radio.
		return phoneType != TelephonyManager.PHONE_TYPE_NONE;
	}

	/**
	 * retrive file from asset directory or file and copy it into destination.
	 */
	public static void CopyAsset(AssetManager mgr, File path, File dest)
		throws java.io.IOException {
		// AssetManager.list returns the children of an asset directory and an empty array for a
		// file, which selects between recursing and copying; an empty asset directory therefore
		// goes down the file branch, where open throws IOException.
		String list[] = mgr.list(path.getPath());
		if (list.length > 0) {
			// mkdir makes only the last level, which works because the recursion creates each
			// parent before visiting its children.
			if (!dest.exists()) dest.mkdir();
			for (int i = 0; i < list.length; ++i) {
				CopyAsset(mgr, new File(path, list[i]), new File(dest, list[i]));
			}
		} else {
			InputStream in;
			OutputStream out;
			in = mgr.open(path.getPath());
			try {
				out = new FileOutputStream(dest);
				try {
					byte[] buf = new byte[16384];
					int len;
					while ((len = in.read(buf)) > 0) out.write(buf, 0, len);
				} finally {
					// The nested finally blocks close the output before the input, and still close
					// the input if opening the output throws.
					out.close();
				}
			} finally {
				in.close();
			}
		}
	}

	public static long getAvailableSpace(File dir) {

		StatFs stats = new StatFs(dir.getPath());

		// API 18 added the long getters; older releases only have the int ones, so the guard picks
		// by SDK_INT and SuppressLint silences the lint warning about the newer calls.
		@SuppressLint("NewApi") long blockSize = Build.VERSION.SDK_INT >= 18 ? stats.getBlockSizeLong() : stats.getBlockSize();
		@SuppressLint("NewApi") long availableBlocks = Build.VERSION.SDK_INT >= 18 ? stats.getAvailableBlocksLong() : stats.getAvailableBlocks();

		// The product is taken in long arithmetic: 4096-byte blocks times 1,000,000 free blocks
		// gives 4,096,000,000 bytes, which would overflow an int.
		return blockSize * availableBlocks;
	}

	/**
	 * Evaluate a Content Uri to get the real MediaStore path
	 */
	public static Uri getContentMediaUri(ContentResolver contentResolver, Uri MediaUri) {
		Uri mediaUri = null;
		try {
			// Asks the provider for the DATA column, which holds a file path;
			// getColumnIndexOrThrow throws if the provider lacks it, sending control to the catch
			// block.
			Cursor cursor = contentResolver.query(MediaUri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
			if (cursor != null) {
				try {
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

					if (cursor.moveToFirst()) {
						String path = cursor.getString(column_index);
						Uri uri = AndroidUtil.PathToUri(path);
						mediaUri = uri;
					}
				} finally {
					cursor.close();
				}
			} else
				mediaUri = MediaUri;
		} catch (Exception e) {

			//if s scheme was provided but no authority do not cast to file uri
			if (MediaUri.getScheme() == null) {
				String path = MediaUri.getPath();
				Uri uri = AndroidUtil.PathToUri(path);
				mediaUri = uri;

			} else
				mediaUri = MediaUri;
		}

		// Reached with null when the cursor had no rows, so the input Uri is returned.
		if (mediaUri == null)
			mediaUri = MediaUri;

		return mediaUri;
	}

	/**
	 * Reads the provider's DISPLAY_NAME, copies the content into the public Downloads directory
	 * under that name and returns a file Uri for the copy; every failed step, including any
	 * exception, returns contentUri instead.
	 */
	public static Uri contentToFileUri(ContentResolver contentResolver, Uri contentUri) {
		Uri fileUri = null;
		Cursor cursor = null;
		InputStream inputStream = null;
		FileOutputStream outputStream = null;

		try {

			if ((cursor = contentResolver.query(contentUri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) != null) {
				if (cursor.moveToFirst()) {
					String name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
					if ((inputStream = contentResolver.openInputStream(contentUri)) != null) {
						File file = new File(AndroidDevices.EXTERNAL_PUBLIC_DOWNLOAD_DIRECTORY_FILE, name);
						// The trailing separator keeps a sibling such as Download2 from matching
						// the prefix. A name like ../a.mp4 resolves outside the directory, fails
						// the check, and the content Uri is returned with nothing written.
						String basePath = AndroidDevices.EXTERNAL_PUBLIC_DOWNLOAD_DIRECTORY_FILE.getCanonicalPath() + File.separator;
						if (file.getCanonicalPath().startsWith(basePath)) {
							outputStream = new FileOutputStream(file);
							byte[] buffer = new byte[1024];
							int i;
							while ((i = inputStream.read(buffer)) >= 0) {
								outputStream.write(buffer, 0, i);
							}
							// Built from the uncanonicalised path, which the check above has shown
							// lies inside the Downloads directory.
							fileUri = AndroidUtil.PathToUri(file.getPath());
						} else
							fileUri = contentUri;
					} else
						fileUri = contentUri;
				} else
					fileUri = contentUri;
			} else
				fileUri = contentUri;
		} catch (Exception e) {
			e.printStackTrace();

			fileUri = contentUri;

		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
				if (outputStream != null)
					outputStream.close();
				if (cursor != null)
					cursor.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return fileUri;
	}

	/**
	 * Get current device type.
	 *
	 * @return TV or Mobile
	 */
	public static boolean isTV() {

		// True only when the UI mode type is television; every other mode, including car and desk,
		// counts as not a TV.
		final UiModeManager uiModeManager = (UiModeManager) MyApplication.getAppContext().getSystemService(Context.UI_MODE_SERVICE);
		return (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION);
	}

}
