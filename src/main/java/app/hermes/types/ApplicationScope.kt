/*
 * GraphQL enum of application scopes; each constant's rawValue is the exact string sent and
 * received.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class ApplicationScope(
		override val rawValue: String
) : EnumValue {
	LOAN("LOAN"),

	APP_USER("APP_USER"),

	REMOTE_LOAN("REMOTE_LOAN"),

	USER_LOAN_APP("USER_LOAN_APP"),

	UNKNOWN__("UNKNOWN__");

	companion object
}
