/*
 * Declares the REST contract that Retrofit turns into a working client: each method maps one HTTP
 * endpoint, its path, query, header and body parameters, and the type the response is converted
 * into. ServiceManager builds the implementation against the current environment's base URL, so
 * paths with a leading slash replace the base URL's path, while the few without one are resolved
 * relative to it. Most methods return RxJava2 types; the adapter ServiceManager installs runs each
 * request on the io scheduler when subscribed. Non-2xx responses arrive as errors rather than
 * items. The methods returning Call are not adapted, so the caller has to execute or enqueue them
 * itself. Kotlin default arguments fill in constant or device-derived values, so Kotlin callers
 * usually pass only the varying fields.
 */
package app.api

import android.os.Build

import auth.ActivationLookup
import auth.AuthPingResponse
import auth.AuthenticationAttempt
import auth.ExpertList
import auth.ExpertRequest
import auth.Session
import auth.SwitchContext
import api.model.ApiBaseUrlList
import app.contacts3.Contact
import app.contacts3.ContactMessage
import app.contacts3.DeleteLinksRequest
import app.contacts3.LinksResponse
import app.contacts3.LoProfile
import app.contacts3.ShareByEmailRequest
import app.contacts3.SyncStatus
import app.contacts3.UpdateLinksRequest
import creditreport.CreditReport
import creditreport.CreditReportStatus
import creditreport.CreditReportsResponse
import app.device.DeviceSnapshot
import app.device.MessageRequest
import app.device.PushToken
import app.document.DocRecommendations
import app.feed.ArticlesFeed
import app.feed.NewsFeed
import app.glossary.GlossaryTerms
import app.loan.AllLoans
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse
import app.loan.AssignmentsResponse
import app.loan.CountyConfig
import loan.CountyLimitsRequest
import app.loan.CustomLoanFiltersResponse
import app.loan.DisclosuresResponse
import app.loan.LetterParameterResponse
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanAppResponse
import app.loan.LoanAppReturnRequest
import app.loan.LoanAppStatus
import app.loan.LoanAppsResponse
import app.loan.LoanRequirementRequest
import app.loan.RemoteLoanMilestoneEventsResponse
import app.loan.VoaUrl
import app.loanform.CustomFormRequest
import app.loanform.CustomFormRequestsResponse
import app.loanform.LoanForm
import pdf.PdfMetaData
import app.product.FeeList
import app.product.IneligibleResult
import app.product.Quote
import app.prospect.ProspectResponse
import share.ProspectPost
import share.SharingContent
import app.stats.StatsPayload
import twofactor.TwoFactorAuthResponse
import twofactor.TwoFactorRequestResponse
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Every method here is stateless; any session, auth header or environment comes from the
 * OkHttpClient and base URL the implementation was built with.
 */
interface ApiService {
    /**
     * The device fields are read from android.os.Build on each call. PRODUCT falls back to an
     * empty string when it is null, so the query is always sent.
     */
    @GET("/install/activation_lookup.json?")
    fun lookupActivation(
        @Query("app_version") version: String,
        @Query("group_id") groupId: String,
        @Query("app_id") appId: String,
        @Query("device_model") deviceModel: String = Build.MANUFACTURER + " " + Build.MODEL,
        @Query("device_os") deviceOs: String = "Android " + Build.VERSION.RELEASE,
        @Query("device_type") deviceType: String = Build.PRODUCT ?: ""
    ): Maybe<ActivationLookup>

    /**
     * The unauthenticated twin of getAuthenticatedProfile: it takes the same query set, but the
     * profile is chosen by a code in the path instead of by the session.
     */
    @GET("/profiles/json/{profile_code}/profile.json")
    fun getUnAuthenticatedProfile(
        @Path("profile_code") profileCode: String,
        @Query("os") os: String = "Android",
        @Query("app_version") appVersion: String,
        @Query("custom_app_id") customAppId: String,
        @Query("group_id") groupId: String,
        @Query("app_id") appId: String,
        @Query("code") activationCode: String,
        @Query("sharing_content") sharingContent: Boolean = false
    ): Maybe<LoProfile>

