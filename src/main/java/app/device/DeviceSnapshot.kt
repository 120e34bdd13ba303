/*
 * Holds a snapshot of device, app and user account details and turns it into a key-value map for a
 * JSON request. Every property has a default, so a snapshot can be built from only the fields that
 * are known. The companion adapter maps each property to its own key.
 */
package app.device

import app.json.jsonRequestConverter

/**
 * The status flags default to active and not locked. Each instance without an argument gets its
 * own new permissions map, because Kotlin evaluates default expressions on every construction.
 */
data class DeviceSnapshot(
		val appVersion: String = "",
		val osType: String = "",
		val osVersion: String = "",
		val deviceVersion: String = "",
		val networkType: String = "",
		val emailClient: String = "",
		val activationCode: String = "",
		val deviceUUID: String = "",
		val userEmail: String = "",
		val userId: String = "",
		val userFirstName: String = "",
		val userLastName: String = "",
		val bundleID: String = "",
		val userAccountType: String = "",
		val userIsActive: Boolean = true,
		val userAccountLocked: Boolean = false,
		val userPermissions: MutableMap<String, Boolean> = hashMapOf(),
		val userLoansCount: Int = 0,
		val loanAppCount: Int = 0,
		val appUserCount: Int = 0,
		val partnerCount: Int = 0,
		val servicerCount: Int = 0,
		val authToken: String = "") {

	companion object {
		/**
		 * Booleans, counts and the permissions map go in with their own types rather than as
		 * strings. Every key is snake_case except osType.
		 */
		val jsonAdapter = jsonRequestConverter { it: DeviceSnapshot -> mapOf<String, Any>(
				"app_version" to (it.appVersion),
				"osType" to (it.osType),
				"os_version" to (it.osVersion),
				"device_version" to (it.deviceVersion),
				"network_type" to (it.networkType),
				"email_client" to (it.emailClient),
				"activation_code" to (it.activationCode),
				"device_uuid" to (it.deviceUUID),
				"user_email" to (it.userEmail),
				"user_id" to (it.userId),
				"user_first_name" to (it.userFirstName),
				"user_last_name" to (it.userLastName),
				"bundle_id" to (it.bundleID),
				"user_account_type" to (it.userAccountType),
				"user_is_active" to (it.userIsActive),
				"user_account_locked" to (it.userAccountLocked),
				"user_permissions" to (it.userPermissions),
				"user_loans_count" to (it.userLoansCount),
				"loan_app_count" to (it.loanAppCount),
				"app_user_count" to (it.appUserCount),
				"partner_count" to (it.partnerCount),
				"servicer_count" to (it.servicerCount),
				"auth_token" to (it.authToken)) }
	}
}
