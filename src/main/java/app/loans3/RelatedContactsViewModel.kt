/*
 * Keeps a loan's related contacts in LiveData for a screen to observe: a seller's agent, a buyer's
 * agent and a list of other partners. The contacts are refreshed over GraphQL. The three network
 * methods (updatePartner, loadAssociatedPartners, unlinkPartner) share one path. Each raises the
 * loading flag, runs a request inside tryLaunch on the main dispatcher and publishes both agents.
 * It then fetches the partners added through the loan app and merges them into the partner list.
 * The agents must be published before the merge, because the merge reads them back from their
 * LiveData to drop them from the list.
 */
package app.loans3

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contacts.ContactRepository
import app.contacts3.PagedContactsResult as ContactsPage
import app.hermes.types.LoanPartnerUpdateType
import app.json2.getString
import app.json2.setValueSafe
import app.json2.tryLaunch
import app.loan.RelatedContactPartner
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.resources.R
import kotlinx.coroutines.Dispatchers
import unnamed.GetPartnersForLoanQuery
import unnamed.GetPartnersThroughLoanQuery
import unnamed.RemoveLoanPartnerFromLoanMutation
import unnamed.UpdateLoanPartnerMutation

class RelatedContactsViewModel(app: Application) : SNBaseViewModel(app) {
    lateinit var serviceProvider : ContactRepository
    /**
     * Written only by the coroutines below and read from outside through the read-only
     * sellersAgentData alias returned by getSellersAgent.
     */
    private val sellersAgentMutable = MutableLiveData<RelatedContactPartner>()
    private val sellersAgentData : LiveData<RelatedContactPartner> = sellersAgentMutable
    private val buyersAgentMutable = MutableLiveData<RelatedContactPartner>()
    private val buyersAgentData : LiveData<RelatedContactPartner> = buyersAgentMutable
    /**
     * Holds the merged partner list, from which the first entry equal to each current agent has
     * been removed.
     */
    private val partnersMutable = MutableLiveData<List<RelatedContactPartner>>()
    private val partnersData : LiveData<List<RelatedContactPartner>> = partnersMutable
    private val statusMutable = MutableLiveData<ContactsPage>()
    private val statusData : LiveData<ContactsPage> = statusMutable
    /**
     * Set true at the start of each network method and cleared on both the success and error
     * paths; updatePartner's early return leaves it untouched.
     */
    private val loadingMutable = MutableLiveData<Boolean>()

    init {
        // Hands this instance to the application component at construction; the requests below go
        // through snServiceProvider, which is not declared in this class.
        GlobalApplication.component.inject(this)
    }

    /**
     * Resolves subtitle text through the Application, so no Activity context is held here.
     */
    private fun getString(@StringRes resId: Int): String = app.getString(resId)

    fun getStatus() : LiveData<RelatedContactPartner>  {
        return buyersAgentData
    }

    fun getLoading() : MutableLiveData<Boolean>  {
        return loadingMutable
    }

    fun getPartners() : LiveData<List<RelatedContactPartner>>  {
        return partnersData
    }

    fun getSellersAgent() : LiveData<RelatedContactPartner>  {
        return sellersAgentData
    }

