/*
 * Base of every activity feed entry. Subclasses supply the event, texts, icon and actions, and
 * type is always the event name, so two entries with the same event name report the same type.
 */
package app.loans2

/**
 * An entry of the activity feed: a loan task, a group or bundle of them, or one of the home cards.
 * Each has an event (id and name), the texts and icon it shows, and the actions it offers.
 */
abstract class AbstractLoanTask {
    abstract val eventId: String
    abstract val eventName: String
    abstract val title: String
    abstract val subtitle: String
    abstract val icon: String
    abstract val actions: List<ActivityAction>

    /** The kind of task (its event name, e.g. "doc_uploaded", "proTip"), as the feed's analytics read it. */
    val type: String get() = eventName
}