    /**
     * The group is sent twice, once as a path segment and once as group_id. The device fields are
     * defaulted as in lookupActivation, but PRODUCT is passed without an empty-string fallback.
     */
    @GET("/group_profiles/json/{group}/loanofficers.json?")
    fun getGroupExpertList(
        @Path("group") group: String,
        @Query("group_id") groupId: String,
        @Query("app_version") appVersion: String,
        @Query("app_id") appId: String,
        @Query("device_model") deviceModel: String = Build.MANUFACTURER + " " + Build.MODEL,
        @Query("device_os") deviceOs: String = "Android " + Build.VERSION.RELEASE,
        @Query("device_type") deviceType: String = Build.PRODUCT
    ): Maybe<ExpertList>

    /**
     * The request object becomes the POST body through the converter, so its field names decide
     * the JSON keys.
     */
    @POST("/profiles_api/v1/lo_lookup.json")
    fun lookupExperts(@Body expertRequest: ExpertRequest): Maybe<ExpertList>

    /**
     * The push token travels as a query parameter, not a body, and the device type is fixed to
     * android unless the caller overrides it.
     */
    @POST("/app_api/v1/register_push_token")
    fun registerToken(
        @Query("device_token") token: String,
        @Query("device_type") deviceType: String = "android"
    ): Single<PushToken>

    /**
     * The path has no leading slash, so it resolves under the base URL's path. As an Observable it
     * emits the single response and then completes; getting repeated status checks needs another
     * subscription.
     */
    @GET("app_api/v1/credit_report_status")
    fun getCreditReportStatus(
        @Query("guid") creditReportGuid: String
    ): Observable<CreditReportStatus>

    @GET("/app_api/v1/credit_reports")
    fun getCreditReports(
        @Query("guid") loanGuid: String
    ): Single<CreditReportsResponse>

    /**
     * The map is handed to the converter as the body, so each key and value is sent as given.
     */
    @POST("/auth/v1/sync")
    fun syncAuth(@Body authData: Map<String, String>): Observable<AuthenticationAttempt>

    @GET("/auth/v1/ping/{guid}")
    fun pingAuth(@Path("guid") guid: String): Observable<AuthPingResponse>

    /**
     * Shares its path with loginSSO and relies on whatever credentials the shared client already
     * attaches.
     */
    @GET("/app_api/v1/user")
    fun getUser(): Maybe<Session>

    /**
     * Sends an explicit Authorization header for this one call, plus the device id, to the same
     * user endpoint as getUser.
     */
    @GET("/app_api/v1/user")
    fun loginSSO(
        @Header("Authorization") auth: String,
        @Query("device_id") deviceId: String,
        @Query("device_type") deviceType: String = "android"
    ): Maybe<Session>

    /**
     * Completable drops the response body and signals only success or an error. sendMessageRequest
     * posts a different body type to the same path.
     */
    @POST("/app_api/v1/send_message")
    fun sendMessage(@Body message: ContactMessage): Completable

    /**
     * Relative path, unlike the other two-factor calls, so it depends on the base URL's path.
     */
    @POST("api/v1/two_factor_auth/send_verification_code")
    fun sendVerificationCode(@Query("auth_method") authMethod: String): Completable

    /**
     * The reply is left as an untyped map, so callers must look keys up and cast the values
     * themselves.
     */
    @POST("/api/v1/two_factor_auth/verify_phone")
    fun verifyPhone(@Query("phone") phone: String): Maybe<Map<String, Any>>

    @GET("/api/v1/two_factor_auth/request_authentication")
    fun requestTwoFactorAuth(): Maybe<TwoFactorRequestResponse>

    /**
     * Sends the user-entered code as a query parameter on a POST with no body.
     */
    @POST("/api/v1/two_factor_auth/authenticate")
    fun authenticateTwoFactor(@Query("code") code: String): Maybe<TwoFactorAuthResponse>

