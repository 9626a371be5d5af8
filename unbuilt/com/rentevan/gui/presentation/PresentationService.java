package com.rentevan.gui.presentation;

import android.app.Dialog;

import app.ads.RemoteDisplayService;
import app.presentation.DisplayView;

/**
 * The app's remote-display service: while a remote display session runs it holds the presentation
 * shown on the remote display, which the player puts its video on.
 */
public class PresentationService extends RemoteDisplayService {
    public DisplayView displayView;
    public Dialog presentationDialog;
}
