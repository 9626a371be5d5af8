/*
 * Hosts the home screen and ties its lifecycle to billing, playback services and media routing.
 * onCreate installs HomeFragment, wires the remove-ads button to billing state and opens the
 * onboarding screen once on non-TV devices. Registrations are made in pairs. The billing listener
 * is added in onCreate and removed in onDestroy. Four playback services are bound through one
 * shared connection in onResume and unbound in onPause. The media router callback is added in
 * onStart and removed in onStop. On non-TV devices the options menu attaches the cast route
 * button, and it opens settings.
 */
package com.rentevan.gui;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.media.ServiceConnectionHandler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.app.SwitchingClickListener;

import com.rentevan.R;
import com.rentevan.gui.onboarding.OnBoardingActivity;
import com.rentevan.playback.CastReceiverPlaybackService;
import com.rentevan.playback.FilePlaybackService;
import com.rentevan.playback.TorrentPlaybackService;
import com.rentevan.playback.UriPlaybackService;
import com.google.android.gms.internal.cast.FeatureUsage;
import com.google.android.gms.internal.cast.UsageLogger;

import app.ui2.UpdateCheckActivity;
import app.fileload.FileLoadUtils;

import app.fragments.FragmentManager;
import app.fragments.FragmentTransaction;
import fragments.ActivityIntentData;

import app.playback.BasePlaybackService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.resource.BillingUtils;
import app.resource.BillingListener;
import app.resource.BillingManager;

import app.products.Product;

import mediarouting.Router;
import app.router.MediaRouteSelector;

import app.parcel.ParcelReader;

import app.ui2.DialogRouterListener;
import app.ui2.TaskRunner;

import app.callbacks.ActivityCallback;
import app.callbacks.SwitchingCallback;

import app.home.HomeFragment;

import app.cast.MediaRouterHelper;

import app.castutil.CastLogger;

import preference.PreferenceHostState;

import app.core.AppContext;

import proxy.MediaSource;

public final class MainActivity extends UpdateCheckActivity implements BillingListener {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Created with the activity; onBackPressed and the settings handler both act on this instance,
     * so it must be the fragment that onCreate installs.
     */
    public final HomeFragment mainFragment = new HomeFragment();
    /**
     * One connection object serves all four bindService calls in onResume, which lets the single
     * unbindService call in onPause release them together.
     */
    public final ServiceConnectionHandler serviceConnection = new ServiceConnectionHandler(2, this);
    public final DialogRouterListener mediaRouterCallback = new DialogRouterListener();
    /**
     * Set by onResume and cleared by onPause so that services are not bound twice across repeated
     * resumes.
     */
    public boolean isServiceBound;
    public Button removeAdsButton;
    /**
     * Reset to null whenever the services are unbound in onPause.
     */
    public BasePlaybackService playbackService;

    public MainActivity() {
        super(true);
    }

