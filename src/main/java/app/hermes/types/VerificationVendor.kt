/*
 * GraphQL enum of verification vendors, with NONE as a listed value apart from UNKNOWN__.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class VerificationVendor(
		override val rawValue: String
) : EnumValue {
	SUREFIRE("SUREFIRE"),

	TOTAL_EXPERT("TOTAL_EXPERT"),

	MOCK_VENDOR("MOCK_VENDOR"),

	NONE("NONE"),

	UNKNOWN__("UNKNOWN__");

	companion object {
		/**
		 * Unmatched rawValue strings map to UNKNOWN__.
		 */
		fun toVerificationVendor(rawValue: String): VerificationVendor = values().find {
			it.rawValue == rawValue
		} ?: UNKNOWN__
	}
}
