/*
 * Shows the loan tasks grouped under one aggregated activity-feed entry, picked by the event ID
 * and position from the navigation arguments, in a paged, swipeable, pull-to-refresh list. The
 * fragment shares the activity-scoped ActivityFeedViewModel: onCreate records the pending event
 * and requests that entry, then setupList observes the task list, the adapter's near-end signal
 * and the paged results. The adapter is first filled from the cached aggregated entry. Near the
 * list's end, null placeholders are appended and a page is requested, and the arriving page
 * replaces them. Without a pending event, the fragment reopens the task page instead of building
 * the list.
 */
package com.ralmetia.activityFeed.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.ActivityFeedSwipeCallback
import app.loans2.AbstractLoanTask
import app.loans2.ActivityFeedResponse
import app.loans2.AggregatedLoanTask
import app.loans2.LoanTaskPage
import com.ralmetia.loans.client.s__27013.R
import app.ui.binding2.AggregatedTaskListBinding
import app.ui2.LoadingDialog
import app.json2.LoanDetailLayoutHelper
import app.json2.SwipeRefreshUtils
import app.activityfeed.ActivityFeedAdapter
import app.activityfeed.ActivityFeedViewModel
import app.activityfeed.AggregatedTaskListFragmentArgs

class FragmentActivityFeedAggregatedTaskList : Fragment() {
    /**
     * Position of the aggregated entry within the view model's unfinishedLoanTasks; every lookup
     * in this fragment uses it.
     */
    private var taskIndex = 0
    private lateinit var binding: AggregatedTaskListBinding
    /**
     * Total reported by the aggregated entry; it caps how many placeholders a page request adds.
     */
    private var totalTaskCount = 0
    val viewModel: ActivityFeedViewModel by activityViewModels()
    val navArgs: AggregatedTaskListFragmentArgs by navArgs()
    /**
     * Gate for onTasksFetched: while false, the next task-list emission is ignored and only sets
     * this to true.
     */
    private var tasksLoaded = false
    lateinit var eventId: String
    lateinit var activityFeedLoanTasksAdapterNew: ActivityFeedAdapter
    lateinit var progressDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = LoadingDialog.showLoading(requireContext())
        taskIndex = navArgs.position
        eventId = navArgs.eventID
        viewModel.pendingEvent = eventId to taskIndex
        viewModel.fetchAggregatedLoanTask(eventId, taskIndex)
        // The plain cast requires the view model to already hold an AggregatedLoanTask at
        // taskIndex, and a null or other entry throws here. If the entry already has tasks, the
        // first observed emission fills the list.
        val loanTask = (viewModel.loanTasks.value?.unfinishedLoanTasks?.get(taskIndex) as AggregatedLoanTask)
        tasksLoaded = loanTask.loanTasks?.isNotEmpty() ?: false

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AggregatedTaskListBinding.inflate(inflater, container, false)
        return binding.root // Return the root view of the binding
    }

    override fun onResume() {
        super.onResume()
        // Resets shared view-model state on each resume, including marking more pages as
        // available.
        viewModel.errorMessage.value = getString(R.string.task)
        viewModel.loading.value = false
        viewModel.refreshingState.value = true
        viewModel.hasMore = true
    }

    override fun onDestroy() {
        // Closes the dialog opened in onCreate, which stays up if no list response arrived before
        // this.
        progressDialog.dismiss()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no pending event, the task page is popped inclusively and opened again, so
        // setupList never runs.
        if (!viewModel.hasPendingEvent()) {
            tasksLoaded = false
            val navController = (activity as ActivityFeedActivity).navController
            navController.popBackStack(R.id.fragmentActivityFeedTaskPage, true)
            navController.navigate(R.id.fragmentActivityFeedTaskPage)
        } else setupList()
    }

    private fun setupList() {
        val context = requireContext()
        activityFeedLoanTasksAdapterNew = ActivityFeedAdapter(context)
        activityFeedLoanTasksAdapterNew.aggregatedPosition = taskIndex

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.aggregatedRecylerView.layoutManager = layoutManager
        binding.aggregatedRecylerView.adapter = activityFeedLoanTasksAdapterNew
        LoanDetailLayoutHelper.configure(binding.aggregatedRecylerView)

        val recycler = binding.aggregatedRecylerView
        val simpleCallback = ActivityFeedSwipeCallback(
            requireContext(),
            binding.aggregatedRecylerView.adapter as ActivityFeedAdapter
        )

        ItemTouchHelper(simpleCallback).attachToRecyclerView(recycler)

        // Swipe refresh
        SwipeRefreshUtils.configure(binding.afAggregatedTasksSwipeContainer)
        binding.afAggregatedTasksSwipeContainer.setOnRefreshListener {
            refreshTasks()
        }
        viewModel.fetchTasks(2)
        // LiveData hands over its current value on observe, so this can run at once with the
        // cached response.
        viewModel.loanTasks.observe(viewLifecycleOwner) { tasks ->
            onTasksFetched(tasks)
        }
        activityFeedLoanTasksAdapterNew.nearEndTrigger.observe(viewLifecycleOwner) { shouldShow: Boolean ->
            onLoadMoreCheck(
                shouldShow
            )
        }
        viewModel.pagedAggregatedLive.observe(viewLifecycleOwner) { result ->
            handleFeedResult(
                result
            )
        }
    }


    private fun handleFeedResult(result: LoanTaskPage) {
        // The page's cursor and hasNextPage become the view model's paging state for the next
        // request.
        viewModel.cursor = result.endCursor
        viewModel.hasMore = result.hasNextPage
        // Getting the list of new items from the page and adding them to the adapter
        activityFeedLoanTasksAdapterNew.nearEndTrigger.value = false
        // Dropping nulls removes the placeholders added by onLoadMoreCheck before the real page is
        // appended at the end.
        activityFeedLoanTasksAdapterNew.items.removeAll { task: AbstractLoanTask? ->
            task == null
        }
        activityFeedLoanTasksAdapterNew.items.addAll(result.loanTasks)
        requireActivity().runOnUiThread {
            refreshAdapter()
        }
    }

    private fun refreshAdapter() {
        activityFeedLoanTasksAdapterNew.notifyDataSetChanged()
    }

    /**
     * Shows the spinner, resets the current page, empties the cached entry's tasks and refetches
     * it. onTasksFetched turns the spinner off when the new list arrives.
     */
    private fun refreshTasks() {
        binding.afAggregatedTasksSwipeContainer.isRefreshing = true

        // Resetting page beeing worked on
        viewModel.pagedAggregatedLive.value?.reset()

        // Clearing out task list and fetching the one for this page
        (viewModel.loanTasks.value?.unfinishedLoanTasks?.getOrNull(taskIndex) as? AggregatedLoanTask)
            ?.let {
                it.loanTasks.clear()
            }
        viewModel.hasMore = true
        viewModel.fetchAggregatedLoanTask(navArgs.eventID, taskIndex)
    }

    private fun onTasksFetched(tasks: ActivityFeedResponse) {
        // Skipped when the entry was empty at creation, so the value replayed on observe is not
        // shown and only a later response fills the list.
        if (tasksLoaded) {
            binding.afAggregatedTasksSwipeContainer.isRefreshing = false
            // A missing or non-aggregated entry leaves the adapter untouched, but the spinner and
            // dialog are still dismissed.
            val aggregatedTask = tasks.unfinishedLoanTasks
                .getOrNull(taskIndex) as? AggregatedLoanTask
            if (aggregatedTask != null) {
                // The cursor comes from the last loaded task, or an empty string when the task
                // has none.
                viewModel.cursor = aggregatedTask.loanTasks.lastOrNull()?.cursor ?: ""
                totalTaskCount = aggregatedTask.totalTask
                setAdapterTasks(aggregatedTask.loanTasks)
            }
            progressDialog.dismiss()
        }
        tasksLoaded = true
    }

    private fun setAdapterTasks(tasks: List<AbstractLoanTask>) {
        // Replaces the items with a copy whose type accepts the null placeholders used for paging.
        activityFeedLoanTasksAdapterNew.items = tasks.toMutableList<AbstractLoanTask?>()
        activityFeedLoanTasksAdapterNew.notifyDataSetChanged()
    }

    private fun onLoadMoreCheck(shouldShow: Boolean) {
        val tasks = viewModel.loanTasks.value?.unfinishedLoanTasks?.getOrNull(taskIndex)
        if (tasks is AggregatedLoanTask) {
            val loadedTaskCount = tasks.loanTasks.size
            // Example: a totalTaskCount of 40 with 30 loaded gives 10 placeholders, while 40
            // loaded gives 0 and only resets the trigger. The loaded count comes from the view
            // model's entry, not from the adapter's items.
            val numberToLoad = Math.min(15, totalTaskCount - loadedTaskCount)
            // load more
            if (shouldShow && numberToLoad > 0) {

                viewModel.loadPagedAggregatedTasks(navArgs.eventID, taskIndex)
                // add null placeholder items until the next page arrives
                activityFeedLoanTasksAdapterNew.items.addAll((0 until numberToLoad).map { null })
                requireActivity().runOnUiThread { refreshAdapterAfterLoad() }
            } else if (shouldShow) {
                // Clears the near-end trigger when nothing remains to load.
                activityFeedLoanTasksAdapterNew.nearEndTrigger.value = false
            }
        }
    }

    private fun refreshAdapterAfterLoad() {
        activityFeedLoanTasksAdapterNew.notifyDataSetChanged()
    }


}

/** The list and its pull-to-refresh layout (the binding's root). */
private val AggregatedTaskListBinding.aggregatedRecylerView get() = aggregatedRecyclerView
/**
 * Alias that lets the fragment use this name for the binding's swipeRefreshLayout.
 */
private val AggregatedTaskListBinding.afAggregatedTasksSwipeContainer get() = swipeRefreshLayout
