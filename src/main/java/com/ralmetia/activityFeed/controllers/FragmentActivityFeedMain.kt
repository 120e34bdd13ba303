/*
 * Builds the activity feed home screen as a list of cards backed by an activity-scoped view model.
 * onCreate starts the view model loads, and onViewCreated creates the adapter and the card data
 * objects, adds the first cards, then observes four LiveData streams. Each observer changes the
 * matching card data and hands it back to the adapter. The lateinit card fields are only assigned
 * in onViewCreated, so every observer and updateTaskCards depends on that step having run.
 * Preferences decide whether the onboarding card appears and whether the pro tip adds one to the
 * task count.
 */
package com.ralmetia.activityFeed.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.activityfeed.ActivityFeedAdapter
import app.activityfeed.ActivityFeedViewModel
import app.contacts3.LinksResponse
import app.contacts3.LoProfile
import app.device.MessageMetaData
import app.json2.LoanDetailLayoutHelper
import app.json2.SwipeRefreshUtils
import app.loans.RedirectingImageLoader
import app.loans2.AbstractLoanTask
import app.loans2.ActionArgument
import app.loans2.ActionType
import app.loans2.ActivityAction
import app.loans2.ActivityFeedHomeScreenData
import app.loans2.LoanEventHeader
import app.loans2.LoanTaskBundle
import app.loans2.LoanTaskGroup
import app.loans2.QuickActionsCardData
import app.prefs.CounterKey
import app.prefs.PrefKey
import app.prefs.Preferences
import app.prefs.AppPrefKey as StringPrefKey
import app.stats.AnalyticsTracker
import app.ui.binding2.ActivityFeedMainBinding
import actions.ActivityFeedSwipeCallback
import actions.ShadowItemDecoration
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.s__27013.R
import javax.inject.Inject

class FragmentActivityFeedMain: Fragment() {

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var picassoUtils: RedirectingImageLoader

    @Inject
    lateinit var extraCardHelper: AnalyticsTracker

    /**
     * Assigned in onViewCreated; reading this or the card data fields below before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ActivityFeedAdapter
    lateinit var aggregatedTasksCardData: LoanTaskGroup
    lateinit var quickActionsCardData: QuickActionsCardData
    lateinit var onboardingCardData: LoanEventHeader
    lateinit var messageCardData: LoanTaskBundle
    private lateinit var binding: ActivityFeedMainBinding

    /**
     * Scoped to the host activity, so this view model and its LiveData values outlive this
     * fragment's view and are shared with the activity.
     */
    val viewModel: ActivityFeedViewModel by activityViewModels()

    init {
        // Runs at construction, so the injected fields are set before any lifecycle callback reads
        // them.
        GlobalApplication.component.inject(this)
    }

    /** Shows the refresh indicator and reloads the feed. */
    private fun onRefreshRequested(guid: String) {
        // The indicator stays on until new home screen data arrives, because only
        // onAggregatedTasksChanged turns it off.
        binding.afMainSwipeContainer.isRefreshing = true
        loadFeed(guid)
    }

    private fun onHomeStateChanged(profile: LoProfile) {
        onboardingCardData.title = profile.formattedServicerName
        quickActionsCardData.displayShareButton = profile.isDisplayShareButton

        // Once the onboarding card has been dismissed, only the quick actions card is handed back
        // to the adapter for this profile.
        if (prefs.isSet(PrefKey.DISMISSED_ONBOARDING_CARD)) {
            adapter.addCards(quickActionsCardData)
        } else {
            adapter.addCards(onboardingCardData, quickActionsCardData)
        }

        // The company banner is attached to the card list as a header item decoration.
        val header = View.inflate(requireContext(), R.layout.activity_feed_company_banner, null) as ImageView
        picassoUtils.loadUrl(profile.getDisplayProfile().headerImgUrl).into(header)
        // A new decoration is added on each profile emission, with the banner image loaded
        // asynchronously into the header view.
        binding.cardList.addItemDecoration(ShadowItemDecoration.create(binding.cardList).setView(header).build())
    }

    private fun onLinkListChanged(linkList: LinksResponse) {
        // Replaces all earlier actions with one LINK_CLICK action per link, in list order; an
        // empty link list leaves the card with no actions.
        quickActionsCardData.actions = linkList.links.map {
            ActivityAction(ActionType.LINK_CLICK, it.label, ActionArgument("", it), "", "", "")
        }
        adapter.addCards(quickActionsCardData)
    }

    private fun onAggregatedTasksChanged(data: ActivityFeedHomeScreenData) {
        updateTaskCards(data.unresolvedLoanTasksCount, data.unresolvedLoanTasksIcons, data.loanTasks)
        // Stops the refresh indicator on home screen data alone, without waiting for links or
        // messages.
        binding.afMainSwipeContainer.isRefreshing = false
    }

    private fun onMessageMetaDataChanged(dat: MessageMetaData) {
        messageCardData.subtitle = dat.subtitle
        messageCardData.unreadCount = dat.unreadCount
        messageCardData.totalCount = dat.totalCount
        adapter.addCards(messageCardData)
    }

