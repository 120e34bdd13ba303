/*
 * Shows one feed type's items from a view model scoped to the host activity and reacts to its
 * item, error and loading streams. onCreateView must run first, because it sets the feed type and
 * the binding that onViewCreated and every handler read. Item lists go to the adapter through
 * onFeedLoaded. Item clicks go to onItemClicked, which opens either the detail screen or a
 * browser. A swipe calls onRefreshRequested, which asks the view model to reload.
 */
package com.ralmetia.rss.controllers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.di.AppInjector
import app.feed.FeedItem
import app.feed.FeedType
import app.json2.DateParser
import app.json2.isConnected
import app.json2.openLinkInBrowser
import app.json2.showError
import app.json2.defaultErrorMessage
import app.json2.showShortToast
import app.json2.toObservable
import app.loans.RedirectingImageLoader
import app.ui.binding2.RssFeedBinding

import com.ralmetia.core.controllers.SNFragment

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import app.rss.RssAdapter
import app.rss.RssViewModel

class RssFeedFragment : SNFragment() {

    companion object {

        /**
         * The feed type is stored by enum name under "FEED_TYPE". onCreateView reads it back with
         * valueOf, so both must use the same key.
         */
        fun newInstance(type: FeedType): RssFeedFragment {
            val fragment = RssFeedFragment()
            val bundle = Bundle()
            bundle.putString("FEED_TYPE", type.name)
            fragment.arguments = bundle
            return fragment
        }

    }

    @Inject
    lateinit var picassoUtils: RedirectingImageLoader

    private lateinit var type: FeedType
    /**
     * Assigned in onViewCreated and read in onItemClicked. Its value decides whether links open in
     * custom tabs.
     */
    private lateinit var customTabService: Single<Boolean>
    private lateinit var binding: RssFeedBinding
    /**
     * Scoped to the activity, so fragments for other feed types share this instance, and each
     * getter here is keyed by type.
     */
    private val viewModel: RssViewModel by activityViewModels()

    /**
     * The swipe spinner is stopped first, so a failed refresh does not leave it spinning.
     */
    private fun showError(e: Throwable) {
        binding.swipeContainer.setRefreshing(false)
        context?.showError(logUtils, e)
    }

    /**
     * When offline, no reload is requested. The spinner is stopped at once and a toast shows the
     * default message, or an empty string if there is none.
     */
    private fun onRefreshRequested() {
        val context = context ?: return
        if (context.isConnected) {
            viewModel.refresh(type, true)
        } else {
            binding.swipeContainer.setRefreshing(false)
            context.showShortToast(context.defaultErrorMessage ?: "")
        }
    }

    /**
     * The swipe spinner is always cleared, and loadingContainer shows the loading state instead.
     * Any exception, such as a failed activity cast, is printed and swallowed.
     */
    private fun onLoadingChanged(loading: Boolean) {
        try {
            binding.swipeContainer.setRefreshing(false)
            if (loading) {
                (activity as AbstractRssActivity).trackerCodeUsing.start()
                binding.loadingContainer.visibility = View.VISIBLE
            } else {
                binding.loadingContainer.visibility = View.GONE
                (activity as AbstractRssActivity).trackerCodeUsing.stop()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun openDetail(item: FeedItem) {
        val context = context ?: return
        val intent = Intent(context, RssDetailActivity::class.java)
        intent.putExtra("RSS_ITEM", item)
        startActivity(intent)
    }

    /**
     * Items that have text content, or no valid link, open the in-app detail screen. Otherwise the
     * link is opened once customTabService emits its flag.
     */
    private fun onItemClicked(item: FeedItem) {
        val activity = activity ?: return

        val link = item.getValidLink()

        if (DateParser.hasText(item.content) || link == null) {
            openDetail(item)
        } else {
            customTabService.subscribe(
                { useCustomTabs -> openInCustomTab(activity, link, this@RssFeedFragment, item, useCustomTabs) },
                { throwable -> throwable.printStackTrace() })
        }
    }

    private fun openInCustomTab(activity: FragmentActivity, link: String, fragment: RssFeedFragment, item: FeedItem, useCustomTabs: Boolean) {
        try {
            activity.openLinkInBrowser(link, null, useCustomTabs)
        } catch (e: Exception) {
            // Fall back to the in-app detail screen
            fragment.openDetail(item)
        }
    }

    /**
     * An empty or null list shows the no-results indicator only after the view model reports it
     * has loaded. Before that, it triggers refresh(type, false). The adapter gets the list either
     * way.
     */
    private fun onFeedLoaded(list: List<FeedItem>?) {
        (activity as AbstractRssActivity).trackerCodeUsing.start()

        if (binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.setRefreshing(false)
        }

        if (list.isNullOrEmpty()) {
            if (viewModel.isLoaded) {
                binding.noResultsIndicator.visibility = View.VISIBLE
            } else {
                viewModel.refresh(type, false)
            }
        } else {
            binding.noResultsIndicator.visibility = View.GONE
        }
        val adapter = binding.rssList.adapter
        (adapter as? RssAdapter)?.setItems(list)
        (activity as AbstractRssActivity).trackerCodeUsing.stop()
    }

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // A missing argument becomes "", which valueOf rejects with IllegalArgumentException, so
        // this fragment must be created through newInstance.
        type = FeedType.valueOf(arguments?.getString("FEED_TYPE") ?: "")

        binding = RssFeedBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // first(false) yields false if the flag stream completes without emitting.
        customTabService = observeFlag().first(false)

        val context = requireContext()

        val fragment = this@RssFeedFragment

        val adapter = RssAdapter(context, picassoUtils)
        // Registered through addDisposable, so the click subscription is tied to this fragment's
        // disposables.
        addDisposable(adapter.clicks.subscribe {
            fragment.onItemClicked(it)
        })

        val layoutManager = LinearLayoutManager(getContext())
        layoutManager.orientation = RecyclerView.VERTICAL

        binding.rssList.layoutManager = layoutManager
        binding.rssList.setAdapter(adapter)
        binding.swipeContainer.setOnRefreshListener(fragment::onRefreshRequested)

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.getItems(type).observe(
            viewLifecycleOwner) { list -> fragment.onFeedLoaded(list) }

        viewModel.getErrorLiveData(type).observe(viewLifecycleOwner) { it?.let(fragment::showError) }

        // startWith(false) plus distinctUntilChanged passes only real changes, and a null value
        // counts as false. With the 500 ms debounce, a true followed by a false 300 ms later
        // delivers only the false, so short loads never show the loading view. The debounce emits
        // off the main thread, which is why observeOn(mainThread) follows it.
        viewModel.getLoadingLiveData(type).toObservable(this).startWith(false).distinctUntilChanged()
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { loading -> fragment.onLoadingChanged(loading == true) }
    }

}
