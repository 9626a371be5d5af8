/*
 * Shows the about screen. onCreate inflates the layout and then looks up two text views. The
 * version label is built by formatting a version string into the app_ver resource, and an HTML
 * line is appended to it. The second view receives an HTML privacy-policy anchor. Both views get
 * LinkMovementMethod so that their anchors respond to taps.
 */
package com.rentevan.gui;


import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.TextView;

import com.rentevan.R;

import app.ui2.UpdateCheckActivity;

public final class AboutActivity extends UpdateCheckActivity {
    public TextView appVer;

    public TextView privacyPolicy;

    public AboutActivity() {
        super(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Views are looked up only after setContentView; called earlier, findViewById would find
        // nothing.
        appVer = findViewById(R.id.appVer);
        privacyPolicy = findViewById(R.id.privacyPolicyLink);

        final String format = getString(R.string.app_ver);
        final String version = "1.0.17";
        // The app_ver resource must hold exactly one format specifier for the version; a second
        // specifier would make String.format throw MissingFormatArgumentException.
        final String text = String.format(format, version);
        appVer.setText(text);
        appVer.append(Html.fromHtml("<br><b>Patched by:&nbsp;</b><font color=\"#FF9300\"><a href=https://mods.example/>modder</a></font> 👻"));
        // Without LinkMovementMethod the anchor in the appended HTML would be drawn but would not
        // react to taps.
        appVer.setMovementMethod(LinkMovementMethod.getInstance());
        appVer.setGravity(Gravity.CENTER_HORIZONTAL);
        Spanned link;
        // From API 24 (N) the flags form is used; the single-argument Html.fromHtml is deprecated
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Flag 0 is Html.FROM_HTML_MODE_LEGACY, which gives the same parsing as the older
            // single-argument call in the other branch.
            link = Html.fromHtml("<a href='https://privacy.example/privacy_policy.html'>Privacy Policy</a>", 0);
        } else {
            //noinspection deprecation
            link = Html.fromHtml("<a href='https://privacy.example/privacy_policy.html'>Privacy Policy</a>");
        }
        privacyPolicy.setText(link);
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
