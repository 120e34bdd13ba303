/*
 * Shows the partner's custom link buttons as an editable list and saves the changes before moving
 * on in the partner flow. When the view is created, the adapter is built, the clicks are wired,
 * and refreshLayout loads the partner's links, handing the links and link types to
 * PartnerLinksAdapter. Saving first checks every row's fields. It then passes the adapter's links
 * to profileViewModel. If anything was added or removed, it runs the removed-link and new-link
 * requests one after another, reloads the links, and only then moves to the next page.
 * CustomButtonState and LinkDraft each hold the editable values of one button and turn them back
 * into a Link.
 */
package com.ralmetia.contacts.controllers

import contacts2.PartnerLinksAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import app.contacts4.LinksRepository
import app.ui.binding2.PartnerFlow3Binding
import app.di.AppInjector
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.contacts3.GetLinksRequest
import app.contacts3.Link
import app.contacts3.LinkType
import app.contacts3.LinksResponse
import util.showLongToast
import app.api2.ViewIds

/**
 * Create the Links Custom Button Page
 */
class PartnerFlowFragment3 : PartnerFlowFragment() {

    /**
     * Built in setupAdapter; it is lateinit, so reading it before that throws.
     */
    private lateinit var customButtonAdapter: PartnerLinksAdapter
    @Inject lateinit var linkUtils: LinksRepository
    private lateinit var binding: PartnerFlow3Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = PartnerFlow3Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupAdapter must run before refreshLayout, because onLinksLoaded writes into the
        // adapter.
        setupAdapter()
        setupClickListeners()
        refreshLayout()
    }

    override fun inject(appComponent: AppInjector) =
        appComponent.inject(this)

    override fun refreshLayout() {
        // Loads the links for the partner's contact id. On success the adapter gets both the links
        // and the types offered in each spinner; on failure the error is logged and a toast is
        // shown.
        addDisposable(
            linkUtils.loadLinks(GetLinksRequest(profileViewModel.partner.contactId, false), true)
                .subscribe({
                    onLinksLoaded(it) }, {
                    onLinkTypesError(it) }))
    }

    private fun onLinksLoaded(s: LinksResponse) {
        customButtonAdapter.setLinks(s.links, s.linkTypes)
    }

    private fun onLinkTypesError(e: Throwable) {
        e.printStackTrace()
        logUtils.logException(e)
        activity?.showLongToast(resources.getString(R.string.contact_partner_error_requesting_link_types)) }

    private fun onUpdateLinksError(e: Throwable) {
        e.printStackTrace()
        logUtils.logException(e)
        activity?.showLongToast(
            resources.getString(R.string.contact_partner_error_updating_links)) }

    /**
     * Walks every row view in the list and marks each blank field with an error instead of
     * stopping at the first, so the user sees all problems at once. Example: row 1 has a blank URL
     * and row 2 has a type that needs its own title, left blank; both fields get errors and false
     * is returned.
     */
    private fun validateFields(): Boolean {
        var valid = true

        for (i in 0 until binding.buttonList.childCount) {

            val urlField: TextInputEditText = binding.buttonList.getChildAt(i)
                .findViewById(ViewIds.button_url_text)
            if (urlField.text.toString().isBlank()) {
                urlField.error = getString(
                    R.string.contact_partner_custom_button_url_error)
                valid = false
            }

            val buttonSpinner: AppCompatSpinner = binding.buttonList.getChildAt(i)
                .findViewById(ViewIds.button_spinner)
            // The custom title is required only when the adapter says the row's selected type
            // position has a text field.
            if (customButtonAdapter.hasTextField(
                    buttonSpinner.selectedItemPosition)) {
                val customTitleField: TextInputEditText = binding.buttonList.getChildAt(i)
                    .findViewById(ViewIds.button_custom_title_text)
                if (customTitleField.text.toString().isBlank()) {
                    customTitleField.error = getString(
                        R.string.contact_partner_custom_button_custom_title_error)
                    valid = false
                }
            }
        }
        return valid
    }

    private fun setupClickListeners() {
        binding.addButtonButton.setOnClickListener { onAddButtonClicked() }
        binding.continueButtonPage3.setOnClickListener { onSaveClicked() }
    }

    private fun onAddButtonClicked() {
        (activity as SNAppCompatActivity).hideKeyboard()
        customButtonAdapter.addItem()
        // addItem appends, so itemCount - 1 is the position of the new row.
        binding.buttonList.smoothScrollToPosition(customButtonAdapter.itemCount - 1)
    }

    private fun onSaveClicked() {
        // Nothing is saved or sent unless every row passes validation.
        if (validateFields()) {
            val newLinks = customButtonAdapter.getLinks()
            val removedLinks = customButtonAdapter.getRemovedLinks()
            // The view model receives the links before the early return, so it holds them even
            // when no request is needed.
            profileViewModel.saveLinks(newLinks)
            if (newLinks.isEmpty() && removedLinks.isEmpty()) {
                profileViewModel.nextPage()
                return
            }

            val requests = mutableListOf<Completable>()

            // concat runs the steps in list order, each starting only after the previous one
            // completes; this first step is already complete.
            requests.add(Completable.complete())

            if (removedLinks.isNotEmpty()) {
                // The removed-link request runs before the new-link request. ignoreElement drops
                // the result and keeps only success or failure.
                requests.add(linkUtils.fetchLinksByIds(profileViewModel.partner.contactId, removedLinks).ignoreElement())
            }
            if (newLinks.isNotEmpty()) {
                requests.add(linkUtils.getLinksForContact(newLinks, profileViewModel.partner).ignoreElement())
            }
            // Once all requests finish, the links are reloaded. toSingle with an empty
            // LinksResponse supplies a value if the reload yields none, and that result is
            // discarded. The work runs on the io scheduler and the callbacks run on the main
            // thread, where nextPage and the error toast touch the UI. Any failing step skips the
            // rest and shows the update error.
            addDisposable(
                Completable.concat(requests)
                    .toSingle { true }
                    .flatMap {
                        // Get new list of links
                        linkUtils.loadLinks(GetLinksRequest(profileViewModel.partner.contactId, false), false)
                            .toSingle(LinksResponse())
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ profileViewModel.nextPage() }, {
                        onUpdateLinksError(it) }))
        }
    }

    private fun setupAdapter() {
        customButtonAdapter = PartnerLinksAdapter()
        // A vertical list that is not reversed.
        binding.buttonList.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL, false)
        binding.buttonList.adapter = customButtonAdapter
    }

    // Editable state of one custom link button: chosen link type, titles and url.
    class CustomButtonState(val titleOptions: List<LinkType>) {

        /**
         * All empty until the Link constructor fills them, so a new button has an empty id.
         */
        private var linkId = ""
        private var defaultTitle = ""
        private var customTitle = ""
        private var linkUrl = ""

        /**
         * customTitle starts as the link's label, and selectType then replaces defaultTitle with
         * the matching type's name. If no type matches, indexOfFirst gives -1, selectedIndex
         * becomes -1, and defaultTitle keeps the label.
         */
        constructor(link: Link, linkTypes: List<LinkType>)
            : this(linkTypes) {
            linkId = link.id
            defaultTitle = link.label
            customTitle = link.label
            linkUrl = link.linkUrl
            selectType(linkTypes.indexOfFirst { it.id == link.linkTypeId })
        }

        val titleNames: List<String> = titleOptions.map { it.name }
        /**
         * A non-blank custom title wins; otherwise the default title is used. Example: customTitle
         * "" with selected type "Website" gives "Website".
         */
        fun getTitle() = if (customTitle.isBlank()) { defaultTitle } else { customTitle }
        fun getLinkTypeId() = titleOptions[selectedIndex].id
        fun getLinkId() = linkId

        private var selectedIndex = 0
        fun selectType(value: Int) {
            // The index is stored even when out of range, but defaultTitle only changes for a
            // valid index.
            selectedIndex = value
            if (value in titleOptions.indices) {
                this.defaultTitle = titleOptions[value].name
            } }
        fun setDefaultTitle(value: String) { defaultTitle = value }
        fun getUrl() = linkUrl
        fun setUrl(value: String) { linkUrl = value }
        fun getCustomTitle() = customTitle
        fun setCustomTitle(value: String) { customTitle = value }
        fun getSelectedIndex() = selectedIndex

        /**
         * The id is empty for a button that did not come from an existing link.
         */
        fun toLink() = Link(
            id = linkId, linkTypeId = getLinkTypeId(), linkUrl = linkUrl, label = getTitle())
    }

    /**
     * One custom button being edited: its link type (picked in the spinner), its own title for
     * types without one, and its URL. An existing link keeps its id, so removing it deletes it.
     */
    class LinkDraft(private val linkTypes: List<LinkType>, private val link: Link? = null) {

        constructor(link: Link, linkTypes: List<LinkType>) : this(linkTypes, link)

        /**
         * A new draft, with link null, starts with an empty url and empty text.
         */
        private var url: String = link?.linkUrl.orEmpty()
        private var customText: String = link?.label.orEmpty()
        /**
         * indexOfFirst returns -1 when no type matches or there is no link, and coerceAtLeast(0)
         * then picks the first type. Example: a link whose type id is missing from the list gets
         * index 0.
         */
        private var selectedIndex: Int = linkTypes.indexOfFirst { it.id == link?.linkTypeId }.coerceAtLeast(0)
        /**
         * Empty when linkTypes is empty.
         */
        private var selectedLabel: String = linkTypes.getOrNull(selectedIndex)?.name.orEmpty()

        /**
         * Empty for a draft not built from an existing link.
         */
        fun getId(): String = link?.id.orEmpty()
        fun getUrl(): String = url
        fun setUrl(value: String) { url = value }
        fun getCustomText(): String = customText
        fun setCustomText(value: String) { customText = value }
        fun getSelectedIndex(): Int = selectedIndex
        /**
         * Does not update selectedLabel; callers set that separately with setSelectedLabel.
         */
        fun setSelectedIndex(value: Int) { selectedIndex = value }
        fun setSelectedLabel(value: String) { selectedLabel = value }
        fun getLinkTypes(): List<LinkType> = linkTypes

        /** The spinner's choices: the link type names. */
        fun getOptions(): List<String> = linkTypes.map { it.name }

        /** The link to save: a type without its own name takes the custom title. */
        fun toLink(): Link {
            // getOrNull gives null for an index outside linkTypes, for instance when the list is
            // empty.
            val type = linkTypes.getOrNull(selectedIndex)
            // Copying the existing link keeps its id and other fields; a new draft starts from a
            // default Link. With no type, the type id becomes "0". Example: a type "Website" that
            // is not unset, with selectedLabel blank, gives label "Website"; with an unset type
            // the label is customText.
            return (link ?: Link()).copy(
                linkTypeId = type?.id ?: "0",
                linkUrl = url,
                label = if (type == null || type.isUnset) customText else selectedLabel.ifBlank { type.name }
            )
        }
    }
}
