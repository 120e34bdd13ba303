/*
 * GraphQL enum of sync states.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class SyncStatus(
		override val rawValue: String
) : EnumValue {
	SYNCED("SYNCED"),

	SYNCING("SYNCING"),

	ERROR("ERROR"),

	UNKNOWN__("UNKNOWN__");

	companion object {
		/**
		 * Exact rawValue lookup; unmatched strings return UNKNOWN__ instead of throwing as valueOf
		 * would.
		 */
		fun toSyncStatus(rawValue: String): SyncStatus = values().find {
			it.rawValue == rawValue
		} ?: UNKNOWN__
	}
}
