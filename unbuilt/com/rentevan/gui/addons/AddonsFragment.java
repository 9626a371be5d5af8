/*
 * Shows the installed addons in a list and installs new ones from a URL or a local zip file. The
 * floating button opens a two-item chooser. Item 0 downloads a URL with FileDownloader behind a
 * cancelable progress dialog, and item 1 opens a file chooser filtered to zip names. Both lead to
 * showInstallDialog, which reads addon.xml from the zip, refuses a version older than the
 * installed one, shows the details and, on confirmation, installs in an AsyncTask before
 * refreshing the adapter. Downloaded files are deleted after a failed read, a refusal, a cancel or
 * a finished install; chosen local files are kept.
 */
package com.rentevan.gui.addons;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rentevan.R;
import com.rentevan.addons.AddonManager;
import com.rentevan.addons.AddonProperties;
import com.rentevan.gui.utils.FileChooserDialog;
import com.rentevan.util.FileDownloader;
import com.rentevan.util.Strings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipFile;

/**
 * Main fragment which host a list of all installed addons.
 * 
 */
public class AddonsFragment extends Fragment {

	/**
	 * List containing installed addons
	 */
	private RecyclerView addonList;

	/**
	 * Adapter for our list
	 */
	private AddonAdapter addonAdapter;

	/**
	 * URL downloader
	 */
	private FileDownloader downloader = null;

	/**
	 * We use single dialog object to prevent multiple dialogs created by
	 * stuttering user
	 */
	private AlertDialog dlg;

