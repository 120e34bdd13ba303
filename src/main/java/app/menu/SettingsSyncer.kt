/*
 * Fetches server-side settings over GraphQL and copies them into local session storage or
 * preferences as Rx Completables. syncSettings picks one of two queries by role: team members get
 * a handful of share-flow flags, and everyone else gets the full effective profile settings. Each
 * chain takes the first Apollo response and extracts its data, stopping quietly when the data is
 * missing. It then writes the values inside a CompletableSource and completes, and finally moves
 * delivery to the main thread. syncPricing follows the same shape for the pricing vendor string,
 * and nothing is written until a returned Completable is subscribed.
 */
package app.menu

import app.api.ServiceManager
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.prefs.AppPrefKey
import app.prefs.Preferences
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.PricingVendorQuery
import unnamed.SettingsQuery
import unnamed.TeamMemberFeatureFlagsQuery
import javax.inject.Inject

class SettingsSyncer @Inject constructor(
    private val snServiceProvider: ServiceManager,
    private val prefs: Preferences,
    private val sessionStorage: SessionStorage,
    private val userPermissions: PermissionChecker
) {
    /**
     * firstOrError turns the first response into a Single and fails if the call ends without one.
     * A null settings object becomes Maybe.empty, so the Completable finishes without touching
     * storage. The writes run upstream of observeOn, on whatever thread delivers the response;
     * only the completion or error is moved to the main thread.
     */
    private fun syncFeatureSettings(): Completable = Rx2Apollo.from(
        snServiceProvider.graphqlClient.query(SettingsQuery())
    )
        .firstOrError()
        .flatMapMaybe { response ->
            extractEffectiveSettings(response)?.let { Maybe.just(it) }
                ?: Maybe.empty<SettingsQuery.EffectiveServicerProfileSettings>()
        }
        .flatMapCompletable { settings -> createFeatureSettingsCompletable(settings) }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Returns null when the response carries no data or the data has no effective settings; the
     * caller treats that as nothing to apply.
     */
    private fun extractEffectiveSettings(response: Response<*>): SettingsQuery.EffectiveServicerProfileSettings? {
        val data = response.data as SettingsQuery.Data?
        return data?.effectiveServicerProfileSettings
    }

    /**
     * Unpacks the seven setting groups and hands them, with the observer, to applyFeatureSettings,
     * which completes the observer once every value is stored.
     */
    private fun createFeatureSettingsCompletable(settings: SettingsQuery.EffectiveServicerProfileSettings): CompletableSource =
        CompletableSource { it ->
            val featureSettings = settings.featureSetting
            val analyticsSettings = settings.analyticsSetting
            val obSettings = settings.obSetting
            val ausSettings = settings.ausSetting
            val hermesSettings = settings.hermesSetting
            val voaSettings = settings.voaSetting
            val chatSettings = settings.chatSetting

            applyFeatureSettings(
                featureSettings,
                obSettings,
                ausSettings,
                hermesSettings,
                voaSettings,
                chatSettings,
                analyticsSettings,
                it
            )
        }

    /**
     * Writes each flag under a fixed string key. Readers look values up by these keys, and several
     * keys differ from the field names: borrowerValvoRioEnabled goes to
     * borrower_document_portal_enabled, and useLoanContextForBorrower goes to loan_context.
     * Renaming a key therefore breaks any reader of the old one, and the team-member path writes
     * four of the same keys, so both paths must agree on spelling.
     */
    private fun applyFeatureSettings(
        featureSettings: SettingsQuery.Feature_setting,
        obSettings: SettingsQuery.Ob_setting,
        ausSettings: SettingsQuery.Aus_setting,
        hermesSettings: SettingsQuery.Hermes_setting,
        voaSettings: SettingsQuery.Voa_setting,
        chatSettings: SettingsQuery.Chat_setting,
        analyticsSettings: SettingsQuery.Analytics_setting,
        it: CompletableObserver
    ) {
        sessionStorage.putBoolean(
            "allow_sending_prequal_and_preapp_through_ralmetia",
            featureSettings.allowSendingPrequalAndPreappThroughRalmetia
        )
        sessionStorage.putBoolean("rate_locking_enabled", obSettings.rateLockingEnabled)
        sessionStorage.putBoolean("push_updates_to_los_enabled", obSettings.pushUpdatesToLosEnabled)
        sessionStorage.putBoolean("du_enabled", ausSettings.duEnabled)
        sessionStorage.putBoolean("aus_enabled", ausSettings.ausEnabled)
        sessionStorage.putBoolean("lpa_enabled", ausSettings.lpaEnabled)
        sessionStorage.putBoolean("view_du_findings_enabled", ausSettings.viewDuFindingsEnabled)
        sessionStorage.putBoolean(
            "show_snui_contact_page_mobile",
            featureSettings.showSnuiContactPageMobile
        )
        sessionStorage.putBoolean("hermes_enabled", hermesSettings.hermesEnabled)
        // Stores the name of the selected CRM partner value, not a boolean.
        sessionStorage.putString("crm_integration", hermesSettings.hermesSelectedCrmPartner.name)
        sessionStorage.putBoolean(
            "unified_share_flow_enabled",
            featureSettings.unifiedShareFlowEnabled
        )
        sessionStorage.putBoolean(
            "view_dynamic_letters_from_mobile_loan",
            featureSettings.viewDynamicLettersFromMobileLoan
        )
        sessionStorage.putBoolean(
            "edit_loan_related_contacts_on_mobile",
            featureSettings.editLoanRelatedContactsOnMobile
        )
        sessionStorage.putBoolean(
            "allow_in_app_feedback_links",
            featureSettings.allowInAppFeedbackLinks
        )
        sessionStorage.putBoolean(
            "display_new_notification_in_app_feedback_links",
            featureSettings.displayNewNotificationInAppFeedbackLinks
        )
        sessionStorage.putBoolean(
            "refine_refreshed_reports_enabled",
            voaSettings.refineRefreshedReportsEnabled
        )
        sessionStorage.putBoolean("voie_enabled", voaSettings.voieEnabled)
        sessionStorage.putBoolean("voa_refresh_enabled", voaSettings.refreshEnabled)
        sessionStorage.putBoolean("loan_context", featureSettings.useLoanContextForBorrower)
        sessionStorage.putBoolean(
            "allow_sending_attachments",
            chatSettings.allowSendingAttachments
        )
        sessionStorage.putBoolean(
            "borrower_dashboard",
            featureSettings.borrowerDashboardV2Enabled
        )
        sessionStorage.putBoolean(
            "borrower_dashboard_as_mobile_home_screen",
            featureSettings.borrowerDashboardAsMobileHomeScreen
        )
        sessionStorage.putBoolean(
            "partner_profile_edit_enabled",
            featureSettings.partnerProfileEditEnabled
        )
        sessionStorage.putBoolean(
            "borrower_multi_doc_upload_enabled",
            featureSettings.borrowerMultipleDocUploadEnabled
        )
        sessionStorage.putBoolean(
            "notification_control_enabled",
            featureSettings.notificationControlEnabled
        )
        sessionStorage.putBoolean(
            "borrower_document_portal_enabled",
            featureSettings.borrowerValvoRioEnabled
        )
        sessionStorage.putBoolean(
            "enable_new_partner_loan_experience",
            featureSettings.enableNewPartnerLoanExperience
        )
        sessionStorage.putBoolean(
            "sn_watermark_enabled",
            featureSettings.snWatermarkEnabled
        )
        sessionStorage.putBoolean(
            "order_credit_enabled_for_loan",
            featureSettings.orderCreditEnabledForLoan
        )
        sessionStorage.putBoolean(
            "order_credit_enabled_for_loan_app",
            featureSettings.orderCreditEnabledForLoanApp
        )
        sessionStorage.putBoolean(
            "borrower_1003_v2_enabled",
            featureSettings.borrower1003V2Enabled
        )
        sessionStorage.putBoolean(
            "log_analytics_to_heap",
            featureSettings.logAnalyticsToHeap
        )
        sessionStorage.putBoolean(
            "show_loa_on_borrower_dashboard",
            featureSettings.showLoaOnBorrowerDashboard
        )
        sessionStorage.putBoolean(
            "log_analytics_to_pendo",
            analyticsSettings.logAnalyticsToPendo
        )
        sessionStorage.putBoolean(
            "mimero_lo_comp_snapshot",
            featureSettings.mimeroLoCompSnapshot
        )
        sessionStorage.putBoolean(
            "has_mobile_lo_1003_enabled",
            featureSettings.hasMobileLo1003Enabled
        )
        // Completion is signalled only after every put call above has returned.
        it.onComplete()
    }

    /**
     * Wraps the possibly null pricing via of(), so the map step in syncPricing still emits an item
     * when pricing is absent; RxJava 2 does not allow map to return null.
     */
    private fun extractPricingData(response: Response<*>): Optional<PricingVendorQuery.Pricing?> {
        val data = response.data as PricingVendorQuery.Data?
        return data?.pricing.of()
    }

    private fun createPricingCompletable(pricingData: Optional<PricingVendorQuery.Pricing?>): CompletableSource =
        CompletableSource { it ->
            applyPricing(pricingData, it)
        }

    /**
     * Reads the vendor's raw value, or null when pricing or vendor is missing, and passes it to
     * putString under PRICING_VENDOR, so a missing vendor is passed as null rather than skipped.
     */
    private fun applyPricing(pricingData: Optional<PricingVendorQuery.Pricing?>, it: CompletableObserver) {
        val vendor = pricingData.value?.vendor?.rawValue
        prefs.putString(AppPrefKey.PRICING_VENDOR, vendor)
        it.onComplete()
    }

    /**
     * Same shape as syncFeatureSettings but uses the team-member query. A missing team_member ends
     * in Maybe.empty and no writes, and the writes happen before observeOn hands completion to the
     * main thread.
     */
    private fun syncShareFlowSettings(): Completable = Rx2Apollo.from(
        snServiceProvider.graphqlClient.query(TeamMemberFeatureFlagsQuery())
    )
        .firstOrError()
        .flatMapMaybe { response ->
            extractShareFlowSettings(response)?.let { Maybe.just(it) }
                ?: Maybe.empty<TeamMemberFeatureFlagsQuery.Team_member>()
        }
        .flatMapCompletable { settings -> createShareFlowCompletable(settings) }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Null data or a null team_member yields null.
     */
    private fun extractShareFlowSettings(response: Response<*>): TeamMemberFeatureFlagsQuery.Team_member? {
        val data = response.data as TeamMemberFeatureFlagsQuery.Data?
        return data?.team_member
    }

    private fun createShareFlowCompletable(settings: TeamMemberFeatureFlagsQuery.Team_member): CompletableSource =
        CompletableSource { it ->
            val featureSettings = settings.feature_setting

            applyShareFlowSettings(featureSettings, it)
        }

    /**
     * Writes only four flags, under the same keys the full path uses. Every other session key is
     * left as it was, so values from an earlier run of the other path stay in place.
     */
    private fun applyShareFlowSettings(
        featureSettings: TeamMemberFeatureFlagsQuery.Feature_setting,
        it: CompletableObserver
    ) {
        sessionStorage.putBoolean(
            "unified_share_flow_enabled", featureSettings.unified_share_flow_enabled
        )
        sessionStorage.putBoolean(
            "allow_in_app_feedback_links", featureSettings.allow_in_app_feedback_links
        )
        sessionStorage.putBoolean(
            "display_new_notification_in_app_feedback_links",
            featureSettings.display_new_notification_in_app_feedback_links
        )
        sessionStorage.putBoolean(
            "sn_watermark_enabled", featureSettings.sn_watermark_enabled
        )
        it.onComplete()
    }

    /**
     * Decides on each call, so a role change is picked up the next time this is called. Example:
     * isTeamMember() true runs TeamMemberFeatureFlagsQuery and writes four flags; false runs
     * SettingsQuery and writes the full set.
     */
    fun syncSettings(): Completable {
        return when {
            userPermissions.isTeamMember() -> syncShareFlowSettings()
            else -> syncFeatureSettings()
        }
    }

    /**
     * Unlike the settings chains, this uses map, not flatMapMaybe, so a missing pricing still
     * reaches applyPricing and passes null for the vendor. Only the lack of any response, through
     * firstOrError, ends in an error.
     */
    fun syncPricing(): Completable = Rx2Apollo.from(
        snServiceProvider.graphqlClient.query(PricingVendorQuery())
    )
        .firstOrError()
        .map { response -> extractPricingData(response) }
        .flatMapCompletable { pricingData ->
            createPricingCompletable(pricingData)
        }
        .observeOn(AndroidSchedulers.mainThread())
}
