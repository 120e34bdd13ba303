/*
 * SyncDataMapper matches these constants by name, so renaming one breaks that lookup.
 */
package app.contacts3

enum class SyncState {
    SYNCED,
    SYNCING,
    UNKNOWN,
    ERROR,
}
