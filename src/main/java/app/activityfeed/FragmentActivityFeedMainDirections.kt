/*
 * Builds argument-free NavDirections for the action from the main activity feed screen to the task
 * page.
 */
package app.activityfeed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralmetia.loans.client.s__27013.R

class FragmentActivityFeedMainDirections {
    companion object {
        fun toTaskPage(): NavDirections = ActionOnlyNavDirections(R.id.action_fragmentActivityFeedMain_to_fragmentActivityFeedTaskPage)
    }
}
