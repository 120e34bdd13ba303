/*
 * Keeps the signed-in session as preference values described by SessionFields and derives the
 * contact, user and token checks from them. saveSession writes a session's fields, and invalidate
 * removes them.
 */
package app.auth

import auth.SessionUser

import javax.inject.Inject
import javax.inject.Singleton
import app.contacts3.ContactRef
import app.json2.findEnumOrDefault
import app.prefs.PreferenceStore
import auth.Session
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.models.SessionFields

@Singleton
class SessionStorage @Inject constructor(app: GlobalApplication): PreferenceStore(app, SessionFields::class.java) {
    /**
     * Re-declared public so PermissionChecker can read the user id and flags.
     */
    public override fun readInt(key: String): Int? {
        return super.readInt(key)
    }

    public override fun isAnyTrue(vararg keys: String): Boolean {
        return super.isAnyTrue(*keys)
    }

    fun getContact(): ContactRef {
        val id = getString("contact_id")
        val guid = getString("contact_guid")
        val contactType = getString("contact_type").findEnumOrDefault()

        // Ids that are not stored become empty strings rather than null.
        return ContactRef(contactType, guid.orEmpty(), id.orEmpty())
    }

    /** The signed-in user's contact. */
    @get:JvmName("contactRef")
    val contact: ContactRef get() = getContact()

    /** The signed-in user as stored in the session. */
    val currentUser: SessionUser get() = PermissionChecker(this).user

    /**
     * Being signed in means only that a token key is stored. Its value is not checked.
     */
    fun hasToken(): Boolean {
        return getString("token") != null
    }

    /** Removes every stored session value (sign-out). */
    fun invalidate() {
        removeKeys(*toMap().keys.toTypedArray())
    }

    fun saveSession(session: Session) {
        super.putAll(session.toMap())
    }
}
