/*
 * Supplies Retrofit with body converters by looking up the declared body type in two fixed tables,
 * one for decoding responses and one for encoding requests. Retrofit asks the factory once per
 * declared type. The type, or the raw class of a generic type, is the key, and the converter
 * stored against it is returned. A class missing from a table gets null, which Retrofit reads as
 * "not handled here" and moves on to the next registered factory. Each converter comes from the
 * model class it serves, so this file only routes and does no parsing itself.
 */
package app.json

import app.contacts3.Contact
import app.contacts3.ContactMessage
import app.contacts3.ContactsResponse
import app.contacts3.DeleteLinksRequest
import app.contacts3.LinksResponse
import app.contacts3.LoProfile
import app.contacts3.ShareByEmailRequest
import app.contacts3.SyncStatus
import app.contacts3.UpdateLinksRequest
import app.device.DeviceSnapshot
import app.device.MessageReadRequest
import app.device.MessageRequest
import app.device.MessagesRequest
import app.device.PushToken
import app.channels.AttachmentRequest
import app.channels.AttachmentResponse
import app.document.DocRecommendations
import app.document.DocUploadRequest
import app.glossary.GlossaryTerms
import app.loan.AllLoans
import app.loan.AppraisalHistoryEvent
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse
import app.loan.AssignmentsResponse
import app.loan.CountyConfig
import app.loan.CustomLoanFiltersResponse
import app.loan.DisclosuresResponse
import app.loan.LetterEmailResponse
import app.loan.LetterParameterResponse
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanAppReturnRequest
import app.loan.LoanAppResponse
import app.loan.LoanAppSaveResponse
import app.loan.LoanAppStatus
import app.loan.LoanAppUrlResponse
import app.loan.LoanAppsResponse
import app.loan.LoanRequirementRequest
import app.loan.RemoteLoanInvite
import app.loan.RemoteLoanMilestoneEventsResponse
import app.loan.VoaOrderResponse
import app.loan.VoaRequest
import app.loan.VoaResponse
import app.loan.VoaUrl
import app.loanform.CustomFormRequest
import app.loanform.CustomFormRequestsResponse
import app.loanform.LoanForm
import app.product.FeeList
import app.product.IneligibleResult
import app.product.Quote
import app.prospect.ProspectResponse
import app.stats.StatsPayload
import api.model.ApiBaseUrlList
import auth.ActivationLookup
import auth.AuthPingResponse
import auth.AuthenticationAttempt
import auth.AuthenticationFlag
import auth.ExpertList
import auth.ExpertRequest
import auth.Session
import auth.SSOData
import auth.SwitchContext
import creditreport.CreditReport
import creditreport.CreditReportStatus
import creditreport.CreditReportsResponse
import creditreport.OrderCreditReport
import pdf.PdfMetaData
import share.ProspectPost
import share.SharingContent
import retrofit2.Converter
import twofactor.TwoFactorAuthResponse
import twofactor.TwoFactorRequestResponse
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import loan.CountyLimitsRequest
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Both tables are built once per factory instance and are only read afterwards. The factory keeps
 * no other state.
 */
class ConverterFactory: Converter.Factory() {

