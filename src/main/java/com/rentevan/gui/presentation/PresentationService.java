package com.rentevan.gui.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.view.Display;

import com.rentevan.R;

import app.ads.RemoteDisplayService;
import app.presentation.DisplayView;
import app.presentation.SecondaryDisplay;
import mediarouting.Router;

/**
 * The app's remote-display service: while the selected route has a display, the presentation shown
 * there is what the player puts its video on; the notification says the display is ready.
 */
public class PresentationService extends RemoteDisplayService {
    public DisplayView displayView;
    public Dialog presentationDialog;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Display display = Router.getInstance(this).getSelectedRoute().getPresentationDisplay();
        if (display != null && presentationDialog == null) {
            SecondaryDisplay presentation = new SecondaryDisplay(this, display);
            displayView = presentation;
            presentationDialog = presentation;
            presentation.show();
            updateNotificationSettings(getString(R.string.remote_display_ready));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (presentationDialog != null) {
            presentationDialog.dismiss();
        }
        super.onDestroy();
    }
}