	/**
	 * We use listener to listen for user pressing on addon install
	 */
	private DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
		// which is the index into addItems: 0 is install from URL, 1 is install from file.
		public void onClick(DialogInterface alertDialog, int which) {
			switch (which) {
			case 0: {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getContext());
				builder.setTitle(R.string.addon_install_url_title);
				final EditText input = new EditText(getContext());
				input.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
				builder.setView(input);
				builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String url = input.getText().toString();
						// Add https:// in case the url doesn't begin with
						// http(s)://
						if (!url.startsWith("http"))
							url = "https://" + url;
						// The indeterminate progress dialog is cancelable, and cancelling it
						// cancels the running download if there is one.
						final ProgressDialog progressDialog = ProgressDialog
								.show(
										getContext(),
										"",
										getResources()
												.getString(
														R.string.addon_install_url_downloading),
										true, true, new DialogInterface.OnCancelListener() {
											public void onCancel(
													DialogInterface dlg) {
												if (downloader != null) {
													downloader.cancel();
												}
											}
										});
						// The field holds the running download so the cancel handler can reach it;
						// downloadComplete clears it again.
						downloader = new FileDownloader(url, getContext()) {
							@Override
							protected void downloadComplete(
									boolean downloadSucceeded, URL url,
									final File addonFile) {
								downloader = null;
								progressDialog.dismiss();
								if (!downloadSucceeded)
									showFailedDialog();
								else {
									// true, so the temporary downloaded file is deleted once the
									// install dialog is finished with it.
									showInstallDialog(addonFile, true);
								}
							}

							@Override
							protected void onCancelled(URL url) {

							}
						};
						downloader.startDownload();
					}
				});
				builder.setNegativeButton(R.string.cancel, null);
				builder.show();
				break;
			}
			case 1: {
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(getContext());
				FileChooserDialog dialog = new FileChooserDialog();
				// The chooser matches names with the pattern ".*zip"; the "show_unsupported_files"
				// preference, false by default, lets it list all files.
				dialog.setFilter(".*zip");
				dialog.setShowAllFiles(prefs.getBoolean("show_unsupported_files",
						false));
				dialog.setCallback(new FileChooserDialog.FileChooserDialogCallback() {
					@Override
					public void onFileSelected(File file) {
						// false, because a file the user picked must not be deleted.
						showInstallDialog(file, false);
					}

					@Override
					public void onCancelled() {
					}
				});
				dialog.show(getActivity().getSupportFragmentManager(),
						"FileChooserDialog");
				break;
			}
			}
			// dlg is the chooser shown by the add button; it is dismissed after either choice.
			dlg.dismiss();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_addons, container,
				false);

		// The adapter holds the list the manager returns, and notifyDataSetChanged after an
		// install refreshes the rows from it.
		addonAdapter = new AddonAdapter(AddonManager.getInstance().getProperties());
		addonList = (RecyclerView)view.findViewById(R.id.list_addons);
		addonList.setHasFixedSize(true);

		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
		addonList.setLayoutManager(layoutManager);

		RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(addonList.getContext(), DividerItemDecoration.VERTICAL);
		addonList.addItemDecoration(itemDecoration);

        addonList.setAdapter(addonAdapter);

		// Change animations are turned off, so notify calls rebind rows in place without a change
		// animation.
		if (addonList.getItemAnimator() != null) {
			addonList.getItemAnimator().setChangeDuration(0);
			RecyclerView.ItemAnimator animator = addonList.getItemAnimator();
			if (animator instanceof SimpleItemAnimator) {
				((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
			}
		}

		// The order of these items must match the 0 and 1 cases in dialogListener.
		final CharSequence[] addItems = {
				getResources().getString(R.string.addon_install_url),
				getResources().getString(R.string.addon_install_file) };
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				getContext());
		// The builder is created once; each button press shows a new dialog from it and stores
		// that dialog in dlg.
		builder.setItems(addItems, dialogListener);

		FloatingActionButton addButton = (FloatingActionButton) view
				.findViewById(R.id.add_button);
		addButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// We save the dialog to make sure there won't be multiple
				// dialogs created by stuttering user
				dlg = builder.show();
			}
		});

		return view;
	}

	/**
	 * Shows an error dialog
	 */
	private void showFailedDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				getContext());
		builder.setMessage(R.string.addon_install_failed);
		builder.setPositiveButton(R.string.ok, null);
		builder.show();
	}

	/**
	 * Reads data from a zip file entry
	 * 
	 * @param zipFilePath
	 *            - path to the zip file
	 * @param entryStr
	 *            - path to the entry within the zip file
	 * @return the input stream of the entry
	 * @throws IOException
	 */
	private static InputStream getEnrtyStreamFromZip(File zipFilePath,
			String entryStr) throws IOException {

		// The zip stays open as long as the returned stream does; closing the wrapper closes the
		// entry stream and then, in finally, the zip.
		final ZipFile zipFile = new ZipFile(zipFilePath);
		try {
			// If opening the entry throws an IOException or runtime exception, the zip is closed
			// before rethrowing, so it is never left open without a stream to close it.
			return new FilterInputStream(zipFile.getInputStream(zipFile.getEntry(entryStr))) {
				@Override
				public void close() throws IOException {
					try {
						super.close();
					} finally {
						zipFile.close();
					}
				}
			};
		} catch (IOException | RuntimeException e) {
			zipFile.close();
			throw e;
		}

	}

	/**
	 * Deletion failures are ignored; exceptions are only printed.
	 */
	private static void deleteFileIfExists(File file) {
		try {
			if (file != null && file.exists())
				file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a dialog for the given addon, ziped file path
	 * 
	 * @param addonFile
	 *            - where addon.xml located (zip file)
	 * @param deleteOnCancel
	 *            - should we delete the file once the install dialog is
	 *            done with it
	 */
	private void showInstallDialog(final File addonFile,
			final boolean deleteOnCancel) {

		AddonProperties props;
		try {
			// Closing the entry stream also closes the zip through the wrapper. Any failure here,
			// including bad XML in addon.xml, deletes a downloaded file, shows the failure dialog
			// and stops.
			InputStream input = null;
			try {

				input = getEnrtyStreamFromZip(addonFile, "addon.xml");

				props = new AddonProperties(input);
			} finally {
				if (input != null)
					input.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (deleteOnCancel)
				deleteFileIfExists(addonFile);
			showFailedDialog();
			return;
		}

		// An addon already installed under the same id turns this into an update.
		AddonProperties existingProps = AddonManager.getInstance()
				.getPropsFromId(props.getId());

		boolean isUpdate = false;
		if (existingProps != null) {
			// Only a strictly older file is refused. Example: installed 2.0 with file 1.5 compares
			// greater than zero and is refused; 2.0 with 2.0 continues as an upgrade.
			if (existingProps.getVersion().compareTo(props.getVersion()) > 0) {
				if (deleteOnCancel)
					deleteFileIfExists(addonFile);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getContext());
				builder.setMessage(R.string.addon_install_older_ver);
				builder.setPositiveButton(R.string.ok, null);
				builder.show();
				return;
			}
			isUpdate = true;
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder(
				getContext());

		LayoutInflater inflater = getActivity().getLayoutInflater();

		// Inflated without a parent because the dialog supplies the container.
		View layout = inflater.inflate(R.layout.dialog_addon_install, null);

		builder.setView(layout);

		final Resources res = getContext().getResources();

		final TextView name = (TextView) layout.findViewById(R.id.addon_name);
		final TextView description = (TextView) layout.findViewById(R.id.addon_description);
		final TextView version = (TextView) layout.findViewById(R.id.addon_version);
		final ImageView icon = (ImageView) layout.findViewById(R.id.addon_icon);
		final TextView type = (TextView) layout.findViewById(R.id.addon_type);
		final TextView license = (TextView) layout.findViewById(R.id.addon_license);
		final TextView disclaimer = (TextView) layout.findViewById(R.id.addon_disclaimer);
		final TextView website = (TextView) layout.findViewById(R.id.addon_website);
		final TextView email = (TextView) layout.findViewById(R.id.addon_email);

		name.setText(props.getName());
		description.setText(props.getDescription());
		version.setText(String.format(
				res.getString(R.string.addon_version), props.getVersion()
						.get()));
		type.setText(String.format(res.getString(R.string.addon_type),
				props.getTypeAsString()));
		license.setText(Strings.fromHtml(String.format(
				res.getString(R.string.addon_license), props.getLicense())));
		disclaimer.setText(Strings.fromHtml(String.format(
				res.getString(R.string.addon_disclaimer), props.getDisclaimer())));
		website.setText(String.format(
				res.getString(R.string.addon_website), props.getWebsite()));
		email.setText(String.format(
				res.getString(R.string.addon_email), props.getEmail()));

		license.setMovementMethod(LinkMovementMethod.getInstance());
		disclaimer.setMovementMethod(LinkMovementMethod.getInstance());

		// The icon path is read as an entry inside the same zip; if it cannot be read, the
		// layout's default image stays.
		if (props.getIcon() != null) {
			try {
				InputStream input = null;
				try {

					input = getEnrtyStreamFromZip(addonFile, props
							.getIcon().getPath());
					icon.setImageBitmap(BitmapFactory
							.decodeStream(input));

				} finally {
					if (input != null)
						input.close();
				}
			} catch (Exception e) {
				// An unreadable icon is not fatal, just log it
				e.printStackTrace();
			}
		}

		// The confirm button reads as upgrade or install depending on isUpdate.
		builder.setPositiveButton(
				isUpdate ? R.string.addon_install_upgrade
						: R.string.addon_install_text,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// The indeterminate progress dialog stays up until onPostExecute dismisses
						// it.
						final ProgressDialog progressDialog = ProgressDialog
								.show(
										getContext(),
										String
												.format(
														res
																.getString(R.string.addon_installing_title),
														props.getName()),
										res.getString(R.string.addon_installing_text),
										true);

						// Setup and start the async task
						new AsyncTask<Void, Void, Boolean>() {
							// Do the long-running work in here
							protected Boolean doInBackground(
									Void... unused) {
								// installAddon runs off the UI thread and its boolean result
								// decides whether the failure dialog is shown.
								return AddonManager.getInstance()
										.installAddon(addonFile);
							}

							// This is called when doInBackground() is
							// finished
							protected void onPostExecute(
									Boolean isSuccess) {
								// Back on the UI thread: dismiss progress, delete a downloaded
								// file whatever the result, refresh the list, then report failure.
								progressDialog.dismiss();

								if (deleteOnCancel)
									deleteFileIfExists(addonFile);

								// Update the list view
								addonAdapter.notifyDataSetChanged();

								if (!isSuccess)
									showFailedDialog();
							}
						}.execute();
					}
				});
		// Cancelling the install also deletes a downloaded file.
		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (deleteOnCancel)
							deleteFileIfExists(addonFile);
					}
				});

		builder.show();
	}
}