    /**
     * Decoding table: the key is the exact Java class named in a Retrofit return type, and the
     * value is a Converter<ResponseBody, *> taken from that class. Lookup is by equality, so a
     * subclass or a supertype of a listed class gets no match. For example, Loan.RemoteLoan finds
     * its converter, but the enclosing Loan type is not a key and finds nothing. mapOf keeps the
     * last value when a key repeats, so PdfMetaData and ProspectResponse, each listed twice, end
     * up with a single entry. Map resolves to java.util.Map, which a declared Map<String, Any>
     * reaches through its raw type.
     */
    private val responseConverters = mapOf(
            AuthenticationFlag::class.java to AuthenticationFlag.parser,
            AuthenticationAttempt::class.java to AuthenticationAttempt.PARSER,
            AuthPingResponse::class.java to AuthPingResponse.converter,
            SSOData::class.java to SSOData.converter,
            Session::class.java to Session.converter,
            ActivationLookup::class.java to ActivationLookup.converter,
            LoProfile::class.java to LoProfile.RESPONSE_CREATOR,
            ContactsResponse::class.java to ContactsResponse.converter,
            Contact.PartnerContact::class.java to Contact.PartnerContact.responseParser,
            Contact.LoContact::class.java to Contact.LoContact.responseParser,
            Contact.AppUserContact::class.java to Contact.AppUserContact.responseParser,
            CreditReport::class.java to CreditReport.responseBodyConverter,
            CreditReportStatus::class.java to CreditReportStatus.responseBodyConverter,
            CreditReportsResponse::class.java to CreditReportsResponse.responseBodyConverter,
            SharingContent::class.java to SharingContent.fromJson,
            Loan.LocalLoan::class.java to Loan.LocalLoan.converter,
            Loan.RemoteLoan::class.java to Loan.RemoteLoan.converter,
            AllLoans::class.java to AllLoans.converter,
            LoanApp::class.java to LoanApp.responseConverter,
            LoanAppsResponse::class.java to LoanAppsResponse.responseConverter,
            LoanAppStatus::class.java to LoanAppStatus.responseConverter,
            LoanAppUrlResponse::class.java to LoanAppUrlResponse.responseConverter,
            LinksResponse::class.java to LinksResponse.converter,
            ExpertList::class.java to ExpertList.converter,
            PdfMetaData::class.java to PdfMetaData.CREATOR,
            AssignmentRedirectResponse::class.java to AssignmentRedirectResponse.BODY_CONVERTER,
            AssignmentsResponse::class.java to AssignmentsResponse.converter,
            Assignment::class.java to Assignment.BODY_CONVERTER,
            Map::class.java to JsonRequestConverters.responseToMapConverter,
            LoanForm::class.java to LoanForm.FROM_RESPONSE,
            LoanAppResponse::class.java to LoanAppResponse.responseConverter,
            LetterEmailResponse::class.java to LetterEmailResponse.responseConverter,
            LetterParameterResponse::class.java to LetterParameterResponse.responseConverter,
            Quote::class.java to Quote.converter,
            IneligibleResult::class.java to IneligibleResult.responseParser,
            FeeList::class.java to FeeList.responseParser,
            GlossaryTerms::class.java to GlossaryTerms.responseParser,
            // RSS feeds (news, articles): read as XML
            app.feed.NewsFeed::class.java to app.rss2.RssFeedConverter.news,
            app.feed.ArticlesFeed::class.java to app.rss2.RssFeedConverter.articles,
            CountyConfig::class.java to CountyConfig.converter,
            DocRecommendations::class.java to DocRecommendations.converter,
            LoanAppSaveResponse::class.java to LoanAppSaveResponse.responseConverter,
            RemoteLoanMilestoneEventsResponse::class.java to RemoteLoanMilestoneEventsResponse.responseConverter,
            VoaUrl::class.java to VoaUrl.BODY_CONVERTER,
            PdfMetaData::class.java to PdfMetaData.CREATOR,
            ProspectResponse::class.java to ProspectResponse.responseConverter,
            DisclosuresResponse::class.java to DisclosuresResponse.serializer,
            CustomFormRequestsResponse::class.java to CustomFormRequestsResponse.converter,
            CustomFormRequest::class.java to CustomFormRequest.converter,
            ApiBaseUrlList::class.java to ApiBaseUrlList.converter,
            ProspectResponse::class.java to ProspectResponse.responseConverter,
            CustomLoanFiltersResponse::class.java to CustomLoanFiltersResponse.converter,
            VoaResponse::class.java to VoaResponse.responseBodyConverter,
            VoaOrderResponse::class.java to VoaOrderResponse.converter,
            SyncStatus::class.java to SyncStatus.responseConverter,
            AttachmentResponse::class.java to AttachmentResponse.responseBodyMapper,
            SwitchContext::class.java to SwitchContext.converter,
            TwoFactorRequestResponse::class.java to TwoFactorRequestResponse.converter,
            PushToken::class.java to PushToken.converter,
            TwoFactorAuthResponse::class.java to TwoFactorAuthResponse.converter
    )

