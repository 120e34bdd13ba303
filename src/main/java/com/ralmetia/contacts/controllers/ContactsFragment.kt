/*
 * Shows the contacts of one ContactGroup in a paged list and, when not opened from the contact
 * chooser and the "hasRefreshedContactUI" permission holds, also shows a recent-contacts strip,
 * sticky headers and a share button. newInstance stores the group and chooser flag as arguments,
 * onCreateView reads them, and onViewCreated wires the adapters, the loading indicator and
 * pull-to-refresh, then posts a permission request. requestContactsPermission starts observing the
 * view model's contacts, which arrive in onContactsUpdated to fill the list and toggle views.
 * Clicks go to the host activity's OnContactSelectedListener and may record recent activity before
 * owner contacts are resubscribed. permissionResult and ownerContactsDisposable carry state
 * between these calls.
 */
package com.ralmetia.contacts.controllers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ServiceManager
import app.auth.PermissionChecker
import app.auth.SessionStorage
import androidx.paging.PagedList
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import contacts2.ContactsAdapter
import contacts2.ContactsViewModel
import contacts2.RecentContactsAdapter
import contacts2.ContactIndexer
import contacts2.StickyHeaderDecoration
import app.ui.binding2.ShareContactListBinding
import app.di.AppInjector
import app.json2.getDefaultErrorMessage
import app.json2.hide
import app.json2.initSwipeRefresh
import app.json2.isConnected
import app.json2.mutateWithProvider
import app.json2.observeAsUiFlow
import app.json2.setupTouchToHideKeyboard
import app.json2.show
import app.json2.showShortToast
import app.contacts.ContactsMetaStore
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.loans.LetterRepository
import app.loans.RedirectingImageLoader
import app.contacts3.Contact
import app.contacts3.LoProfile
import app.contacts4.ContactSharer
import app.contacts4.ProfileProvider
import share.ContactGroup
import unnamed.UpdateUserRecentActivityMutation
import java.util.concurrent.TimeUnit

class ContactsFragment : SNFragment() {

  /**
   * Scoped to the host activity, so every call passes source to pick the data for this fragment.
   */
  private val vm: ContactsViewModel by activityViewModels()

  companion object Factory {

    fun newInstance(
      contactsSource: ContactGroup,
      fromChooser: Boolean
    ): ContactsFragment =
      ContactsFragment().apply {
        // These keys must match the ones read in onCreateView; the group travels as its enum name
        // and is restored with valueOf.
        arguments = Bundle().apply {
          putString("SOURCE_TYPE", contactsSource.name)
          putBoolean("FROM_CONTACT_CHOOSER", fromChooser)
        }
      }
  }

  private lateinit var binding: ShareContactListBinding

  @Inject
  lateinit var picassoUtils: RedirectingImageLoader
  @Inject
  lateinit var contactSharer: ContactSharer
  @Inject
  lateinit var letterRepository: LetterRepository
  @Inject
  lateinit var profileProvider: ProfileProvider
  @Inject
  lateinit var userPermissions: PermissionChecker
  @Inject
  lateinit var app: GlobalApplication
  @Inject
  lateinit var snServiceProvider: ServiceManager
  @Inject
  lateinit var sessionStorage: SessionStorage
  @Inject
  lateinit var pagedContactsHistory: ContactsMetaStore

  private lateinit var source: ContactGroup
  private var fromContactChooser = false
  /**
   * Last READ_CONTACTS answer, null until the first one. A denial makes requestContactsPermission
   * return early and lets onContactsUpdated show the load button; the button resets it to null
   * when a rationale can still be shown.
   */
  private var permissionResult: Permission? = null
  /**
   * Kept so subscribeContacts can dispose the previous owner-contacts stream before starting
   * another, so two streams never feed the recent strip at once.
   */
  private var ownerContactsDisposable: Disposable? = null

  private lateinit var rxPermissions: RxPermissions

  override fun inject(appComponent: AppInjector) {
    appComponent.inject(this)
  }

  override fun onAttach(context: Context) {
    // The cast throws ClassCastException unless the host is an SNAppCompatActivity.
    super.onAttach(context)
    (context as SNAppCompatActivity).registerBusReceiver("REFRESH_CONTACTS_FRAGMENT") {
      // Before onCreateView there is no list to refresh; onViewCreated loads it.
      if (!::binding.isInitialized) return@registerBusReceiver
      setRefreshing(true)
      loadContacts()
    }
  }

