/*
 * Shows a user's loan tasks in a swipeable, pull-to-refresh list backed by an activity-scoped view
 * model, and pages in completed tasks as the user nears the end. Loading starts in onCreate, while
 * onViewCreated wires up the adapter, the swipe helper and three observers. The task response
 * rebuilds the list and the empty-state decoration, the adapter's near-end signal appends null
 * placeholders and requests a page, and each page replaces those placeholders with real tasks. The
 * fragment shares the page cursor, the hasMore flag and the loading states with the view model,
 * and the pro-tip preference decides whether one extra row is counted.
 */
package com.ralmetia.activityFeed.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.activityfeed.ActivityFeedViewModel
import app.activityfeed.DynamicActivityFeedAdapter
import app.json2.SwipeRefreshUtils.applyStyle
import app.json2.hide
import app.json2.show
import app.loans2.ActivityFeedResponse
import app.loans2.LoanTask
import app.prefs.PrefKey as ActivityFeedPrefKey
import app.prefs.Preferences as ActivityFeedPrefs
import app.ui.binding2.FragmentActivityFeedTaskPageBinding
import app.ui2.LoadingDialog
import actions.ActivityFeedSwipeCallback
import actions.ShadowItemDecoration
import actions.addSpacingDecoration
import actions.removeShadowDecoration
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.s__27013.R
import javax.inject.Inject

class FragmentActivityFeedTaskPage : Fragment() {
    private lateinit var binding: FragmentActivityFeedTaskPageBinding
    /**
     * Scoped to the hosting activity, so other fragments of that activity see the same loaded
     * tasks and paging state.
     */
    val viewModel: ActivityFeedViewModel by activityViewModels()
    /**
     * Total completed tasks reported by the server, set from both the full response and each page,
     * and compared with the shown count to size placeholders.
     */
    private var resolvedCount = 0
    /**
     * Records whether the empty-state decoration is attached, so it is added once and removed only
     * when unfinished tasks reappear.
     */
    private var emptyStateShown = false
    lateinit var progressDialog: LoadingDialog

    @Inject
    lateinit var prefs: ActivityFeedPrefs
    lateinit var dynamicActivityFeedAdapter: DynamicActivityFeedAdapter

