/*
 * Holds the app-wide objects. onCreate sets `instance` and then builds the Dagger component. Every
 * companion accessor reads that component through `instance`, so any use before onCreate throws
 * UninitializedPropertyAccessException. The handler and app config are built lazily on first use.
 * Three web views live for the whole process: the calculator's is rebuilt on every init call, and
 * the borrower-task and letter views are built once and reused.
 */
package com.ralmetia

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import app.config.AndroidAppConfig
import app.di.AppInjector
import app.di.DaggerAppInjector
import com.ralmetia.borrowerTasks.views.BorrowerTaskWebView
import com.ralmetia.calc.views.CalculatorWebView
import com.ralmetia.loans.client.views.DynamicLetterWebView

/** The app's Application: builds the Dagger component that every screen injects itself from. */
open class GlobalApplication : Application() {

    /**
     * Set only in onCreate. Screens read it through the companion accessors.
     */
    lateinit var appInjector: AppInjector
        private set

    /** Runs posted work on the main thread. */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** The app's build and branding values (ids, names, version). */
    val lazyComponent: AndroidAppConfig by lazy { AndroidAppConfig(this) }

    /** The calculator's web view, kept for the app's life so the calculator opens at once. */
    lateinit var calcWebView: CalculatorWebView
        private set

    /** True when the device has a connected network. */
    val isNetworkAvailable: Boolean
        @JvmName("networkAvailable") get() = isNetworkAvailable()

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        // A missing connectivity service, or no active network, gives false.
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** Builds the calculator's web view at each start of the launcher (it loads the calculator of the current environment with the current session). */
    fun initCalcWebView() {
        // Each call replaces the previous view. Unlike the two views below, there is no
        // isInitialized guard.
        calcWebView = CalculatorWebView(this)
    }

    /** The borrower tasks' web view, made once when the borrower dashboard opens. */
    lateinit var borrowerTaskWebView: BorrowerTaskWebView
        private set

    fun initBorrowerTaskWebView() {
        // The guard makes repeat calls keep the first view, so all callers share one instance.
        if (!::borrowerTaskWebView.isInitialized) {
            borrowerTaskWebView = BorrowerTaskWebView(this)
        }
    }

    /** The letters' web view, made once and shared by the letter screens. */
    lateinit var dynamicLetterWebView: DynamicLetterWebView
        private set

    fun initDynamicLetterWebView() {
        if (!::dynamicLetterWebView.isInitialized) {
            dynamicLetterWebView = DynamicLetterWebView(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // `instance` is assigned before the injector is built. The component getter reads
        // instance.appInjector, so both must be set before any screen injects itself.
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

        /** The component under the other names callers use. */
        val appComponent: AppInjector get() = component

        val injector: AppInjector get() = component

        /**
         * get(), appInstance(), appComponent, injector and component all return the same object.
         */
        fun get(): AppInjector = component

        fun appInstance(): AppInjector = component
    }
}
