package auth

/* The session classes of app.auth under the package some screens import them from. */
typealias SessionStorage = app.auth.SessionStorage

/** The signed-in user's permissions and feature flags. */
typealias UserPermissions = app.auth.PermissionChecker
