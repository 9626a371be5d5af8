/*
 * Handles taps on the home screen's action buttons, one instance per button, each told apart by an
 * action code fixed at construction. It opens settings and toggles the add menu through
 * HomeFragment's fabMenuOpen flag and hideFabMenu. For the browse and URL choices it first closes
 * that menu and logs an analytics event, then starts a document picker or a URL prompt. All the
 * state it reads or changes lives on the wrapped HomeFragment.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentevan.R;
import com.rentevan.gui.SettingsActivity;
import com.google.android.gms.internal.ads.io0;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import addons.DialogActionListener;
import app.callbacks.ProtoMessage;
import app.callbacks.SwitchingCallback;
import app.fileload.DocumentPicker;
import app.resource.BillingUtils;
import lifecycle.LifecycleObserverHelper;

public final class HomeActionClickListener implements View.OnClickListener {

    /**
     * Codes as HomeFragment.onCreateView assigns them: 0 is settings, 1 the add button, 2 the
     * background behind the open menu and 3 browse. Any other value, in practice 4, is the URL
     * prompt.
     */
    public final int action;
    public final HomeFragment home;

    public HomeActionClickListener(HomeFragment homeFragment, int i) {
        this.action = i;
        this.home = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Reading the constant makes sure HomeFragment is initialised.
        int defaultId = HomeFragment.DEFAULT_ID;
        final HomeFragment home = this.home;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(home, "this$0");
                // requireActivity throws IllegalStateException when the fragment is detached, so
                // such a tap fails before anything is logged or launched.
                BillingUtils.logAnalyticsEvent(home.requireActivity(), "home_settings");
                Intent intent = new Intent(home.requireActivity(), SettingsActivity.class);
                home.startActivity(intent);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(home, "this$0");
                // Toggle: a tap while the menu is open closes it the same way the background and
                // action buttons do.
                if (home.fabMenuOpen) {
                    home.hideFabMenu();
                } else {
                    FloatingActionButton floatingActionButton = home.addBrowseFab;
                    if (floatingActionButton != null) {
                        floatingActionButton.f(true);
                    }
                    FloatingActionButton floatingActionButton2 = home.addUrlFab;
                    if (floatingActionButton2 != null) {
                        floatingActionButton2.f(true);
                    }
                    TextView textView = home.addBrowseActionText;
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }
                    TextView textView2 = home.addUrlActionText;
                    if (textView2 != null) {
                        textView2.setVisibility(View.VISIBLE);
                    }
                    View view2 = home.addFabBackground;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    // Set last so that the next tap on the add button takes the hide branch.
                    home.fabMenuOpen = true;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(home, "this$0");
                home.hideFabMenu();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(home, "this$0");
                home.hideFabMenu();
                BillingUtils.logAnalyticsEvent(home.requireActivity(), "home_browse");
                // From API level 30 the fragment's DocumentPicker is used. Below that level, a
                // ProtoMessage built with 6 and the fragment is registered on browseLauncher
                // instead.
                if (Build.VERSION.SDK_INT >= 30) {
                    SwitchingCallback switchingCallback = new SwitchingCallback(6, home);
                    DocumentPicker documentPicker = home.fileChooser;
                    documentPicker.getClass();
                    // The picker holds a single onFileChosen callback, so each browse tap replaces
                    // it before openDocument is called with the all-types pattern.
                    documentPicker.onFileChosen = switchingCallback;
                    documentPicker.openDocument("*/*");
                } else {
                    ProtoMessage activityResultCallback = new ProtoMessage(6, home);
                    LifecycleObserverHelper lifecycleObserverHelper = home.browseLauncher;
                    lifecycleObserverHelper.register(activityResultCallback);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(home, "this$0");
                home.hideFabMenu();
                BillingUtils.logAnalyticsEvent(home.requireActivity(), "home_url");
                // URL prompt: an EditText with input type 16 (the platform's URI text variation
                // value) and a hint goes to the io0 builder. R.string.ok is paired with a
                // DialogActionListener holding the fragment and that EditText, and R.string.cancel
                // with no listener.
                io0 builder = new io0(home.requireActivity());
                builder.t(R.string.load_url_title);
                final EditText editText = new EditText(home.requireActivity());
                editText.setInputType(16);
                editText.setHint(R.string.load_url_hint);
                builder.u(editText);
                builder.s(R.string.ok, new DialogActionListener(home, editText));
                builder.q(R.string.cancel, null);
                builder.v();
                return;
        }
    }
}