    @GET("/app_api/v1/profile.json")
    fun getAuthenticatedProfile(
        @Query("os") os: String = "Android",
        @Query("app_version") appVersion: String,
        @Query("custom_app_id") customAppId: String,
        @Query("group_id") groupId: String,
        @Query("app_id") appId: String,
        @Query("code") activationCode: String,
        @Query("sharing_content") sharingContent: Boolean = false
    ): Maybe<LoProfile>

    /**
     * A GET; the boolean chooses between the two kinds of request the endpoint takes.
     */
    @GET("/app_api/v1/new_loan_access_request")
    fun createLoanAccessRequest(
        @Query("loan_guid") loanGuid: String,
        @Query("is_granting_access") isGrantingAccess: Boolean
    ): Maybe<Map<String, Any>>

    @GET("/app_api/v1/loans")
    fun getLoans(): Maybe<AllLoans>

    /**
     * Fetches the local loan shape; getRemoteLoan fetches the remote shape for the same kind of
     * key.
     */
    @GET("/app_api/v1/loan/{guid}")
    fun getLoan(@Path("guid") loGuidKey: String): Maybe<Loan.LocalLoan>

    @GET("/app_api/v1/remote_loan/{guid}")
    fun getRemoteLoan(@Path("guid") loGuidKey: String): Maybe<Loan.RemoteLoan>

    @POST("/app_api/v1/loan/{id}/request_loan_access")
    fun requestLoanAccess(@Path("id") id: String): Completable

    /**
     * Paged; page defaults to 1, so later pages need an explicit number.
     */
    @GET("/app_api/v1/remote_loan_milestone_events/{loan_guid}")
    fun getLoanMilestoneEvents(
        @Path("loan_guid") loanGuid: String,
        @Query("type") type: String,
        @Query("page") page: Int = 1
    ): Maybe<RemoteLoanMilestoneEventsResponse>

    /**
     * All five values become query parameters of one GET, and the reply is parsed into VoaUrl.
     */
    @GET("/api/v1/verification_of_assets/get_android_app_user_sso_url")
    fun getAndroidAppUserSsoUrl(
        @Query("page_number") pageNumber: Int,
        @Query("phase_number") phaseNumber: Int,
        @Query("set_value") value: String,
        @Query("set_key") setKey: String,
        @Query("package_name") packageName: String
    ): Maybe<VoaUrl>

    @POST("/app_api/v1/retrieve_county_limits.json")
    fun retrieveCountyLimits(@Body request: CountyLimitsRequest): Maybe<CountyConfig>

    /**
     * Read from the active environment's host, like every other call, so a local or staging
     * environment never reaches a production host.
     */
    @GET("/app_api/v1/api_base_urls.json")
    fun getApiBaseUrls(): Observable<ApiBaseUrlList>

    @GET("/api/v1/assignments/{assignment_guid}")
    fun getAssignment(@Path("assignment_guid") assignmentId: String): Maybe<Assignment>

    /**
     * Sets the Accept header per call, defaulting to JSON, so the reply can be parsed as
     * AssignmentRedirectResponse.
     */
    @GET("/api/v1/assignments/{assignment_guid}/entity")
    fun getAssignmentRedirect(
        @Path("assignment_guid") assignmentGuid: String,
        @Header("Accept") responseType: String = "application/json"
    ): Maybe<AssignmentRedirectResponse>

    @GET("/api/v1/incomplete_assignments")
    fun getIncompleteAssignments(): Maybe<AssignmentsResponse>

    @POST("/api/v1/links")
    fun createLinks(@Body linksRequest: UpdateLinksRequest): Maybe<LinksResponse>

    /**
     * Every filter is required and non-null, so each request carries all four parameters.
     */
    @GET("/api/v1/links")
    fun getContactLinks(
        @Query("contact_type") contactType: String,
        @Query("contact_guid") contactGuid: String,
        @Query("contact_only") contactOnly: Boolean,
        @Query("activation_code") activationCode: String
    ): Maybe<LinksResponse>

    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody is used to send the links to remove.
     */
    @HTTP(method = "DELETE", path = "/api/v1/links", hasBody = true)
    fun deleteLinks(@Body linksRequest: DeleteLinksRequest): Maybe<LinksResponse>

