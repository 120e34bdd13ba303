/*
 * Null-safe Int helpers and lookups that map an integer id to a ContactType or LoanEntityType
 * entry.
 */
package app.json2

import app.contacts3.ContactType
import app.loan.LoanEntityType

fun Int?.orZero(): Int {
  return this ?: 0
}

fun Int.isOne() = this == 1

fun Int.findByCode(): ContactType? {
  // Linear scan over the enum values; if ids repeat, the first declared match wins, and an unknown
  // id gives null.
  return ContactType.values().find { it.id == this }
}

fun Int.findByCodeOrDefault(defaultType : ContactType): ContactType {
  return ContactType.values().find { it.id == this } ?: defaultType
}

/**
 * Matches on the entity type id.
 */
fun Int.findByCodeOrDefault(defaultType : LoanEntityType): LoanEntityType {
  // An unmatched id falls back to defaultType instead of null.
  return LoanEntityType.values().find { it.id == this } ?: defaultType
}
