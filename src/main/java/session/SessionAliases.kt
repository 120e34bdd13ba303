/*
 * An alias creates no new type, so both names refer to one class.
 */
package session

/* The session classes of app.auth under the package some screens import them from. */
typealias SessionStorage = app.auth.SessionStorage
/**
 * The same holds for SessionUtils.
 */
typealias SessionUtils = app.auth.SessionUtils
