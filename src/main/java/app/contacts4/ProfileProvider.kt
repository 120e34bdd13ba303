/*
 * Supplies profiles by trying an in-memory cache, then disk, then the network, unless a reload is
 * forced. The network path zips three requests. The first is a REST profile call, chosen by
 * whether a session token exists. The other two are GraphQL queries, whose terms-of-use link and
 * team members are copied onto the REST profile. A network load refreshes both caches, preference
 * values, session flags and image preloads. The returned result is always observed on the main
 * thread.
 */
package app.contacts4

import com.apollographql.apollo.rx2.Rx2Apollo
import app.contacts.ProfileCache
import app.contacts3.Contact.TeamMemberContact
import app.contacts3.TeamMemberMapper
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.contacts3.LoProfile
import app.api.ServiceManager
import app.json2.maybeOrNot
import app.loans.RedirectingImageLoader
import app.loans.RxWrapper
import app.prefs.AppPrefKey
import app.prefs.PrefKey2
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import com.ralmetia.core.exceptions.NotConnectedException
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Maybes
import io.reactivex.schedulers.Schedulers
import app.auth.PermissionChecker
import app.auth.SessionStorage
import javax.inject.Inject
import javax.inject.Singleton
import unnamed.GetAdditionalInfoQuery
import unnamed.GetTeamMemberQuery

