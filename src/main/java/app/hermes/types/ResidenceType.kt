/*
 * GraphQL enum of residence types; UNKNOWN is a listed schema value, separate from the UNKNOWN__
 * entry.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class ResidenceType(
		override val rawValue: String
) : EnumValue {
	UNKNOWN("UNKNOWN"),

	PRIMARY_RESIDENCE("PRIMARY_RESIDENCE"),

	INVESTMENT("INVESTMENT"),

	SECONDARY_VACATION("SECONDARY_VACATION"),

	UNKNOWN__("UNKNOWN__");

	companion object
}
