/*
 * Shows an AddonsFragment in the content frame of the settings layout, under a toolbar whose home
 * button is enabled, and registers a callback for when BillingManager is ready. When a fragment
 * attaches, the activity reads the launching intent's URI. If the scheme is "rentevan" and the
 * scheme-specific part starts with "install-addon?url=", the rest of that part is passed to the
 * fragment's startDownload. The fragment field is assigned only in onCreate, so a matching URI
 * that arrives while the field is still null throws an uninitialized-property exception instead of
 * starting a download.
 */
package com.rentevan.gui.addons;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;


import addons.AddonsFragment;

import app.ui2.UpdateCheckActivity;

import app.resource.BillingManager;

import app.callbacks.SwitchingCallback;

import com.rentevan.R;

import fragments.ActivityIntentData;
import app.fragments.FragmentManager;
import app.fragments.FragmentTransaction;



public final class AddonsActivity extends UpdateCheckActivity {

    public AddonsFragment addonsFragment;

    public AddonsActivity() {
        super(true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        android.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        android.app.ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setHomeButtonEnabled(true);
        }
        // A new fragment is created on every onCreate, including recreation with a saved bundle,
        // and replace swaps out whatever already sits in content_frame.
        this.addonsFragment = new AddonsFragment();
        FragmentManager fragmentManager = mFragments.getSupportFragmentManager();
        // Calling getClass() dereferences the manager, so a null manager fails here with a
        // NullPointerException before a transaction is built.
        fragmentManager.getClass();
        FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
        AddonsFragment fragment = this.addonsFragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addonsFragment");
            throw null;
        }
        transaction.replace(R.id.content_frame, fragment);
        transaction.commitInternal(false);
        int billingState = BillingManager.readyState;
        // The callback gets selector 4 and this activity; what it does is decided inside
        // SwitchingCallback once BillingManager reports ready.
        BillingManager.whenReady(new SwitchingCallback(4, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Selecting the item with this id finishes the activity, but the call still falls through
        // so the superclass handles the same item as well.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onAttachFragment(ActivityIntentData activityIntentData) {
        Uri data = getIntent().getData();
        // Each part of the URI is checked for null before the string comparisons, so intents
        // without data or with another scheme do nothing.
        if (data != null && data.getScheme() != null && Intrinsics.areEqual(data.getScheme(), "rentevan") && data.getSchemeSpecificPart() != null) {
            String schemeSpecificPart = data.getSchemeSpecificPart();
            Intrinsics.checkNotNullExpressionValue(schemeSpecificPart, "uri.schemeSpecificPart");
            if (schemeSpecificPart.startsWith("install-addon?url=")) {
                AddonsFragment fragment = this.addonsFragment;
                if (fragment != null) {
                    String schemeSpecificPart2 = data.getSchemeSpecificPart();
                    Intrinsics.checkNotNullExpressionValue(schemeSpecificPart2, "uri.schemeSpecificPart");
                    // The prefix is 18 characters long, so a scheme-specific part of
                    // "install-addon?url=abc" yields "abc", and an empty remainder passes an empty
                    // string.
                    String substring = schemeSpecificPart2.substring("install-addon?url=".length());
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                    fragment.startDownload(substring);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("addonsFragment");
                throw null;
            }
        }
    }
}
