/*
 * Shows the contacts related to one loan: a buyer's agent row, a seller's agent row and a list of
 * other partners, all fed by an activity-scoped RelatedContactsViewModel. The loan id and contact
 * group arrive as fragment arguments. onCreateView inflates the partner layout only for the
 * PARTNERS group, and onViewCreated wires the list adapter and swipe refresh before the first
 * loadContacts. loadContacts asks the view model to load and observes its four LiveData streams;
 * each stream goes to a bind or loading method that restyles views looked up by id. Tapping a row
 * opens a selection activity or an unlink bottom sheet, and any return with request code 1221 runs
 * loadContacts again.
 */
package com.ralmetia.loans.client.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.RelatedContactAdapter as RelatedContactsPartnerListAdapter
import app.api2.ViewIds
import app.di.AppInjector
import app.json2.hide
import app.json2.show
import app.loan.RelatedContactPartner
import app.loans3.RelatedContactsViewModel
import com.airbnb.lottie.LottieAnimationView
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity
import com.ralmetia.loans.client.activities.RelatedContactsOtherPartnerSelectActivity
import com.ralmetia.loans.client.dialogs.UnrelateContactBottomSheet
import com.ralmetia.loans.client.resources.R
import com.ralmetia.snui.widget.SNUIAvatar
import share.ContactGroup

class RelatedContactsFragment : SNFragment() {

    companion object {
        /**
         * Builds the fragment with its arguments. The group is stored by enum name so onCreateView
         * can parse it back with ContactGroup.valueOf, and loanGuid may be null.
         */
        fun newInstance(contactsSource: ContactGroup, loanGuid: String?): RelatedContactsFragment {
            val fragment = RelatedContactsFragment()

            val bundle = Bundle()
            bundle.putString("SOURCE_TYPE", contactsSource.name)
            bundle.putString("LOAN_GUID", loanGuid)
            fragment.setArguments(bundle)

            return fragment
        }
    }

    /**
     * Scoped to the host activity, so other fragments of the same activity share the loaded agents
     * and partners with this one.
     */
    private val viewModel: RelatedContactsViewModel by activityViewModels()

    /**
     * Read from the arguments on each loadContacts call, so it stays null until the first load.
     * After that it is passed to every selection screen and unlink sheet.
     */
    private var loanGuid: String? = null
    /**
     * Set in onCreateView before the view exists; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var source: ContactGroup

    /**
     * Starts a load and attaches observers tied to the view lifecycle, so it needs the view to
     * exist. It is first called from onViewCreated, then again from swipe refresh and from
     * onActivityResult.
     */
    private fun loadContacts() {

        loanGuid = arguments?.getString ("LOAN_GUID")

        // The view model takes a non-null id, so a missing argument is replaced before the call.
        viewModel.loadAssociatedPartners(loanGuid ?: "")

        // getStatus carries the buyer's agent: its value is bound to the buyer's row here and sent
        // as BUYER_AGENT in openOtherPartnerSelect.
        viewModel.getStatus().observe (
            viewLifecycleOwner,
            { contact ->
                bindBuyersAgent(contact)
            }
        )

        viewModel.getSellersAgent().observe (
            viewLifecycleOwner,
            { contact ->
                bindSellersAgent(contact)
            }
        )

        viewModel.getPartners().observe (
            viewLifecycleOwner,
            { contact ->
                bindPartners(contact)
            }
        )

        // A single loading flag drives the swipe refresh spinner, the Lottie animation and the
        // list visibility through showLoading.
        viewModel.getLoading().observe(
            viewLifecycleOwner,
            { isLoading ->
                showLoading(isLoading)
            }
        )

    }

