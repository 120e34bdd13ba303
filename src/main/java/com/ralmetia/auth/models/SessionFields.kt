/*
 * Holds the string keys under which user-session values are stored, grouped as identifiers,
 * contact details, push, feature flags, other settings and analytics destinations. An entry is
 * identified by the string value, not the constant name, so renaming a constant is harmless while
 * editing a string points it at a different entry. featureFlags() builds a fresh list of a subset
 * of the flag keys on each call. The subset is mostly user-level flags; profile-level keys and
 * several other flags are left out of it.
 */
package com.ralmetia.auth.models

/**
 * Keys of the fields stored in the user session.
 */
object SessionFields {

    // Authentication / user identifiers
    const val TOKEN_ID = "token"
    const val USER_ID = "user_id"
    const val LAST_UPDATED = "session_last_updated"
    const val CONTACT_ID = "contact_id"
    /**
     * COBRAND sits among the identifiers, yet it is returned by featureFlags(); PROFILE_COBRAND on
     * the next line is not.
     */
    const val COBRAND = "user_has_cobrand"
    const val PROFILE_COBRAND = "profile_has_cobrand"
    const val CONTACT_TYPE = "contact_type"
    const val ACCOUNT_TYPE = "account_type"
    const val PARENT_TYPE = "parent_account_type"
    const val CRM_INTEGRATION = "crm_integration"
    const val CONTACT_GUID = "contact_guid"
    /**
     * GUID and CONTACT_GUID are separate strings, so they read and write separate entries and one
     * never fills in for the other.
     */
    const val GUID = "guid"
    const val USER_CREATED_AT = "user_created_at"

    // Basic contact fields
    const val NAME = "first_name"
    const val LAST_NAME = "last_name"
    /**
     * EMAIL and PHONE carry a "user_" prefix in their strings while NAME and LAST_NAME do not, so
     * match the string exactly when looking up a stored value.
     */
    const val EMAIL = "user_email"
    const val PHONE = "user_phone"
    const val ACTIVATION_CODE = "default_activation_code"

    // Misc flags / push
    const val PUSH_TOKEN = "push_token"

