/*
 * GraphQL enum of product levels with lowercase rawValues.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class ProductLevel(
		override val rawValue: String
) : EnumValue {
	FULL("full"),

	LITE("lite"),

	UNKNOWN__("UNKNOWN__");

	companion object {
		/**
		 * Case-sensitive: "full" gives FULL, but "FULL" gives UNKNOWN__.
		 */
		fun toProductLevel(rawValue: String): ProductLevel = values().find {
			it.rawValue == rawValue
		} ?: UNKNOWN__
	}
}
