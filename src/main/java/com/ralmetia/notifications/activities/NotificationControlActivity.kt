/*
 * Screen that lists notification settings and supports pull-to-refresh. onSessionReady injects the
 * toaster. onCreate sets up the toolbar, attaches an adapter bound to
 * NotificationControlViewModel, requests the notifications once and observes
 * viewModel.notifications and viewModel.updateResult. Each notifications emission hides the
 * loader, shows the list, stops the refresh spinner and submits the items to the adapter. A
 * refresh swipe hides the list and shows the loader before it requests again. A false update
 * result shows an error toast and turns the spinner back on.
 */
package com.ralmetia.notifications.activities

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.AppInjector
import app.json2.hide
import app.json2.show
import notifications2.Notification
import notifications2.NotificationControlViewModel
import app.notify.ui.NotificationControlAdapter
import com.airbnb.lottie.LottieAnimationView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R
import javax.inject.Inject
import app.menu.AppMessenger
import androidx.recyclerview.widget.LinearLayoutManager

class NotificationControlActivity : SNAppCompatActivity() {

    @Inject
    lateinit var toaster: AppMessenger

    /**
     * Resolved lazily on first access, from the activity's store with its default factory; the
     * null producer makes the extras fall back to defaultViewModelCreationExtras.
     */
    private val viewModel by ViewModelLazy<NotificationControlViewModel>(
        extrasProducer = NotificationCreationExtrasProvider(
            null,
            this,
        ),
        factoryProducer = NotificationViewModelFactoryProvider(
            this,
        ),
        storeProducer = NotificationViewModelStoreProvider(
            this,
        ),
        viewModelClass = NotificationControlViewModel::class,
    )

    /**
     * toaster stays uninitialized until this runs, and the updateResult observer needs it whenever
     * a false result arrives.
     */
    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(
            this,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(
            R.layout.activity_notification_control,
        )

        createMenuBuilder()
            .setTitle(
                getString(
                    R.string.notification_control_title,
                ),
            )
            .setGoBackListener {
                onBackPressed()
            }
            .bindToolbar()

        // The adapter gets the application context rather than the activity, together with the
        // same ViewModel instance the activity observes.
        applicationContext.let {
            val adapter = NotificationControlAdapter(
                it,
                viewModel,
            )
            findViewById<RecyclerView>(
                R.id.notificationsRecycler,
            )!!
                .adapter = adapter
            // A vertical LinearLayoutManager gives a plain top-to-bottom list.
            findViewById<RecyclerView>(
                R.id.notificationsRecycler,
            )!!
                .layoutManager = LinearLayoutManager(
                it,
            ).also { linearLayoutManager ->
                linearLayoutManager.orientation = RecyclerView.VERTICAL
            }
        }

        // A swipe swaps the list for the loader and reloads; the notifications observer below
        // undoes both changes when data arrives.
        findViewById<SwipeRefreshLayout>(
            R.id.container,
        )!!.setOnRefreshListener {
            findViewById<RecyclerView>(
                R.id.notificationsRecycler,
            )!!.hide()
            findViewById<LottieAnimationView>(
                R.id.loaderAnimation,
            )!!.show()
            viewModel.getNotifications()
        }

        // Initial load; its result comes back through the notifications observer registered next.
        viewModel.getNotifications()

        viewModel.notifications.observe(
            this,
        ) { notifications ->
            findViewById<LottieAnimationView>(
                R.id.loaderAnimation,
            )!!.hide()
            findViewById<RecyclerView>(
                R.id.notificationsRecycler,
            )!!.show()
            // Clears the spinner left on by a swipe or by the updateResult handler.
            findViewById<SwipeRefreshLayout>(
                R.id.container,
            )!!
                .isRefreshing = false
            // Every item is listed, also one with all channels switched off, so it can be
            // switched on again here.
            showItems(
                notifications,
            )
        }

        viewModel.updateResult.observe(
            this,
        ) {
            // Only a false result reacts, and true is ignored. The spinner is switched on through
            // post, so the change runs on a later pass of the main loop. It stays on until the
            // next notifications emission clears it.
            if (!it) {
                toaster.showToast(
                    application.getString(
                        R.string.notification_control_error_setting,
                    ),
                )
                findViewById<SwipeRefreshLayout>(
                    R.id.container,
                )!!.post {
                    findViewById<SwipeRefreshLayout>(
                        R.id.container,
                    )!!
                        .isRefreshing = true
                }
            }
        }
    }

    /**
     * Submits only when the recycler's adapter is a NotificationControlAdapter; otherwise the safe
     * cast yields null and nothing happens.
     */
    private fun showItems(
        items: List<Notification>,
    ) {
        (
            findViewById<RecyclerView>(
                R.id.notificationsRecycler,
            )!!.adapter as? NotificationControlAdapter
        )?.submitList(
            items,
        )
    }

}
