/*
 * Holds the entered contact details and, on start, turns them into a ShareRequest that opens the
 * flow from the given activity.
 */
package share

import app.auth.PermissionChecker
import app.contacts3.ContactRef
import com.ralmetia.core.controllers.SNAppCompatActivity

/**
 * Starts the share flow for a contact the user just entered (the partner flow ends with it): the
 * signed-in user shares for themselves, with the contact's details filled in.
 */
class ShareFlow(
    private val userId: Int,
    private val contact: ContactRef,
    private val shareType: ShareType,
    private val createNew: Boolean,
    private val email: String,
    private val firstName: String,
    private val lastName: String,
    private val phone: String,
    private val fromNewPartnerFlow: Boolean
) {
    /**
     * permissions and requestCode are passed to ShareRequest.open unchanged.
     */
    fun start(activity: SNAppCompatActivity, permissions: PermissionChecker, requestCode: Int) {
        // Only a partner share carries the contact as partner; other share types pass none.
        // servicer is always null here.
        val partner = if (shareType == ShareType.PARTNER) contact else null
        ShareRequest(
            servicer = null,
            partner = partner,
            shareType = shareType,
            createNew = createNew,
            email = email,
            phone = phone,
            firstName = firstName,
            lastName = lastName,
            fromNewPartnerFlow = fromNewPartnerFlow
        ).open(activity, permissions, requestCode)
    }
}
