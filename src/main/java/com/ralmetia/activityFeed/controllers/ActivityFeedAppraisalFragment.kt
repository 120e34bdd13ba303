/*
 * Shows an appraisal's history events as a paged list and opens a document viewer for events that
 * have one. onCreate parses the appraisal from the "APPRAISAL" JSON argument. onViewCreated gives
 * its histories to a ListAdapter and observes two LiveData sources. The adapter's loadingMore flag
 * asks the activity-scoped view model for the next page, using the held appraisal's cursor. The
 * view model's appraisalEvents replaces the held appraisal and resubmits its histories. Tapping a
 * row marks it read through the injected repository, then the fragment decides whether to open the
 * viewer.
 */
package com.ralmetia.activityFeed.controllers

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.pdf.PdfViewerActivity
import databinding.ActivityFeedAppraisalBinding
import app.ui.binding2.AppraisalEventBinding
import javax.inject.Inject
import app.loans.LetterRepository
import app.loan.Appraisal
import app.loan.AppraisalHistoryEvent
import org.json.JSONObject
import app.json2.DateParser
import app.json2.makeInvisible
import app.json2.show
import app.activityfeed.ActivityFeedViewModel

class ActivityFeedAppraisalFragment(
) : Fragment() {
    init {
        // Injecting in init sets loanUtils before any lifecycle callback, and onViewCreated passes
        // it straight into the adapter.
        GlobalApplication.component.inject(this)
    }

    private lateinit var binding: ActivityFeedAppraisalBinding
    /**
     * Scoped to the host activity, so the page request and the appraisalEvents result go through
     * the same view model instance.
     */
    val viewModel: ActivityFeedViewModel by activityViewModels()
    private lateinit var appraisal: Appraisal
    @Inject
    lateinit var loanUtils: LetterRepository
    lateinit var adapter: AppraisalAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the argument is absent, a toast is shown and back navigation is requested instead
        // of parsing.
        arguments?.getString("APPRAISAL", null)?.let { json ->
            appraisal = Appraisal.fromJson(JSONObject(json))
        } ?: run {
            Toast.makeText(requireContext(), getString(R.string.couldnt_find_appraisal), Toast.LENGTH_SHORT).show()
            requireActivity().onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityFeedAppraisalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = AppraisalAdapter(loanUtils, ::appraisalClicked)
        adapter.submitList(appraisal.appraisalHistories)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
        // Fires once with the adapter's initial false value. A page is requested only after the
        // adapter raises the flag and the current appraisal reports another page.
        adapter.loadingMore.observe(viewLifecycleOwner) { shouldLoad ->
            if (shouldLoad && appraisal.hasNextPage) {
                binding.progressBar.show()
                viewModel.loadAppraisalPagedEvents(appraisal.appraisalGuid, appraisal.cursor)
            }
        }
        // Each emission replaces the whole held appraisal, so the next cursor and hasNextPage come
        // from the latest page. The new list is diffed against the shown one by DIFF_CALLBACK.
        viewModel.appraisalEvents.observe(viewLifecycleOwner) {
            binding.progressBar.makeInvisible()
            this.appraisal = it
            adapter.submitList(appraisal.appraisalHistories)
        }
    }

    private fun appraisalClicked(position: Int) {
        // The position comes from bind time and may no longer fit if the list was replaced since,
        // so out-of-range taps are ignored.
        if (position < 0 || position >= appraisal.appraisalHistories.size)
            return
        val event = appraisal.appraisalHistories[position]
        val url = event.imageUrl
        // A URL that is empty or the literal text "null" in any case means no document. The viewer
        // gets a path built from the event's guid, not imageUrl itself.
        if (url.isNotEmpty() && !url.equals("null", true)) {
            val intent = Intent(requireActivity(), PdfViewerActivity::class.java)
            intent.putExtra(
                "URL_EXTRA",
                "/app_api/v1/view_doc/appraisal/${event.appraisalHistoryGuid}"
            )
            startActivity(intent)
        }
    }

    class AppraisalAdapter(
        private val loanUtils: LetterRepository,
        private val clickCallback: (position: Int) -> Unit
    ) : ListAdapter<AppraisalHistoryEvent, AppraisalAdapter.AppraisalViewHolder>(
        DIFF_CALLBACK
    ) {

        /**
         * Starts false so that the first bind near the end of the list can raise it.
         */
        val loadingMore = MutableLiveData<Boolean>().apply { value = false }

        private fun handleItemClick(position: Int) {
            val event = getItem(position)
            // Only the first tap on an unread event updates anything. The event is changed in
            // place, so a list diff would find nothing new, and every row is redrawn instead.
            if (!event.isServicerRead) {
                event.isServicerRead = true
                loanUtils.deleteLetter(event)
                notifyDataSetChanged()
            }
            clickCallback.invoke(position)
        }

        // Ask for the next page once the bound item is close to the end of the list
        private fun maybeLoadMore(position: Int) {
            // With 20 items, binding position 13 gives 20 - 13 = 7 and raises the flag, while
            // position 12 gives 8 and does not.
            if (itemCount - position <= 7 && loadingMore.value == false) {
                loadingMore.postValue(true)
            }
        }

        override fun onBindViewHolder(holder: AppraisalViewHolder, position: Int) {
            maybeLoadMore(position)
            val appraisalHistory = getItem(position)
            holder.bind(appraisalHistory)
            holder.itemView.setOnClickListener {
                // The listener keeps the position captured at this bind.
                handleItemClick(position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AppraisalViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.appraisal_history_event, parent, false)
            return AppraisalViewHolder(view)
        }

        class AppraisalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            fun bind(appraisalEvent: AppraisalHistoryEvent) {
                val imageUrl = appraisalEvent.imageUrl
                // Viewable rows show the click prompt and the PDF icon; other rows show the
                // formatted event timestamp and hide the icon.
                val viewable =
                    appraisalEvent.isViewable &&
                        imageUrl.isNotEmpty() &&
                        !imageUrl.equals("null", true)
                // Unread events get bold title and subtitle, matching the visible not-read badge.
                val style = if (!appraisalEvent.isServicerRead) Typeface.BOLD else Typeface.NORMAL
                AppraisalEventBinding.bind(itemView).apply {
                    title.text = appraisalEvent.statusDescription
                    title.setTypeface(null, style)
                    if (viewable)
                        subTitle.setText(R.string.click_to_view)
                    else
                        subTitle.text = DateParser.formatDate(appraisalEvent.eventTimestamp)
                    subTitle.setTypeface(null, style)
                    pdfIconView.visibility = if (viewable) View.VISIBLE else View.GONE
                    appraisalNotReadBadge.visibility = if (appraisalEvent.isServicerRead) View.GONE else View.VISIBLE
                }
            }
        }

        companion object {
            private val DIFF_CALLBACK =
                object : DiffUtil.ItemCallback<AppraisalHistoryEvent>() {
                    override fun areItemsTheSame(
                        oldItem: AppraisalHistoryEvent,
                        newItem: AppraisalHistoryEvent
                    ): Boolean {
                        // Rows count as the same item when their history guids match.
                        return oldItem.appraisalHistoryGuid == newItem.appraisalHistoryGuid
                    }

                    override fun areContentsTheSame(
                        oldItem: AppraisalHistoryEvent,
                        newItem: AppraisalHistoryEvent
                    ): Boolean {
                        // Contents are compared with the event's own equals.
                        return oldItem == newItem
                    }
                }
        }
    }
}

// The row's icon and badge under the names this screen uses.
private val AppraisalEventBinding.pdfIconView get() = pdfIcon
private val AppraisalEventBinding.appraisalNotReadBadge get() = notReadBadge
