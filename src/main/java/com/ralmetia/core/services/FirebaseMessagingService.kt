/*
 * Firebase messaging service that gets its dependencies injected in onCreate. It passes each
 * incoming message's data map to the push handler and sends each refreshed token to the token
 * repository.
 */
package com.ralmetia.core.services

import app.device.PushToken
import app.messages.PushNotificationHandler
import app.messages.PushTokenRepository
import com.google.firebase.messaging.RemoteMessage
import com.ralmetia.GlobalApplication
import io.reactivex.functions.Consumer
import javax.inject.Inject
import logging.Logger
import javax.inject.Provider

open class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    /**
     * Providers defer creating the handler and repository until a callback calls get().
     */
    @Inject lateinit var pushUtils: Provider<PushNotificationHandler>
    @Inject lateinit var pushTokenUtils: Provider<PushTokenRepository>

    companion object {
        private fun ignoreResult(pushToken: PushToken) = Unit
    }

    override fun onCreate() {
        super.onCreate()
        GlobalApplication.component.inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            super.onMessageReceived(remoteMessage)
            pushUtils.get().handlePush(remoteMessage.data)
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    override fun onNewToken(refreshedToken: String) {
        pushTokenUtils.get()
            .resolvePushToken(refreshedToken)
            .subscribe(Consumer { FirebaseMessagingService.ignoreResult(it) }, Consumer { Logger.error(it) })
    }
}
