/*
 * Obtains a device push token, from the caller or from Firebase Messaging, and registers it with
 * the server. resolvePushToken feeds the chosen token into syncPushToken, which registers only a
 * valid token and only when the session holds a token, and then stores the returned arn as
 * "push_token". Firebase failures and blank tokens become the shared NO_TOKEN value instead of
 * errors.
 */
package app.messages

import app.api.ServiceManager
import app.auth.SessionStorage
import app.device.PushToken
import app.loans.RxWrapper
import app.stats.AnalyticsTracker

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.Single
import io.reactivex.SingleEmitter
import javax.inject.Inject

import logging.Logger

class PushTokenRepository @Inject constructor(
        private val sessionStorage: SessionStorage,
        private val serviceProvider: ServiceManager,
        private val logUtils: AnalyticsTracker) {

    /**
     * A valid supplied token skips Firebase; a null or invalid one triggers a Firebase fetch.
     * Either way, the result is then synced.
     */
    fun resolvePushToken(pushToken: PushToken? = null): Single<PushToken> {
        return if (pushToken != null && pushToken.isValid) {
            Single.just(pushToken)
        } else {
            fetchFirebaseToken()
        }.flatMap { syncPushToken(it) }

    }

    fun resolvePushToken(token: String?): Single<PushToken> {
        // A null string becomes an empty-token PushToken, and its isValid check then decides
        // whether Firebase is asked.
        return resolvePushToken(PushToken(token ?: ""))
    }

    private fun fetchFirebaseToken(): Single<PushToken> {
        // The catch only covers exceptions thrown while building the stream; fetch failures are
        // handled in completeTokenFetch.
        return try {
            RxWrapper.createMaybe(FirebaseTokenFetcher::fetchToken)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error(e)
            Single.just(NO_TOKEN)
        }
    }

    private fun syncPushToken(pushToken: PushToken):Single<PushToken>{
        // Registration needs both a valid token and a stored session token; otherwise the token
        // passes through unregistered.
        return if (pushToken.isValid && sessionStorage.hasToken()){
            serviceProvider.service.registerToken(pushToken.arn)
                    .doOnSuccess { savePushToken(it) }
        } else {
            Single.just(pushToken)
        }
    }

    private fun savePushToken(pushToken: PushToken){
        // Stores only valid tokens; handlePush later sends this value as deviceUUID.
        if (pushToken.isValid) sessionStorage.putString("push_token", pushToken.arn)
    }

    object FirebaseTokenFetcher{

        fun fetchToken(single: SingleEmitter<PushToken>) {
            FirebaseMessaging.getInstance()
                    .token
                    .addOnCompleteListener { task -> completeTokenFetch(single, task) }
        }

        private fun completeTokenFetch(single: SingleEmitter<PushToken>, task: Task<String>) {
            // A failed task or blank token completes with NO_TOKEN, so the Single always succeeds.
            if (!task.isSuccessful) {
                single.onSuccess(PushTokenRepository.noToken())
            } else {
                val deviceToken = task.result ?: ""
                if (deviceToken.isBlank()) single.onSuccess(PushTokenRepository.noToken()) else single.onSuccess(PushToken(deviceToken))
            }
        }
    }

    companion object {
        /**
         * One shared empty token returned for every "no token" case.
         */
        private val NO_TOKEN = PushToken()

        fun noToken(): PushToken = NO_TOKEN
    }
}
