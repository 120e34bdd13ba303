package app.sheet

/** A bottom sheet destination's arguments: its navigation back stack entry. */
typealias SheetArgs = androidx.navigation.NavBackStackEntry
