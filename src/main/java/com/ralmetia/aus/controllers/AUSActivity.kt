/*
 * Shows a screen of automated-underwriting provider summaries for one loan, taken from the view
 * model. onCreate reads a loan reference from the launching intent and stores it on the view model
 * before building any UI. It then sets up a Compose scaffold whose toolbar follows the view
 * model's nav bar state. The body shows either a tab row of provider summaries or a message card
 * when there are no providers.
 */
package com.ralmetia.aus.controllers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.snui.widget.SNUIToolBar as SNToolbar
import com.ralmetia.snui.widget.SNUIToolbarState
import di.AppComponent
import app.loan.LoanReference
import mortgage.aus.ProviderState
import theme.SNTextStyles
import theme.SNTheme
import theme.SystemBarColor
import theme.TabIndicatorColor
import app.aus2.AUSProviderComposable as AUSProviderSummaryComposable
import app.aus2.AusMessageCard
import app.aus.AusViewModel as AUSActivityViewModel

/**
 * Renders an activity with two tabs of provider summaries.
 */
class AUSActivity : SNAppCompatActivity() {

  /**
   * The viewModels() delegate scopes the view model to this activity, so it outlives configuration
   * changes such as rotation.
   */
  private val viewModel: AUSActivityViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The AUS_LOAN_ID extra is checked first and AUS_LOAN_APP_ID only when it is absent; because
    // of the safe cast, an extra of another type counts as absent.
    val loanRef = intent.extras?.get("AUS_LOAN_ID") as? LoanReference
      ?: intent.extras?.get("AUS_LOAN_APP_ID") as? LoanReference
    loanRef?.let { viewModel.ambrosiaLoanRef = it } ?: fail()

    setContent {
      SNTheme {
        val systemUiController = rememberSystemUiController()
        systemUiController.setSystemBarsColor(color = SystemBarColor, darkIcons = true)

        // Collecting the state flow here recomposes the theme block, and so rebuilds the toolbar
        // state, each time the nav bar state changes.
        val navBarState by viewModel.navBarState.collectAsState()
        val toolbarState = SNToolbarState(
          title = navBarState.title,
          subtitle = navBarState.subtitle,
          showBackButton = navBarState.showBackButton,
          onBackClick = { onBackPressed() },
          centerTitle = true,
          elevation = if (navBarState.elevated) AppBarDefaults.TopAppBarElevation else 0.dp,
          actions = { XButtonComposable() }
        )

        Scaffold(
          topBar = { SNToolbar(toolbarState) }
        ) {
          viewModel.loadState.collectAsState()

          AUSActivityComposable(viewModel)
        }
      }
    }
  }

  // Reached when the intent carries no loan reference.
  private fun fail() {
    TODO("Not yet implemented")
  }

  /**
   * The app component injects this activity's dependencies once the session is ready.
   */
  override fun onSessionReady(appComponent: AppComponent) {
    appComponent.inject(this)
  }

  @Composable
  private fun XButtonComposable() {
    // Unlike the toolbar back button, which goes through onBackPressed, this button finishes the
    // activity directly.
    IconButton(onClick = { this.finish() }) {
      Icon(imageVector = Icons.Rounded.Close, contentDescription = null)
    }
  }

  @Composable
  private fun AUSActivityComposable(viewModel: AUSActivityViewModel) {
    // Tab titles come from the same list, in the same order, as the statuses, so tab i shows
    // status i.
    val providerNames = viewModel.providerStatusesView.map { it.provider.name }

    // With no providers, a message card takes the place of the tabs.
    if (providerNames.isNotEmpty()) {
      AUSTabLayoutComposable(
        providerNames,
        viewModel.providerStatusesView,
        viewModel.navBarState.value.showTabs
      )
    } else {
      AusMessageCard(
        title = getString(R.string.aus_unavailable, getString(R.string.aus_acronym)),
        content = getString(R.string.aus_unavailable_msg)
      )
    }
  }

  @Composable
  private fun AUSTabLayoutComposable(
    tabTitles: List<String>,
    providerStatuses: List<ProviderState>,
    tabsVisible: Boolean
  ) {
    // The selection starts at 0 and remember keeps it across recompositions.
    var selectedTab by remember { mutableStateOf(0) }

    Column(
      modifier = Modifier
        .padding(horizontal = 8.dp)
        .fillMaxHeight(),
    ) {
      // With the tabs hidden, the selection cannot change from 0, so only the first provider is
      // shown.
      if (tabsVisible) {
        TabRow(
          selectedTabIndex = selectedTab,
          indicator = { tabPositions ->
            Box(
              Modifier
                .tabIndicatorOffset(tabPositions[selectedTab])
                .fillMaxWidth()
                .height(4.dp)
                .background(TabIndicatorColor)
            )
          }
        ) {
          tabTitles.forEachIndexed { index, tabTitle ->
            Tab(
              selected = selectedTab == index,
              onClick = { selectedTab = index },
              text = { Text(text = tabTitle, style = SNTextStyles.tab) },
            )
          }
        }
      }

      // Index 0 or 1 picks the matching provider status; any other index shows no summary.
      when (selectedTab) {
        0 -> AUSProviderSummaryComposable(providerStatuses[0])
        1 -> AUSProviderSummaryComposable(providerStatuses[1])
      }
    }
  }

  companion object
}
