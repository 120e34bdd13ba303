/*
 * GraphQL enum of lock states.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class LockStatus(
		override val rawValue: String
) : EnumValue {
	LOCKED("LOCKED"),

	PENDING("PENDING"),

	UNKNOWN__("UNKNOWN__");

	companion object {
		/**
		 * Case-sensitive rawValue match; any other string, such as "locked", falls back to
		 * UNKNOWN__.
		 */
		fun toLockStatus(rawValue: String): LockStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
	}
}
