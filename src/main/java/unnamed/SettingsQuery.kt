/*
 * Defines a GraphQL query named settings that takes no variables and fetches the effective
 * servicer profile settings, split into seven nested groups of flags, then turns the response into
 * immutable Kotlin objects. The companion holds the minified query text and the operation name
 * that the query methods return. composeRequestBody hands this operation to
 * OperationRequestBodyComposer to build the request bytes. Parsing runs from the top down:
 * Data.read reads the one root object and passes it to EffectiveServicerProfileSettings.read,
 * which parses each group with that group's own read. Each group class pairs a positional FIELDS
 * array with a read and a marshaller that use the same indices, and its equals and hashCode
 * compare by value.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import app.hermes.types.VerificationVendor
import apollo.OperationDefaults

/**
 * Has no variables, so every instance builds the same request. Data is the type argument for both
 * the raw and the wrapped result, and wrapData passes it through unchanged.
 */
class SettingsQuery : Query<SettingsQuery.Data, SettingsQuery.Data, Operation.Variables>, OperationDefaults<SettingsQuery.Data, SettingsQuery.Data, Operation.Variables> {

    /**
     * Shared by every instance. minify runs once, when the companion is first used, and shrinks
     * the whitespace of the query text. The field names and nesting in that text must match the
     * response names in the FIELDS arrays below, because each read looks up values by those names.
     */
    companion object {
        // GraphQL document sent for this query.
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query settings {\n  effective_servicer_profile_settings {\n    __typename\n    feature_setting {\n      __typename\n      allow_sending_prequal_and_preapp_through_ralmetia\n      show_snui_contact_page_mobile\n      unified_share_flow_enabled\n      view_dynamic_letters_from_mobile_loan\n      edit_loan_related_contacts_on_mobile\n      use_loan_context_for_borrower\n      allow_in_app_feedback_links\n      display_new_notification_in_app_feedback_links\n      borrower_dashboard_v2_enabled\n      borrower_multiple_doc_upload_enabled\n      borrower_document_portal_enabled\n      notification_control_enabled\n      enable_new_partner_loan_experience\n      sn_watermark_enabled\n      order_credit_enabled_for_loan\n      order_credit_enabled_for_loan_app\n      borrower_1003_v2_enabled\n      log_analytics_to_heap\n      show_loa_on_borrower_dashboard\n      borrower_dashboard_as_mobile_home_screen\n      mimero_lo_comp_snapshot\n      partner_profile_edit_enabled\n      has_mobile_lo_1003_enabled\n    }\n    ob_setting {\n      __typename\n      rate_locking_enabled\n      push_updates_to_los_enabled\n    }\n    aus_setting {\n      __typename\n      aus_enabled\n      lpa_enabled\n      du_enabled\n      view_du_findings_enabled\n    }\n    hermes_setting {\n      __typename\n      hermes_enabled\n      hermes_selected_crm_partner\n    }\n    voa_setting {\n      __typename\n      refine_refreshed_reports_enabled\n      voie_enabled\n      refresh_enabled\n    }\n    chat_setting {\n      __typename\n      allow_sending_attachments\n    }\n    analytics_setting {\n      __typename\n      log_analytics_to_pendo\n    }\n  }\n}")

        /**
         * One anonymous OperationName object, so name() returns the same instance on every call.
         * Its string matches the name after the query keyword in the document.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): kotlin.String {
                return "settings"
            }
        }
    }

    /**
     * Returns the cached minified text, so requests do not repeat the minify work.
     */
    override fun queryDocument(): kotlin.String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Returns a fixed identifier string as is. Nothing here derives it from QUERY_DOCUMENT, so
     * editing the query text leaves this value unchanged.
     */
    override fun operationId(): kotlin.String {
        return "ae7444e38193a11162bc368c597c0ef709926d81de7e84cbc09fe112fb881495"
    }

    /**
     * The shared empty-variables value, which fits a query text that declares no parameters.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * Builds a new ViewerResponseMapper on each call and returns it as the mapper for this query's
     * Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ViewerResponseMapper()
    }

    /**
     * Delegates all the work to OperationRequestBodyComposer and passes this operation, so the
     * composer can take the query text, name, id and variables from the methods above. The two
     * flags decide whether the query text and the persisted-query hash go into the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Performs no transformation: the parsed Data comes back as is, and null stays null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Root of the response. Its single property may be null because its FIELDS entry passes true
     * as the optional flag, unlike every nested group below.
     */
    class Data(
        val effectiveServicerProfileSettings: EffectiveServicerProfileSettings?
    ) : Operation.Data {
        /**
         * Writes the root object under its one field. When the settings are null, the writer gets
         * a null marshaller instead of a nested object.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                val field = FIELDS[0]
                writer.writeObject(field, effectiveServicerProfileSettings?.marshaller())
            }
        }

        /**
         * Two roots are equal when their settings are equal, which compares every nested group in
         * turn. Two roots that both hold null are also equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (effectiveServicerProfileSettings != other.effectiveServicerProfileSettings) {
                return false
            }
            return true
        }

        /**
         * A missing settings object hashes to 0, and a present one contributes its own hash
         * unchanged. Equal roots therefore always share a hash.
         */
        override fun hashCode(): kotlin.Int {
            val x = effectiveServicerProfileSettings
            return if (x == null) 0 else x.hashCode()
        }

        /**
         * Prints the schema field name rather than the Kotlin property name.
         */
        override fun toString(): kotlin.String {
            return "Data(effective_servicer_profile_settings=$effectiveServicerProfileSettings)"
        }

        /**
         * The single ResponseField describes the root object. read and marshaller both refer to it
         * as index 0.
         */
        companion object COMPANION {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("effective_servicer_profile_settings", "effective_servicer_profile_settings", null, true, null)
            )
            /**
             * Unlike every nested read, this one has no !!, so a null or absent settings object
             * gives Data(null) instead of an exception. An exception thrown by a nested read
             * inside the lambda still propagates out of this method.
             */
            fun read(reader: ResponseReader): Data {
                val effectiveServicerProfileSettings = reader.readObject(FIELDS[0]) { EffectiveServicerProfileSettings.read(it) }
                return Data(effectiveServicerProfileSettings)
            }
        }
    }

