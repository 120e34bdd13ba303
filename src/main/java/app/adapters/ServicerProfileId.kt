package app.adapters

import app.auth.PermissionChecker

/**
 * The servicer profile of the signed-in loan officer (a servicer's contact is its servicer
 * profile); null for other users, for whom the server picks the servicer of the user.
 */
internal val PermissionChecker.servicerProfileId: String?
    get() = if (isServicer()) user.contactGuid.ifBlank { null } else null
