/*
 * Holds the state of the pricing flow for the other vendors. fetchPricingForm and searchProducts
 * run GraphQL queries on the IO dispatcher and post the parsed form, the quote and the messages to
 * LiveData. updatePrice then picks a scenario from the current quote, so it does nothing until a
 * search has posted products. Every failure, whether a thrown error or a response without data,
 * ends as a GenericPricingError on messages.
 */
package app.pricing

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.json2.toJson
import app.json2.tryLaunch
import app.livedata.SingleLiveEvent
import app.loanform.LoanForm
import app.loanform.LoanForm.Companion.mapMortechRequest
import app.loanform.LoanForm.Companion.mapSupremeRequest
import app.prefs.AppPrefKey
import app.prefs.Preferences
import app.product.FeeList
import app.product.IneligibleResult
import app.product.ProductFees
import app.product.ProductGroup
import app.product.Quote
import app.product.SelectedRate
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.json.JSONObject
import unnamed.GetPricingFormQuery
import unnamed.ProductSearchQuery
import javax.inject.Inject

/**
 * Pricing with the vendors other than Optimal Blue (Mortech, Program Finder): the search form, the
 * product search and the chosen price. OBActivity uses it when the pricing vendor isn't Optimal Blue.
 */
class PricingViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * Filled in by the inject call in init, before any method can read vendor.
     */
    @Inject
    lateinit var prefs: Preferences

    /**
     * Each state is kept in a private mutable LiveData and exposed read-only, so only this view
     * model writes it.
     */
    private val formMutable = MutableLiveData<LoanForm>()
    val form: LiveData<LoanForm> = formMutable

    private val productsMutable = MutableLiveData<Quote>()
    val products: LiveData<Quote> = productsMutable

    private val priceMutable = MutableLiveData<SelectedRate>()
    val price: LiveData<SelectedRate> = priceMutable

    /**
     * Results go through a SingleLiveEvent rather than a plain MutableLiveData, which keeps them
     * apart from the form, quote and price state.
     */
    private val messagesMutable = SingleLiveEvent<PricingResult>()
    val messages: LiveData<PricingResult> = messagesMutable

    init {
        GlobalApplication.component.inject(this)
    }

    /** The product group of the chosen price, if one was chosen. */
    val currentPrice: ProductGroup? get() = price.value?.productGroup

    /** The ineligible products of the last search (none before a search). */
    val productDetails: Single<IneligibleResult>
        get() = Single.just(products.value?.ineligibleProducts ?: IneligibleResult("", emptyList()))

    /**
     * Read from preferences on every call, so a changed vendor applies to the next search; null
     * when unset.
     */
    private val vendor: String? get() = prefs.getString(AppPrefKey.PRICING_VENDOR)

    /** Loads the vendor's search form, for the loan when one is given. */
    fun fetchPricingForm(loanId: String?): Job = tryLaunch(
        context = Dispatchers.IO,
        block = {
            val response = snServiceProvider.graphqlClient
                .query(GetPricingFormQuery(loanGuid = Input.optional(loanId)))
                .await()
            val definition = response.data?.pricing?.form?.definition.toJson()
            if (definition != null) {
                // Uses postValue rather than setValue because this block runs on the IO
                // dispatcher.
                formMutable.postValue(LoanForm.FROM_JSON(JSONObject(definition)))
            } else {
                // With no definition, the first GraphQL error message is shown, or the default
                // error text when there is none.
                postError(response.errors?.firstOrNull()?.message)
            }
        },
        onError = ::postError
    )

    /** Searches the vendor's products for the form; IdleState once the quote is there. */
    fun searchProducts(form: LoanForm): Job {
        // setValue runs on the caller's thread, which must be the main thread, so the form is
        // stored before the search starts.
        formMutable.value = form
        return tryLaunch(
            context = Dispatchers.IO,
            block = {
                val response = snServiceProvider.graphqlClient
                    .query(
                        ProductSearchQuery(
                            Input.optional(form.mapMortechRequest(vendor)),
                            Input.optional(form.mapSupremeRequest(vendor))
                        )
                    )
                    .await()
                val productsJson = response.data?.pricing?.products?.productsJson.toJson()
                if (productsJson != null) {
                    // The quote is posted before IdleState, so an observer of messages that reads
                    // products finds the new quote.
                    productsMutable.postValue(Quote.parser(JSONObject(productsJson)))
                    messagesMutable.postValue(PricingResult.IdleState)
                } else {
                    postError(response.errors?.firstOrNull()?.message)
                }
            },
            onError = ::postError
        )
    }

    /** The fees of a scenario come with the search results. */
    fun loadScenario(scenario: ProductFees): Single<FeeList> =
        Single.just(scenario.feeDetails ?: FeeList(emptyList()))

    /** Chooses the scenario of a product of the current quote. */
    fun updatePrice(productIndex: Int, scenarioIndex: Int) {
        // If there is no quote yet, or getProductScenario finds no such scenario, the price is
        // left unchanged. setValue needs the main thread.
        products.value?.getProductScenario(productIndex, scenarioIndex)?.let { priceMutable.value = it }
    }

    /**
     * A Throwable without a message falls through to the default error text.
     */
    private fun postError(error: Throwable) = postError(error.message)

    private fun postError(message: String?) {
        // Always gives GenericPricingError a text: the message, else error_completing_request.
        messagesMutable.postValue(
            PricingResult.GenericPricingError(message ?: app.getString(com.ralmetia.loans.client.R.string.error_completing_request))
        )
    }
}