    /**
     * Restyles the buyer's agent row in one of three states. A linked agent gets a transparent
     * background and a chevron, an unlinked agent gets a tinted background and a share icon, and
     * no agent gets the add prompt with a plus icon. An agent counts as present only when its id
     * is non-null, so a partner object with a null id falls to the empty state.
     */
    private fun bindBuyersAgent(agent: RelatedContactPartner?) {
        if (agent?.id != null) {
            // apply returns the row itself, so the also that follows sets the click listener on
            // the whole row, which opens the unlink sheet for this agent.
            this.requireView().findViewById<View>(ViewIds.buyersAgentRow)?.apply {
                findViewById<TextView>(ViewIds.contactName)?.also { nameView ->
                    nameView.text = agent.fullName
                }
                findViewById<TextView>(ViewIds.contactSubtitle)?.also { typeView ->
                    show(typeView)
                    if (agent.subtitle.isNullOrBlank()) {
                        hide(typeView)
                    } else {
                        typeView.text = agent.subtitle
                    }
                }
                // The linked and unlinked states differ only in background colour and action icon;
                // name, subtitle, avatar and click handling are the same.
                if (agent.isLinked) {
                    findViewById<LinearLayout>(ViewIds.contactBackground)?.also { root ->
                        root.setBackgroundColor(
                            ResourcesCompat.getColor(
                                this@RelatedContactsFragment.resources,
                                R.color.transparent,
                                null
                            )
                        )
                    }
                    findViewById<ImageView>(ViewIds.contactAction)?.also { actionView ->
                        actionView.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                this@RelatedContactsFragment.resources,
                                R.drawable.sn_icon_chevron_right_small,
                                null
                            )
                        )
                    }
                } else {
                    findViewById<LinearLayout>(ViewIds.contactBackground)?.also { root ->
                        root.setBackgroundColor(
                            ResourcesCompat.getColor(
                                this@RelatedContactsFragment.resources,
                                R.color.sn_color_primary_5,
                                null
                            )
                        )
                    }
                    findViewById<ImageView>(ViewIds.contactAction)?.also { actionView ->
                        actionView.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                this@RelatedContactsFragment.resources,
                                R.drawable.sn_icon_share,
                                null
                            )
                        )
                    }
                }
                findViewById<SNUIAvatar>(ViewIds.contactAvatar)?.also { avatarView ->
                    avatarView.setUserInfoState(agent.profileImgUrl ?: "", agent.firstName() to agent.lastName())
                }
            }?.also { root ->
                root.setOnClickListener { openUnlinkBuyersAgent(agent) }
            }
        } else {
            // The same row view is reused on every bind, so the empty state resets each part the
            // present-agent branch may have changed. Tapping the row then opens the agent
            // selection screen instead of the unlink sheet.
            this.requireView().findViewById<View>(ViewIds.buyersAgentRow)?.apply {
                findViewById<TextView>(ViewIds.contactName)?.also { nameView ->
                    nameView.text = getString(R.string.related_contacts_add_buyers_agent)
                }
                findViewById<TextView>(ViewIds.contactSubtitle)?.also { typeView ->
                    hide(typeView)
                }
                findViewById<LinearLayout>(ViewIds.contactBackground)?.also { root ->
                    root.setBackgroundColor(
                        ResourcesCompat.getColor(
                            this@RelatedContactsFragment.resources,
                            R.color.sn_color_primary_5,
                            null
                        )
                    )
                }
                findViewById<ImageView>(ViewIds.contactAction)?.also { actionView ->
                    actionView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            this@RelatedContactsFragment.resources,
                            R.drawable.sn_icon_plus,
                            null
                        )
                    )
                }
                findViewById<SNUIAvatar>(ViewIds.contactAvatar)?.also { avatarView ->
                    avatarView.setIconState(R.drawable.sn_icon_person_add)
                }
            }?.also { root ->
                root.setOnClickListener { openBuyersAgentSelect() }
            }
        }
    }

    /**
     * Same three-state styling as bindBuyersAgent, applied to the seller's agent row. The only
     * differences are the add label and that taps open the seller-side unlink sheet or selection
     * screen.
     */
    private fun bindSellersAgent(agent: RelatedContactPartner?) {
        if (agent?.id != null) {
            this.requireView().findViewById<View>(ViewIds.sellersAgentRow)?.apply {
                findViewById<TextView>(ViewIds.contactName)?.also { nameView ->
                    nameView.text = agent.fullName
                }
                findViewById<TextView>(ViewIds.contactSubtitle)?.also { typeView ->
                    show(typeView)
                    if (agent.subtitle.isNullOrBlank()) {
                        hide(typeView)
                    } else {
                        typeView.text = agent.subtitle
                    }
                }
                if (agent.isLinked) {
                    findViewById<LinearLayout>(ViewIds.contactBackground)?.also { root ->
                        root.setBackgroundColor(
                            ResourcesCompat.getColor(
                                this@RelatedContactsFragment.resources,
                                R.color.transparent,
                                null
                            )
                        )
                    }
                    findViewById<ImageView>(ViewIds.contactAction)?.also { actionView ->
                        actionView.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                this@RelatedContactsFragment.resources,
                                R.drawable.sn_icon_chevron_right_small,
                                null
                            )
                        )
                    }
                } else {
                    findViewById<LinearLayout>(ViewIds.contactBackground)?.also { root ->
                        root.setBackgroundColor(
                            ResourcesCompat.getColor(
                                this@RelatedContactsFragment.resources,
                                R.color.sn_color_primary_5,
                                null
                            )
                        )
                    }
                    findViewById<ImageView>(ViewIds.contactAction)?.also { actionView ->
                        actionView.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                this@RelatedContactsFragment.resources,
                                R.drawable.sn_icon_share,
                                null
                            )
                        )
                    }
                }
                findViewById<SNUIAvatar>(ViewIds.contactAvatar)?.also { avatarView ->
                    avatarView.setUserInfoState(agent.profileImgUrl ?: "", agent.firstName() to agent.lastName())
                }
            }?.also { root ->
                root.setOnClickListener { openUnlinkSellersAgent(agent) }
            }
        } else {
            this.requireView().findViewById<View>(ViewIds.sellersAgentRow)?.apply {
                findViewById<TextView>(ViewIds.contactName)?.also { nameView ->
                    nameView.text = getString(R.string.related_contacts_add_sellers_agent)
                }
                findViewById<TextView>(ViewIds.contactSubtitle)?.also { typeView ->
                    hide(typeView)
                }
                findViewById<LinearLayout>(ViewIds.contactBackground)?.also { root ->
                    root.setBackgroundColor(
                        ResourcesCompat.getColor(
                            this@RelatedContactsFragment.resources,
                            R.color.sn_color_primary_5,
                            null
                        )
                    )
                }
                findViewById<ImageView>(ViewIds.contactAction)?.also { actionView ->
                    actionView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            this@RelatedContactsFragment.resources,
                            R.drawable.sn_icon_plus,
                            null
                        )
                    )
                }
                findViewById<SNUIAvatar>(ViewIds.contactAvatar)?.also { avatarView ->
                    avatarView.setIconState(R.drawable.sn_icon_person_add)
                }
            }?.also { root ->
                root.setOnClickListener { openSellersAgentSelect() }
            }
        }
    }

    /**
     * The true flag here and false in openUnlinkSellersAgent are the only difference between the
     * two. unlinkPartner is handed to the sheet as its callback.
     */
    private fun openUnlinkBuyersAgent(item: RelatedContactPartner) {
        UnrelateContactBottomSheet.newInstance(
            parentFragmentManager,
            loanGuid, item.guid, item, true,
            ::unlinkPartner
        )
    }

    private fun openUnlinkSellersAgent(item: RelatedContactPartner) {
        UnrelateContactBottomSheet.newInstance(
            parentFragmentManager,
            loanGuid, item.guid, item, false,
            ::unlinkPartner
        )
    }

    /**
     * AGENT_SELECT_TYPE is 0 for the buyer's agent and 1 for the seller's agent. Both launches
     * share request code 1221, so onActivityResult reloads after either.
     */
    private fun openBuyersAgentSelect() {
        val intent = Intent(context, RelatedContactsAgentSelectActivity::class.java)

        intent.putExtra("AGENT_SELECT_TITLE", getString(R.string.related_contacts_buyers_agent))
        intent.putExtra("AGENT_SELECT_TYPE", 0)
        intent.putExtra("LOAN_GUID", loanGuid)

        startActivityForResult(intent, 1221)
    }

    private fun openSellersAgentSelect() {
        val intent = Intent(context, RelatedContactsAgentSelectActivity::class.java)

        intent.putExtra("AGENT_SELECT_TITLE", getString(R.string.related_contacts_sellers_agent))
        intent.putExtra("AGENT_SELECT_TYPE", 1)
        intent.putExtra("LOAN_GUID", loanGuid)

        startActivityForResult(intent, 1221)
    }

    /**
     * Header visibility follows whether the list has items. The list itself is always submitted,
     * including a null or empty one.
     */
    private fun bindPartners(partners: List<RelatedContactPartner>?) {
        if (partners.isNullOrEmpty()) {
            this.requireView().findViewById<TextView>(ViewIds.partnersHeader)?.also { hide(it) }
        } else {
            this.requireView().findViewById<TextView>(ViewIds.partnersHeader)?.also { show(it) }
        }
        this.requireView().findViewById<RecyclerView>(ViewIds.partnersList)?.also { list ->
            val adapter = list.adapter
            // The cast depends on onViewCreated having set this adapter type on the list; it fails
            // if the RecyclerView holds any other adapter.
            val listAdapter = adapter as RelatedContactsPartnerListAdapter
            listAdapter.submitList(partners)
        }
    }

    /**
     * While loading, the list is hidden and the animation shown; afterwards the reverse. The swipe
     * spinner follows the same flag, so a pull-to-refresh spinner stops when loading ends.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            this.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setRefreshing(true)
            this.requireView().findViewById<RecyclerView>(ViewIds.partnersList)?.also { hide(it) }
            this.requireView().findViewById<LottieAnimationView>(ViewIds.loadingAnimation)?.also { show(it) }
        } else {
            this.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setRefreshing(false)
            this.requireView().findViewById<LottieAnimationView>(ViewIds.loadingAnimation)?.also { hide(it) }
            this.requireView().findViewById<RecyclerView>(ViewIds.partnersList)?.also { show(it) }
        }
    }

    /**
     * Null errors are ignored; a non-null one is printed and forwarded to logUtils.
     */
    override fun reportError(error: Throwable?) {
        error?.also {
            it.printStackTrace()
            logUtils.reportError(it)
        }
    }

    /**
     * Sends the tapped partner along with the current values of both agent streams, which are null
     * if no load has delivered them yet. It reuses request code 1221 so the list reloads on
     * return.
     */
    private fun openOtherPartnerSelect(partner: RelatedContactPartner) {
        val intent = Intent(context, RelatedContactsOtherPartnerSelectActivity::class.java)

        intent.putExtra("RELATED_CONTACT", partner)
        intent.putExtra("SELLER_AGENT", viewModel.getSellersAgent().value)
        intent.putExtra("BUYER_AGENT", viewModel.getStatus().value)
        intent.putExtra("LOAN_GUID", loanGuid)

        startActivityForResult(intent, 1221)
    }

    /**
     * Passed by reference to the unlink sheet; it forwards the three values unchanged to the view
     * model.
     */
    private fun unlinkPartner(
        loanGuid: String, contactGuid: String, buyersAgent: Boolean
    ) {
        viewModel.unlinkPartner(
            loanGuid, contactGuid, buyersAgent
        )
    }

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reload after returning from an agent or partner selection screen
        when(requestCode) {
            // resultCode is not checked, so returning from the selection screen reloads whatever
            // the outcome.
            1221 -> {
                loadContacts()
            }
        }
    }

    override fun onCreateView (
        inf: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val sourceName = arguments?.getString("SOURCE_TYPE") ?: ""
        source = ContactGroup.valueOf(sourceName)
        // Only the PARTNERS group gets a view. For any other group onCreateView returns null, so
        // the fragment has no view and onViewCreated does not run.
        return when(source) {
            ContactGroup.PARTNERS -> {
                inf.inflate(
                    R.layout.related_contacts_partner_fragment,
                    container,
                    false
                )
            }
            else -> null
        }
    }

    /**
     * The layout manager and adapter must be on the RecyclerView before loadContacts, because
     * bindPartners casts the list's adapter when partner data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        this.requireView().findViewById<RecyclerView>(ViewIds.partnersList).setLayoutManager(layoutManager)
        val adapter = RelatedContactsPartnerListAdapter(context)
        this.requireView().findViewById<RecyclerView>(ViewIds.partnersList).setAdapter(adapter)
        // The adapter's click stream opens the partner selection screen for the tapped item. The
        // subscription is registered with addDisposable rather than kept in a field.
        addDisposable(
            adapter.getClickEvents().subscribe { item ->
                openOtherPartnerSelect(item)
            }
        )
        // Pull to refresh runs the same loadContacts path as the first load.
        this.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener { loadContacts() }
        loadContacts()

    }

}
