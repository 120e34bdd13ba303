/*
 * Drives authentication for the app through a stream of request parameter maps. Each map is
 * debounced, sent to syncAuth, has any valid session saved, and the resulting attempt is published
 * on authAttempts. Alongside that stream it handles SSO login, resolves the registration
 * activation code, checks login with a 30-minute staleness rule, and switches context. These paths
 * share the AUTH_GUID and activation code preferences and the session storage keys "token",
 * "push_token" and "session_last_updated".
 */
package app.auth

import javax.inject.Inject
import javax.inject.Singleton
import android.os.Build
import app.api.ServiceManager
import app.contacts.ProfileCache
import app.loans.RxWrapper
import app.prefs.AppPrefKey
import app.prefs.Preferences
import app.stats.AnalyticsTracker
import auth.ActivationLookup
import auth.AuthPingResponse
import auth.AuthenticationAttempt
import auth.AuthenticationState
import auth.SecondaryAction
import auth.Session
import api.model.ApiBaseUrlList
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.s__27013.R
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import logging.Logger
import org.json.JSONObject
import retrofit2.HttpException
import app.json2.getSanitizedDeviceName
import app.json2.log
import app.json2.optString
import app.json2.setCustomKey
import java.util.concurrent.TimeUnit

@Singleton
class SessionUtils @Inject constructor(
    private val application: GlobalApplication,
    private val logUtils: AnalyticsTracker,
    val storage: SessionStorage,
    private val prefs: Preferences,
    private val sessionChanges: SessionChangeNotifier,
    private val serviceProvider: ServiceManager,
    private val profileCache: ProfileCache
) {

    /**
     * Every map pushed here enters the pipeline subscribed in init. Since that subscription exists
     * from construction, maps published later are not lost.
     */
    private val requestParams: PublishSubject<Map<String, String>> = PublishSubject.create()
    /**
     * BehaviorSubject replays the latest attempt to each new subscriber. resetAuthAttempts swaps
     * in a new instance, so callers must read this property again to see later attempts.
     */
    var authAttempts: BehaviorSubject<AuthenticationAttempt> = BehaviorSubject.create()
        private set

    init {
        // startWith sends one request at construction using the stored auth guid. debounce keeps
        // only the last map of a burst: three publishes within 100 ms send just the third. flatMap
        // lets requests that overlap all finish and emit.
        requestParams
            .startWith(buildRequestParams(null))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .debounce(250, TimeUnit.MILLISECONDS)
            .flatMap(this::fetchAuthAttempt)
            .flatMap(this::resolveAuthAttempt)
            .subscribe(this::onAuthSuccess, this::onAuthError)
    }

    /**
     * With an attempt, its own values map is extended; without one, a new map is built that holds
     * the stored auth guid only if it is non-blank. The device and app fields are then put into
     * either map, overwriting same-named keys.
     */
    private fun buildRequestParams(authAttempt: AuthenticationAttempt?): MutableMap<String, String> {
        val paramMap = if (authAttempt != null) {
            authAttempt.values

        } else {
            mutableMapOf<String, String>().apply {
                prefs.getString(AppPrefKey.AUTH_GUID)?.let { authGuid ->
                    if (!authGuid.isBlank()) put("auth_guid", authGuid)
                }
            }
        }
        paramMap.apply {
            put("group_id", application.lazyComponent.effectiveId)
            put("app_version", application.lazyComponent.versionName)

            put("device_id", prefs.getOrCreateDeviceId())
            put("device_model", Build.MANUFACTURER + " " + Build.MODEL)
            put("device_os", "Android " + Build.VERSION.RELEASE)
            put("device_name", getSanitizedDeviceName())
            put("device_type", Build.PRODUCT ?: "")

            // The first non-blank code wins, in the order attempt, ACTIVATION_CODE,
            // REGISTRATION_ACTIVATION_CODE. For example, with no attempt, a blank ACTIVATION_CODE
            // and a registration code "ABC", "ABC" is sent. If all three are blank, no
            // activation_code key is added.
            listOf(
                authAttempt?.activationCode,
                prefs.getString(AppPrefKey.ACTIVATION_CODE),
                prefs.getString(AppPrefKey.REGISTRATION_ACTIVATION_CODE)
            )
                .filterNot { it.isNullOrBlank() }
                .firstOrNull()
                ?.let { validCode ->
                    put("activation_code", validCode)
                }
        }
        return paramMap
    }

    fun clearAuthGuid() {
        this.prefs.putString(AppPrefKey.AUTH_GUID, null)
    }

    private fun fetchAuthAttempt(paramMap: Map<String, String>): Observable<AuthenticationAttempt> {
        // The double negation is true when the network is available. When offline, no call is made
        // and a synthetic not_connected attempt is emitted instead. Call errors become
        // unknown_error attempts, so the init pipeline does not receive them as stream errors.
        return if (!application.isNetworkAvailable.not()) {
            serviceProvider.service.syncAuth(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorReturn { e -> this.recoverAuthError(paramMap, e) }

        } else {
            Observable.just(notConnectedAuthAttempt(paramMap))
        }
    }

    private fun onAuthError(t: Throwable) {
        // Passes the error on as terminal to current subscribers. After this, the init
        // subscription has ended, and later published maps are not processed by it.
        authAttempts.onError(t)
    }

    private fun onAuthSuccess(attempt: AuthenticationAttempt) {
        Logger.log("Transform on thread " + Thread.currentThread().name)
        // Storing the returned guid means the next request built without an attempt sends it as
        // auth_guid.
        prefs.putString(AppPrefKey.AUTH_GUID, attempt.authGuid)
        authAttempts.onNext(attempt)
    }

    /**
     * Only a non-null, valid session is saved. If saving fails, the original attempt is still
     * emitted. Null or invalid sessions pass the attempt through unchanged.
     */
    private fun resolveAuthAttempt(authAttempt: AuthenticationAttempt) = authAttempt.session
        ?.takeIf { it.isValid() }
        ?.let {
            this.saveSession(it)
                .map { this.returnAuthAttempt(authAttempt, it) }
                .onErrorReturn { this.passAuthAttemptOnError(authAttempt, it) }
                .toObservable()
        }
        ?: Observable.just(authAttempt)

    private fun returnAuthAttempt(authAttempt: AuthenticationAttempt, session: Session): AuthenticationAttempt {
        return authAttempt
    }

    private fun passAuthAttemptOnError(authAttempt: AuthenticationAttempt, throwable: Throwable): AuthenticationAttempt {
        return authAttempt
    }

    private fun authenticateSSO(ssoToken: String): Maybe<Session> {
        // The catch covers only exceptions raised while building the request. Errors during the
        // request arrive through the returned Maybe.
        try {
            return serviceProvider.service
                .loginSSO("Token token=$ssoToken", prefs.getOrCreateDeviceId())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())

        } catch (e: Exception) {
            e.printStackTrace()
            logUtils.reportError(e)
            return Maybe.error(e)
        }
    }

    /**
     * Used by fetchList so that a failed base-URL request yields an empty list instead of an
     * error.
     */
    private fun emptyDeviceResult(it: Throwable): ApiBaseUrlList {
        it.printStackTrace()
        return ApiBaseUrlList()
    }

    /**
     * Keeps the sent params so a retry can publish the same values again.
     */
    private fun notConnectedAuthAttempt(paramMap: Map<String, String>) = AuthenticationAttempt(
        values = paramMap.toMutableMap(),
        error = "not_connected",
        currentStateDefinition = AuthenticationState(
            title = application.lazyComponent.appName,
            primaryAction = SecondaryAction(
                label = application.getString(R.string.try_again).uppercase(),
                progressText = application.getString(R.string.please_wait)
            )
        )
    )

    private fun unexpectedErrorAttempt(paramMap: Map<String, String>) = AuthenticationAttempt(
        values = paramMap.toMutableMap(),
        error = "unknown_error",
        currentStateDefinition = AuthenticationState(
            title = application.getString(R.string.unexpected_error),
            primaryAction = SecondaryAction(
                label = application.getString(R.string.retry_caps),
                progressText = application.getString(R.string.please_wait)
            ),
            secondaryAction = SecondaryAction(
                label = application.getString(R.string.contact_support_caps),
                progressText = application.getString(R.string.please_wait),
                customAction = "contact_support"
            )
        )
    )

    private fun recoverAuthError(paramMap: Map<String, String>, throwable: Throwable): AuthenticationAttempt {
        throwable.printStackTrace()
        logUtils.reportError(throwable)
        return unexpectedErrorAttempt(paramMap)
    }

    fun fetchList(): Observable<ApiBaseUrlList> {
        return serviceProvider.service
            .getApiBaseUrls()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .onErrorReturn(this::emptyDeviceResult)
    }

    fun isLoggedIn(): Boolean {
        return storage.hasToken()
    }

    /**
     * An empty Maybe makes toSingle fail, and that failure goes to sessionError like any other
     * error. The result pair is the session's validity and its error text, or false and a message.
     */
    fun loginWithSso(ssoToken: String): Single<Pair<Boolean, String>> {
        return this.authenticateSSO(ssoToken)
            .toSingle()
            .flatMap { this.openSession(it) }
            .onErrorReturn { throwable -> this.sessionError(throwable) }
    }

    /**
     * Resolution order: the stored registration code, then the build override (stored as it is
     * returned), then a server lookup. The lookup result is saved on success and replaced by a
     * fallback on error. The lookup is observed on the main thread.
     */
    fun resolveRegistrationCode(): Maybe<String> {
        if (prefs.getString(AppPrefKey.REGISTRATION_ACTIVATION_CODE) != null) {
            return Maybe.just(prefs.getString(AppPrefKey.REGISTRATION_ACTIVATION_CODE))
        }

        if (application.lazyComponent.activationCodeOverride.isBlank().not()) {
            prefs.putString(AppPrefKey.REGISTRATION_ACTIVATION_CODE, application.lazyComponent.activationCodeOverride)
            return Maybe.just(application.lazyComponent.activationCodeOverride)
        }

        return serviceProvider.service
            .lookupActivation(application.lazyComponent.versionName, application.lazyComponent.effectiveId, application.lazyComponent.appId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { this.resolveActivationCode(it) }
            .doOnSuccess(this::saveRegistrationCode)
            .onErrorReturn { this.fallbackActivationCode(it) }
    }

    /*
     * Begin Auth Attempt Management
     */

    fun observeAuthState(authAttempt: AuthenticationAttempt): Observable<AuthPingResponse> {
        // Only ping responses whose currentState differs from the attempt's state are emitted.
        return serviceProvider.service
            .pingAuth(authAttempt.authGuid)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .filter { r -> checkAuthStateChanged(authAttempt, r) }
    }

    private fun checkAuthStateChanged(authAttempt: AuthenticationAttempt, response: AuthPingResponse): Boolean {
        return response.currentState != authAttempt.currentState
    }

    private fun resolveActivationCode(it: ActivationLookup): String {
        // A blank server code is replaced by the default code only when the build marks the code
        // as overridden. Otherwise the blank code is returned as it is.
        if (it.activationCode.isBlank() && application.lazyComponent.isActivationCodeOverridden) {
            return application.lazyComponent.defaultActivationCode
        }
        return it.activationCode
    }

    private fun saveRegistrationCode(activationCode: String) {
        prefs.putString(AppPrefKey.REGISTRATION_ACTIVATION_CODE, activationCode)
    }

    private fun fallbackActivationCode(err: Throwable): String {
        // Only a 404 stores the fallback, which stops later calls from looking the code up again.
        // For example, a 500 with no override returns "" and stores nothing, so the next call
        // retries the lookup.
        val activationCode = if (application.lazyComponent.isActivationCodeOverridden) application.lazyComponent.defaultActivationCode else ""
        if (err is HttpException && err.code() == 404) {
            prefs.putString(AppPrefKey.REGISTRATION_ACTIVATION_CODE, activationCode)
        }
        return activationCode
    }

    fun resetAuthAttempts() {
        // Subscribers that hold the old subject receive nothing more. A fresh request is then
        // published so the new subject gets an attempt.
        authAttempts = BehaviorSubject.create()
        refreshAuthState()
    }

    /** Drops the signed-out session's auth guid and starts a fresh auth attempt stream. */
    fun purgeAuthStream() {
        clearAuthGuid()
        resetAuthAttempts()
    }

    fun ensureActivationCode() {
        // Runs only when no registration code is stored. The result is saved by
        // resolveRegistrationCode itself, and errors are only printed.
        if (prefs.getString(AppPrefKey.REGISTRATION_ACTIVATION_CODE) == null) {
            this.resolveRegistrationCode()
                .observeOn(Schedulers.io())
                .subscribe({ }, { e -> e.printStackTrace() })
        }
    }

    fun refreshAuthState() {
        this.publishRequestParams(null)
    }

    fun publishRequestParams(authAttempt: AuthenticationAttempt?) {
        requestParams.onNext(this.buildRequestParams(authAttempt))
    }

    /*
     * Session Management (Auth Token)
     */

    fun checkLoggedIn(force: Boolean): Single<Boolean> {
        // No token gives false without any request. When offline, or when the session is fresh and
        // force is false, the local check is used. For example, a session updated 10 minutes ago
        // with force false skips the network. Otherwise getUser is called, the session is saved,
        // and any error gives false.
        val authToken = storage.getString("token")
        if (authToken == null || authToken.isEmpty()) {
            return Single.just(false)
        }
        if (!application.isNetworkAvailable || (!force && isSessionStale().not())) {
            return Single.just(isLoggedIn())
        }
        return serviceProvider.service
            .getUser()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .toSingle()
            .flatMap(this::refreshSession)
            .map<Boolean> { this.isLoggedInAfterSession(it) }
            .onErrorReturn { this.loggedOutOnError(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun loggedOutOnError(it: Throwable): Boolean {
        return false
    }

    private fun isLoggedInAfterSession(session: Session): Boolean {
        return isLoggedIn()
    }

    private fun refreshSession(session: Session): Single<Session> {
        return saveSession(session)
    }

    private fun openSession(session: Session): Single<Pair<Boolean, String>> {
        return this.validateSession(session)
    }

    private fun validateSession(session: Session): Single<Pair<Boolean, String>> {
        return this.saveSession(session).map { toSessionResult(session) }
    }

    private fun toSessionResult(session: Session): Pair<Boolean, String> {
        return Pair(session.isValid(), session.error)
    }

    /**
     * Invalid sessions are returned without being stored. alreadyLoggedIn is read before putAll
     * writes, so it reflects the state before this save, and onLoggedIn fires only on that
     * transition.
     */
    private fun saveSession(session: Session): Single<Session> {
        return if (session.isValid()) RxWrapper.createMaybe { emitter ->
            val alreadyLoggedIn = isLoggedIn()
            val sessionMap = session.toMap().toMutableMap()
            // A non-empty stored push token is written back over any push_token entry in the
            // session map.
            storage.getString("push_token")
                ?.takeIf { it.isNotEmpty() }
                ?.let { pushToken ->
                    sessionMap["push_token"] = pushToken
                }
            // This timestamp is what isSessionStale compares against.
            sessionMap["session_last_updated"] = System.currentTimeMillis().toString()
            storage.putAll(sessionMap)
            prefs.putString(AppPrefKey.TWO_FACTOR_AUTH_TOKEN, session.twoFactorAuthToken)
            // This is read after putAll, so a value written by this session's own map is seen
            // here.
            storage.getString("default_activation_code")
                ?.takeIf { !it.isBlank() }
                ?.let { activationCode ->
                    this.saveActivationCode(activationCode)
                }
            if (!alreadyLoggedIn) {
                sessionChanges.onLoggedIn()
            }
            session.user?.let { user ->
                prefs.putString(AppPrefKey.WOOTRICS_CLIENT_ID, user.quatevanSettings?.clientId)
                prefs.putString(AppPrefKey.WOOTTRICS_ACCOUNT_TOKEN, user.quatevanSettings?.accountToken)
                prefs.putString(AppPrefKey.WOOTRICS_MESSAGE, user.quatevanSettings?.message)
                prefs.getOrCreateDeviceId().log()
                user.activationCode.setCustomKey("Installed Profile")
            }
            emitter.onSuccess(session)
        } else Single.just(session)
    }

    private fun sessionError(it: Throwable): Pair<Boolean, String> {
        // For HTTP errors, a non-blank "error" field in the JSON body is returned, and only body
        // parse failures are logged. Other throwables are logged. Every path that returns nothing
        // specific falls back to the generic message.
        if (it is HttpException) {
            try {
                val json = it.response()?.errorBody()?.string()?.let { JSONObject(it) }
                if (json != null) {
                    val error = json.optString("error")
                    if (!error.isBlank()) {
                        return Pair(false, error)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logUtils.reportError(e)
            }

        } else {
            it.printStackTrace()
            logUtils.reportError(it)
        }
        return Pair(false, application.getString(R.string.unknown_error_alt))
    }

    private fun isSessionStale(): Boolean {
        val lastUpdatedString: String? = storage.getString("session_last_updated")
        // A session is stale when no timestamp is stored or it is older than 1,800,000 ms (30
        // minutes). A non-numeric stored value makes toLong throw.
        return lastUpdatedString == null || lastUpdatedString.toLong() < System.currentTimeMillis() - 1000 * 60 * 30
    }

    /*
     * End Session Management (Auth Token)
     */

    fun saveActivationCode(code: String) {
        // The profile cache is cleared only when the code actually changes. Saving the same code
        // twice clears it once.
        if (prefs.getString(AppPrefKey.ACTIVATION_CODE) != code) {
            prefs.putString(AppPrefKey.ACTIVATION_CODE, code)
            profileCache.clear()
        }
    }

    suspend fun switchContext(sac: String) {
        // The !! throws when the call completes empty. The new token is stored before the forced
        // check, which then fetches the user and saves that session.
        val session = serviceProvider.service
            .switchContext(sac, true)
            .awaitSingleOrNull()!!
        storage.putString("token", session.authToken)
        checkLoggedIn(true).await()
    }
}
