/*
 * Enumerates activity-feed visibility settings as GraphQL enum values and maps raw strings back to
 * constants. Raw strings are lower-case, unlike the constant names, and
 * ActivityFeedSettingUpdateType sends these raw strings. Each of the seven settings appears twice,
 * once plain and once with the _FOR_SERVICER_PROFILES suffix.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class VisibilitySetting(override val rawValue: String): EnumValue {
  LOAN_APP_SUBMITTED_VISIBILITY("loan_app_submitted_visibility"),

  LOAN_APP_SUBMITTED_VISIBILITY_FOR_SERVICER_PROFILES("loan_app_submitted_visibility_for_servicer_profiles"),

  DOC_UPLOADED_VISIBILITY("doc_uploaded_visibility"),

  DOC_UPLOADED_VISIBILITY_FOR_SERVICER_PROFILES("doc_uploaded_visibility_for_servicer_profiles"),

  VOA_REPORT_TO_REVIEW_VISIBILITY("voa_report_to_review_visibility"),

  VOA_REPORT_TO_REVIEW_VISIBILITY_FOR_SERVICER_PROFILES("voa_report_to_review_visibility_for_servicer_profiles"),

  DISCLOSURE_ASSIGNMENT_ASSIGNED_TO_SERVICER_VISIBILITY("disclosure_assignment_assigned_to_servicer_visibility"),

  DISCLOSURE_ASSIGNMENT_ASSIGNED_TO_SERVICER_VISIBILITY_FOR_SERVICER_PROFILES("disclosure_assignment_assigned_to_servicer_visibility_for_servicer_profiles"),

  CREDIT_REPORT_READY_VISIBILITY("credit_report_ready_visibility"),

  CREDIT_REPORT_READY_VISIBILITY_FOR_SERVICER_PROFILES("credit_report_ready_visibility_for_servicer_profiles"),

  CREDIT_AUTHORIZATION_RECEIVED_VISIBILITY("credit_authorization_received_visibility"),

  CREDIT_AUTHORIZATION_RECEIVED_VISIBILITY_FOR_SERVICER_PROFILES("credit_authorization_received_visibility_for_servicer_profiles"),

  APPRAISAL_READY_VISIBILITY("appraisal_ready_visibility"),

  APPRAISAL_READY_VISIBILITY_FOR_SERVICER_PROFILES("appraisal_ready_visibility_for_servicer_profiles"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");


  companion object {
    /**
     * Matches on rawValue, not the constant name, so LOAN_APP_SUBMITTED_VISIBILITY in upper case
     * returns UNKNOWN__ while loan_app_submitted_visibility returns LOAN_APP_SUBMITTED_VISIBILITY;
     * valueOf does the reverse, matching names and throwing when none match.
     */
    fun parse(rawValue: String): VisibilitySetting {
      val knownValues = values()
      val result: VisibilitySetting? = knownValues.find {
        it.rawValue == rawValue
      }
      if (result != null) return result
      // Any string with no matching rawValue ends here, as does UNKNOWN__ itself, whose raw string
      // is the only upper-case one.
      return VisibilitySetting.UNKNOWN__
    }
  }
}
