/*
 * Tells the shared launcher base which activity to open for contacts by always returning the
 * tabbed contacts screen's class.
 */
package app.contacts4

import app.auth.SessionStorage
import app.menu.ActivityLauncher
import com.ralmetia.contacts.controllers.AbstractContactActivity
import com.ralmetia.contacts.controllers.TabbedContactsActivity

class ContactActivityProvider(private val sessionStorage: SessionStorage) : ActivityLauncher() {
    override fun activityClass(): Class<out AbstractContactActivity> {
        return TabbedContactsActivity::class.java
    }
}
