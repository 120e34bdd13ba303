/*
 * Rebuilds the contact-info selection screen's two display flags from a navigation Bundle, setting
 * each flag to true when its key is missing.
 */
package app.share.flow

import android.os.Bundle
import androidx.navigation.NavArgs

data class UnifiedShareFlowContactInfoSelectFragmentArgs(
    val showCurrentPhone: Boolean = true,
    val showCurrentEmail: Boolean = true,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UnifiedShareFlowContactInfoSelectFragmentArgs {
            bundle.classLoader = UnifiedShareFlowContactInfoSelectFragmentArgs::class.java.classLoader
            val showCurrentPhone: Boolean
            // The containsKey check tells a missing key apart from a stored false, because
            // getBoolean alone returns false for a missing key.
            if (bundle.containsKey("showCurrentPhone")) {
                showCurrentPhone = bundle.getBoolean("showCurrentPhone")
            } else {
                showCurrentPhone = true
            }
            val showCurrentEmail: Boolean
            if (bundle.containsKey("showCurrentEmail")) {
                showCurrentEmail = bundle.getBoolean("showCurrentEmail")
            } else {
                showCurrentEmail = true
            }
            return UnifiedShareFlowContactInfoSelectFragmentArgs(showCurrentPhone, showCurrentEmail)
        }
    }
}
