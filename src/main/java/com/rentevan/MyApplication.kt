package com.rentevan

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import app.core.AppContext
import app.fileload.AdConfig
import app.fileload.AdConfigHolder
import app.tv.SessionHolder

/**
 * The application: keeps itself so that code without a Context can reach the application's one. On
 * a TV it is also a cast receiver, whose receiver context is made at the start.
 */
open class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        if ((getSystemService(UI_MODE_SERVICE) as UiModeManager?)?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            SessionHolder.initInstance(this)
        }
    }

    companion object : AppContext() {
        private lateinit var instance: MyApplication

        @JvmStatic
        fun instance(): MyApplication = instance

        @JvmStatic
        val appContext: Context
            get() = instance

        @JvmStatic
        fun appContext(): Context = instance

        /** The ad configuration, made on first use. */
        @JvmField
        val adConfigProvider: Lazy<AdConfigHolder> = lazy { AdConfig() }
    }
}
