/*
 * Shows an addon's settings: the activity sets up the toolbar and swaps a preference fragment into
 * its content frame, handing it the container view in which a centered progress spinner is
 * overlaid. The fragment resolves the addon from the "addon_id" intent extra in onCreate and binds
 * its preference storage to a private file named after that id. In onCreateView it enqueues an
 * AddonSelectTask when the addon has no current task. While resumed it listens for preference
 * changes: each change to a key found in the screen reloads that preference from storage and
 * enqueues an AddonCallTask for that key.
 */
package com.rentevan.gui.addons

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar

import app.addon.Addon
import app.addon.AddonCallTask
import app.addon.AddonManager
import app.addon.AddonSelectTask
import app.addon.AddonSettingsHost

import app.ui2.UpdateCheckActivity

import com.rentevan.R
import com.rentevan.addons.datatypes.settings.AddonEditTextPreference
import com.rentevan.addons.datatypes.settings.AddonListPreference
import com.rentevan.addons.datatypes.settings.AddonPreference
import com.rentevan.addons.datatypes.settings.AddonSettingsScreen
import com.rentevan.addons.datatypes.settings.AddonSwitchPreference


class AddonSettingsActivity : UpdateCheckActivity(true) {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addon_settings)

        // the toolbar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // the preferences
        val container: ViewGroup? = findViewById(R.id.content_frame_container)
        val preferenceFragment = SettingsFragment()
        // The container must be set before the transaction commits, because the fragment's
        // onCreate finishes the activity if it is null on a fresh start, and showProgressBar draws
        // into it.
        preferenceFragment.container = container
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.content_frame, preferenceFragment)
        transaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up only closes the activity; the call still falls through to the superclass
                // handler below.
                finish()
            }
        }

        // default menu option
        return super.onOptionsItemSelected(item)
    }

    class SettingsFragment : PreferenceFragment(), AddonSettingsHost,
        SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Created on the main looper in onCreate; its pending work is cleared in onDestroyView.
         */
        @JvmField var mainHandler: Handler? = null
        @JvmField var addon: Addon? = null
        @JvmField var container: ViewGroup? = null
        @JvmField var progressLayout: FrameLayout? = null
        /**
         * Maps preference keys to their preferences; while it is null, every preference change is
         * ignored.
         */
        @JvmField var screen: AddonSettingsScreen? = null
        /**
         * Stops a second spinner from being stacked onto the container while one is already shown.
         */
        @JvmField var progressShown = false
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
            // show loading bar
            val view = super.onCreateView(inflater, parent, savedInstanceState)
            showProgressBar()

            // load settings from addon
            if (addon != null) {
                // set title
                val activity: Activity? = activity
                if (activity != null) {
                    activity.setTitle(addon!!.props.name)
                }

                // start select task
                if (addon!!.currentTask == null) {
                    val addonSelectTask = AddonSelectTask(addon!!, this)
                    addon!!.currentTask = addonSelectTask
                    addon!!.enqueue(addonSelectTask)
                }
            }
            return view
        }

        override fun onDestroyView() {
            super.onDestroyView()

            // stop handlers
            if (mainHandler != null) {
                // A null token removes every pending callback and message, so nothing queued on
                // the handler runs against a destroyed view.
                mainHandler!!.removeCallbacksAndMessages(null)
            }
        }

        override fun onPause() {
            // clean up, listener will be re-inserted onResume
            val s: SharedPreferences? = preferenceManager.sharedPreferences
            // Registration is paired with onResume, so changes only produce addon calls while the
            // fragment is in the foreground.
            s?.unregisterOnSharedPreferenceChangeListener(this)
            super.onPause()
        }

        override fun onResume() {
            super.onResume()
            val s: SharedPreferences? = preferenceManager.sharedPreferences
            s?.registerOnSharedPreferenceChangeListener(this)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // one-time initialisation
            mainHandler = Handler(Looper.getMainLooper())
            val activity: Activity? = activity
            val intent: Intent? = activity?.intent
            val eitherAddonIdOrNull: String? = intent?.extras?.getString("addon_id")

            //load the addon
            var addon: Addon? = null
            if (eitherAddonIdOrNull != null) {
                addon = AddonManager.findActive(eitherAddonIdOrNull)
            }
            this.addon = addon

            // check for errors
            if (this.addon == null) activity?.run { finish() }
            // Finishing does not stop this method, so the preference setup below still runs. When
            // the system recreates the fragment, container is null but savedInstanceState is not,
            // so the activity stays open and showProgressBar simply returns.
            if (container == null && savedInstanceState == null) activity?.run { finish() }

            // set preference manager
            preferenceManager.sharedPreferencesMode = Context.MODE_PRIVATE
            // For id "abc" the file is "addon_abc", so each addon keeps its own private values.
            preferenceManager.sharedPreferencesName = "addon_" + eitherAddonIdOrNull // = "addon_{ID}"
        }

        /**
         * Reads the stored value under the preference's key, using defaultValue when nothing is
         * stored. A value is only applied when defaultValue has the expected type (Boolean for
         * switches, String for text and list preferences); any other type leaves the preference
         * unchanged.
         */
        fun restorePreferenceValue(preference: AddonPreference) {
            // load all values
            val sharedPreferences: SharedPreferences? = preferenceManager.sharedPreferences
            if (sharedPreferences == null) {
                return
            }

            // some (quick and dirty) inheritance
            if (preference is AddonSwitchPreference) {
                when (preference.defaultValue) {
                    is Boolean -> {
                        preference.setChecked(
                            sharedPreferences.getBoolean(
                                preference.getKey(),
                                preference.defaultValue as Boolean
                            )
                        )
                    }
                }
            } else if (preference is AddonEditTextPreference) {
                when (preference.defaultValue) {
                    is String -> {
                        preference.setText(
                            sharedPreferences.getString(
                                preference.getKey(),
                                preference.defaultValue as String
                            )
                        )
                    }
                }
            } else if (preference is AddonListPreference) {
                when (preference.defaultValue) {
                    is String -> {
                        preference.setValue(
                            sharedPreferences.getString(
                                preference.getKey(),
                                preference.defaultValue as String
                            )
                        )
                    }
                }
            }
        }

        private fun showProgressBar() {
            // Show progress indicator
            if (container == null) {
                // Without a container there is nowhere to draw, so no spinner is shown and the
                // flag stays false.
                return
            }
            if (progressShown) {
                return  // already displaying
            }
            progressShown = true
            val context: Context? = container?.getContext()
            progressLayout = FrameLayout(context)
            val progressBar = ProgressBar(context)
            val params = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            progressLayout?.addView(progressBar, params)
            // The overlay fills the container, and the spinner sits centered inside it.
            container?.addView(progressLayout, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        /**
         * The spinner is shown before the key lookup, so a key missing from the screen still shows
         * it but sends no request.
         */
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
            // take the new values
            if (key == null) {
                return
            }
            if (screen == null) {
                return
            }
            // show loading bar
            showProgressBar()

            // Call with new values
            val preference: AddonPreference? = screen!!.get(key)
            if (preference == null) {
                return
            }

            // update the preference from the stored value
            restorePreferenceValue(preference)

            // send request
            if (addon != null) {
                // The task carries the screen, the changed key and this fragment as host, so the
                // addon learns which setting changed.
                addon!!.enqueue(AddonCallTask(addon!!, screen!!, key, this))
            }
        }

        companion object {
            private val DEFAULT_FLAGS = 0x0
        }
    }
}
