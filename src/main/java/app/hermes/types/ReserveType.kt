package app.hermes.types

import f6.f_2

// An enumeration.
enum class ReserveType(private val rawValue: String) : f_2 {
  REGULAR("REGULAR"),
  RESERVE("RESERVE"),
  EXEMPT("EXEMPT"),
  UNKNOWN__("UNKNOWN__");

  override fun a(): String = rawValue

  companion object {
    /**
     * Any unmatched raw value, including a null-free but unknown string, maps to UNKNOWN__ instead
     * of throwing.
     */
    fun fromRawValue(rawValue: String): ReserveType {
      values().forEach { if (it.a() == rawValue) return it }
      return UNKNOWN__
    }
  }
}
