/*
 * Lists lock periods as constants LOCK15 through LOCK360, and the type exposes only each rawValue
 * string, with no numeric period and no string lookup.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class LockPeriod(override val rawValue: String) : EnumValue {
  UNKNOWN("UNKNOWN"),
  LOCK15("LOCK15"),
  LOCK30("LOCK30"),
  LOCK45("LOCK45"),
  LOCK60("LOCK60"),
  LOCK90("LOCK90"),
  LOCK120("LOCK120"),
  LOCK150("LOCK150"),
  LOCK180("LOCK180"),
  LOCK210("LOCK210"),
  LOCK240("LOCK240"),
  LOCK270("LOCK270"),
  LOCK300("LOCK300"),
  LOCK330("LOCK330"),
  LOCK360("LOCK360"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object
}
