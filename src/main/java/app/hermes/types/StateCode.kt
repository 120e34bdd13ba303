/*
 * Enumerates two-letter code constants whose rawValue equals the constant name, for wherever the
 * schema expects this enum. Server strings come in through fromRawValue, which scans values() in
 * declaration order and never throws.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

/**
 * Two-letter state and territory codes sent as the pricing searches' property state; the same codes the
 * app lists in app.json2 stateCodes.
 */
enum class StateCode(
  override val rawValue: String,
) : EnumValue {
  AL("AL"),
  AK("AK"),
  AS("AS"),
  AZ("AZ"),
  AR("AR"),
  AE("AE"),
  AA("AA"),
  AP("AP"),
  CA("CA"),
  CO("CO"),
  CT("CT"),
  DE("DE"),
  FL("FL"),
  GA("GA"),
  GU("GU"),
  HI("HI"),
  ID("ID"),
  IL("IL"),
  IN("IN"),
  IA("IA"),
  KS("KS"),
  KY("KY"),
  LA("LA"),
  ME("ME"),
  MD("MD"),
  MA("MA"),
  MI("MI"),
  MN("MN"),
  MS("MS"),
  MO("MO"),
  MT("MT"),
  NE("NE"),
  NV("NV"),
  NH("NH"),
  NJ("NJ"),
  NM("NM"),
  NY("NY"),
  NC("NC"),
  ND("ND"),
  OH("OH"),
  OK("OK"),
  OR("OR"),
  PA("PA"),
  PR("PR"),
  RI("RI"),
  SC("SC"),
  SD("SD"),
  TN("TN"),
  TX("TX"),
  UT("UT"),
  VT("VT"),
  VI("VI"),
  VA("VA"),
  WA("WA"),
  WV("WV"),
  WI("WI"),
  WY("WY"),
  /**
   * UNKNOWN__ is the fallback for any unlisted string; for example "TX" parses to TX, while "tx"
   * or "XX" parse to UNKNOWN__, and "UNKNOWN__" itself matches here directly.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Case-sensitive exact match; an unlisted string falls back to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): StateCode = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
