package verification.controllers

import com.ralmetia.verification.models.VOIEOrder
import java.util.Comparator

// Orders VOIE orders by update time, newest first
public class OrderComparator<T> : Comparator<Any?> {
    override public fun compare(o1: Any?, o2: Any?): Int {
        // The arguments are swapped to get newest first, so null updatedAt sorts last, and a
        // non-VOIEOrder throws ClassCastException.
        return compareValues((o2 as VOIEOrder).updatedAt, (o1 as VOIEOrder).updatedAt)
    }
}
