/*
 * Shows the installed addons in a vertical list and lets the user add one from a URL or from a
 * file. startDownload starts a Downloader for a URL, and showInstallDialog opens an addon archive,
 * reads its addon.xml manifest, compares it with any installed addon of the same id and builds a
 * confirmation dialog with the addon's details, icon, license and disclaimer. Read failures go to
 * showInstallFailed, which logs an analytics event before reporting. The fragment keeps the list
 * adapter and the running download in fields, and the add button gets a listener holding a dialog
 * builder whose two items are the URL and file choices.
 */
package addons;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.addon.AddonManager;
import app.addon.AddonManifest;
import app.addon.Constants;
import kotlin.jvm.internal.Ref;
import app.fileload.DocumentPicker;
import app.resource.BillingUtils;
import app.resource.Downloader;
import android.app.AlertDialog;
import tasks.DialogParams;
import app.ui2.ActionClickListener;


import recycler.AnimatorSetter;
import recycler.ItemAnimatorBase;
import recycler.ItemDecorationDivider;

import com.rentevan.R;
import com.google.android.gms.internal.ads.io0;
import com.google.android.material.floatingactionbutton.FloatingActionButton;


import fragments.ActivityIntentData;

import types.AddonType;


import lifecycle.LifecycleObserverHelper;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.ZipFile;

public final class AddonsFragment extends ActivityIntentData {
  public static final int defaultMode = 0;

  public final LifecycleObserverHelper lifecycleHelper = new LifecycleObserverHelper(this);
  public final DocumentPicker resultLauncher = new DocumentPicker(this);
  public final ActionClickListener itemClickListener = new ActionClickListener(1, this);
  public AddonAdapter adapter;
  public Downloader downloadTask;
  public AlertDialog dialogHost;

