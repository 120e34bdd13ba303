/*
 * Lists hierarchy levels from COMPANY to TEAM_MEMBER in declaration order, and the companion
 * provides no lookup from strings.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class HierarchyLevel(override val rawValue: String) : EnumValue {
  COMPANY("COMPANY"),
  REGION("REGION"),
  BRANCH("BRANCH"),
  SERVICER_PROFILE("SERVICER_PROFILE"),
  PARTNER("PARTNER"),
  TEAM_MEMBER("TEAM_MEMBER"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object
}
