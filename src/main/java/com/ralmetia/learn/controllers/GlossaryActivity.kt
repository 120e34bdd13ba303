/*
 * Shows a glossary list that can be filtered through the toolbar search and refreshed by swiping.
 * onCreate restores any saved filter text and shows a loading dialog. It then attaches the adapter
 * and calls loadGlossary(false). The fetch routes success to showGlossary, which passes the items
 * and the current filterText to the adapter, and failure to showError. Both paths end in
 * hideProgress, which closes the dialog and stops the swipe spinner. A swipe triggers
 * loadGlossary(true) only while connected.
 */
package com.ralmetia.learn.controllers

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ListView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.AppInjector
import app.glossary2.GlossaryRepository
import app.glossary.GlossaryItem
import app.json2.applyColorScheme
import app.json2.hide
import app.json2.isConnected
import app.json2.setBottomNavState
import app.json2.show
import app.ui.binding2.MainGlossaryBinding
import app.ui2.LoadingDialog
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R
import javax.inject.Inject
import ui.glossary.GlossaryAdapter

class GlossaryActivity() : SNAppCompatActivity() {
  companion object {
    /**
     * Bundle key onCreate reads the restored filter text from.
     */
    private const val FILTER_KEY = "filter_key"
  }

  private lateinit var list: ListView
  private lateinit var adapter: GlossaryAdapter
  private lateinit var progress: AlertDialog
  private lateinit var swipeContainer: SwipeRefreshLayout

  @Inject lateinit var glossaryUtils: GlossaryRepository

  override fun onSessionReady(appComponent: AppInjector) {
    appComponent.inject(this)
  }

  private lateinit var binding: MainGlossaryBinding

  /**
   * Shared between search input, state restore and showGlossary, so a reload reapplies whatever
   * filter is active.
   */
  private var filterText: CharSequence = ""

  /**
   * A null search text is stored as "" before being passed to the adapter's filter.
   */
  private fun setFilter(s: String?) {
    filterText = s ?: ""
    adapter.filter.filter(filterText)
  }

  /**
   * Offline, the spinner is stopped here directly, because no fetch will run to reach
   * hideProgress.
   */
  private fun onSwipeRefresh(java: GlossaryActivity) {
    if (java.isConnected) {
      java.loadGlossary(true)
    } else {
      java.swipeContainer.isRefreshing = false
      Toast.makeText(java, java.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * fullRefresh is true only for swipe refresh; the initial load in onCreate passes false.
   */
  private fun loadGlossary(fullRefresh: Boolean) {
    val d = glossaryUtils
        .fetchGlossary(fullRefresh)
        .subscribe(
            { glossary -> showGlossary(this, glossary) },
            { e -> showError(this, e) }
        )
    addDisposable(d)
  }

  /**
   * The search control is made visible only after a successful load, so there is always a list for
   * the filter to act on.
   */
  private fun showGlossary(java: GlossaryActivity, glossary: List<GlossaryItem>) {
    java.adapter.setItems(glossary, java.filterText)
    java.list.invalidateViews()
    java.setSearchVisible(true)
    java.hideProgress()
  }

  private fun showError(java: GlossaryActivity, e: Throwable) {
    java.reportError(e)
    java.hideProgress()
  }

  /**
   * Shared by the success and error paths; the isShowing check avoids dismissing a dialog that is
   * already closed.
   */
  private fun hideProgress() {
    if(progress.isShowing) progress.dismiss()
    swipeContainer.isRefreshing = false
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    overridePendingTransition(R.anim.fadein, R.anim.fadeout)

    binding = MainGlossaryBinding.inflate(layoutInflater).also { setContentView(it.root) }

    // The restored filter is applied when items arrive, since showGlossary passes filterText to
    // the adapter.
    if (savedInstanceState != null) {
      filterText = savedInstanceState.getString(FILTER_KEY, "")
    }

    createMenuBuilder()
        .setGoBackToFinish()
        .setSearchListener({ charSequence -> setFilter(charSequence) }, true)
        .setTitleRes(R.string.glossary)
        .bindToolbar()

    // Must be assigned before loadGlossary runs, because hideProgress and onDestroy read this
    // lateinit field and would throw if it were still unset.
    progress = LoadingDialog.showLoading(this)

    if (userPermissions.isLoggedIn() && !userPermissions.hasPermission("chatEnabled")) {
      setBottomNavState(R.id.rssBtn, R.id.rssBtnTxt)
    } else {
      binding.bottomBar.root.hide()
    }

    list = binding.glossary
    binding.topToolbar.goBackButton.show()
    swipeContainer = binding.swipeContainer

    swipeContainer.applyColorScheme()
    swipeContainer.setOnRefreshListener { onSwipeRefresh(this) }

    adapter = GlossaryAdapter(this)
    list.adapter = adapter
    list.visibility = View.VISIBLE

    // Keeps the soft keyboard hidden when the screen opens, even though a search field is
    // available.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

    // Load Glossary.
    loadGlossary(false)

    logUtils.logEvent("LEARN_glossary")
  }

  override fun onDestroy() {
    super.onDestroy()
    // Closes the loading dialog if the activity is destroyed before any load result arrives.
    if(progress.isShowing) progress.dismiss()
  }
}
