package com.ralmetia

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import app.config.AndroidAppConfig
import app.di.AppInjector
import app.di.DaggerAppInjector

/** The app's Application: builds the Dagger component that every screen injects itself from. */
open class GlobalApplication : Application() {

    lateinit var appInjector: AppInjector
        private set

    /** Runs posted work on the main thread. */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** The app's build and branding values (ids, names, version). */
    val lazyComponent: AndroidAppConfig by lazy { AndroidAppConfig(this) }

    /** True when the device has a connected network. */
    val isNetworkAvailable: Boolean
        @JvmName("networkAvailable") get() = isNetworkAvailable()

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appInjector = DaggerAppInjector.factory().create(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: GlobalApplication
            private set

        @JvmStatic
        val component: AppInjector
            get() = instance.appInjector
    }
}
