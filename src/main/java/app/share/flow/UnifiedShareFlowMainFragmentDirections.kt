package app.share.flow

import android.os.Bundle
import com.ralmetia.loans.client.app.R
import x3.v_2

class UnifiedShareFlowMainFragmentDirections {
    companion object {
        /**
         * Both flags default to true, so calling with no arguments shows the current phone and the
         * current email.
         */
        fun actionToContactInfoSelect(
            showCurrentPhone: Boolean = true,
            showCurrentEmail: Boolean = true,
        ): v_2 =
            ActionUnifiedShareFlowMainFragmentToUnifiedShareFlowContactInfoSelectFragment(showCurrentPhone, showCurrentEmail)
    }

    /**
     * Private data class; callers only see the v_2 type returned by the factory.
     */
    private data class ActionUnifiedShareFlowMainFragmentToUnifiedShareFlowContactInfoSelectFragment(
        val showCurrentPhone: Boolean = true,
        val showCurrentEmail: Boolean = true,
    ) : v_2 {
        private val actionId: Int =
            R.id.action_unifiedShareFlowMainFragment_to_unifiedShareFlowContactInfoSelectFragment

        // Navigation action id
        override fun a(): Int = actionId

        // Navigation arguments
        override fun b(): Bundle {
            val result = Bundle()
            // These bundle keys must match the ones fromBundle reads in the args class, or the
            // flags revert to their defaults of true.
            result.putBoolean("showCurrentPhone", this.showCurrentPhone)
            result.putBoolean("showCurrentEmail", this.showCurrentEmail)
            return result
        }
    }
}