    /**
     * Links partner to the loan as seller's agent when is_sellers_agent is true, otherwise as
     * buyer's agent. Only the chosen role is read from the response; the other agent LiveData is
     * reset to an empty RelatedContactPartner. callback runs only on success, after every LiveData
     * here has been set.
     */
    fun updatePartner(loanGuid: String?,partner: String?, is_sellers_agent: Boolean,callback:()->Unit) {
        // Null or blank ids return at once: no request is made, nothing is published and callback
        // never runs.
        if (loanGuid.isNullOrBlank() || partner.isNullOrBlank()) {
            return
        }
        loadingMutable.setValueSafe(true)

        // The first lambda runs on the main dispatcher, so LiveData writes happen on the main
        // thread while await suspends for the network; the second lambda is the error path.
        tryLaunch(Dispatchers.Main, {
            val mutationRequest = snServiceProvider.apolloClient.mutate(UpdateLoanPartnerMutation(
                LoanPartnerUpdateType(
                    Input.absent(),
                    Input.optional(loanGuid),
                    Input.absent(),
                    Input.optional(partner),
                    is_sellers_agent
                )
            ))
            val updatePartnerResponse = mutationRequest.await()
            val data = updatePartnerResponse.data
            // Example: with is_sellers_agent false, the seller's agent becomes the empty
            // placeholder and the buyer's agent is built from the response's buyer_agent.
            val sellerAgent = if (!is_sellers_agent) {
                RelatedContactPartner() } else {
                RelatedContactPartner.fromUpdatedSellersAgent(data?.update_loan_partners?.loan?.seller_agent)
                    .withSubtitle(getString(R.string.related_contacts_sellers_agent))
            }
            sellersAgentMutable.setValueSafe(sellerAgent)
            val buyers_agent = if (is_sellers_agent) {
                RelatedContactPartner() } else {
                RelatedContactPartner.fromUpdatedBuyersAgent(data?.update_loan_partners?.loan?.buyer_agent)
                    .withSubtitle(getString(R.string.related_contacts_buyers_agent))
            }
            buyersAgentMutable.setValueSafe(buyers_agent)

            //loan partners to merge
            val associatedPartners = data?.update_loan_partners?.loan?.partners?.map {
                RelatedContactPartner.fromUpdatedPartner(it)
            }?.toMutableList() ?: ArrayList()

            // A second round trip fetches the partners added in the loan app and appends them
            // after the ones from the mutation response. A missing response or partner list
            // becomes an empty list rather than an error.
            val partnerQueryRequest = snServiceProvider.apolloClient.query(GetPartnersThroughLoanQuery(loanGuid))
            val loanPartnersResponse = partnerQueryRequest.await()
            val loanPartners = loanPartnersResponse.data?.loan?.partners?.map {
                RelatedContactPartner.fromLoanPartner(it).withSubtitle(getString(R.string.related_contacts_subtitle_added_in_loan_app))
            }?.toMutableList() ?: ArrayList()

            associatedPartners.addAll(loanPartners)
            // remove drops only the first element equal to the agent, by RelatedContactPartner's
            // equality. Example: partners [A, B] plus loan-app partners [C, B], with the seller's
            // agent equal to B, give [A, C, B].
            if(associatedPartners.contains(sellersAgentMutable.value)){
                associatedPartners.remove(sellersAgentMutable.value)
            }
            if(associatedPartners.contains(buyersAgentMutable.value)){
                associatedPartners.remove(buyersAgentMutable.value)
            }

            partnersMutable.setValueSafe(associatedPartners)

            // The flag is cleared before callback, so the callback already sees loading finished.
            getLoading().setValueSafe(false)
            callback()
        }, {e ->
            getLoading().setValueSafe(false)
            handleError(e)
        })
    }


    /**
     * Initial load. Unlike updatePartner, both agents are taken from the response, and a blank
     * loanGuid is not guarded against.
     */
    fun loadAssociatedPartners(loanGuid: String) {
        loadingMutable.setValueSafe(true)

        tryLaunch(Dispatchers.Main, {
            val queryRequest = snServiceProvider.apolloClient.query(GetPartnersForLoanQuery(loanGuid))
            val partnerResponse = queryRequest.await()

            val data = partnerResponse.data
            // Both agents are set before the merge because the removal steps further down read
            // these LiveData values back.
            sellersAgentMutable.setValueSafe(
                RelatedContactPartner.fromSellersAgent(data?.loan?.seller_agent)
                    .withSubtitle(getString(R.string.related_contacts_subtitle_sellers_agent)))
            buyersAgentMutable.setValueSafe(
                RelatedContactPartner.fromBuyersAgent(data?.loan?.buyer_agent)
                    .withSubtitle(getString(R.string.related_contacts_subtitle_buyers_agent)))

            //loan partners to merge
            val associatedPartners = data?.loan?.partners?.map {
                RelatedContactPartner.fromPartner(it)
            }?.toMutableList() ?: ArrayList()

            // Same merge as in updatePartner: query-response partners first, then the loan-app
            // partners with their own subtitle.
            val partnerQueryRequest = snServiceProvider.apolloClient.query(GetPartnersThroughLoanQuery(loanGuid))
            val loanPartnersResponse = partnerQueryRequest.await()
            val loanPartners = loanPartnersResponse.data?.loan?.partners?.map {
                RelatedContactPartner.fromLoanPartner(it).withSubtitle(getString(R.string.related_contacts_subtitle_added_in_loan_app))
            }?.toMutableList() ?: ArrayList()

            associatedPartners.addAll(loanPartners)
            if(associatedPartners.contains(sellersAgentMutable.value)){
                associatedPartners.remove(sellersAgentMutable.value)
            }
            if(associatedPartners.contains(buyersAgentMutable.value)){
                associatedPartners.remove(buyersAgentMutable.value)
            }

            partnersMutable.setValueSafe(associatedPartners)
            getLoading().setValueSafe(false)
        }, {e ->
            getLoading().setValueSafe(false)
            handleError(e)
        })

    }