    /**
     * Returns early once the activity is destroyed, so late billing callbacks don't touch views.
     * Visibility trace: with isUpdate false, BillingManager.ready false, a "remove_ads" entry in
     * inAppProducts and no purchase, the button is VISIBLE. If the product is purchased, or
     * isUpdate is true, it is GONE.
     */
    public final void updateRemoveAdsVisibility(boolean isUpdate) {
        if (isDestroyed()) {
            return;
        }
        if (removeAdsButton != null) {
            // The button is shown only while the "remove_ads" product is offered and not yet purchased
            boolean offered = false;
            if (!isUpdate && !BillingManager.ready) {
                final List<?> products = BillingManager.inAppProducts;
                if (products != null) {
                    for (Object product : products) {
                        // Each list entry is cast to Product, so a list holding any other type
                        // would throw ClassCastException here.
                        if ("remove_ads".equals(((Product) product).productId)) {
                            offered = true;
                            break;
                        }
                    }
                }
            }
            final int visibility;
            if (offered && !BillingManager.isPurchased()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            removeAdsButton.setVisibility(visibility);
        }
        // Runs whenever the activity is not destroyed, even when the layout has no remove-ads
        // button.
        FileLoadUtils.schedule(this, new ActivityCallback(3, this));
    }

    @Override
    public final void onBackPressed() {
        // A back press first closes an open FAB menu; only the next press reaches the default
        // handling that leaves the activity.
        if (mainFragment.fabMenuOpen) {
            mainFragment.hideFabMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The task starts on a new background thread every time onCreate runs, including after
        // recreation.
        new Thread(new TaskRunner(0)).start();
        final UiModeManager uiModeManager = (UiModeManager) AppContext.getContext().getSystemService(UI_MODE_SERVICE);
        // getSystemService can return null, so the TV check is guarded; in television UI mode the
        // toolbar is hidden.
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            toolbar.setVisibility(View.GONE);
        }
        // The listener list is a static field on BillingManager, so this registration holds the
        // activity until onDestroy removes it.
        BillingManager.listeners.add(this);
        removeAdsButton = findViewById(R.id.remove_ads_button);
        if (removeAdsButton != null) {
            removeAdsButton.setOnClickListener(new SwitchingClickListener(1, this));
        }
        BillingManager.whenReady(new SwitchingCallback(2, this));

        final FragmentManager fragmentManager = fragmentHost.getFragmentManager();
        final FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
        transaction.replace(R.id.content_frame, mainFragment);
        // Replaces the content of content_frame with mainFragment each time onCreate runs.
        transaction.commitInternal(true);

        // Show main explanation screen
        final Context context = AppContext.getContext();
        // The flag defaults to true when absent, so the onboarding screen appears on the first
        // launch.
        final SharedPreferences sharedPref = context.getSharedPreferences(PreferenceHostState.getPrefsName(context), MODE_PRIVATE);
        final UiModeManager currentUiModeManager = (UiModeManager) AppContext.getContext().getSystemService(UI_MODE_SERVICE);
        // On TV the flag is neither read nor cleared, so onboarding stays pending for those
        // preferences.
        if (currentUiModeManager == null || currentUiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
            if (sharedPref.getBoolean("show_on_boarding_screen", true)) {
                final Intent intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
                startActivity(intent);
                // The flag is cleared right after the onboarding screen is started, so it is shown
                // only once; apply() writes the change asynchronously.
                sharedPref.edit().putBoolean("show_on_boarding_screen", false).apply();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        final UiModeManager uiModeManager = (UiModeManager) AppContext.getContext().getSystemService(UI_MODE_SERVICE);
        // The cast route button is set up only outside television UI mode; on TV the inflated menu
        // is returned untouched.
        if (uiModeManager == null || uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
            final Context applicationContext = getApplicationContext();
            final CastLogger logger = MediaRouterHelper.logger;
            ParcelReader.checkMainThread("Must be called from the main thread.");
            final MenuItem item = menu.findItem(R.id.media_route_menu_item);
            // The inflated menu must contain the media route item, otherwise an
            // IllegalArgumentException naming its resource ID is thrown.
            if (item == null) {
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "menu doesn't contain a menu item whose ID is %d.",
                        Integer.valueOf(R.id.media_route_menu_item)));
            }
            try {
                MediaRouterHelper.setUpMenuItem(applicationContext, item);
                synchronized (MediaRouterHelper.lock) {
                    // Kept as a weak reference under the helper's lock, so the shared list does
                    // not keep a discarded menu item alive.
                    MediaRouterHelper.menuItems.add(new WeakReference<>(item));
                }
            } catch (IllegalArgumentException e) {
                // Rethrows with a message that names the menu item ID and keeps the original
                // exception as the cause.
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "menu item with ID %d doesn't have a MediaRouteActionProvider.",
                        Integer.valueOf(R.id.media_route_menu_item)), e);
            }
            // Record use of the default media router dialog
            UsageLogger.log(FeatureUsage.CAST_DEFAULT_MEDIA_ROUTER_DIALOG);
        }
        // Returning true keeps the menu displayed.
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.listeners.remove(this);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        boolean retval = true;
        if (item.getItemId() == R.id.settings_menu_item) {
            final ActivityIntentData fragment = mainFragment;
            // Logs the "home_settings" event before SettingsActivity is started through the
            // fragment's context.
            BillingUtils.logAnalyticsEvent(fragment.requireContext(), "home_settings");
            fragment.startActivity(new Intent(fragment.requireContext(), SettingsActivity.class));
        } else {
            retval = super.onOptionsItemSelected(item);
        }
        return retval;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Mirrors the binding in onResume; resetting the flag lets the next onResume bind again.
        if (isServiceBound) {
            unbindService(serviceConnection);
            isServiceBound = false;
            playbackService = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Bind to all playback services
        if (!isServiceBound) {
            // The four service classes are bound in this order, all through the shared
            // serviceConnection.
            final Iterable<Class<?>> serviceClasses = kotlin.collections.CollectionsKt.listOf(new Class<?>[]{TorrentPlaybackService.class,
                    FilePlaybackService.class, UriPlaybackService.class, CastReceiverPlaybackService.class});
            // The list capacity comes from the collection size, which is four here; the fallback
            // value of 10 is used only for non-collection iterables.
            final ArrayList<Boolean> results = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(serviceClasses, 10));
            for (Class<?> serviceClass : serviceClasses) {
                // Flags value 0 omits BIND_AUTO_CREATE, so binding does not start a service that
                // is not already running.
                results.add(Boolean.valueOf(bindService(new Intent(this, serviceClass), serviceConnection, 0)));
            }
            // One result is added per service class, so the flag becomes true after every pass
            // through this block, and onPause will then unbind.
            isServiceBound = !results.isEmpty();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The selector is built once and cached in the static MediaSource.selector, so later
        // onStart calls reuse it.
        if (MediaSource.selector == null) {
            final String category = MediaSource.categoryFor("YOUR_RECEIVER_APP_ID");
            if (category == null) {
                // A null category stops the build with an IllegalArgumentException before any
                // selector is stored.
                throw new IllegalArgumentException("category must not be null");
            }
            final ArrayList<String> categories = new ArrayList<>();
            if (!categories.contains(category)) {
                categories.add(category);
            }
            final Bundle bundle = new Bundle();
            bundle.putStringArrayList("controlCategories", categories);
            // The same category list is stored in the bundle under "controlCategories" and also
            // passed to the selector directly.
            MediaSource.selector = new MediaRouteSelector(bundle, categories);
        }
        final MediaRouteSelector selector = MediaSource.selector;
        if (selector == null) {
            return;
        }
        // Registered on every onStart and removed in onStop, so the callback is active only while
        // the activity is visible.
        Router.getInstance(AppContext.getContext()).addCallback(selector, mediaRouterCallback, 4);
    }

    @Override
    public final void onStop() {
        // The callback is removed before super.onStop runs, which stops routing events as the
        // activity stops.
        Router.getInstance(AppContext.getContext()).removeCallback(mediaRouterCallback);
        super.onStop();
    }
}
