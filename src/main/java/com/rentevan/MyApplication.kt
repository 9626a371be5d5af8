package com.rentevan

import android.app.Application
import android.content.Context
import app.core.AppContext
import app.fileload.AdConfig
import app.fileload.AdConfigHolder

/** The application: keeps itself so that code without a Context can reach the application's one. */
class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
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
