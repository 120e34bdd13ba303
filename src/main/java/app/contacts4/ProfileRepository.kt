package app.contacts4

import app.contacts3.LoProfile
import io.reactivex.Maybe

/**
 * The loan officer's profile as screens read it; ProfileProvider implements it (memory, disk, then network).
 */
interface ProfileRepository {

    /** The current user's profile; [forceRefresh] skips the caches and asks the server. */
    fun getCurrentProfile(forceRefresh: Boolean): Maybe<LoProfile>

    /** The current user's profile, from the server when [refreshFromServer] is set. */
    fun getProfile(refreshFromServer: Boolean): Maybe<LoProfile> = getCurrentProfile(refreshFromServer)

    /** The loan officer's profile, as the share flow loads it. */
    fun fetchLoProfile(forceRefresh: Boolean): Maybe<LoProfile> = getCurrentProfile(forceRefresh)
}