    /**
     * Encoding table for body parameters, with values of type Converter<*, RequestBody>.
     * Contact.PartnerContact, Map, LoanForm, LetterEmailResponse and LetterParameterResponse
     * appear in both tables, so each can be sent and received with separate converters. String
     * maps to a converter that sends the text unchanged with the JSON media type, so a caller can
     * pass a prebuilt JSON payload as a String. String has no entry in the response table.
     */
    private val requestConverters = mapOf(
            ContactMessage::class.java to ContactMessage.bodyConverter,
            LoanAppReturnRequest::class.java to LoanAppReturnRequest.bodyConverter,
            OrderCreditReport::class.java to OrderCreditReport.requestBodyConverter,
            RemoteLoanInvite::class.java to RemoteLoanInvite.requestBodyMapper,
            AppraisalHistoryEvent::class.java to AppraisalHistoryEvent.requestConverter,
            LoanRequirementRequest::class.java to LoanRequirementRequest.serializer,
            ExpertRequest::class.java to ExpertRequest.requestFactory,
            DeleteLinksRequest::class.java to DeleteLinksRequest.bodyConverter,
            UpdateLinksRequest::class.java to UpdateLinksRequest.bodyConverter,
            Contact.PartnerContact::class.java to Contact.PartnerContact.requestWriter,
            MessagesRequest::class.java to MessagesRequest.Converter,
            MessageReadRequest::class.java to MessageReadRequest.Converter,
            MessageRequest::class.java to MessageRequest.Converter,
            ShareByEmailRequest::class.java to ShareByEmailRequest.requestBodyFactory,
            StatsPayload::class.java to StatsPayload.payloadMapper,
            Map::class.java to JsonRequestConverters.mapBodyConverter,
            LoanForm::class.java to LoanForm.TO_REQUEST_BODY,
            LetterEmailResponse::class.java to LetterEmailResponse.requestConverter,
            LetterParameterResponse::class.java to LetterParameterResponse.requestConverter,
            String::class.java to JsonRequestConverters.stringBodyConverter,
            DeviceSnapshot::class.java to DeviceSnapshot.jsonAdapter,
            DocUploadRequest::class.java to DocUploadRequest.SERIALIZER,
            ProspectPost::class.java to ProspectPost.requestConverter,
            VoaRequest::class.java to VoaRequest.requestConverter,
            CountyLimitsRequest::class.java to CountyLimitsRequest.requestConverter,
            AttachmentRequest::class.java to AttachmentRequest.requestBodyMapper
    )

    // Parameterized types are looked up by their raw class
    override fun requestBodyConverter(type: Type?, parameterAnnotations: Array<Annotation>?, methodAnnotations: Array<Annotation>?, retrofit: Retrofit?): Converter<*, RequestBody>? {
        // Examples: Map<String, Any?> is a ParameterizedType whose raw type is java.util.Map, so
        // the key becomes Map::class.java and mapBodyConverter is chosen. A plain class such as
        // VoaRequest is not parameterized and is used as the key directly. List<Contact> reduces
        // to List, which is absent, so null is returned. Type arguments are dropped, so every Map
        // shares one converter whatever its generic parameters are.
        val key = (type as? ParameterizedType)?.rawType ?: type
        // A null type gives a null key, and get returns null just as for any other miss. Retrofit
        // then tries later factories and fails when building the service method if none accepts
        // the type.
        return requestConverters.get(key)
    }

    /**
     * Uses the same raw-type reduction as for requests, but against the response table. The
     * annotations and the Retrofit instance are not consulted, so a per-method annotation cannot
     * select a different converter.
     */
    override fun responseBodyConverter(type: Type?, annotations: Array<Annotation>?, retrofit: Retrofit?): Converter<ResponseBody, *>? {
        val key = (type as? ParameterizedType)?.rawType ?: type
        // For example, a call returning AllLoans gets AllLoans.converter, while one returning
        // String gets null here and must be served by another factory.
        return responseConverters.get(key)
    }

}