    @GET("/api/v1/disclosures")
    fun getDisclosures(@Query("loan_guid") loanGuid: String): Maybe<DisclosuresResponse>

    /**
     * Url replaces the base URL entirely, so any absolute address can be fetched. The raw body is
     * not converted, and the caller must close it.
     */
    @GET
    fun fetchUrlBody(@Url url: String): Call<ResponseBody>

    /**
     * Same absolute-URL fetch, but the response passes through the converters into PdfMetaData.
     */
    @GET
    fun fetchUrl(@Url url: String): Maybe<PdfMetaData>

    /**
     * Either GUID may be null; Retrofit leaves a null query parameter out of the URL, so a caller
     * can target a loan or a loan application.
     */
    @GET("/app_api/v1/letter_inputs/{letter_type}")
    fun getLetterInputs(
        @Path("letter_type") letterType: String,
        @Query("loan_guid") loanGuid: String?,
        @Query("loan_app_guid") loanAppGuid: String?
    ): Single<LoanForm>

    /**
     * Posts the filled-in form back for the same letter type and GUIDs that getLetterInputs used.
     */
    @POST("/app_api/v1/letter_email_parameters/{letter_type}")
    @Streaming
    fun getLetterEmailParameters(
        @Path("letter_type") letterType: String,
        @Query("loan_guid") loanGuid: String?,
        @Query("loan_app_guid") loanAppGuid: String?,
        @Body form: LoanForm
    ): Maybe<LetterParameterResponse>

    @GET("/api/v1/news_feed/rss.xml")
    fun getNewsFeed(): Maybe<NewsFeed>

    /**
     * The device id is a path segment ending in .xml, and the activation code and servicer are
     * query parameters.
     */
    @GET("/blog/rss/{device_id}.xml")
    fun getBlogRss(
        @Path("device_id") deviceId: String,
        @Query("code") activationCode: String,
        @Query("servicer_guid") servicerGuid: String
    ): Maybe<ArticlesFeed>

    @GET("/app_api/v1/sharing_content/{contact_type}/{contact_guid}")
    fun getSharingContent(
        @Path("contact_type") contactType: String,
        @Path("contact_guid") contactGuid: String
    ): Maybe<SharingContent>

    /**
     * GET and POST on the same path: the GET reads the sync status, and syncContacts POSTs to
     * trigger a sync, returning the raw body.
     */
    @GET("/api/v1/contacts/sync")
    fun getContacts(): Single<SyncStatus>

    @POST("/api/v1/contacts/sync")
    fun syncContacts(): Maybe<ResponseBody>

    @POST("/api/v1/prospects")
    fun createProspects(@Body prospects: ProspectPost): Maybe<ProspectResponse>

    @POST("/app_api/v1/contact/delete_partner/{guid}")
    fun deletePartnerContact(@Path("guid") partnerContact: String): Completable

    @POST("/app_api/v1/contact/partner")
    fun createPartnerContact(@Body partner: Contact.PartnerContact): Maybe<Contact.PartnerContact>

    /**
     * The path carries a fixed sharing_content=false query, so this request never asks for sharing
     * content.
     */
    @GET("/app_api/v1/contact/servicer/{id}?sharing_content=false")
    fun getServicerContact(@Path("id") id: String): Maybe<Contact.LoContact>

    @POST("/app_api/v1/make_servicer_default/{guid}")
    fun makeServicerDefault(@Path("guid") guid: String): Completable

    @POST("/app_api/v1/mark_appraisal_history_item_read")
    fun markAppraisalHistoryItemRead(@Query("appraisal_history_guid") historyItemGuid: String): Completable

    @GET("/app_api/v1/custom_loan_filters.json")
    fun getCustomLoanFilters(): Maybe<CustomLoanFiltersResponse>

    /**
     * The loan is chosen by the path, and what is requested is described by the body.
     */
    @POST("/api/v1/loans/request_document/{loan_guid}")
    fun requestDocument(
        @Path("loan_guid") loanGuid: String,
        @Body request: LoanRequirementRequest
    ): Completable

