package app.player;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import com.rentevan.R;
import com.rentevan.gui.player.PlayerActivity;

import actionbar.ActionBarController;

/**
 * Click listener of the mobile network warning dialog. It stores the
 * "don't show again" choice and, unless {@code activity.finishing} is set,
 * posts a {@link PlayerServiceBinder}.
 *
 * @param view the dialog view holding the "don't show again" check box.
 * @param pref the preferences the choice is written to.
 * @param activity the PlayerActivity instance.
 * @param uri the playback URI.
 * @param serviceType the serviceType.
 * @param serviceIntent the serviceIntent.
 */
public record MobileNetworkWarningListener(
			View view,
			SharedPreferences pref,
			PlayerActivity activity,
			Uri uri,
			String serviceType,
			Intent serviceIntent) implements DialogInterface.OnClickListener {
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final Uri finalUri = uri;
		final String finalServiceType = serviceType;
		final Intent finalServiceIntent = serviceIntent;

		final CheckBox dontShowAgain = view.findViewById(R.id.dontshowagain);
		// The preference is written only when the box is checked, so this dialog can turn the
		// warning off but never back on.
		if (dontShowAgain.isChecked()) {
			// apply writes asynchronously and does not report failures.
			pref.edit().putBoolean("warn_mobile_network", false).apply();
		}

		// A click can arrive after the activity started finishing; then nothing is posted.
		if (!activity.finishing)
			ActionBarController.runOnMain(new PlayerServiceBinder(activity, finalServiceType, finalUri,
					finalServiceIntent));
	}
}