  override fun onCreateView(inf: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
    parent?.let { binding = ShareContactListBinding.inflate(inf, parent, false) }
    // Read here because onViewCreated and every later method rely on source and
    // fromContactChooser.
    source = ContactGroup.valueOf(arguments?.getString("SOURCE_TYPE") ?: "")
    fromContactChooser = arguments?.getBoolean("FROM_CONTACT_CHOOSER") ?: false
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.setupTouchToHideKeyboard()
    binding.contactListEmptyView.hide()
    rxPermissions = RxPermissions(requireActivity())
    // The third argument uses the same condition that gates the recent strip, sticky headers and
    // owner contacts throughout.
    val contactsAdapter = ContactsAdapter(
      view.context,
      picassoUtils,
      !fromContactChooser && userPermissions.hasPermission("hasRefreshedContactUI")
    ).also {
      binding.contactList.adapter = it
      // Clicks from this adapter and the recent-contacts adapter both end in onContactClicked.
      addDisposable(it.contactClicks().subscribe(::onContactClicked))
    }

    binding.contactList.layoutManager = LinearLayoutManager(view.context).apply { orientation = RecyclerView.VERTICAL }

    if (!fromContactChooser && userPermissions.hasPermission("hasRefreshedContactUI")) {
      val recentContactsAdapter = RecentContactsAdapter(
        view.context, picassoUtils
      ) {
        binding.recentContactsList.smoothScrollToPosition(0)
      }.also {
        binding.recentContactsList.adapter = it
        addDisposable(it.getClickStream().subscribe(::onContactClicked))
      }

      // Pull-to-refresh works only while the recent-contacts app bar is fully expanded: offset 0
      // enables it, any other offset such as -40 disables it.
      binding.recentContactsAppBar.addOnOffsetChangedListener { _, v -> binding.contactListContainer.isEnabled = v == 0 }
    }

    binding.addContactButton.setOnClickListener {
      logUtils.logEvent("SHARE_select_new_contact_from_search")
      // A null contact is passed together with the current source.
      contactSelectedListener()?.onContactSelected(null, source)
    }

    binding.loadPhoneContactsButton.setOnClickListener {
      // While a rationale can still be shown, ask again; otherwise send the user to the app settings
      if (permissionResult?.shouldShowRequestPermissionRationale == true) {
        permissionResult = null
        requestContactsPermission()
      } else {
        // Opens this app's details page in system settings, built from its package name, then
        // finishes the host activity.
        startActivity(
          Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            data = Uri.fromParts("package", app.packageName, null)
          }
        )
        activity?.finish()
      }
    }

    binding.shareAppButton.run {
      this.innerText = getString(R.string.share_app)

      setImageDrawable(
        ResourcesCompat.getDrawable(this@ContactsFragment.resources, R.drawable.sn_icon_person_add, null)
      )
    }

    if (!fromContactChooser && userPermissions.hasPermission("hasRefreshedContactUI")) {
      binding.contactList.addItemDecoration(StickyHeaderDecoration(context, ContactIndexer(contactsAdapter)))
    }

    binding.contactListContainer.initSwipeRefresh()