  /**
   * isTempFile decides whether the archive is deleted on the read-failure and older-version exits,
   * and it is passed on to both dialog listeners.
   */
  public static final void showInstallDialog(final AddonsFragment fragment, final File file, final boolean isTempFile) {
    // Read the manifest from the addon archive
    AddonManifest addon;
    // Any exception here lands in the catch below, including a failure to parse the manifest, and
    // the finally closes the entry stream and the archive before that happens.
    try {
      final ZipFile zf = new ZipFile(file);
      final InputStream inputStream = zf.getInputStream(zf.getEntry("addon.xml"));
      try {
        addon = new AddonManifest(inputStream);
      } finally {
        inputStream.close();
        zf.close();
      }
    } catch (final Exception e) {
      e.printStackTrace();
      if (isTempFile) {
        file.delete();
      }
      fragment.showInstallFailed();
      return;
    }
    final File addonsDir = AddonManager.include;
    final String id = addon.id;
    // A manifest without an id ends the method with no dialog at all, and the file is left in
    // place.
    if (id == null) {
      return;
    }
    final AddonManifest selectedAddon = AddonManager.findAddon(id);
    int upgrade;
    // An installed version that is not newer can be upgraded; a newer one blocks the install
    if (selectedAddon != null && selectedAddon.version.compareTo(addon.version) <= 0) {
      upgrade = 1;
    }
    else {
      // Reached only when an installed copy has a strictly newer version, so the archive is
      // refused and, if temporary, deleted.
      if (selectedAddon != null) {
        if (isTempFile) {
          file.delete();
        }
        final io0 builder = new io0(fragment.requireContext());
        builder.p(R.string.addon_install_older_ver);
        builder.s(R.string.ok, null);
        builder.v();
        return;
      }
      // No installed addon has this id, so this is a fresh install.
      upgrade = 0;
    }
    final LayoutInflater layoutInflater = fragment.requireActivity().getLayoutInflater();
    final io0 builder = new io0(fragment.requireContext());
    final View inflate = layoutInflater.inflate(R.layout.dialog_addon_install, null);
    builder.u(inflate);
    final Resources resources = fragment.requireContext().getResources();
    final TextView nameView = (TextView)inflate.findViewById(R.id.addon_name);
    final TextView descriptionView = (TextView)inflate.findViewById(R.id.addon_description);
    final TextView versionView = (TextView)inflate.findViewById(R.id.addon_version);
    final ImageView iconView = (ImageView)inflate.findViewById(R.id.addon_icon);
    final TextView typeView = (TextView)inflate.findViewById(R.id.addon_type);
    final TextView licenseView = (TextView)inflate.findViewById(R.id.addon_license);
    final TextView disclaimerView = (TextView)inflate.findViewById(R.id.addon_disclaimer);
    final TextView websiteView = (TextView)inflate.findViewById(R.id.addon_website);
    final TextView emailView = (TextView)inflate.findViewById(R.id.addon_email);
    nameView.setText(addon.name);
    descriptionView.setText(addon.description);
    final String versionFormat = resources.getString(R.string.addon_version);
    // Arrays.copyOf of a one-element array just yields the single format argument, and each field
    // below is filled the same way.
    versionView.setText(String.format(versionFormat, Arrays.copyOf(new Object[] { addon.version.name }, 1)));
    final String typeFormat = resources.getString(R.string.addon_type);
    final int type = addon.type;
    String typeName;
    // The label is set only when the type is nonzero and its flag entry equals 1. In every other
    // case typeName stays null and is passed to the format as null.
    if (type != 0) {
      if (Constants.flags[AddonType.ordinal(type)] == 1) {
        typeName = "Subtitles";
      }
      else {
        typeName = null;
      }
    }
    else {
      typeName = null;
    }
    typeView.setText(String.format(typeFormat, Arrays.copyOf(new Object[] { typeName }, 1)));
    final String licenseFormat = resources.getString(R.string.addon_license);
    final String licenseHtml = String.format(licenseFormat, Arrays.copyOf(new Object[] { addon.license }, 1));
    final int sdkInt = Build.VERSION.SDK_INT;
    Spanned license;
    // The one-argument Html.fromHtml is deprecated from API 24, so newer devices pass flags.
    if (sdkInt >= 24) {
      license = Html.fromHtml(licenseHtml, 0);
    }
    else {
      license = Html.fromHtml(licenseHtml);
    }
    licenseView.setText(license);
    final String disclaimerFormat = resources.getString(R.string.addon_disclaimer);
    final String disclaimerHtml = String.format(disclaimerFormat, Arrays.copyOf(new Object[] { addon.disclaimer }, 1));
    Spanned disclaimer;
    // Same API-level split as for the license text.
    if (sdkInt >= 24) {
      disclaimer = Html.fromHtml(disclaimerHtml, 0);
    }
    else {
      disclaimer = Html.fromHtml(disclaimerHtml);
    }
    disclaimerView.setText(disclaimer);
    final String websiteFormat = resources.getString(R.string.addon_website);
    websiteView.setText(String.format(websiteFormat, Arrays.copyOf(new Object[] { addon.website }, 1)));
    final String emailFormat = resources.getString(R.string.addon_email);
    emailView.setText(String.format(emailFormat, Arrays.copyOf(new Object[] { addon.email }, 1)));
    // LinkMovementMethod makes links in the parsed HTML of the license and disclaimer respond to
    // taps, while website and email are set as plain formatted text.
    licenseView.setMovementMethod(LinkMovementMethod.getInstance());
    disclaimerView.setMovementMethod(LinkMovementMethod.getInstance());
    final File icon = addon.icon;
    // Load the icon from the same archive; a failure only leaves the icon empty
    if (icon != null) {
      try {
        final String path = icon.getPath();
        // The archive is opened a second time because the first ZipFile was closed after reading
        // the manifest, and the icon path is looked up as an entry name inside it.
        final ZipFile iconZip = new ZipFile(file);
        final InputStream iconStream = iconZip.getInputStream(iconZip.getEntry(path));
        try {
          iconView.setImageBitmap(BitmapFactory.decodeStream(iconStream));
        }
        finally {
          iconStream.close();
          iconZip.close();
        }
      }
      catch (final Exception e) {
        e.printStackTrace();
      }
    }
    final int buttonText;
    // upgrade is 1 when an installed copy with an equal or older version exists, which switches
    // the button label to the upgrade text.
    if (upgrade != 0) {
      buttonText = R.string.addon_install_upgrade;
    }
    else {
      buttonText = R.string.addon_install_text;
    }
    // Both listeners get the archive and the temp flag, and the install listener also gets the
    // manifest and the resources.
    builder.s(buttonText, new AddonInstallListener(fragment, resources, addon, file, isTempFile));
    builder.q(R.string.cancel, new AddonDeleteListener(file, isTempFile));
    builder.v();
  }
  