    // Feature flag keys
    const val HAS_CALCULATOR = "user_has_calculator"
    /**
     * Each PROFILE_HAS_* key pairs with a user-level key (calculator, education, scanner, my loan,
     * multi loan and multi doc), and only the user-level key of each pair is listed in
     * featureFlags().
     */
    const val PROFILE_HAS_CALCULATOR = "profile_has_calculator"
    const val HAS_EDUCATION = "user_has_education"
    const val PROFILE_HAS_EDUCATION = "profile_has_education"
    const val HAS_SCANNER = "user_has_scanner"
    const val PROFILE_HAS_SCANNER = "profile_has_scanner"
    const val PROFILE_HAS_MY_LOAN = "profile_has_myloan"
    const val HAS_MY_LOAN = "user_has_myloan"
    const val HAS_LOAN_OBJECT = "has_loan_object"
    const val HAS_APP_USERS = "user_has_app_users"
    const val HAS_1003 = "user_has_1003"
    const val HAS_DISCLOSURES = "user_has_disclosures"
    const val HAS_PREQUAL = "user_has_prequal"
    const val HAS_PRE_APPROVAL = "user_has_pre_approval"
    /**
     * From here the key strings switch between snake_case and camelCase; since lookups compare
     * strings exactly, keep each string's casing as written.
     */
    const val ALLOW_VIEW_MOBILE_LOAN_DOCS = "allowViewMobileLoanDocs"
    const val ALLOW_UNASSOCIATED_PREQUAL = "user_has_unassociated_prequal"
    const val HAS_MMG = "user_has_mmg"
    const val HAS_LOAN_APP_ACCESS = "user_has_loan_app_access"
    const val HAS_LOAN_APP_CREATE = "user_has_loan_app_create"
    const val HAS_OB_SEARCH = "user_has_ob_search"
    /**
     * The string differs from the constant name, so search for the string when tracing where this
     * value is stored.
     */
    const val REQUIRE_PASSCODE = "company_requires_authentication"
    const val ALLOW_ADD_PARTNER = "allowCreatePartner"
    const val ALLOW_EDIT_PARTNER = "allowEditPartner"
    const val ALLOW_DELETE_PARTNER = "allowDeletePartner"
    const val HAS_VOA = "hasVoa"
    const val SHARE_FLOW_ENABLED = "shareFlowEnabled"
    const val HAS_LOAN_FILTERING = "has_loan_filtering"
    const val ALLOW_CREATE_PARTNER_LINKS = "allowCreatePartnerLinks"
    const val CAN_VIEW_DOCS_PRIOR_TO_LOAN = "canViewLoanDocsPriorToLoan"
    const val HAS_MULTI_LOAN_AND_MULTI_DOC = "user_has_multi_loan_and_multi_doc"
    const val PROFILE_HAS_MULTI_LOAN_AND_MULTI_DOC = "profile_has_multi_loan_and_multi_doc"
    const val HAS_ACTIVITY_FEED = "hasActivityFeed"
    const val COLLECT_NPS_ON_MOBILE = "collectNpsOnMobile"
    const val HAS_FORM_REQUESTS = "hasFormRequests"
    const val CHAT_ALLOWED = "chatAllowed"
    const val CHAT_ENABLED = "chatEnabled"
    const val HAS_REFRESHED_CONTACT_UI = "hasRefreshedContactUI"
    /**
     * ACCOUNT_LOCKED and OB_BUSINESS_CHANNELS are declared among the flags but are not part of
     * featureFlags().
     */
    const val ACCOUNT_LOCKED = "accountLocked"
    const val OB_BUSINESS_CHANNELS = "ob_business_channels"
    const val OB_RATE_LOCKING_ENABLED = "rate_locking_enabled"
    const val OB_PUSH_UPDATES_TO_LOS_ENABLED = "push_updates_to_los_enabled"
    const val VIEW_DU_FINDINGS_ENABLED = "view_du_findings_enabled"
    const val ALLOW_SENDING_PREQUAL_AND_PREAPP_THROUGH_RALMETIA =
        "allow_sending_prequal_and_preapp_through_ralmetia"
    const val HERMES_ENABLED = "hermes_enabled"
    const val SHOW_SNUI_CONTACT_PAGE = "show_snui_contact_page_mobile"
    const val UNIFIED_SHARE_FLOW = "unified_share_flow_enabled"
    const val VIEW_DYNAMIC_LETTERS_FROM_MOBILE_LOAN = "view_dynamic_letters_from_mobile_loan"
    const val VOA_REFINE_REFRESHED_REPORTS_ENABLED = "refine_refreshed_reports_enabled"
    /**
     * ENABLE_NEW_PARTNER_LOAN_EXPERIENCE is not in featureFlags(), unlike its neighbours; a flag
     * joins that list only by being added to it explicitly.
     */
    const val ENABLE_NEW_PARTNER_LOAN_EXPERIENCE = "enable_new_partner_loan_experience"
    const val EDIT_LOAN_RELATED_CONTACTS_ON_MOBILE = "edit_loan_related_contacts_on_mobile"
    const val BORROWER_DASHBOARD = "borrower_dashboard"
    const val BORROWER_DASHBOARD_AS_MOBILE_HOMESCREEN = "borrower_dashboard_as_mobile_home_screen"
    const val BORROWER_MULTI_DOC_UPLOAD = "borrower_multi_doc_upload_enabled"
    const val BORROWER_DOCUMENT_PORTAL_ENABLED = "borrower_document_portal_enabled"
    const val SN_WATERMARK_ENABLED = "sn_watermark_enabled"
    const val ORDER_CREDIT_ENABLED_FOR_LOAN = "order_credit_enabled_for_loan"
    const val ORDER_CREDIT_ENABLED_FOR_LOAN_APP = "order_credit_enabled_for_loan_app"
    const val BORROWER_1003_V2_ENABLED = "borrower_1003_v2_enabled"
    /**
     * VOIE_ENABLED is not listed in featureFlags().
     */
    const val VOIE_ENABLED = "voie_enabled"
    const val SHOW_LOA_ON_BORROWER_DASHBOARD = "show_loa_on_borrower_dashboard"
    const val AUS_ENABLED = "aus_enabled"
    const val DU_ENABLED = "du_enabled"
    const val LPA_ENABLED = "lpa_enabled"
    const val MIMERO_LO_COMP_SNAPSHOT = "mimero_lo_comp_snapshot"
    const val MOBILE_LO_1003_ENABLED = "has_mobile_lo_1003_enabled"
    const val PARTNER_PROFILE_EDIT_ENABLED = "partner_profile_edit_enabled"
    /**
     * DISPLAY_NEW_NOTIFICATION_IN_APP_FEEDBACK_LINKS is not in featureFlags(), while
     * NOTIFICATION_CONTROL_ENABLED just below it is.
     */
    const val DISPLAY_NEW_NOTIFICATION_IN_APP_FEEDBACK_LINKS =
        "display_new_notification_in_app_feedback_links"
    const val NOTIFICATION_CONTROL_ENABLED = "notification_control_enabled"