@Singleton
open class ProfileProvider @Inject internal constructor(
        private val application: GlobalApplication,
        private val prefs: Preferences,
        private val sessionStorage: SessionStorage,
        private val picassoUtils: RedirectingImageLoader,
        private val serviceProvider: ServiceManager,
        private val profileCache: ProfileCache,
        private val userPermissions: PermissionChecker
) : ProfileRepository {

    /**
     * Only the first response is used. The profile built from it carries just the servicer's
     * terms-of-use link, which is null if any step of the data path is missing.
     */
    private fun loadServicerProfile(): Maybe<LoProfile> =
            Rx2Apollo.from(serviceProvider
                    .graphqlClient
                    .query(GetAdditionalInfoQuery()))
                    .firstElement()
                    .map {
                        toServicerProfile(it)
                    }

    /**
     * Queries team members for the contact guid in session storage. The resulting profile only
     * serves to carry those team members into the zipped profile.
     */
    private fun fetchUserProfile(): Maybe<LoProfile> {

        return Rx2Apollo.from(serviceProvider
                .graphqlClient
                .query(GetTeamMemberQuery(Input.optional(sessionStorage.getContact().guid))))
                .firstElement()
                .map {
                    toUserProfile(it)
                }
    }

    @Throws(Exception::class)
    private fun requestFromNetwork(activationCode: String): Maybe<LoProfile> =
            if (!application.isNetworkAvailable) {
                Maybe.error(NotConnectedException())
            } else if (!sessionStorage.hasToken()) {
                // Without a token, the requested code is passed positionally along with the stored
                // activation code. A missing stored code is sent as an empty string.
                serviceProvider.service.getUnAuthenticatedProfile(
                        activationCode,
                        appVersion = application.lazyComponent.versionName,
                        customAppId = application.lazyComponent.guid,
                        groupId = application.lazyComponent.effectiveId,
                        appId = application.lazyComponent.appId,
                        activationCode = prefs.getString(AppPrefKey.ACTIVATION_CODE) ?: "")
            } else {
                serviceProvider.service.getAuthenticatedProfile(
                        appVersion = application.lazyComponent.versionName, customAppId = application.lazyComponent.guid, groupId = application.lazyComponent.effectiveId, appId = application.lazyComponent.appId, activationCode = prefs.getString(AppPrefKey.ACTIVATION_CODE) ?: "")
            }

    open fun getCachedProfile(): LoProfile? =
            profileCache.loadProfile(prefs.getCurrentProfileCode())

    open fun getProfile(inputCode: String, forceReload: Boolean): Maybe<LoProfile> {
        // An empty input code means the current profile, so getProfile("", false) looks up
        // prefs.getCurrentProfileCode().
        val codeToUse = if (inputCode.isEmpty()) prefs.getCurrentProfileCode() else inputCode
        // First tier: the in-memory entry for the code, wrapped by maybeOrNot.
        val cacheObservable = maybeOrNot(profileCache[codeToUse])

        // Second tier: reads the saved profile on subscription and completes empty if there is
        // none. A hit is copied into the in-memory cache.
        val disk = RxWrapper.createObservable<LoProfile> {
            val cachedProfile = profileCache.loadProfile(codeToUse)

            if (cachedProfile != null) it.onSuccess(cachedProfile) else it.onComplete()
        }.doOnSuccess { cacheProfile(codeToUse, it) }

        // Third tier: all three requests must succeed. The REST response object is mutated to take
        // the servicer's link and the user's team members, and is then returned.
        val networkObservable = Maybes.zip(requestFromNetwork(codeToUse), loadServicerProfile(), fetchUserProfile()) { response, termsOfUse, teamMembers ->
                    response.termsOfUseLink = termsOfUse.termsOfUseLink
                    response.teamMembers = teamMembers.teamMembers
                    response
                }
                .subscribeOn(Schedulers.io())
                .doAfterSuccess { onProfileLoaded(inputCode, codeToUse, it) }

        val requestedCacheVariant = if (!forceReload) {
            // concat subscribes to each source only after the previous one completes empty, and
            // firstElement stops at the first value. The network is therefore queried only when
            // both caches miss.
            Maybe.concat(cacheObservable, disk, networkObservable)
                    .firstElement()
        } else {
            // A forced reload skips both caches, but onProfileLoaded still refreshes them.
            networkObservable
        }

        // This returned observable should always observe on android schedulers
        return requestedCacheVariant.observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCurrentProfile(forceReload: Boolean): Maybe<LoProfile> =
            getProfile(prefs.getCurrentProfileCode(), forceReload)

    private fun cacheProfile(codeToUse: String, it: LoProfile) {
        profileCache.put(codeToUse, it)
    }

    private fun onProfileLoaded(inputCode: String, codeToUse: String, it: LoProfile) {
        // The timestamp is updated only when the caller's code equals the current one. An empty
        // inputCode resolves to the current profile but does not match here, unless the current
        // code is itself empty.
        if (inputCode == prefs.getCurrentProfileCode()) {
            prefs.setLong(PrefKey2.LAST_PROFILE_UPDATE, System.currentTimeMillis())
        }

        // The profile is stored both in memory and on disk, so later non-forced calls are served
        // by the earlier tiers.
        profileCache.put(codeToUse, it)

        profileCache.save(codeToUse, it)

        prefs.setString(AppPrefKey.DEFAULT_LO_STATE, it.state)
        sessionStorage.putAll(it.profileFlags)
        // The preload result is ignored, and errors are only printed.
        picassoUtils.preload(it)
            .subscribe({ doNothing() }, { printError(it) })
    }

    /**
     * The SERVICER ref here is filler, because the zip in getProfile reads only termsOfUseLink
     * from this object.
     */
    private fun toServicerProfile(it: Response<GetAdditionalInfoQuery.Data>): LoProfile {
        return LoProfile(
                ContactRef(contactType = ContactType.SERVICER),
                termsOfUseLink = it.data?.servicerProfile?.company?.termsOfUseLink)
    }

    /**
     * When team members are missing, one placeholder TEAM_MEMBER with an empty guid takes their
     * place. The list therefore always holds exactly one entry.
     */
    private fun toUserProfile(it: Response<GetTeamMemberQuery.Data>): LoProfile {
        return LoProfile(
                ContactRef(contactType = ContactType.SERVICER),
                teamMembers = listOf(
                        it.data?.appUser?.teamMembers?.let { TeamMemberMapper(it) }
                                ?: TeamMemberContact(ContactRef(guid = "", contactType = ContactType.TEAM_MEMBER))))
    }

    private fun doNothing() {
    }

    private fun printError(e: Throwable) {
        e.printStackTrace()
    }
}