    /**
     * Removes partnerGuid from the loan in the role given by is_sellers_agent. The role's agent is
     * rebuilt from the removal response and the other agent is reset to an empty placeholder. No
     * callback is taken, so callers learn of completion only through the LiveData.
     */
    fun unlinkPartner(loanGuid: String,partnerGuid: String,is_sellers_agent:Boolean) {
        loadingMutable.setValueSafe(true)

        tryLaunch(Dispatchers.Main, {
            val mutationRequest = snServiceProvider.apolloClient.mutate(RemoveLoanPartnerFromLoanMutation(
                LoanPartnerUpdateType(
                    Input.absent(),
                    Input.optional(loanGuid),
                    Input.absent(),
                    Input.optional(partnerGuid),
                    is_sellers_agent
                )
            ))
            val updatePartnerResponse = mutationRequest.await()
            val data = updatePartnerResponse.data
            // Example: with is_sellers_agent true, the seller's agent comes from
            // remove_loan_partner's seller_agent and the buyer's agent becomes the empty
            // placeholder.
            val sellerAgent = if (!is_sellers_agent) {
                RelatedContactPartner() } else {
                    RelatedContactPartner.fromRemovedSellersAgent(data?.remove_loan_partner?.loan?.seller_agent)
                        .withSubtitle(getString(R.string.related_contacts_subtitle_sellers_agent))
                }
            sellersAgentMutable.setValueSafe(sellerAgent)
            val buyers_agent = if (is_sellers_agent) {
                RelatedContactPartner() } else {
                    RelatedContactPartner.fromRemovedBuyersAgent(data?.remove_loan_partner?.loan?.buyer_agent)
                        .withSubtitle(getString(R.string.related_contacts_subtitle_buyers_agent))
                }
            buyersAgentMutable.setValueSafe(buyers_agent)

            //loan partners to merge
            val associatedPartners = data?.remove_loan_partner?.loan?.partners?.map {
                RelatedContactPartner.fromRemovedPartner(it)
            }?.toMutableList() ?: ArrayList()

            val partnerQueryRequest = snServiceProvider.apolloClient.query(GetPartnersThroughLoanQuery(loanGuid))
            val loanPartnersResponse = partnerQueryRequest.await()
            val loanPartners = loanPartnersResponse.data?.loan?.partners?.map {
                RelatedContactPartner.fromLoanPartner(it).withSubtitle(getString(R.string.related_contacts_subtitle_added_in_loan_app))
            }?.toMutableList() ?: ArrayList()

            associatedPartners.addAll(loanPartners)
            // The check reads the agents published just above in this block, so moving those
            // writes below the merge would compare against the previous call's agents.
            if(associatedPartners.contains(sellersAgentMutable.value)){
                associatedPartners.remove(sellersAgentMutable.value)
            }
            if(associatedPartners.contains(buyersAgentMutable.value)){
                associatedPartners.remove(buyersAgentMutable.value)
            }

            partnersMutable.setValueSafe(associatedPartners)
            // Loading is cleared only after the partner list is published, on success.
            getLoading().setValueSafe(false)
        }, {e ->
            getLoading().setValueSafe(false)
            handleError(e)
        })
    }
}