    /**
     * These two keys are not in featureFlags().
     */
    const val ALLOW_SENDING_ATTACHMENTS = "allow_sending_attachments"
    const val ALLOW_IN_APP_FEEDBACK_LINKS = "allow_in_app_feedback_links"

    // Other
    const val ACTIVE = "active"
    /**
     * None of the keys in this group appears in featureFlags().
     */
    const val LOAN_CONTEXT = "loan_context"
    /**
     * VOA_REFRESH_ENABLED, VOA_REFINE_REFRESHED_REPORTS_ENABLED and HAS_VOA are three distinct
     * strings, so setting one leaves the others untouched.
     */
    const val VOA_REFRESH_ENABLED = "voa_refresh_enabled"
    const val QUATEVAN_SETTINGS = "quatevan_settings"

    // Analytics destination flags
    const val LOG_ANALYTICS_TO_HEAP = "log_analytics_to_heap"
    /**
     * Neither analytics destination key is part of featureFlags().
     */
    const val LOG_ANALYTICS_TO_PENDO = "log_analytics_to_pendo"

    // Helpers / groups
    fun featureFlags(): List<String> = listOf(
        HAS_CALCULATOR,
        HAS_EDUCATION,
        HAS_SCANNER,
        COBRAND,
        HAS_MY_LOAN,
        HAS_LOAN_OBJECT,
        HAS_APP_USERS,
        HAS_1003,
        HAS_DISCLOSURES,
        HAS_PREQUAL,
        HAS_PRE_APPROVAL,
        ALLOW_VIEW_MOBILE_LOAN_DOCS,
        ALLOW_UNASSOCIATED_PREQUAL,
        HAS_MMG,
        HAS_LOAN_APP_ACCESS,
        HAS_LOAN_APP_CREATE,
        HAS_OB_SEARCH,
        REQUIRE_PASSCODE,
        ALLOW_ADD_PARTNER,
        ALLOW_EDIT_PARTNER,
        ALLOW_DELETE_PARTNER,
        HAS_VOA,
        SHARE_FLOW_ENABLED,
        HAS_LOAN_FILTERING,
        ALLOW_CREATE_PARTNER_LINKS,
        CAN_VIEW_DOCS_PRIOR_TO_LOAN,
        HAS_MULTI_LOAN_AND_MULTI_DOC,
        HAS_ACTIVITY_FEED,
        COLLECT_NPS_ON_MOBILE,
        HAS_FORM_REQUESTS,
        CHAT_ALLOWED,
        CHAT_ENABLED,
        HAS_REFRESHED_CONTACT_UI,
        OB_RATE_LOCKING_ENABLED,
        OB_PUSH_UPDATES_TO_LOS_ENABLED,
        VIEW_DU_FINDINGS_ENABLED,
        ALLOW_SENDING_PREQUAL_AND_PREAPP_THROUGH_RALMETIA,
        HERMES_ENABLED,
        SHOW_SNUI_CONTACT_PAGE,
        UNIFIED_SHARE_FLOW,
        VIEW_DYNAMIC_LETTERS_FROM_MOBILE_LOAN,
        VOA_REFINE_REFRESHED_REPORTS_ENABLED,
        EDIT_LOAN_RELATED_CONTACTS_ON_MOBILE,
        BORROWER_DASHBOARD,
        BORROWER_DASHBOARD_AS_MOBILE_HOMESCREEN,
        BORROWER_MULTI_DOC_UPLOAD,
        BORROWER_DOCUMENT_PORTAL_ENABLED,
        SN_WATERMARK_ENABLED,
        ORDER_CREDIT_ENABLED_FOR_LOAN,
        ORDER_CREDIT_ENABLED_FOR_LOAN_APP,
        BORROWER_1003_V2_ENABLED,
        SHOW_LOA_ON_BORROWER_DASHBOARD,
        AUS_ENABLED,
        DU_ENABLED,
        LPA_ENABLED,
        MIMERO_LO_COMP_SNAPSHOT,
        MOBILE_LO_1003_ENABLED,
        PARTNER_PROFILE_EDIT_ENABLED,
        NOTIFICATION_CONTROL_ENABLED
    )
}
