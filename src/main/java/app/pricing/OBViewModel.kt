/*
 * Runs an online pricing flow: loading a search form, turning a product search or submitted form
 * into a quote, picking a rate from that quote, locking it, and fetching and answering compliance
 * questions. The network methods run their work through tryLaunch on Dispatchers.Main, await an
 * OBUtils Single or an Apollo GraphQL call, and write results into the LiveData holders for forms,
 * quote and selected rate. Outcomes and failures go to the events stream as PricingResult values,
 * with failures routed through postStatusResult, postError or postGenericOBError. selectRate needs
 * a loaded quote, and lockRate needs a selected rate.
 */
package app.pricing

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.fragments.ObError
import app.hermes.types.ErrorCode
import app.hermes.types.LockStatus
import app.json2.toTranslatedString
import app.json2.hasValue
import app.json2.isEmptyValue
import app.json2.toJson
import app.json2.refresh
import app.product.ProductGroup
import app.json2.tryLaunch
import app.loan.LoanReference
import app.loanform.LoanForm
import app.pricing.PricingResult.ComplianceError
import app.pricing.PricingResult.ComplianceSubmitted
import app.pricing.PricingResult.ExpiredSearchRateLockError
import app.pricing.PricingResult.IdleState
import app.pricing.PricingResult.InvalidProductRateLockError
import app.pricing.PricingResult.LoadingState
import app.pricing.PricingResult.OBUnknownError
import app.pricing.PricingResult.PendingState
import app.pricing.PricingResult.RateLockSuccess
import app.pricing.PricingResult.RequiresMoreInfo
import app.pricing.PricingResult.UnavailableState
import app.product.Quote
import app.product.SelectedRate
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.R
import com.ralmetia.pricing.utils.OBUtils
import com.apollographql.apollo.api.Input
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.rx2.await
import org.json.JSONObject
import unnamed.GetComplianceQuestionsQuery
import unnamed.ObLockRateMutation
import unnamed.ObProductSearchMutation
import unnamed.SubmitComplianceQuestionsMutation
import app.livedata.SingleLiveEvent
import javax.inject.Inject

class OBViewModel(app: Application) : SNBaseViewModel(app) {
    private val searchFormMutable = MutableLiveData<LoanForm>()
    val searchForm: LiveData<LoanForm> = searchFormMutable

    private val productFormMutable = MutableLiveData<LoanForm>()
    val productForm: LiveData<LoanForm> = productFormMutable

    private val complianceFormMutable = MutableLiveData<LoanForm>()
    val complianceForm: LiveData<LoanForm> = complianceFormMutable

    private val quoteMutable = MutableLiveData<Quote>()
    val quote: LiveData<Quote> = quoteMutable

    private val rateMutable = MutableLiveData<SelectedRate>()
    val rate: LiveData<SelectedRate> = rateMutable

    /**
     * Carries every status and error the methods below produce. Most writes use value, which
     * MutableLiveData only accepts on the main thread, so those writes rely on the
     * Dispatchers.Main context passed to tryLaunch.
     */
    private var eventsMutable = SingleLiveEvent<PricingResult>()
    var events: LiveData<PricingResult> = eventsMutable
        private set

    /**
     * Filled by the inject call in init during construction. It is lateinit, so reading it before
     * injection would throw.
     */
    @Inject
    lateinit var obUtils: OBUtils

    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Null until selectRate has stored a rate.
     */
    fun getSelectedRate() = rate.value?.productGroup

    fun updateQuoteOption(str: String) {
        // The stored quote is replaced by whatever filterProducts returns, so a later call works
        // on that result. With no quote, the value is set to null again.
        quoteMutable.value = quote.value?.filterProducts(str)
    }

    fun selectRate(productIndex: Int, rateIndex: Int) {
        // This is null when no quote is loaded or when getProductScenario finds nothing for the
        // indexes. Either case posts OBUnknownError with both translated defaults.
        val selectedRate = quote.value?.getProductScenario(productIndex, rateIndex)
        if (selectedRate != null) {
            rateMutable.value = selectedRate
        } else {
            postError(null, null)
        }
    }

    /**
     * Touches no LiveData. With no quote it fails at once with an OBError that carries the
     * translated request-error text.
     */
    fun fetchQuote() = quote.value?.let {
        obUtils.getProductList(it)
    } ?: Single.error(OBUtils.OBError(toTranslatedString(R.string.error_completing_request)))

    /**
     * Passes straight through; the result is not stored in this view model.
     */
    fun fetchProductRate(quote: Quote, productId: String) =
        obUtils.getProductDetails(quote, productId)