    /**
     * The rejection message is sent as a query parameter, so it ends up URL-encoded in the request
     * line.
     */
    @POST("/api/v1/loan_docs/reject_doc")
    fun rejectLoanDoc(@Query("doc_id") docId: String, @Query("push_msg") pushMsg: String): Completable

    /**
     * Relative path, like renameDocument below.
     */
    @DELETE("api/v1/loans/delete_document/{document_guid}")
    fun deleteLoanDocument(@Path("document_guid") docId: String): Completable

    @PUT("api/v1/loans/rename_document/{document_guid}")
    fun renameDocument(
        @Path("document_guid") docId: String,
        @Query("document_name") newName: String
    ): Completable

    @GET("/app_api/v1/doc_recommendations")
    fun getDocRecommendations(): Maybe<DocRecommendations>

    @GET("/app_api/v1/retrieve_glossary_terms.json")
    fun getGlossaryTerms(): Maybe<GlossaryTerms>

    /**
     * The boolean is sent as fromMobile; the parameter name status does not match the key.
     */
    @GET("/sessions/switch_context")
    fun switchContext(
        @Query("sac") subAppCode: String,
        @Query("fromMobile") status: Boolean
    ): Maybe<SwitchContext>

    @POST("/app_api/v2/device_snapshot")
    fun sendDeviceSnapshot(@Body device: DeviceSnapshot): Completable

    /**
     * The loan application calls below all send multi_phase_supported, defaulting to true;
     * overriding it changes only this one request.
     */
    @POST("/app_api/v1/new_loan_app")
    fun newLoanApp(
        @Query("loan_app_name") loanAppName: String?,
        @Query("multi_phase_supported") newPricing: Boolean = true
    ): Single<LoanAppResponse>

    /**
     * The body is a plain string map handed to the converter.
     */
    @POST("/app_api/v1/delete_loan_app")
    fun deleteLoanApp(
        @Body request: Map<String, String>,
        @Query("multi_phase_supported") newPricing: Boolean = true
    ): Completable

    /**
     * Flowable emits the single response and completes.
     */
    @GET("/app_api/v1/loan_apps")
    fun requestLoanApps(@Query("multi_phase_supported") newPricing: Boolean = true): Flowable<LoanAppsResponse>

    @GET("/app_api/v1/loan_app_info")
    fun requestLoanApp(
        @Query("loan_app_id") guid: String?,
        @Query("multi_phase_supported") newPricing: Boolean = true
    ): Maybe<LoanAppResponse>

    /**
     * The body is an already built string, so the payload format is decided by the caller and the
     * converter, not by a model class.
     */
    @POST("/app_api/v1/save_loan_app")
    fun saveLoanApp(
        @Query("loan_app_id") loanAppId: String?,
        @Body payload: String,
        @Query("multi_phase_supported") newPricing: Boolean = true
    ): Observable<LoanAppResponse>

    @GET("app_api/v1/credit_auth_form")
    fun getCreditAuthForm(
        @Query("guid") loanGuid: String
    ): Maybe<LoanForm>

    /**
     * Like saveLoanApp, the form is posted as a prebuilt string and the reply is parsed as a
     * CreditReport.
     */
    @POST("app_api/v1/order_credit_from_form")
    fun orderCreditFromForm(
        @Query("guid") loanGuid: String,
        @Body creditAuthForm: String
    ): Single<CreditReport>

    /**
     * A GET that carries the push token as endpoint_arn together with the device id.
     */
    @GET("/app_api/v1/logout")
    fun logout(
        @Query("endpoint_arn") pushToken: String,
        @Query("device_id") uid: String,
        @Query("device_type") deviceType: String = "android"
    ): Completable

    /**
     * The defaulted flag comes first, so Kotlin callers who skip it must pass loanAppId by name.
     */
    @GET("/app_api/v1/loan_app_status")
    fun getLoanAppStatus(
        @Query("multi_phase_supported") newPricing: Boolean = true,
        @Query("loan_app_id") loanAppId: String?
    ): Maybe<LoanAppStatus>

