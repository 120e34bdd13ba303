/*
 * Builds the navigation action from the activity feed task page to the aggregated task list:
 * create wraps a position and event id in a private NavDirections whose arguments bundle is
 * rebuilt on each read.
 */
package app.activityfeed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ralmetia.loans.client.s__27013.R

class ActivityFeedNavigation {

    private data class NavigationAction(
        val position: Int = 0,
        val eventID: String = "0",
    ) : NavDirections {

        override val actionId = R.id.action_fragmentActivityFeedTaskPage_to_fragmentActivityFeedAggregatedTaskList

        override val arguments: Bundle
            get() = Bundle().apply {
                // A fresh Bundle per read means changes to it never reach the stored position and
                // event id.
                putInt("position", position)
                putString("eventID", eventID)
            }

        override fun toString(): String =
            "ActionFragmentActivityFeedTaskPageToFragmentActivityFeedAggregatedTaskList(position=$position, eventID=$eventID)"
    }

    companion object NavigationActionFactory {

        fun create(
            position: Int,
            eventID: String,
        ): NavDirections {
            return NavigationAction(
                position,
                eventID
            )
        }

    }
}
