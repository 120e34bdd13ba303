/*
 * Shows the channel summaries held in an injected cache as a RecyclerView list, with
 * pull-to-refresh, paging when a NestedScrollView reaches its bottom, and an empty-state panel.
 * loadChannels runs the cache's refresh Completable on the IO scheduler. Back on the main thread
 * it pushes the cache's summaries into ChannelListAdapter and toggles the empty view. The cache's
 * updates LiveData also resubmits the summaries on every emission. Each row shows avatars, name,
 * relative time, a preview line and an unread marker, and tapping a row opens ChatInputFragment
 * for that channel's guid. Between onStart and onStop, chatUtils.pushEnabled is held false.
 */
package com.ralmetia.chat.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.PermissionChecker
import app.channels.ChannelSummary
import chat.ChannelSummaryCache
import chat.ChatUtils
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.core.views.SNDrawerLayout
import com.ralmetia.loans.client.app.R
import app.di.AppInjector
import app.api2.ViewIds
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.json2.DateFormats
import app.json2.DateParser
import app.json2.hide

class ChatListFragment : AbstractChatFragment() {
  @Inject
  lateinit var chatServiceProvider: SNChatServiceProvider

  @Inject
  lateinit var channelSummaryCache: ChannelSummaryCache

  @Inject
  lateinit var chatUtils: ChatUtils

  @Inject
  lateinit var userPermissions: PermissionChecker

  override fun inject(appComponent: AppInjector) {
    appComponent.inject(this)
  }