    /**
     * doOnError and onError can both call postGenericOBError for the same failure, so a
     * failure may post two error events.
     */
    fun getSearchForm(pullLoan: Boolean, loan: LoanReference?) = tryLaunch(
        context = Dispatchers.Main,
        block = {
            val form = obUtils.getSearchForm(pullLoan, loan)
                .doOnError(::postGenericOBError)
                .await()

            searchFormMutable.postValue(form)
        },
        onError = ::postGenericOBError
    )

    /**
     * The query sends businessChannel as an optional input.
     */
    fun getComplianceQuestions(businessChannel: Int?) = tryLaunch(
        context = Dispatchers.Main,
        block = {
            val response = snServiceProvider.graphqlClient
                .query(GetComplianceQuestionsQuery(Input.optional(businessChannel)))
                .await()
                .data

            val formJson = response?.obComplianceQuestions.toJson()

            if (formJson != null) {
                // LoadingState is posted before the form value. A null JSON body posts
                // UnavailableState and leaves the form unchanged.
                eventsMutable.value = LoadingState
                complianceFormMutable.value = LoanForm.fromResponse(JSONObject(formJson))
            } else {
                eventsMutable.value = UnavailableState
            }
        },
        onError = ::postGenericOBError
    )

    /**
     * By default the loan data is pulled and no custom form is sent. A null businessChannel is
     * passed with Input.fromNullable, unlike the optional inputs in the other calls.
     */
    fun productSearch(
        loanGuid: String,
        pullLoanData: Boolean = true,
        customFormData: String? = null,
        businessChannel: Int? = null
    ) = tryLaunch(
        context = Dispatchers.Main,
        block = {
            val response = snServiceProvider.graphqlClient
                .mutate(
                    ObProductSearchMutation(
                        loanGuid,
                        Input.optional(pullLoanData),
                        Input.optional(customFormData),
                        Input.fromNullable(businessChannel)
                    )
                )
                .await()

            val searchResult = response.data?.obProductSearch

            if (searchResult != null) {
                // A successful result with null searchResults changes nothing and posts no event.
                if (searchResult.success) {
                    searchResult.searchResults?.let {
                        quoteMutable.value = Quote.parser(JSONObject(it))
                        eventsMutable.value = IdleState
                    }
                } else {
                    // On failure, a custom form and an error fragment are handled separately. One
                    // response can therefore post RequiresMoreInfo and then a status error.
                    searchResult.customForm?.let {
                        productFormMutable.value = LoanForm.fromResponse(JSONObject(it))
                        // A missing missingLosFields flag counts as false.
                        eventsMutable.value = RequiresMoreInfo(searchResult.missingLosFields ?: false)
                    }
                    searchResult.error?.fragments?.obError?.let {
                        postStatusResult(it)
                    }
                }
            }

            response.errors?.firstOrNull()?.let { error ->
                postError(null, error.message)
            }
        },
        onError = ::postGenericOBError
    )

    fun lockRate(loanGuid: String) {
        // Nothing is launched, so no event reaches observers.
        val selectedRate = rate.value ?: return // how did we select and lock a rate?
        // The captured selectedRate is fixed when the call is made, so a selectRate during the
        // request does not change what gets locked. Rate, price and lock_period are read by key
        // from rateInfo and converted to numbers.
        tryLaunch(
            context = Dispatchers.Main,
            block = {
                val response = snServiceProvider.graphqlClient
                    .mutate(
                        ObLockRateMutation(
                            selectedRate.searchInfo.searchId,
                            selectedRate.rateInfo.productId,
                            loanGuid,
                            selectedRate.rateInfo.getValue("rate").toDouble(),
                            selectedRate.rateInfo.getValue("price").toDouble(),
                            selectedRate.rateInfo.getValue("lock_period").toInt(),
                            Input.optional(false)
                        )
                    )
                    .await()

                response.data?.obLockRate?.let { lockResult ->
                    if (lockResult.success) {
                        // A successful lock whose lockStatus is null posts nothing.
                        lockResult.lockStatus?.let { status ->
                            when (status) {
                                // Both assignments inside let evaluate to Unit, which is non-null,
                                // so the elvis branch runs only when lockPeriod is null. For
                                // example, a lockPeriod of 30 posts RateLockSuccess(30).
                                LockStatus.LOCKED -> lockResult.lockPeriod?.let {
                                    eventsMutable.value = RateLockSuccess(it.toInt())
                                } ?: postError(
                                    null,
                                    "No lock period received."
                                )

                                // Any status other than LOCKED or PENDING falls to the else branch
                                // and posts the "No lock status received." message.
                                LockStatus.PENDING -> eventsMutable.value = PendingState
                                else -> postError(null, "No lock status received.")
                            }
                        }
                    } else {
                        // A failed lock without an error fragment posts nothing. Any GraphQL
                        // errors are still checked after this.
                        lockResult.error?.fragments?.obError?.let {
                            postStatusResult(it)
                        }
                    }
                }

                response.errors?.firstOrNull()?.let { error ->
                    postError(null, error.message)
                }
            },
            onError = ::postGenericOBError
        )
    }

