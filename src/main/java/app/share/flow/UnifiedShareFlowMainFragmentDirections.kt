package app.share.flow

import android.os.Bundle
import com.ralmetia.loans.client.app.R
import androidx.navigation.NavDirections

class UnifiedShareFlowMainFragmentDirections {
    companion object {
        /**
         * Both flags default to true, so calling with no arguments shows the current phone and the
         * current email.
         */
        fun actionToContactInfoSelect(
            showCurrentPhone: Boolean = true,
            showCurrentEmail: Boolean = true,
        ): NavDirections =
            ActionUnifiedShareFlowMainFragmentToUnifiedShareFlowContactInfoSelectFragment(showCurrentPhone, showCurrentEmail)

        /** To the contact info page; a field already searched by hides its current value there. */
        fun actionToContactSelection(showPhone: Boolean = true, showEmail: Boolean = true): NavDirections =
            actionToContactInfoSelect(showPhone, showEmail)
    }

    /**
     * Private data class; callers only see the NavDirections type returned by the factory.
     */
    private data class ActionUnifiedShareFlowMainFragmentToUnifiedShareFlowContactInfoSelectFragment(
        val showCurrentPhone: Boolean = true,
        val showCurrentEmail: Boolean = true,
    ) : NavDirections {
        // Navigation action id
        override val actionId: Int =
            R.id.action_unifiedShareFlowMainFragment_to_unifiedShareFlowContactInfoSelectFragment

        // Navigation arguments
        override val arguments: Bundle get() {
            val result = Bundle()
            // These bundle keys must match the ones fromBundle reads in the args class, or the
            // flags revert to their defaults of true.
            result.putBoolean("showCurrentPhone", this.showCurrentPhone)
            result.putBoolean("showCurrentEmail", this.showCurrentEmail)
            return result
        }
    }
}