  /**
   * forceRefresh goes straight to getRefreshCompletable. While endCursor is still null, the
   * spinner is not switched on here.
   */
  fun loadChannels(forceRefresh: Boolean) {
    if (channelSummaryCache.endCursor != null) {
      requireView().requireViewById<SwipeRefreshLayout>(ViewIds.B6).isRefreshing = true
    }
    val disposable = channelSummaryCache.getRefreshCompletable(forceRefresh)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // The view is read with safe calls because it may be gone by the time the refresh
        // finishes, and then all UI updates are skipped.
        view?.findViewById<SwipeRefreshLayout>(ViewIds.B6)?.isRefreshing = false

        val list = view?.findViewById<RecyclerView>(ViewIds.H0)
        val channelListAdapter = list?.adapter as? ChannelListAdapter
        channelListAdapter?.submitChannels(channelSummaryCache.summaries)

        // For example, 0 summaries shows the empty-state layout, while 3 summaries hides it with
        // GONE.
        view?.findViewById<LinearLayout>(ViewIds.d2)?.visibility = if (channelSummaryCache.summaries.isNotEmpty()) View.GONE else View.VISIBLE
      }, { exception ->
        view?.findViewById<SwipeRefreshLayout>(ViewIds.B6)?.isRefreshing = false

        // On failure only the spinner is stopped, so the list and the empty view keep their
        // previous state.
        logUtils.reportError(exception)
      })
    addDisposable(disposable)
  }

  /**
   * Rows are matched by channel.guid and compared by full equality, so a changed summary with the
   * same guid is rebound in place rather than removed and reinserted.
   */
  inner class ChannelListAdapter : ListAdapter<ChannelSummary, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<ChannelSummary>() {
      override fun areContentsTheSame(
        oldItem: ChannelSummary,
        newItem: ChannelSummary
      ): Boolean = oldItem == newItem

      override fun areItemsTheSame(
        oldItem: ChannelSummary,
        newItem: ChannelSummary
      ): Boolean = oldItem.channel.guid == newItem.channel.guid
    }
  )  {
    private val inflater = LayoutInflater.from(requireContext())

    private var channels: List<ChannelSummary> = emptyList()

    fun submitChannels(channelSummaries: List<ChannelSummary>) {
      // channels is swapped only in the commit callback, after the diff has been applied, so
      // onBindViewHolder indexes the same list the adapter has committed.
      submitList(channelSummaries) { channels = channelSummaries }
    }

    // The count comes from the list most recently committed by submitChannels.
    override fun getItemCount(): Int = channels.size

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): RecyclerView.ViewHolder = ChannelViewHolder(inflater.inflate(R.layout.chat_list_row, parent, false))

    override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int
    ) {
      val summary = channels[position]
      val channel = summary.channel
      val users = summary.users

      with(holder.itemView) {
        chatUtils.updateFabAvatars(users, requireViewById(ViewIds.D0))

        requireViewById<TextView>(ViewIds.I0).text = channel.displayName
        // updatedAt is formatted first, then turned into relative text against this row view.
        requireViewById<TextView>(ViewIds.L0).text = DateParser.relative(
          DateFormats.format(channel.updatedAt),
          this
        )

        with(requireViewById<TextView>(ViewIds.F0)) {

          // A failed message wins over any preview once its time is at or after updatedAt.
          // Example: failed at 1000 ms and updated at 1000 ms shows the failure label, but an
          // update at 1001 ms shows the preview.
          if (channel.lastFailedMessage.time >= channel.updatedAt.time) {
            text = getString(R.string.message_failed)
            setTextColor(ContextCompat.getColor(context, R.color.sn_color_primary))
          } else if (channel.previewText.isBlank()) {
            text = getString(R.string.start_a_conversation, channel.displayName)
            setTextColor(ContextCompat.getColor(context, R.color.sn_color_primary_25))
          } else {
            text = channel.previewText
            setTextColor(ContextCompat.getColor(context, R.color.sn_color_primary))
          }
        }

        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
        // with the read state.
        requireViewById<ImageView>(ViewIds.k7).visibility = if (channel.unread) View.VISIBLE else View.INVISIBLE

        setOnClickListener {
          // The tapped channel's guid goes in as the "channel_guid" argument. If chatActivity is
          // null, the tap does nothing.
          chatActivity?.commitFragment(
            fragment = ChatInputFragment().withArguments(
              "channel_guid" to channel.guid
            )!!
          )
        }
      }

      this@ChatListFragment.hideKeyboard()
    }

    inner class ChannelViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.chat_list_fragment, container, false)
  }

  override fun onStart() {
    super.onStart()

    // The list loads on start only if no endCursor exists yet, and it uses a non-forced refresh.
    if (channelSummaryCache.endCursor == null) {
      loadChannels(false)
    }

    chatUtils.pushEnabled = false
  }

  override fun onStop() {
    super.onStop()

    chatUtils.pushEnabled = true
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    // Configure recycler view
    val adapter = ChannelListAdapter()

    // The adapter is filled at once from the cache, so rows appear before any refresh finishes.
    val list = requireView().requireViewById<RecyclerView>(ViewIds.H0)
    list.adapter = adapter

    val layoutManager = LinearLayoutManager(requireContext())
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL)

    list.adapter = adapter
    list.layoutManager = layoutManager
    adapter.submitChannels(channelSummaryCache.summaries)

    // Load the next page once the list is scrolled to the bottom
    requireView().requireViewById<NestedScrollView>(ViewIds.J0).setOnScrollChangeListener(
      NestedScrollView.OnScrollChangeListener { scrollView, _, _, _, _ ->
        postToHandler {
          // Paging fires only when the view can scroll up but not down. Content that fits on one
          // screen is both at top and bottom and never triggers a forced load.
          val isAtTop = !scrollView.canScrollVertically(-1)
          val isAtBottom = !scrollView.canScrollVertically(1)

          if (!isAtTop && isAtBottom) {
            loadChannels(true)
          }
        }
      }
    )

    // App users get the create button hidden. Everyone else gets it wired to open
    // ChatCreationFragment.
    if (userPermissions.isAppUser()) {
      requireView().requireViewById<ImageView>(ViewIds.n).hide()
    } else {
      requireView().requireViewById<ImageView>(ViewIds.n).run {
        hideKeyboard()
        setOnClickListener {
          (activity as ChatActivity).commitFragment(
            fragment = ChatCreationFragment()
          )
        }
      }
    }

    // Pull-to-refresh passes forceRefresh false, unlike the bottom-of-list paging, which passes
    // true.
    requireView().requireViewById<SwipeRefreshLayout>(ViewIds.B6).setOnRefreshListener {
      requireView().requireViewById<SwipeRefreshLayout>(ViewIds.B6).isRefreshing = true
      loadChannels(false)
    }

    // The empty-state text depends on the same isAppUser check as the create button.
    requireView().requireViewById<TextView>(ViewIds.e2).run {
      setText(
        if (userPermissions.isAppUser()) {
          R.string.no_conversations_borrower
        } else {
          R.string.no_conversations_lo
        }
      )
    }

    // These views belong to the hosting activity, not this fragment: G2 is hidden, q3 is shown and
    // the drawer is unlocked.
    chatActivity?.findViewById<View>(ViewIds.Y6)?.apply {
      requireViewById<ImageButton>(ViewIds.G2).visibility = View.GONE
      requireViewById<View>(ViewIds.q3).visibility = View.VISIBLE
    }

    chatActivity?.findViewById<SNDrawerLayout>(ViewIds.S1)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

    // Tied to viewLifecycleOwner, so the observer stops with the view. Each emission resubmits the
    // whole list and leaves DiffUtil to find the changes.
    channelSummaryCache.updates.observe(viewLifecycleOwner) {
      adapter.submitChannels(channelSummaryCache.summaries)
    }
  }
}