    init {
        // Injection runs at construction, before any lifecycle callback, so prefs is ready by the
        // time onResume and the observers read it.
        GlobalApplication.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog opens before any view exists and is dismissed by the first loanTasks
        // emission.
        progressDialog = LoadingDialog.showLoading(this.requireContext())

        viewModel.profileLive.value?.contactID?.guid
        viewModel.loadLoanTasks()
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentActivityFeedTaskPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Resets the shared view model's status values each time this page returns to the
        // foreground.
        viewModel.errorMessage.value = getString(R.string.task)
        viewModel.loading.value = false
        viewModel.refreshingState.value = true

        viewModel.hasMore = true
        (context as ActivityFeedActivity).removeResolved()
        viewModel.loanTasks.value?.let {
            var taskCount = it.aggregateLoanTasksCount
            // The pro tip occupies its own row until seen, so with 3 tasks and the tip unseen the
            // adapter is told 4.
            dynamicActivityFeedAdapter.
            setVisibleTaskCount(
                if (prefs.getBoolean(ActivityFeedPrefKey.HAS_SEEN_AF_PRO_TIP)) taskCount
                else taskCount+1
            )
            if (taskCount > 0) {
                dynamicActivityFeedAdapter.notifyItemChanged(0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        dynamicActivityFeedAdapter = DynamicActivityFeedAdapter(context)
        val layoutManager = LinearLayoutManager(context)
        layoutManager!!.setOrientation(LinearLayoutManager.VERTICAL)
        layoutManager!!.setReverseLayout(false)
        binding.dynamicRecyclerView.layoutManager = layoutManager
        binding.dynamicRecyclerView.adapter = dynamicActivityFeedAdapter
        val callback = ActivityFeedSwipeCallback(
            this.requireContext(),
            binding.dynamicRecyclerView.adapter as DynamicActivityFeedAdapter,
            binding.afTasksSwipeContainer
        )
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.dynamicRecyclerView)
        viewModel.profileLive.value?.contactID?.guid



        binding.afTasksSwipeContainer.setOnRefreshListener {
            binding.afTasksSwipeContainer.isRefreshing = true
            viewModel.pagedResolvedLive.value?.reset()
            viewModel.hasMore = true
            viewModel.loadLoanTasks()
        }
        applyStyle(binding.afTasksSwipeContainer)
        viewModel.setMode(1)
        viewModel.loanTasks.observe(viewLifecycleOwner, Observer { loanTasks: ActivityFeedResponse? ->
            val index = layoutManager.findFirstVisibleItemPosition()

            // The first visible position is read before the list is rebuilt, so the scroll can be
            // restored to the same row afterwards.
            LoadingDialog.dismissLoading(progressDialog)
            binding.afTasksSwipeContainer.isRefreshing = false
            val resolvedTasks = loanTasks!!.completedLoanTasks
            // The cursor of the last completed task becomes the next page key, and it is an empty
            // string when no completed tasks came back.
            viewModel.nextPageKey = resolvedTasks.lastOrNull()?.cursor ?: ""
            resolvedCount = loanTasks.completedLoanTasksCount

            // The empty state is drawn as an item decoration rather than as a row, so it does not
            // shift adapter positions.
            if (loanTasks!!.unfinishedLoanTasks.size == 0 && !emptyStateShown) {
                var emptyStateImage = View.inflate(
                    requireContext(),
                    R.layout.activity_feed_empty_state,
                    null
                ) as ImageView
                emptyStateImage.setLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                binding.dynamicRecyclerView.addItemDecoration(
                    ShadowItemDecoration.create(binding.dynamicRecyclerView)
                        .setView(emptyStateImage!!)
                        .build()
                )
                emptyStateShown = true
            } else if (loanTasks!!.unfinishedLoanTasks.size > 0 && emptyStateShown) {
                binding.dynamicRecyclerView.removeShadowDecoration()
                emptyStateShown = false
            }

            /*** Pro Tip manual task item ***/
            if (loanTasks!!.unfinishedLoanTasks.size > 0 && !prefs.getBoolean(ActivityFeedPrefKey.HAS_SEEN_AF_PRO_TIP) &&
                    loanTasks.unfinishedLoanTasks[0].type != "proTip") {
                // The tip is prepended only when the first unfinished task is not already a tip,
                // so repeated emissions of the same response do not stack copies.
                val proTipItem = LoanTask(
                    "",
                    "proTip",
                    "",
                    "",
                    "",
                    "",
                    "",
                    getString(R.string.pro_tip_title),
                    getString(R.string.pro_tip_subtitle),
                    emptyList(),
                    "sn-icon-thumbs-up",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
                // This mutates the list held by the view model, which is the object just emitted,
                // so showLoanTasks receives the tip row too.
                viewModel.loanTasks.value?.unfinishedLoanTasks?.apply { add(0,proTipItem)}
            }

            // Spacing is applied according to whether the empty-state decoration is present.
            binding.dynamicRecyclerView.addSpacingDecoration(emptyStateShown)
            showLoanTasks(loanTasks)
            binding.dynamicRecyclerView.scrollToPosition(index);
        })

        dynamicActivityFeedAdapter.nearEndTrigger.observe(viewLifecycleOwner) { shouldShow ->
            val completedTasks = viewModel.loanTasks.value
            completedTasks?.let { loanTasks ->
                // get completed tasks currently shown
                val completedTasksShownCount = loanTasks.completedLoanTasks.size

                // determine number of placeholders
                val placeHolderCount = minOf(
                    15,
                    resolvedCount - completedTasksShownCount
                )

                if (shouldShow && placeHolderCount > 0) {
                    viewModel.loadPagedResolvedTasks()
                    // show placeholder til we load more items via API
                    dynamicActivityFeedAdapter.items.addAll((0 until placeHolderCount).map { null })
                    requireActivity().runOnUiThread {
                        dynamicActivityFeedAdapter.notifyDataSetChanged()
                    }
                } else if (shouldShow) {
                    // no more items to load
                    dynamicActivityFeedAdapter.nearEndTrigger.value = false
                }
            }
        }
     
        // Each page advances the cursor and replaces all placeholders with the tasks it returned.
        viewModel.pagedResolvedLive.observe(viewLifecycleOwner) { resolvedTasks ->
            viewModel.nextPageKey = resolvedTasks.endCursor
            resolvedCount =  resolvedTasks.resolvedLoanTasksCount
            viewModel.hasMore = resolvedTasks.hasNextPage
            dynamicActivityFeedAdapter.nearEndTrigger.value = false
            // Placeholders must go before the new tasks are appended, or the list would keep null
            // rows between pages.
            dynamicActivityFeedAdapter.items.removeAll { it == null }
            dynamicActivityFeedAdapter.items.addAll(resolvedTasks.loanTasks)
            requireActivity().runOnUiThread {
                dynamicActivityFeedAdapter.notifyDataSetChanged()
            }
        }
    }

    fun showLoanTasks(loanTasks: ActivityFeedResponse) {
        // The list is hidden only when there are no completed tasks on the server and no
        // unfinished rows, and the pro tip counts as an unfinished row.
        if (loanTasks.completedLoanTasksCount == 0 &&
            loanTasks.unfinishedLoanTasks.size == 0
        ) {
            binding.dynamicRecyclerView.hide()
            binding.emptyState.show()
        } else {
            binding.dynamicRecyclerView.show()
            // Completed and unfinished tasks are handed to the adapter separately, and the visible
            // count below follows the same pro-tip rule as onResume.
            dynamicActivityFeedAdapter.setTaskItems(loanTasks.completedLoanTasks)
            dynamicActivityFeedAdapter.setFeedItems(loanTasks.unfinishedLoanTasks)
            dynamicActivityFeedAdapter.setVisibleTaskCount(
                if (prefs.getBoolean(ActivityFeedPrefKey.HAS_SEEN_AF_PRO_TIP)) loanTasks.aggregateLoanTasksCount
                else loanTasks.aggregateLoanTasksCount + 1
            )
            dynamicActivityFeedAdapter.notifyDataSetChanged()
        }
    }

}