    vm.getNetworkErrors(source).observe(viewLifecycleOwner, this::reportError)
    // startWith(false) keeps the indicator hidden at first and distinctUntilChanged drops repeats.
    // throttleLatest passes at most one value per 500 ms and keeps the newest: true then false 200
    // ms later shows the indicator at once and hides it when the window ends. View exceptions are
    // caught and printed.
    addViewModelDisposable(
      vm.getRequestStatus(source)
        .observeAsUiFlow(this)
        .startWith(false)
        .distinctUntilChanged()
        .throttleLatest(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { isLoading ->
          try {
            if (isLoading) {
              binding.loadingIndicator.show()
            } else {
              binding.loadingIndicator.hide()
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
    )

    // Posting runs the request on a later main-loop pass, after the rest of the view setup has
    // finished.
    Handler(Looper.getMainLooper()).post {
      requestContactsPermission()
    }

    binding.contactListContainer.setOnRefreshListener { loadContacts() }
  }

  /**
   * Fed only by the owner-contacts streams. Null or empty input hides the recent strip; otherwise
   * the strip is shown, the empty view is hidden and the list is submitted.
   */
  private fun updateContactList(contacts: List<Contact>?) {
    val isEmpty = contacts.isNullOrEmpty()
    if (isEmpty) {
      binding.recentContactsContainer.hide()
    } else {
      binding.recentContactsContainer.show()
      binding.contactListEmptyView.hide()
      (binding.recentContactsList.adapter as? RecentContactsAdapter)?.submitList(contacts)
    }
  }

  /**
   * Logs only a non-null error but stops the refresh spinner in every case.
   */
  override fun reportError(error: Throwable?) {
    if (error != null) {
      error.printStackTrace()
      logUtils.logError(error)
    }
    setRefreshing(false)
  }

  /**
   * Does nothing without a context. When offline it stops the spinner and shows a toast. When
   * online it refreshes the source and, under the refreshed-UI condition, hides the recent strip
   * until subscribeContacts delivers owner contacts again.
   */
  private fun loadContacts() {
    context?.let { context ->
      if ((context.isConnected)) {
        vm.refresh(source)
        if (!fromContactChooser && userPermissions.hasPermission("hasRefreshedContactUI")) {
          binding.recentContactsContainer.hide()
          subscribeContacts()
        }
      } else {
        setRefreshing(false)
        context.showShortToast(context.getDefaultErrorMessage())
      }
    }
  }

  private fun setRefreshing(value: Boolean) {
    // The bus receiver and the error paths can call this before onCreateView has inflated the
    // binding.
    if (!::binding.isInitialized) return
    binding.contactListContainer?.setRefreshing(value)
  }

  /**
   * Observer for vm.getContacts. For phone contacts the load button appears only when permission
   * was denied and the list is empty: denied with 0 contacts shows it, denied with 5 hides it.
   */
  private fun onContactsUpdated(contacts: PagedList<Contact>?) {
    val count = contacts?.size ?: 0

    if (source == ContactGroup.PHONE_CONTACTS) {
      if (permissionResult?.granted == false && count == 0) {
        binding.loadPhoneContactsButton.show()
      } else {
        binding.loadPhoneContactsButton.hide()
      }
    } else {
      binding.loadPhoneContactsButton.hide()
    }

    (binding.contactList.adapter as? ContactsAdapter)?.submitList(contacts)

    if (!fromContactChooser && userPermissions.hasPermission("hasRefreshedContactUI")) {
      // The share button appears only after the profile loads and both checks pass; a failed load
      // reports the error and keeps it hidden.
      if (userPermissions.hasPermission("unified_share_flow_enabled") && userPermissions.hasPartnerAccess()) {
        addDisposable(
          profileProvider.getProfile(false)
            .subscribe(
              { bindShareButton(it) },
              {
                reportError(it)
                binding.shareAppButton.hide()
              }
            )
        )
      } else {
        binding.shareAppButton.hide()
      }

      // Under the refreshed-UI condition an empty or null list swaps the list container for the
      // empty view.
      if (!contacts.isNullOrEmpty()) {
        binding.contactListEmptyView.hide()
        binding.contactListContainer.show()
      } else {
        binding.contactListEmptyView.show()
        binding.contactListContainer.hide()
      }
    } else {
      binding.contactListEmptyView.hide()
    }

    (binding.contactList.adapter as? ContactsAdapter)?.submitList(contacts)

    // Ends a pull-to-refresh once the data has arrived.
    if (binding.contactListContainer.isRefreshing) {
      binding.contactListContainer.setRefreshing(false)
    }

    // The tab count sums filteredTotal over each type in source.types, and a type without meta
    // adds 0: two types with 12 and no meta give 12.
    if (activity is TabbedContactsActivity) {
      var appUserAndProspectCount = 0
      source.types.forEach {
        appUserAndProspectCount += pagedContactsHistory.getMeta(it)?.filteredTotal ?: 0
      }

      (activity as TabbedContactsActivity).updateTabTitleWithCount(
        source,
        appUserAndProspectCount
      )
    }
  }

  /**
   * Shows the share button and makes it launch UnifiedShareFlowActivity for a result, adding the
   * partner extra when either check holds.
   */
  private fun bindShareButton(partner: LoProfile) =
    binding.shareAppButton.run {
      show()
      setOnClickListener {
        logUtils.logEvent("SHARE_flow_start")

        val intent = Intent(activity, UnifiedShareFlowActivity::class.java)
        if (userPermissions.hasPartnerAccess() || partner.partner != null) {
          intent.putExtra("partner", partner.partner)
        }

        startActivityForResult(intent, 123)
      }
    }

  /**
   * The host is always told first. Under the refreshed-UI condition, app-user and prospect clicks
   * also record recent activity and then resubscribe owner contacts so the recent strip can
   * change; errors are only logged.
   */
  private fun onContactClicked(contact: Contact) {
    contactSelectedListener()?.onContactSelected(contact, source)
    if ((contact is Contact.AppUserContact || contact is Contact.ProspectContact) &&
      !fromContactChooser && userPermissions.hasPermission("hasRefreshedContactUI")
    ) {
      addDisposable(
        updateRecentActivity(contact, contact.contactID.guid)
          .subscribe({ subscribeContacts() }, logUtils::logError)
      )
    }
  }

  /**
   * Sends the same mutation with "app_user" for AppUserContact and "prospect" for every other
   * contact. It keeps only the first emission, discards its value and completes, and it also
   * completes if the stream ends empty. Both subscription and observation use the io scheduler.
   */
  private fun updateRecentActivity(contact: Contact, userGuid: String): Completable {
    if (contact is Contact.AppUserContact) {
      return UpdateUserRecentActivityMutation(userGuid, "app_user")
        .mutateWithProvider(snServiceProvider)
        .firstElement()
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .flatMapCompletable { Completable.complete() }
    }
    return UpdateUserRecentActivityMutation(userGuid, "prospect")
      .mutateWithProvider(snServiceProvider)
      .firstElement()
      .observeOn(Schedulers.io())
      .subscribeOn(Schedulers.io())
      .flatMapCompletable { Completable.complete() }
  }

  /**
   * fetchOwnerContacts may return null, which leaves the field null. The new disposable is also
   * handed to addViewModelDisposable so it is torn down with the others.
   */
  private fun subscribeContacts() {
    val accountType = sessionStorage.getString("account_type") ?: ""
    ownerContactsDisposable?.dispose()
    ownerContactsDisposable = vm.fetchOwnerContacts(source, userPermissions.getContact().guid, accountType
    )
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.distinctUntilChanged()
      ?.throttleLatest(500, TimeUnit.MILLISECONDS)
      ?.subscribe({ updateContactList(it ?: emptyList()) }, { it.printStackTrace() })
    ownerContactsDisposable?.let { addViewModelDisposable(it) }
  }

  /**
   * For phone contacts an earlier denial returns at once, so later calls from onViewCreated do not
   * ask again until the button clears permissionResult. A grant shows the list and observes
   * contacts; a denial hides the list, stops the spinner and shows the load button. Other sources
   * observe contacts directly and start an owner-contacts stream that is not stored in
   * ownerContactsDisposable.
   */
  private fun requestContactsPermission() {
    if (source == ContactGroup.PHONE_CONTACTS) {
      if (permissionResult?.granted == false) {
        return
      }

      addViewModelDisposable(
        rxPermissions.requestEach("android.permission.READ_CONTACTS")
          .subscribe { permission ->
            permissionResult = permission
            if (permission.granted) {
              binding.contactListContainer.show()
              vm.getContacts(source).observe(viewLifecycleOwner, ::onContactsUpdated)
            } else {
              binding.contactListContainer.hide()
              setRefreshing(false)
              binding.loadPhoneContactsButton.visibility = View.VISIBLE
            }
          }
      )
      return
    }

    vm.getContacts(source).observe(viewLifecycleOwner, ::onContactsUpdated)

    if (!fromContactChooser && userPermissions.hasPermission("hasRefreshedContactUI")) {
      val accountType = sessionStorage.getString("account_type") ?: ""
      vm.fetchOwnerContacts(
        source,
        userPermissions.getContact().guid,
        accountType
      )
        ?.observeOn(AndroidSchedulers.mainThread())
        ?.distinctUntilChanged()
        ?.throttleLatest(500, TimeUnit.MILLISECONDS)
        ?.subscribe({ updateContactList(it ?: emptyList()) }, { it.printStackTrace() })
        ?.let { addViewModelDisposable(it) }
    }
  }

  /**
   * Null when the host activity does not implement the interface, and then selections go nowhere.
   */
  private fun contactSelectedListener(): OnContactSelectedListener? =
    activity as? OnContactSelectedListener

  interface OnContactSelectedListener {
    fun onContactSelected(contact: Contact?, source: ContactGroup)
  }

}