    /** Updates the task cards for the given number of unresolved tasks. */
    private fun updateTaskCards(count: Int, icons: List<String>? = null, loanTasks: ArrayList<AbstractLoanTask?>? = null) {
        when {
            // Four or more tasks are summarized in the aggregated tasks card.
            count >= 4 -> {
                aggregatedTasksCardData.empty = false
                // The extra slot counts the pro tip as a card until it has been seen: 5 tasks give
                // a count of 6 before, and 5 after.
                aggregatedTasksCardData.count = if (prefs.isSet(PrefKey.HAS_SEEN_AF_PRO_TIP)) {
                    count // pro tip already seen
                } else {
                    count + 1 // pro tip not seen yet
                }
                // A null icon list keeps the icons from the last call, which is what the
                // count-only call from onResume relies on.
                if (icons != null) aggregatedTasksCardData.icons = icons
                adapter.removeTasks()
                adapter.addCards(aggregatedTasksCardData)
            }
            // Fewer than four tasks are shown as individual cards.
            count > 0 -> {
                adapter.hasAggregatedTasks()
                // Null entries are dropped, so tasks [a, null, b] add cards a and b; a null list
                // leaves the current task cards in place.
                loanTasks?.filterNotNull()?.toTypedArray()?.let {
                    adapter.removeTasks()
                    adapter.addCards(*it)
                }
            }
            // No tasks: the aggregated card is shown in its empty state.
            count == 0 -> {
                aggregatedTasksCardData.empty = true
                aggregatedTasksCardData.count = count
                adapter.removeTasks()
                adapter.addCards(aggregatedTasksCardData)
            }
        }
    }

    /** Reloads the feed for the given servicer guid. */
    fun loadFeed(guid: String) {
        // Unlike onCreate, this reload does not call loadLinks, so the quick actions links are not
        // refetched.
        viewModel.loadLoanTasks()
        viewModel.loadHomeScreenData(guid)
        viewModel.showMessages()
        (activity as ActivityFeedActivity).refreshFeed(binding.afMainSwipeContainer)
    }

    fun clearCards() {
        adapter.removeOnboarding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Servicer guid of the current profile, empty while no profile is loaded
        val servicerGuid = viewModel.profileLive.value?.contactID?.guid ?: ""
        viewModel.loadLoanTasks()
        viewModel.loadHomeScreenData(servicerGuid)
        viewModel.loadLinks()
        viewModel.showMessages()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityFeedMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Adds one to the stored view count on every resume, including returns from other screens.
        CounterKey.HOME_SCREEN_VIEW_COUNT.let{ key ->
            prefs.setInt(key, prefs.getInt(key) + 1)
        }
        viewModel.errorMessage.value = getString(R.string.activity_feed_title)
        viewModel.loading.value = true
        viewModel.refreshingState.value = false

        // Refresh the aggregated tasks card when it is in use
        viewModel.homeScreenData.value?.let {
            val count = it.unresolvedLoanTasksCount
            // Only the aggregated card is refreshed here, with the current count and no icons, so
            // a changed pro tip preference is reflected in its count; smaller counts keep their
            // individual cards.
            if (count >= 4) updateTaskCards(count)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.mode = 0

        // Pull to refresh reloads the feed for the current servicer.
        // The guid is read on each refresh, so a profile that arrives later changes what
        // pull-to-refresh reloads. Before any profile is loaded it stays empty.
        binding.afMainSwipeContainer.setOnRefreshListener {
            val servicerGuid = viewModel.profileLive.value?.contactID?.guid ?: ""
            onRefreshRequested(servicerGuid)
        }

        // Configure the refresh indicator.
        SwipeRefreshUtils.configure(binding.afMainSwipeContainer)

        // Set up the card list.
        requireContext().let {
            adapter = ActivityFeedAdapter(it)
            binding.cardList.layoutManager = LinearLayoutManager(it)
            val callback = ActivityFeedSwipeCallback(it, adapter)
            val swipeHandler = ItemTouchHelper(callback)
            swipeHandler.attachToRecyclerView(binding.cardList)

            // All card data objects are created fresh each time the view is created, replacing any
            // from an earlier view.
            aggregatedTasksCardData = LoanTaskGroup(null)
            val pricingVendor = prefs.getString(StringPrefKey.PRICING_VENDOR)
            quickActionsCardData = QuickActionsCardData(pricingVendor)
            onboardingCardData = LoanEventHeader()
            messageCardData = LoanTaskBundle()

            // Sets the initial card order; the onboarding card is left out once dismissed,
            // matching the check in onHomeStateChanged.
            if (prefs.isSet(PrefKey.DISMISSED_ONBOARDING_CARD)) {
                adapter.addCards(aggregatedTasksCardData, quickActionsCardData, messageCardData)
            } else {
                adapter.addCards(aggregatedTasksCardData, quickActionsCardData, onboardingCardData, messageCardData)
            }

            // The adapter is attached only after the first cards are added, so the list starts
            // with them.
            binding.cardList.adapter = adapter
            LoanDetailLayoutHelper.setup(binding.cardList)
        }

        // Bound to the view lifecycle, so observers stop when the view is destroyed and are
        // registered again with the next view.
        viewModel.profileLive.observe(this.viewLifecycleOwner) { onHomeStateChanged(it) }
        viewModel.links.observe(this.viewLifecycleOwner) { onLinkListChanged(it) }
        viewModel.homeScreenData.observe(this.viewLifecycleOwner) { onAggregatedTasksChanged(it) }
        viewModel.messageLiveData.observe(this.viewLifecycleOwner) { onMessageMetaDataChanged(it) }

    }
}

/** The page's pull-to-refresh layout (the binding's root). */
private val ActivityFeedMainBinding.afMainSwipeContainer get() = swipeContainer
