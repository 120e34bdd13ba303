package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.widget.textChanges
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.s__27013.R
import contacts2.ContactsAdapter
import contacts2.ContactsViewModel
import data.ContactList
import databinding.UnifiedShareFlowAgentSelectionBinding
import app.di.AppInjector
import app.loans.RedirectingImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.contacts3.Contact
import share.ContactGroup
import share.ShareFlowViewModel
import app.json2.KeyboardUtils

/**
 * Fragment responsible for selecting a partner contact for the share flow.
 *
 * @property binding View binding instance.
 */
class UnifiedShareFlowAgentSelectionFragment : SNFragment() {

    /** Keeps [disposable] until the fragment is destroyed. */
    private operator fun plusAssign(disposable: Disposable) = addDisposable(disposable)
    private lateinit var binding: UnifiedShareFlowAgentSelectionBinding

    /** Utility for loading partner images. */
    @Inject
    lateinit var picassoUtils: RedirectingImageLoader

    /** ViewModel providing contact operations. */
    private val partnerViewModel: ContactsViewModel by viewModels()

    /** Shared ViewModel containing current selection state. */
    private val selectionViewModel: ShareFlowViewModel by activityViewModels()

    /** Subject receiving the latest search text. */
    private val searchSubject: Subject<String> = ReplaySubject.createWithSize(1)

    /**
     * Applies the retrieved partner list to the adapter.
     */
    private fun applyPartners(adapter: ContactsAdapter, contactList: ContactList?) {
        adapter.apply {
            // Clearing first and notifying forces a full rebind before the new list is applied.
            setContactList(null)
            notifyDataSetChanged()
            setContactList(contactList)
        }
    }

    /**
     * Responds to search text changes by querying the ViewModel.
     */
    private fun onSearchTextChanged(textChanged: CharSequence) {
        partnerViewModel.search(textChanged.toString())
        // The replay subject keeps only the latest query, so a late subscriber still receives the
        // current search text.
        searchSubject.onNext(textChanged.toString())
    }

    /** Handles errors while observing search input. */
    private fun onSearchError(throwable: Throwable) {
        reportError(throwable)
    }

    /** Handles a contact picked in the list and returns to the main share screen. */
    private fun onPartnerStateChanged(contact: Contact) {
        // Only partner contacts update the shared selection; other contact types just navigate
        // back.
        if (contact is Contact.PartnerContact) {
            selectionViewModel.setShareContent(contact)
        }
        // Pops back to the main share screen, keeping it on the stack, even when a non-partner
        // contact was clicked.
        Navigation.findNavController(binding.shareFlowPartnersList)
            .popBackStack(R.id.unifiedShareFlowMainFragment, false)
    }

    /**
     * Hides the keyboard when the user touches the list.
     */
    private val onPartnerListTouch = View.OnTouchListener { view, _ ->
        KeyboardUtils.hideKeyboard(view)
        // Returning false leaves the touch unconsumed, so scrolling and item clicks still work.
        false
    }

    /** Initializes the partner list and search behavior. */
    fun setupPartnerList() {
        val adapter = ContactsAdapter(requireActivity(), picassoUtils, true)

        binding.shareFlowPartnersList.adapter = adapter
        binding.shareFlowPartnersList.setOnTouchListener(onPartnerListTouch)

        binding.shareFlowPartnersList.layoutManager = LinearLayoutManager(requireActivity()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        // Observing with the view lifecycle owner stops updates when the view is destroyed but the
        // fragment is retained.
        partnerViewModel.getContacts(ContactGroup.PARTNERS).observe(viewLifecycleOwner) {
            applyPartners(adapter, it)
        }

        // Debounce of 100 ms means a burst of keystrokes triggers one search, using only the text
        // present after typing pauses.
        this += binding.shareFlowPartnerSearch.snSearchTextView.textChanges().debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onSearchTextChanged, ::onSearchError)

        // Added to the fragment's disposables so the click subscription ends with the fragment.
        this += adapter.clickEvents.subscribe(::onPartnerStateChanged)
    }

    /** Inflates the fragment view. */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = UnifiedShareFlowAgentSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Injects dependencies. */
    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /** Called after the view has been created. */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after the view exists because it uses the binding and the view lifecycle owner.
        setupPartnerList()
    }
}