    /**
     * Holds the aus_setting group: __typename plus four flags. All are required, so every parsed
     * instance carries real values, never defaults.
     */
    class Aus_setting(
        val typename: kotlin.String,
        val ausEnabled: kotlin.Boolean,
        val lpaEnabled: kotlin.Boolean,
        val duEnabled: kotlin.Boolean,
        val viewDuFindingsEnabled: kotlin.Boolean
    ) {
        /**
         * Writes the fields in FIELDS order, typename first and then each flag under its index.
         * Each property must keep the same index here as in read.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], typename)
                writer.writeBoolean(FIELDS[1], ausEnabled)
                writer.writeBoolean(FIELDS[2], lpaEnabled)
                writer.writeBoolean(FIELDS[3], duEnabled)
                writer.writeBoolean(FIELDS[4], viewDuFindingsEnabled)
            }
        }

        /**
         * Also compares typename, so two groups with identical flags but different reported types
         * are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Aus_setting) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (ausEnabled != other.ausEnabled) {
                return false
            }
            if (lpaEnabled != other.lpaEnabled) {
                return false
            }
            if (duEnabled != other.duEnabled) {
                return false
            }
            if (viewDuFindingsEnabled != other.viewDuFindingsEnabled) {
                return false
            }
            return true
        }

        /**
         * Folds each flag in as 1 or 0 with a multiplier of 31, and Int overflow wraps around. For
         * a typename hash h and flags true, false, true, false, the result is
         * 31*(31*(31*(31h+1))+1) = 923521h + 29822, taken modulo 2^32.
         */
        override fun hashCode(): kotlin.Int {
            var hash = typename.hashCode()
            hash = 31 * hash + (if (ausEnabled) 1 else 0)
            hash = 31 * hash + (if (lpaEnabled) 1 else 0)
            hash = 31 * hash + (if (duEnabled) 1 else 0)
            hash = 31 * hash + (if (viewDuFindingsEnabled) 1 else 0)
            return hash
        }

        /**
         * Uses schema field names, including __typename, so log output matches the response JSON.
         */
        override fun toString(): kotlin.String {
            return "Aus_setting(__typename=$typename, aus_enabled=$ausEnabled, lpa_enabled=$lpaEnabled, du_enabled=$duEnabled, view_du_findings_enabled=$viewDuFindingsEnabled)"
        }

        /**
         * The fourth argument, false, marks each field as non-optional. The position of each entry
         * sets the index that read and marshaller use.
         */
        companion object COMPANION {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("aus_enabled", "aus_enabled", null, false, null),
                ResponseField.forBoolean("lpa_enabled", "lpa_enabled", null, false, null),
                ResponseField.forBoolean("du_enabled", "du_enabled", null, false, null),
                ResponseField.forBoolean("view_du_findings_enabled", "view_du_findings_enabled", null, false, null)
            )
            /**
             * Reads the fields in index order and applies !! to each value. A null or absent field
             * throws NullPointerException, which aborts the whole parse because no caller in this
             * class catches it.
             */
            fun read(reader: ResponseReader): Aus_setting {
                val typename = reader.readString(FIELDS[0])!!
                val ausEnabled = reader.readBoolean(FIELDS[1])!!
                val lpaEnabled = reader.readBoolean(FIELDS[2])!!
                val duEnabled = reader.readBoolean(FIELDS[3])!!
                val viewDuFindingsEnabled = reader.readBoolean(FIELDS[4])!!
                return Aus_setting(typename, ausEnabled, lpaEnabled, duEnabled, viewDuFindingsEnabled)
            }
        }
    }

    /**
     * Holds the ob_setting group: __typename plus two required flags. It follows the same read,
     * write, equality and hash pattern as the other groups.
     */
    class Ob_setting(
        val typename: kotlin.String,
        val rateLockingEnabled: kotlin.Boolean,
        val pushUpdatesToLosEnabled: kotlin.Boolean
    ) {
        /**
         * Index 0 is the typename and indices 1 and 2 are the two flags, in the same order that
         * read uses.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], typename)
                writer.writeBoolean(FIELDS[1], rateLockingEnabled)
                writer.writeBoolean(FIELDS[2], pushUpdatesToLosEnabled)
            }
        }

        /**
         * Returns at the first difference. Because typename is compared first, groups of different
         * types never reach the flag checks.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Ob_setting) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (rateLockingEnabled != other.rateLockingEnabled) {
                return false
            }
            if (pushUpdatesToLosEnabled != other.pushUpdatesToLosEnabled) {
                return false
            }
            return true
        }

        /**
         * For a typename hash h, rateLockingEnabled true and pushUpdatesToLosEnabled false, the
         * result is 31*(31h+1)+0 = 961h + 31. Swapping the two flags gives 961h + 1, so the order
         * of the fields affects the hash.
         */
        override fun hashCode(): kotlin.Int {
            var hash = typename.hashCode()
            hash = 31 * hash + (if (rateLockingEnabled) 1 else 0)
            hash = 31 * hash + (if (pushUpdatesToLosEnabled) 1 else 0)
            return hash
        }

        override fun toString(): kotlin.String {
            return "Ob_setting(__typename=$typename, rate_locking_enabled=$rateLockingEnabled, push_updates_to_los_enabled=$pushUpdatesToLosEnabled)"
        }

        companion object COMPANION {
            /**
             * All three fields are required. Their order here sets the indices used in read and
             * marshaller.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("rate_locking_enabled", "rate_locking_enabled", null, false, null),
                ResponseField.forBoolean("push_updates_to_los_enabled", "push_updates_to_los_enabled", null, false, null)
            )
            /**
             * Each !! turns a null or missing value into a NullPointerException, so an incomplete
             * ob_setting object stops the parse.
             */
            fun read(reader: ResponseReader): Ob_setting {
                val typename = reader.readString(FIELDS[0])!!
                val rateLockingEnabled = reader.readBoolean(FIELDS[1])!!
                val pushUpdatesToLosEnabled = reader.readBoolean(FIELDS[2])!!
                return Ob_setting(typename, rateLockingEnabled, pushUpdatesToLosEnabled)
            }
        }
    }

    /**
     * Groups the seven setting objects under one typename. No group property may be null, so a
     * parsed instance always carries every group.
     */
    class EffectiveServicerProfileSettings(
        val typename: kotlin.String,
        val featureSetting: Feature_setting,
        val obSetting: Ob_setting,
        val ausSetting: Aus_setting,
        val hermesSetting: Hermes_setting,
        val voaSetting: Voa_setting,
        val chatSetting: Chat_setting,
        val analyticsSetting: Analytics_setting
    ) {
        /**
         * Writes typename, then gives the writer each group's own marshaller, so the nested writes
         * go one level deeper. Indices 1 to 7 follow the order in which the groups are declared
         * here.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], typename)
                writer.writeObject(FIELDS[1], featureSetting.marshaller())
                writer.writeObject(FIELDS[2], obSetting.marshaller())
                writer.writeObject(FIELDS[3], ausSetting.marshaller())
                writer.writeObject(FIELDS[4], hermesSetting.marshaller())
                writer.writeObject(FIELDS[5], voaSetting.marshaller())
                writer.writeObject(FIELDS[6], chatSetting.marshaller())
                writer.writeObject(FIELDS[7], analyticsSetting.marshaller())
            }
        }

        /**
         * Calls each group's equals, so a single changed flag in any group makes the whole
         * settings object unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is EffectiveServicerProfileSettings) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (featureSetting != other.featureSetting) {
                return false
            }
            if (obSetting != other.obSetting) {
                return false
            }
            if (ausSetting != other.ausSetting) {
                return false
            }
            if (hermesSetting != other.hermesSetting) {
                return false
            }
            if (voaSetting != other.voaSetting) {
                return false
            }
            if (chatSetting != other.chatSetting) {
                return false
            }
            if (analyticsSetting != other.analyticsSetting) {
                return false
            }
            return true
        }

        /**
         * Combines the group hashes in declaration order with the factor 31. Reordering these
         * steps would change the hash values, but equal objects would still hash alike.
         */
        override fun hashCode(): kotlin.Int {
            var hash = typename.hashCode()
            hash = 31 * hash + featureSetting.hashCode()
            hash = 31 * hash + obSetting.hashCode()
            hash = 31 * hash + ausSetting.hashCode()
            hash = 31 * hash + hermesSetting.hashCode()
            hash = 31 * hash + voaSetting.hashCode()
            hash = 31 * hash + chatSetting.hashCode()
            hash = 31 * hash + analyticsSetting.hashCode()
            return hash
        }

        /**
         * Prints each group through its own toString, which gives one long nested line. The prefix
         * is the schema name, not the class name.
         */
        override fun toString(): kotlin.String {
            return "Effective_servicer_profile_settings(__typename=$typename, feature_setting=$featureSetting, ob_setting=$obSetting, aus_setting=$ausSetting, hermes_setting=$hermesSetting, voa_setting=$voaSetting, chat_setting=$chatSetting, analytics_setting=$analyticsSetting)"
        }

        companion object COMPANION {
            /**
             * Every group is a required object, so the optional flag is false for all eight
             * entries.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("feature_setting", "feature_setting", null, false, null),
                ResponseField.forObject("ob_setting", "ob_setting", null, false, null),
                ResponseField.forObject("aus_setting", "aus_setting", null, false, null),
                ResponseField.forObject("hermes_setting", "hermes_setting", null, false, null),
                ResponseField.forObject("voa_setting", "voa_setting", null, false, null),
                ResponseField.forObject("chat_setting", "chat_setting", null, false, null),
                ResponseField.forObject("analytics_setting", "analytics_setting", null, false, null)
            )
            /**
             * Each readObject call gets a lambda that parses that nested object with the group's
             * own read. The trailing !! turns an absent or null group into a NullPointerException,
             * and an exception thrown inside a nested read passes through unchanged.
             */
            fun read(reader: ResponseReader): EffectiveServicerProfileSettings {
                val typename = reader.readString(FIELDS[0])!!
                val featureSetting = reader.readObject(FIELDS[1]) { Feature_setting.read(it) }!!
                val obSetting = reader.readObject(FIELDS[2]) { Ob_setting.read(it) }!!
                val ausSetting = reader.readObject(FIELDS[3]) { Aus_setting.read(it) }!!
                val hermesSetting = reader.readObject(FIELDS[4]) { Hermes_setting.read(it) }!!
                val voaSetting = reader.readObject(FIELDS[5]) { Voa_setting.read(it) }!!
                val chatSetting = reader.readObject(FIELDS[6]) { Chat_setting.read(it) }!!
                val analyticsSetting = reader.readObject(FIELDS[7]) { Analytics_setting.read(it) }!!
                return EffectiveServicerProfileSettings(typename, featureSetting, obSetting, ausSetting, hermesSetting, voaSetting, chatSetting, analyticsSetting)
            }
        }
    }

    /**
     * Holds the voa_setting group: __typename plus three required flags.
     */
    class Voa_setting(
        val typename: kotlin.String,
        val refineRefreshedReportsEnabled: kotlin.Boolean,
        val voieEnabled: kotlin.Boolean,
        val refreshEnabled: kotlin.Boolean
    ) {
        /**
         * Index 0 is the typename, then the three flags in declaration order, matching the indices
         * in read.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], typename)
                writer.writeBoolean(FIELDS[1], refineRefreshedReportsEnabled)
                writer.writeBoolean(FIELDS[2], voieEnabled)
                writer.writeBoolean(FIELDS[3], refreshEnabled)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Voa_setting) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (refineRefreshedReportsEnabled != other.refineRefreshedReportsEnabled) {
                return false
            }
            if (voieEnabled != other.voieEnabled) {
                return false
            }
            if (refreshEnabled != other.refreshEnabled) {
                return false
            }
            return true
        }

        /**
         * For a typename hash h and flags false, true, true, the steps give 31h, then 961h + 1,
         * then 29791h + 32.
         */
        override fun hashCode(): kotlin.Int {
            var hash = typename.hashCode()
            hash = 31 * hash + (if (refineRefreshedReportsEnabled) 1 else 0)
            hash = 31 * hash + (if (voieEnabled) 1 else 0)
            hash = 31 * hash + (if (refreshEnabled) 1 else 0)
            return hash
        }

        override fun toString(): kotlin.String {
            return "Voa_setting(__typename=$typename, refine_refreshed_reports_enabled=$refineRefreshedReportsEnabled, voie_enabled=$voieEnabled, refresh_enabled=$refreshEnabled)"
        }

        companion object COMPANION {
            /**
             * All four fields are required. Their order sets the indices shared by read and
             * marshaller.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("refine_refreshed_reports_enabled", "refine_refreshed_reports_enabled", null, false, null),
                ResponseField.forBoolean("voie_enabled", "voie_enabled", null, false, null),
                ResponseField.forBoolean("refresh_enabled", "refresh_enabled", null, false, null)
            )
            /**
             * Applies !! to every value, so a voa_setting object missing any field throws instead
             * of building a partial instance.
             */
            fun read(reader: ResponseReader): Voa_setting {
                val typename = reader.readString(FIELDS[0])!!
                val refineRefreshedReportsEnabled = reader.readBoolean(FIELDS[1])!!
                val voieEnabled = reader.readBoolean(FIELDS[2])!!
                val refreshEnabled = reader.readBoolean(FIELDS[3])!!
                return Voa_setting(typename, refineRefreshedReportsEnabled, voieEnabled, refreshEnabled)
            }
        }
    }

    /**
     * Holds the hermes_setting group: a flag and an enum-typed partner. The partner is kept as
     * VerificationVendor rather than as raw text.
     */
    class Hermes_setting(
        val typename: kotlin.String,
        val hermesEnabled: kotlin.Boolean,
        val hermesSelectedCrmPartner: VerificationVendor
    ) {
        /**
         * Writes the enum back as its rawValue through writeString. This mirrors read, which reads
         * a string and converts it.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], typename)
                writer.writeBoolean(FIELDS[1], hermesEnabled)
                writer.writeString(FIELDS[2], hermesSelectedCrmPartner.rawValue)
            }
        }

        /**
         * Compares the enum values directly, after typename and the flag.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Hermes_setting) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (hermesEnabled != other.hermesEnabled) {
                return false
            }
            if (hermesSelectedCrmPartner != other.hermesSelectedCrmPartner) {
                return false
            }
            return true
        }

        /**
         * The enum contributes its own hashCode as the last step, after the typename and the flag
         * (1 or 0).
         */
        override fun hashCode(): kotlin.Int {
            var hash = typename.hashCode()
            hash = 31 * hash + (if (hermesEnabled) 1 else 0)
            hash = 31 * hash + hermesSelectedCrmPartner.hashCode()
            return hash
        }

        override fun toString(): kotlin.String {
            return "Hermes_setting(__typename=$typename, hermes_enabled=$hermesEnabled, hermes_selected_crm_partner=$hermesSelectedCrmPartner)"
        }

        companion object COMPANION {
            /**
             * The partner field is declared with forEnum, but read and marshaller both treat it as
             * a string at the reader and writer level.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("hermes_enabled", "hermes_enabled", null, false, null),
                ResponseField.forEnum("hermes_selected_crm_partner", "hermes_selected_crm_partner", null, false, null)
            )
            /**
             * Reads the enum field as a plain string. The !! throws on null before any conversion,
             * and then VerificationVendor.toVerificationVendor maps the text. How that mapping
             * treats unrecognized text is decided inside VerificationVendor.
             */
            fun read(reader: ResponseReader): Hermes_setting {
                val typename = reader.readString(FIELDS[0])!!
                val hermesEnabled = reader.readBoolean(FIELDS[1])!!
                val hermesSelectedCrmPartner = VerificationVendor.toVerificationVendor(reader.readString(FIELDS[2])!!)
                return Hermes_setting(typename, hermesEnabled, hermesSelectedCrmPartner)
            }
        }
    }

    /**
     * Holds the feature_setting group: __typename plus 23 required flags. The property
     * borrowerValvoRioEnabled is bound at index 11 to the response field
     * borrower_document_portal_enabled, so its Kotlin name and its schema name differ. toString
     * prints the schema name.
     */
    class Feature_setting(
        val typename: kotlin.String,
        val allowSendingPrequalAndPreappThroughRalmetia: kotlin.Boolean,
        val showSnuiContactPageMobile: kotlin.Boolean,
        val unifiedShareFlowEnabled: kotlin.Boolean,
        val viewDynamicLettersFromMobileLoan: kotlin.Boolean,
        val editLoanRelatedContactsOnMobile: kotlin.Boolean,
        val useLoanContextForBorrower: kotlin.Boolean,
        val allowInAppFeedbackLinks: kotlin.Boolean,
        val displayNewNotificationInAppFeedbackLinks: kotlin.Boolean,
        val borrowerDashboardV2Enabled: kotlin.Boolean,
        val borrowerMultipleDocUploadEnabled: kotlin.Boolean,
        val borrowerValvoRioEnabled: kotlin.Boolean,
        val notificationControlEnabled: kotlin.Boolean,
        val enableNewPartnerLoanExperience: kotlin.Boolean,
        val snWatermarkEnabled: kotlin.Boolean,
        val orderCreditEnabledForLoan: kotlin.Boolean,
        val orderCreditEnabledForLoanApp: kotlin.Boolean,
        val borrower1003V2Enabled: kotlin.Boolean,
        val logAnalyticsToHeap: kotlin.Boolean,
        val showLoaOnBorrowerDashboard: kotlin.Boolean,
        val borrowerDashboardAsMobileHomeScreen: kotlin.Boolean,
        val mimeroLoCompSnapshot: kotlin.Boolean,
        val partnerProfileEditEnabled: kotlin.Boolean,
        val hasMobileLo1003Enabled: kotlin.Boolean
    ) {
        /**
         * Indices run from 0 to 23. Adding a flag means placing it at one position in FIELDS, this
         * writer, read and the constructor call, so every index still points to the same property.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], typename)
                writer.writeBoolean(FIELDS[1], allowSendingPrequalAndPreappThroughRalmetia)
                writer.writeBoolean(FIELDS[2], showSnuiContactPageMobile)
                writer.writeBoolean(FIELDS[3], unifiedShareFlowEnabled)
                writer.writeBoolean(FIELDS[4], viewDynamicLettersFromMobileLoan)
                writer.writeBoolean(FIELDS[5], editLoanRelatedContactsOnMobile)
                writer.writeBoolean(FIELDS[6], useLoanContextForBorrower)
                writer.writeBoolean(FIELDS[7], allowInAppFeedbackLinks)
                writer.writeBoolean(FIELDS[8], displayNewNotificationInAppFeedbackLinks)
                writer.writeBoolean(FIELDS[9], borrowerDashboardV2Enabled)
                writer.writeBoolean(FIELDS[10], borrowerMultipleDocUploadEnabled)
                writer.writeBoolean(FIELDS[11], borrowerValvoRioEnabled)
                writer.writeBoolean(FIELDS[12], notificationControlEnabled)
                writer.writeBoolean(FIELDS[13], enableNewPartnerLoanExperience)
                writer.writeBoolean(FIELDS[14], snWatermarkEnabled)
                writer.writeBoolean(FIELDS[15], orderCreditEnabledForLoan)
                writer.writeBoolean(FIELDS[16], orderCreditEnabledForLoanApp)
                writer.writeBoolean(FIELDS[17], borrower1003V2Enabled)
                writer.writeBoolean(FIELDS[18], logAnalyticsToHeap)
                writer.writeBoolean(FIELDS[19], showLoaOnBorrowerDashboard)
                writer.writeBoolean(FIELDS[20], borrowerDashboardAsMobileHomeScreen)
                writer.writeBoolean(FIELDS[21], mimeroLoCompSnapshot)
                writer.writeBoolean(FIELDS[22], partnerProfileEditEnabled)
                writer.writeBoolean(FIELDS[23], hasMobileLo1003Enabled)
            }
        }

        /**
         * Checks typename, then each flag in declaration order, and returns false at the first
         * mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Feature_setting) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (allowSendingPrequalAndPreappThroughRalmetia != other.allowSendingPrequalAndPreappThroughRalmetia) {
                return false
            }
            if (showSnuiContactPageMobile != other.showSnuiContactPageMobile) {
                return false
            }
            if (unifiedShareFlowEnabled != other.unifiedShareFlowEnabled) {
                return false
            }
            if (viewDynamicLettersFromMobileLoan != other.viewDynamicLettersFromMobileLoan) {
                return false
            }
            if (editLoanRelatedContactsOnMobile != other.editLoanRelatedContactsOnMobile) {
                return false
            }
            if (useLoanContextForBorrower != other.useLoanContextForBorrower) {
                return false
            }
            if (allowInAppFeedbackLinks != other.allowInAppFeedbackLinks) {
                return false
            }
            if (displayNewNotificationInAppFeedbackLinks != other.displayNewNotificationInAppFeedbackLinks) {
                return false
            }
            if (borrowerDashboardV2Enabled != other.borrowerDashboardV2Enabled) {
                return false
            }
            if (borrowerMultipleDocUploadEnabled != other.borrowerMultipleDocUploadEnabled) {
                return false
            }
            if (borrowerValvoRioEnabled != other.borrowerValvoRioEnabled) {
                return false
            }
            if (notificationControlEnabled != other.notificationControlEnabled) {
                return false
            }
            if (enableNewPartnerLoanExperience != other.enableNewPartnerLoanExperience) {
                return false
            }
            if (snWatermarkEnabled != other.snWatermarkEnabled) {
                return false
            }
            if (orderCreditEnabledForLoan != other.orderCreditEnabledForLoan) {
                return false
            }
            if (orderCreditEnabledForLoanApp != other.orderCreditEnabledForLoanApp) {
                return false
            }
            if (borrower1003V2Enabled != other.borrower1003V2Enabled) {
                return false
            }
            if (logAnalyticsToHeap != other.logAnalyticsToHeap) {
                return false
            }
            if (showLoaOnBorrowerDashboard != other.showLoaOnBorrowerDashboard) {
                return false
            }
            if (borrowerDashboardAsMobileHomeScreen != other.borrowerDashboardAsMobileHomeScreen) {
                return false
            }
            if (mimeroLoCompSnapshot != other.mimeroLoCompSnapshot) {
                return false
            }
            if (partnerProfileEditEnabled != other.partnerProfileEditEnabled) {
                return false
            }
            if (hasMobileLo1003Enabled != other.hasMobileLo1003Enabled) {
                return false
            }
            return true
        }

        /**
         * Twenty-four folding steps in all. The typename hash is multiplied by 31 raised to the
         * 23rd power, which overflows Int and wraps, so the result is useful only as a hash code.
         * It is not a packed encoding of the flags.
         */
        override fun hashCode(): kotlin.Int {
            var hash = typename.hashCode()
            hash = 31 * hash + (if (allowSendingPrequalAndPreappThroughRalmetia) 1 else 0)
            hash = 31 * hash + (if (showSnuiContactPageMobile) 1 else 0)
            hash = 31 * hash + (if (unifiedShareFlowEnabled) 1 else 0)
            hash = 31 * hash + (if (viewDynamicLettersFromMobileLoan) 1 else 0)
            hash = 31 * hash + (if (editLoanRelatedContactsOnMobile) 1 else 0)
            hash = 31 * hash + (if (useLoanContextForBorrower) 1 else 0)
            hash = 31 * hash + (if (allowInAppFeedbackLinks) 1 else 0)
            hash = 31 * hash + (if (displayNewNotificationInAppFeedbackLinks) 1 else 0)
            hash = 31 * hash + (if (borrowerDashboardV2Enabled) 1 else 0)
            hash = 31 * hash + (if (borrowerMultipleDocUploadEnabled) 1 else 0)
            hash = 31 * hash + (if (borrowerValvoRioEnabled) 1 else 0)
            hash = 31 * hash + (if (notificationControlEnabled) 1 else 0)
            hash = 31 * hash + (if (enableNewPartnerLoanExperience) 1 else 0)
            hash = 31 * hash + (if (snWatermarkEnabled) 1 else 0)
            hash = 31 * hash + (if (orderCreditEnabledForLoan) 1 else 0)
            hash = 31 * hash + (if (orderCreditEnabledForLoanApp) 1 else 0)
            hash = 31 * hash + (if (borrower1003V2Enabled) 1 else 0)
            hash = 31 * hash + (if (logAnalyticsToHeap) 1 else 0)
            hash = 31 * hash + (if (showLoaOnBorrowerDashboard) 1 else 0)
            hash = 31 * hash + (if (borrowerDashboardAsMobileHomeScreen) 1 else 0)
            hash = 31 * hash + (if (mimeroLoCompSnapshot) 1 else 0)
            hash = 31 * hash + (if (partnerProfileEditEnabled) 1 else 0)
            hash = 31 * hash + (if (hasMobileLo1003Enabled) 1 else 0)
            return hash
        }

        /**
         * Prints borrower_document_portal_enabled for borrowerValvoRioEnabled, following the
         * schema names like every other entry.
         */
        override fun toString(): kotlin.String {
            return "Feature_setting(__typename=$typename, allow_sending_prequal_and_preapp_through_ralmetia=$allowSendingPrequalAndPreappThroughRalmetia, show_snui_contact_page_mobile=$showSnuiContactPageMobile, unified_share_flow_enabled=$unifiedShareFlowEnabled, view_dynamic_letters_from_mobile_loan=$viewDynamicLettersFromMobileLoan, edit_loan_related_contacts_on_mobile=$editLoanRelatedContactsOnMobile, use_loan_context_for_borrower=$useLoanContextForBorrower, allow_in_app_feedback_links=$allowInAppFeedbackLinks, display_new_notification_in_app_feedback_links=$displayNewNotificationInAppFeedbackLinks, borrower_dashboard_v2_enabled=$borrowerDashboardV2Enabled, borrower_multiple_doc_upload_enabled=$borrowerMultipleDocUploadEnabled, borrower_document_portal_enabled=$borrowerValvoRioEnabled, notification_control_enabled=$notificationControlEnabled, enable_new_partner_loan_experience=$enableNewPartnerLoanExperience, sn_watermark_enabled=$snWatermarkEnabled, order_credit_enabled_for_loan=$orderCreditEnabledForLoan, order_credit_enabled_for_loan_app=$orderCreditEnabledForLoanApp, borrower_1003_v2_enabled=$borrower1003V2Enabled, log_analytics_to_heap=$logAnalyticsToHeap, show_loa_on_borrower_dashboard=$showLoaOnBorrowerDashboard, borrower_dashboard_as_mobile_home_screen=$borrowerDashboardAsMobileHomeScreen, mimero_lo_comp_snapshot=$mimeroLoCompSnapshot, partner_profile_edit_enabled=$partnerProfileEditEnabled, has_mobile_lo_1003_enabled=$hasMobileLo1003Enabled)"
        }

        /**
         * This companion is named READER where the others are named COMPANION. Callers still reach
         * its members as Feature_setting.read.
         */
        companion object READER {
            /**
             * Twenty-four required entries, typename first. Index 11 is
             * borrower_document_portal_enabled, which fills borrowerValvoRioEnabled.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("allow_sending_prequal_and_preapp_through_ralmetia", "allow_sending_prequal_and_preapp_through_ralmetia", null, false, null),
                ResponseField.forBoolean("show_snui_contact_page_mobile", "show_snui_contact_page_mobile", null, false, null),
                ResponseField.forBoolean("unified_share_flow_enabled", "unified_share_flow_enabled", null, false, null),
                ResponseField.forBoolean("view_dynamic_letters_from_mobile_loan", "view_dynamic_letters_from_mobile_loan", null, false, null),
                ResponseField.forBoolean("edit_loan_related_contacts_on_mobile", "edit_loan_related_contacts_on_mobile", null, false, null),
                ResponseField.forBoolean("use_loan_context_for_borrower", "use_loan_context_for_borrower", null, false, null),
                ResponseField.forBoolean("allow_in_app_feedback_links", "allow_in_app_feedback_links", null, false, null),
                ResponseField.forBoolean("display_new_notification_in_app_feedback_links", "display_new_notification_in_app_feedback_links", null, false, null),
                ResponseField.forBoolean("borrower_dashboard_v2_enabled", "borrower_dashboard_v2_enabled", null, false, null),
                ResponseField.forBoolean("borrower_multiple_doc_upload_enabled", "borrower_multiple_doc_upload_enabled", null, false, null),
                ResponseField.forBoolean("borrower_document_portal_enabled", "borrower_document_portal_enabled", null, false, null),
                ResponseField.forBoolean("notification_control_enabled", "notification_control_enabled", null, false, null),
                ResponseField.forBoolean("enable_new_partner_loan_experience", "enable_new_partner_loan_experience", null, false, null),
                ResponseField.forBoolean("sn_watermark_enabled", "sn_watermark_enabled", null, false, null),
                ResponseField.forBoolean("order_credit_enabled_for_loan", "order_credit_enabled_for_loan", null, false, null),
                ResponseField.forBoolean("order_credit_enabled_for_loan_app", "order_credit_enabled_for_loan_app", null, false, null),
                ResponseField.forBoolean("borrower_1003_v2_enabled", "borrower_1003_v2_enabled", null, false, null),
                ResponseField.forBoolean("log_analytics_to_heap", "log_analytics_to_heap", null, false, null),
                ResponseField.forBoolean("show_loa_on_borrower_dashboard", "show_loa_on_borrower_dashboard", null, false, null),
                ResponseField.forBoolean("borrower_dashboard_as_mobile_home_screen", "borrower_dashboard_as_mobile_home_screen", null, false, null),
                ResponseField.forBoolean("mimero_lo_comp_snapshot", "mimero_lo_comp_snapshot", null, false, null),
                ResponseField.forBoolean("partner_profile_edit_enabled", "partner_profile_edit_enabled", null, false, null),
                ResponseField.forBoolean("has_mobile_lo_1003_enabled", "has_mobile_lo_1003_enabled", null, false, null)
            )
            /**
             * Arguments go to the constructor by position, in the same order as the properties.
             * Swapping two adjacent Boolean arguments would still compile and would silently
             * exchange the two flags.
             */
            fun read(reader: ResponseReader): Feature_setting {
                val typename = reader.readString(FIELDS[0])!!
                val allowSendingPrequalAndPreappThroughRalmetia = reader.readBoolean(FIELDS[1])!!
                val showSnuiContactPageMobile = reader.readBoolean(FIELDS[2])!!
                val unifiedShareFlowEnabled = reader.readBoolean(FIELDS[3])!!
                val viewDynamicLettersFromMobileLoan = reader.readBoolean(FIELDS[4])!!
                val editLoanRelatedContactsOnMobile = reader.readBoolean(FIELDS[5])!!
                val useLoanContextForBorrower = reader.readBoolean(FIELDS[6])!!
                val allowInAppFeedbackLinks = reader.readBoolean(FIELDS[7])!!
                val displayNewNotificationInAppFeedbackLinks = reader.readBoolean(FIELDS[8])!!
                val borrowerDashboardV2Enabled = reader.readBoolean(FIELDS[9])!!
                val borrowerMultipleDocUploadEnabled = reader.readBoolean(FIELDS[10])!!
                val borrowerValvoRioEnabled = reader.readBoolean(FIELDS[11])!!
                val notificationControlEnabled = reader.readBoolean(FIELDS[12])!!
                val enableNewPartnerLoanExperience = reader.readBoolean(FIELDS[13])!!
                val snWatermarkEnabled = reader.readBoolean(FIELDS[14])!!
                val orderCreditEnabledForLoan = reader.readBoolean(FIELDS[15])!!
                val orderCreditEnabledForLoanApp = reader.readBoolean(FIELDS[16])!!
                val borrower1003V2Enabled = reader.readBoolean(FIELDS[17])!!
                val logAnalyticsToHeap = reader.readBoolean(FIELDS[18])!!
                val showLoaOnBorrowerDashboard = reader.readBoolean(FIELDS[19])!!
                val borrowerDashboardAsMobileHomeScreen = reader.readBoolean(FIELDS[20])!!
                val mimeroLoCompSnapshot = reader.readBoolean(FIELDS[21])!!
                val partnerProfileEditEnabled = reader.readBoolean(FIELDS[22])!!
                val hasMobileLo1003Enabled = reader.readBoolean(FIELDS[23])!!
                return Feature_setting(typename, allowSendingPrequalAndPreappThroughRalmetia, showSnuiContactPageMobile, unifiedShareFlowEnabled, viewDynamicLettersFromMobileLoan, editLoanRelatedContactsOnMobile, useLoanContextForBorrower, allowInAppFeedbackLinks, displayNewNotificationInAppFeedbackLinks, borrowerDashboardV2Enabled, borrowerMultipleDocUploadEnabled, borrowerValvoRioEnabled, notificationControlEnabled, enableNewPartnerLoanExperience, snWatermarkEnabled, orderCreditEnabledForLoan, orderCreditEnabledForLoanApp, borrower1003V2Enabled, logAnalyticsToHeap, showLoaOnBorrowerDashboard, borrowerDashboardAsMobileHomeScreen, mimeroLoCompSnapshot, partnerProfileEditEnabled, hasMobileLo1003Enabled)
            }
        }
    }

    /**
     * Holds the analytics_setting group: __typename plus one required flag.
     */
    class Analytics_setting(
        val typename: kotlin.String,
        val logAnalyticsToPendo: kotlin.Boolean
    ) {
        /**
         * Writes typename at index 0 and the flag at index 1, in the same order as read.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], typename)
                writer.writeBoolean(FIELDS[1], logAnalyticsToPendo)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Analytics_setting) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (logAnalyticsToPendo != other.logAnalyticsToPendo) {
                return false
            }
            return true
        }

        /**
         * For a typename hash h, the result is 31h + 1 when the flag is true and 31h when it is
         * false.
         */
        override fun hashCode(): kotlin.Int {
            var hash = typename.hashCode()
            hash = 31 * hash + (if (logAnalyticsToPendo) 1 else 0)
            return hash
        }

        override fun toString(): kotlin.String {
            return "Analytics_setting(__typename=$typename, log_analytics_to_pendo=$logAnalyticsToPendo)"
        }

        companion object COMPANION {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("log_analytics_to_pendo", "log_analytics_to_pendo", null, false, null)
            )
            /**
             * A missing or null flag throws through !! rather than defaulting to false.
             */
            fun read(reader: ResponseReader): Analytics_setting {
                val typename = reader.readString(FIELDS[0])!!
                val logAnalyticsToPendo = reader.readBoolean(FIELDS[1])!!
                return Analytics_setting(typename, logAnalyticsToPendo)
            }
        }
    }

    /**
     * Holds the chat_setting group: __typename plus one required flag.
     */
    class Chat_setting(
        val typename: kotlin.String,
        val allowSendingAttachments: kotlin.Boolean
    ) {
        /**
         * Writes typename at index 0 and the flag at index 1, in the same order as read.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], typename)
                writer.writeBoolean(FIELDS[1], allowSendingAttachments)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Chat_setting) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (allowSendingAttachments != other.allowSendingAttachments) {
                return false
            }
            return true
        }

        /**
         * For a typename hash h, the result is 31h + 1 when attachments are allowed and 31h when
         * they are not.
         */
        override fun hashCode(): kotlin.Int {
            var hash = typename.hashCode()
            hash = 31 * hash + (if (allowSendingAttachments) 1 else 0)
            return hash
        }

        override fun toString(): kotlin.String {
            return "Chat_setting(__typename=$typename, allow_sending_attachments=$allowSendingAttachments)"
        }

        companion object COMPANION {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("allow_sending_attachments", "allow_sending_attachments", null, false, null)
            )
            /**
             * Both fields are required. A response that omits either one throws
             * NullPointerException here, and the exception propagates to the caller of Data.read.
             */
            fun read(reader: ResponseReader): Chat_setting {
                val typename = reader.readString(FIELDS[0])!!
                val allowSendingAttachments = reader.readBoolean(FIELDS[1])!!
                return Chat_setting(typename, allowSendingAttachments)
            }
        }
    }
}
