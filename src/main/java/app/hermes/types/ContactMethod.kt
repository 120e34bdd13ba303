/*
 * GraphQL enum of contact methods; UNKNOWN__ sits beside the three real rawValue strings.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class ContactMethod(
		override val rawValue: String
) : EnumValue {
	PHONE("PHONE"),

	FACE_TO_FACE("FACE_TO_FACE"),

	MAIL("MAIL"),

	UNKNOWN__("UNKNOWN__");

	companion object
}