    /**
     * The form goes to searchForm with postValue, which is delivered later on the main thread. As
     * in getSearchForm, one failure can post two error events.
     */
    fun submitQuoteForm(form: LoanForm): Job {
        searchFormMutable.postValue(form)

        // The quote is posted with postValue but IdleState is set directly, so events observers
        // can see IdleState before the new quote reaches quote observers.
        return tryLaunch(
            context = Dispatchers.Main,
            block = {
                val quote = obUtils.getQuote(form)
                    .doOnError(::postGenericOBError)
                    .await()

                quoteMutable.postValue(quote)
                eventsMutable.value = IdleState
            },
            onError = ::postGenericOBError
        )
    }

    /**
     * The answers string and loanGuid go to the mutation unchanged, and businessChannel goes as an
     * optional input.
     */
    fun submitComplianceQuestions(answers: String, loanGuid: String, businessChannel: Int?) =
        tryLaunch(
            context = Dispatchers.Main,
            block = {
                val response = snServiceProvider.graphqlClient.mutate(
                    SubmitComplianceQuestionsMutation(
                        answers,
                        loanGuid,
                        Input.optional(businessChannel)
                    )
                ).await()

                val successResult = response.data?.obSubmitComplianceQuestions?.success

                if (successResult.hasValue()) {
                    // The hasValue and isEmptyValue checks are separate ifs, not an if/else.
                    eventsMutable.value = ComplianceSubmitted
                }

                if (successResult.isEmptyValue()) {
                    // The error fragment is read again from the response data.
                    val error = response.data?.obSubmitComplianceQuestions
                        ?.error?.fragments?.obError

                    error?.let {
                        eventsMutable.value = ComplianceError(it.label, it.message)
                    } ?: run {
                        // A missing error fragment still posts a ComplianceError, with a null
                        // label and message.
                        eventsMutable.value = ComplianceError(null, null)
                    }
                }
            },
            onError = ::postGenericOBError
        )

    /**
     * Three error codes map to their own PricingResult types and keep the server label and
     * message. Any other code becomes OBUnknownError through postError.
     */
    private fun postStatusResult(error: ObError) {
        when (error.type) {
            ErrorCode.INVALID_PRODUCT_ERROR -> eventsMutable.value = InvalidProductRateLockError(error.label, error.message)
            ErrorCode.EXPIRED_SEARCH_ERROR -> eventsMutable.value = ExpiredSearchRateLockError(error.label, error.message)
            ErrorCode.COMPLIANCE_QUESTION_ANSWER_ERROR -> eventsMutable.value = ComplianceError(error.label, error.message)
            else -> postError(error.label, error.message)
        }
    }

    /**
     * Null arguments are replaced with translated defaults. For example, postError(null, "No lock
     * period received.") pairs the translated err label with that message.
     */
    private fun postError(label: String?, message: String?) {
        eventsMutable.value = OBUnknownError(
            label ?: toTranslatedString(R.string.err),
            message ?: toTranslatedString(R.string.error_completing_request)
        )
    }

    /**
     * A Throwable with a null message ends up showing the translated request-error text.
     */
    private fun postGenericOBError(error: Throwable) = postError(null, error.message)

    // The names OBActivity calls these by.

    val pricingStatus: LiveData<PricingResult> get() = events

    val selectedRate: ProductGroup? @JvmName("selectedRateGroup") get() = getSelectedRate()

    /**
     * forceNew is passed as pullLoan.
     */
    fun fetchSearchForm(forceNew: Boolean, loan: LoanReference?) = getSearchForm(forceNew, loan)

    fun fetchComplianceQuestions(businessChannel: Int?) = getComplianceQuestions(businessChannel)

    /**
     * complianceAnswers is passed as customFormData, and the defaults match productSearch.
     */
    fun fetchProductSearch(
        loanId: String,
        requestLoanUpdate: Boolean = true,
        complianceAnswers: String? = null,
        businessChannel: Int? = null
    ) = productSearch(loanId, requestLoanUpdate, complianceAnswers, businessChannel)

    /**
     * rateLockAnswers is passed as the answers string.
     */
    fun submitComplianceAnswers(rateLockAnswers: String, loanId: String, businessChannel: Int?) =
        submitComplianceQuestions(rateLockAnswers, loanId, businessChannel)

    /** The progress shown while a search or a lock runs (see SNBaseViewModel.doFakeProgress). */
    fun startFakeProgress(): LiveData<Float> = doFakeProgress()

    /** Sends the current quote to its observers again. */
    fun refreshQuote() = quoteMutable.refresh()
}
