/*
 * Shows a payroll screen: a toolbar with a pay period selector on top, a pull-to-refresh list of
 * loans in the middle and a payroll summary at the bottom. All of it is drawn from the view
 * model's state flow, so each new state recomposes the whole screen. On creation the activity asks
 * the view model to load the pay period. Choosing a new range in the date picker writes that
 * period into the state and then reloads the payroll.
 */
package com.ralmetia.mimero.controllers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.util.Pair
import androidx.core.util.component1
import androidx.core.util.component2
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.material.datepicker.MaterialDatePicker
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.snui.widget.SNUIToolBar
import com.ralmetia.snui.widget.SNUIToolbarState
import components.PayPeriodSelector
import app.mimero.ui.MimeroLoanDisplay
import app.mimero.ui.MimeroPayrollSummaryDisplay
import app.di.AppInjector
import kotlinx.coroutines.flow.update
import mimero.payroll.MimeroPayPeriod
import snui.ui.theme.white
import mimero.MimeroViewModel
import java.util.Date
import java.util.TimeZone

/**
 * Builds its UI entirely in Compose and keeps no view references; everything it displays comes
 * from viewModel.state.
 */
class MimeroActivity : SNAppCompatActivity() {
    /**
     * Created lazily on first access and scoped to the activity, so it outlives configuration
     * changes while the activity is rebuilt.
     */
    private val viewModel: MimeroViewModel by viewModels()

    /**
     * Called by the base class with the app's injector so this activity can receive its
     * dependencies.
     */
    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including after a rotation, so the pay period is requested again
        // even though the view model already holds one.
        viewModel.loadPayPeriod()

        setContent {
            val systemUiController = rememberSystemUiController()
            // Any emission from the state flow recomposes the whole screen.
            val screenState by viewModel.state.collectAsState()

            // Reapplied on each recomposition; white bars need dark icons to stay readable.
            systemUiController.setSystemBarsColor(white, darkIcons = true)

            // remember keeps one toolbar state for the composition, so the title string is read
            // only once.
            val toolbarState by remember {
                mutableStateOf(
                    SNUIToolbarState(
                        navIconClick = { this.onBackPressed() },
                        title = getString(R.string.mimero_title),
                        elevation = 0.dp
                    )
                )
            }

            // The bottom bar shows the payroll summary, and the content is padded at the bottom by
            // that height so the last loan is not hidden behind it.
            Scaffold(
                topBar = {
                    Surface(elevation = AppBarDefaults.TopAppBarElevation) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            SNUIToolBar(toolbarState)
                            // Both date fields open the same range picker, which edits the start
                            // and the end together.
                            PayPeriodSelector(
                                payPeriod = screenState.payPeriod,
                                onStartDateClick = { showDateRangePicker() },
                                onEndDateClick = { showDateRangePicker() }
                            )
                        }
                    }
                },
                bottomBar = {
                    MimeroPayrollSummaryDisplay(screenState.payroll.payrollSummary)
                },
                content = { padding ->
                    val modifier = Modifier.fillMaxSize()

                    SwipeRefresh(
                        state = rememberSwipeRefreshState(screenState.payrollLoading),
                        onRefresh = { viewModel.loadPayroll() },
                        modifier = modifier.padding(bottom = padding.calculateBottomPadding())
                    ) {
                        // The refresh indicator follows payrollLoading, and a pull on this list
                        // calls loadPayroll.
                        LazyColumn(
                            modifier = modifier,
                            contentPadding = PaddingValues(16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // One row for each loan in the current payroll, in list order.
                            items(screenState.payroll.loans) {
                                MimeroLoanDisplay(
                                    loan = it,
                                    modifier = modifier
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    private fun showDateRangePicker() {
        // Reads the state at click time rather than the snapshot captured during composition.
        val currentPayPeriod = viewModel.state.value.payPeriod

        // An end is null when the pay period has no date set for it yet.
        val currentDateRange = Pair(
            currentPayPeriod.startDate?.time,
            currentPayPeriod.endDate?.time
        )

        MaterialDatePicker.Builder.dateRangePicker()
            .setTheme(R.style.SN_DatePicker)
            .setSelection(currentDateRange)
            .build().let { datePickerBuilder ->
                datePickerBuilder.show(supportFragmentManager, datePickerBuilder.toString())
                // Fires only when the user confirms a selection; dismissing the picker leaves the
                // state untouched.
                datePickerBuilder.addOnPositiveButtonClickListener { selectedDates ->
                    val (startDate, endDate) = selectedDates

                    // Picker selections are UTC midnight; shift them to local midnight
                    val timezoneOffset = TimeZone.getDefault().getOffset(startDate)
                    // getOffset includes daylight saving at the given instant, so the end date is
                    // checked on its own date.
                    val endTimezoneOffset = TimeZone.getDefault().getOffset(endDate)

                    // Each end uses the offset in effect at its own date, so a range that crosses a
                    // daylight-saving change still lands both ends on local midnight. Example: at UTC-7
                    // the offset is -25200000 ms, and subtracting it moves UTC midnight forward to
                    // local midnight.
                    val payPeriod = MimeroPayPeriod(
                        Date(startDate - timezoneOffset),
                        Date(endDate - endTimezoneOffset)
                    )

                    // The state is updated first so that it already holds the new period when the
                    // payroll reload is requested.
                    viewModel.state.update {
                        it.withPayPeriod(payPeriod)
                    }

                    viewModel.loadPayroll()
                }
            }
    }
}
