/*
 * GraphQL enum of borrower roles, matched to the server by each rawValue string.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class BorrowerRole(
		override val rawValue: String
) : EnumValue {
	BORROWER("BORROWER"),

	CO_BORROWER("CO_BORROWER"),

	JOINT("JOINT"),

	UNKNOWN__("UNKNOWN__");

	companion object
}
