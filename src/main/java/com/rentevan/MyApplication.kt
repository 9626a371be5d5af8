package com.rentevan

import android.app.Application
import android.content.Context
import app.core.AppContext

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
    }
}
