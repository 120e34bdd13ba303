/*
 * Holds the aggregated task list screen's navigation arguments, a position and an event ID, with
 * defaults 0 and "0". fromBundle sets the class loader, reads each key only when it is present and
 * otherwise keeps the default. An eventID key that holds null throws IllegalArgumentException.
 * equals and hashCode compare both fields by value.
 */
package app.activityfeed

import android.os.Bundle
import androidx.navigation.NavArgs

class AggregatedTaskListFragmentArgs(
    val position: Int = 0,
    val eventID: String = "0"
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(__bundle: Bundle): AggregatedTaskListFragmentArgs {
            __bundle.setClassLoader(AggregatedTaskListFragmentArgs::class.java.getClassLoader())
            val position : Int
            if (__bundle.containsKey("position")) {
                position = __bundle.getInt("position")
            } else {
                position = 0
            }
            val eventID: String?
            if (__bundle.containsKey("eventID")) {
                eventID = __bundle.getString("eventID")
                if (eventID == null) {
                    throw IllegalArgumentException("Argument \"eventID\" is marked as non-null but was passed a null value.")
                }
            } else {
                eventID = "0"
            }
            return AggregatedTaskListFragmentArgs(position, eventID)
        }
    }

    override fun equals(other: Any?): Boolean = this === other || other is AggregatedTaskListFragmentArgs &&
            this.position == other.position &&
            this.eventID == other.eventID

    /**
     * Combines the field hashes with the usual multiply-by-31 step, consistent with equals.
     */
    override fun hashCode() = position.hashCode() * 31 +
            eventID.hashCode()


    override fun toString() = "FragmentActivityFeedAggregatedTaskListArgs(position=$position, eventID=$eventID)"
}