  @Override
  public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
    final View inflate = layoutInflater.inflate(R.layout.fragment_addons, viewGroup, false);
    // The adapter is built directly over AddonManager.allAddons.
    this.adapter = new AddonAdapter(AddonManager.allAddons);
    final RecyclerView addonsList = (RecyclerView)inflate.findViewById(R.id.list_addons);
    addonsList.setHasFixedSize(true);
    this.getActivity();
    // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal, non-reversed
    // order.
    addonsList.setLayoutManager(new LinearLayoutManager(this.getActivity(), 1, false));
    addonsList.i(new ItemDecorationDivider(addonsList.getContext()));
    addonsList.setAdapter(this.adapter);
    // A zero change duration, plus the change-animation flag turned off on an AnimatorSetter,
    // keeps rows from animating when their content changes.
    if (addonsList.getItemAnimator() != null) {
      final ItemAnimatorBase itemAnimator = addonsList.getItemAnimator();
      if (itemAnimator != null) {
        itemAnimator.changeDuration = 0L;
      }
      final ItemAnimatorBase itemAnimator2 = addonsList.getItemAnimator();
      if (itemAnimator2 instanceof AnimatorSetter) {
        ((AnimatorSetter)itemAnimator2).supportsChangeAnimations = false;
      }
    }
    // Index 0 holds the URL label and index 1 the file label. These items and itemClickListener
    // are placed on the builder's parameters before the add button's listener receives the
    // builder.
    final CharSequence[] array = new CharSequence[2];
    final String string = this.getResources().getString(R.string.addon_install_url);
    array[0] = string;
    final String string2 = this.getResources().getString(R.string.addon_install_file);
    array[1] = string2;
    final Context context = this.requireContext();
    final io0 builder = new io0(context);
    final DialogParams params = (DialogParams)builder.A;
    params.items = array;
    params.itemsListener = this.itemClickListener;
    ((FloatingActionButton)inflate.findViewById(R.id.add_button)).setOnClickListener(new MultiClickListener(this, 2, builder));
    return inflate;
  }
  
  public final void startDownload(final String url) {
    BillingUtils.logAnalyticsEvent(this.requireActivity(), "addons_download");
    // The URL is held in a Ref.ObjectRef so the scheme fix below updates the same object that the
    // download listener is given.
    final Ref.ObjectRef downloadRequest = new Ref.ObjectRef();
    downloadRequest.element = url;
    if (!url.startsWith("http")) {
      final StringBuilder sb = new StringBuilder();
      sb.append("http://");
      sb.append(downloadRequest.element);
      downloadRequest.element = sb.toString();
    }
    // The dialog is indeterminate and cancelable, and cancelling runs CancelClickHandler with this
    // fragment. It is shown before the context check below and is handed to the download listener.
    final ProgressDialog show = ProgressDialog.show(this.getContext(), "", this.getResources().getString(R.string.addon_install_url_downloading), true, true, new CancelClickHandler(0, this));
    final Context context = this.getContext();
    if (context == null) {
      return;
    }
    final Downloader downloader = new AddonDownloadListener(downloadRequest, context, show, this);
    downloader.start();
    // Stored only after start(), so a null context above leaves the field unchanged.
    this.downloadTask = downloader;
  }
  
  /**
   * Also called from showInstallDialog when the archive or its manifest cannot be read.
   */
  public final void showInstallFailed() {
    BillingUtils.logAnalyticsEvent(this.requireActivity(), "addons_install_failed");
    final io0 builder = new io0(this.requireContext());
    builder.p(R.string.addon_install_failed);
    builder.s(R.string.ok, null);
    builder.v();
  }
}