    /**
     * The return request object is the body, and the reply is the updated LoanApp.
     */
    @POST("/app_api/v1/return_loan_app")
    fun returnLoanApp(
        @Body request: LoanAppReturnRequest,
        @Query("multi_phase_supported") newPricing: Boolean = true
    ): Maybe<LoanApp>

    /**
     * Both filters are nullable and are left out of the URL when null.
     */
    @GET("/api/v1/form_requests")
    fun getFormRequests(
        @Query("app_user_guid") appUserGuid: String?,
        @Query("loan_guid") loanGuid: String?
    ): Maybe<CustomFormRequestsResponse>

    @POST("/api/v1/form_requests")
    fun createFormRequest(
        @Query("form_type") formType: String,
        @Query("loan_guid") loanGuid: String,
        // The [] suffix sends the GUIDs as an array parameter
        @Query("borrower_guids[]") borrowerGuids: Array<String>
    ): Completable

    @GET("/api/v1/form_requests/{request_guid}")
    fun getFormRequest(@Path("request_guid") requestGuid: String): Maybe<CustomFormRequest>

    /**
     * Save and complete post the same form to sibling paths and both reply with the updated
     * request.
     */
    @POST("/api/v1/form_requests/{request_guid}/save")
    fun saveFormRequest(
        @Path("request_guid") requestGuid: String,
        @Body form: LoanForm
    ): Single<CustomFormRequest>

    @POST("/api/v1/form_requests/{request_guid}/complete")
    fun completeFormRequest(
        @Path("request_guid") requestGuid: String,
        @Body form: LoanForm
    ): Single<CustomFormRequest>

    @POST("/app_api/v1/send_share_app_email")
    fun sendShareAppEmail(@Body request: ShareByEmailRequest): Completable

    @POST("/stats/collect")
    fun collectStats(@Body request: StatsPayload): Completable

    @POST("/app_api/v1/send_message")
    fun sendMessageRequest(@Body messageRequest: MessageRequest): Completable

    /**
     * The reply is left as a raw body. The partner and share type are optional and are left out
     * when null.
     */
    @GET("/app_api/v1/share_app_template")
    fun getShareAppTemplate(
        @Query("servicer_guid") servicerGuid: String,
        @Query("partner_guid") partnerGuid: String?,
        @Query("share_type") shareType: String?
    ): Maybe<ResponseBody>

    /**
     * Pricing flow: fetch this form, post it to searchProducts, then use that search's id to fetch
     * a product's fees or the ineligible results.
     */
    @GET("/integrations/v2/ob/new_pricing_form")
    fun getNewPricingForm(
        @Query("loan_guid") loanGuid: String
    ): Single<LoanForm>

    @POST("/integrations/v2/ob/search.json")
    fun searchProducts(
        @Body form: LoanForm
    ): Single<Quote>

    /**
     * Both ids are path segments, so a product's fees can be fetched only within the search that
     * produced it.
     */
    @GET("/integrations/v2/ob/search/{search_id}/products/{product_id}/fees")
    fun getSearchProductFees(
        @Path("search_id") searchId: String,
        @Path("product_id") productId: String
    ): Single<FeeList>

    @GET("/integrations/v2/ob/search/{search_id}/ineligible")
    fun getIneligibleSearchResults(
        @Path("search_id") searchId: String
    ): Single<IneligibleResult>

    /**
     * Streaming keeps Retrofit from buffering the whole body, so the caller reads it
     * incrementally. The tag travels as a request header, where anything in the OkHttp chain can
     * see it.
     */
    @GET
    @Streaming
    fun downloadWithProgress(
        @Url url: String,
        @Header("sn-progress-identifier") progressTag: String
    ): Call<ResponseBody>

    /** A servicer's profile page (the LO profile of a contact). */
    @GET("/app_api/v1/profile/{guid}.json")
    fun getProfile(@Path("guid") guid: String): Observable<LoProfile>

    /** Tells the back end an e-signing session finished: the callback URL the e-sign page went to. */
    @POST
    fun postCallback(@Url url: String): Call<ResponseBody>
}
