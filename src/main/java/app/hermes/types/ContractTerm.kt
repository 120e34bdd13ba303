/*
 * GraphQL enum of contract lengths from NONE up to FIVE_YEAR, each sent as its rawValue.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class ContractTerm(
		override val rawValue: String
) : EnumValue {
	NONE("NONE"),

	ONE_YEAR("ONE_YEAR"),

	TWO_YEAR("TWO_YEAR"),

	THREE_YEAR("THREE_YEAR"),

	FOUR_YEAR("FOUR_YEAR"),

	FIVE_YEAR("FIVE_YEAR"),

	UNKNOWN__("UNKNOWN__");

	companion object
}
