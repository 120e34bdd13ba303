/*
 * GraphQL enum for ascending or descending sort direction.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class SortOrder(
		override val rawValue: String
) : EnumValue {
	ASC("ASC"),

	DESC("DESC"),

	UNKNOWN__("UNKNOWN__");

	companion object
}
