/*
 * Sends and receives chat messages over a Scarlet websocket when one is open, and sends through a
 * GraphQL mutation otherwise. fetchWsUrl looks up the socket address and passes it to connect,
 * which starts the socket and hands each received payload to ChatUtils.handleMessage. send chooses
 * its route by whether wsSubject is set. It marks a message failed on error, when offline, or when
 * it is still undelivered ten seconds later. disconnect stops the socket and clears wsSubject.
 */
package com.ralmetia.chat.utils

import app.api.ServiceManager
import app.auth.SessionStorage
import app.channels.ChatMessage
import app.channels.MessageStream
import app.chat.db.ChatRepository
import app.json2.DateFormats
import app.json2.DateParser
import app.json2.mutateWithProvider
import app.json2.queryWithProvider
import app.stats.AnalyticsTracker
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import chat.ChatUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.models.SentMessage
import com.ralmetia.chat.models.SentMessageAttachment
import com.ralmetia.chat.models.SentMessagePayload
import com.ralmetia.chat.models.TypingIndicator
import com.ralmetia.chat.models.TypingIndicatorPayload
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CreateChannelMessageMutation
import unnamed.GetWsUrlQuery

@Singleton
open class SNChatServiceProvider @Inject constructor (
    private val snServiceProvider: ServiceManager,
    private val sessionStorage: SessionStorage,
    private val logUtils: AnalyticsTracker,
    private val chatUtils: ChatUtils,
    private val chatDAO: ChatRepository,
    private val app: GlobalApplication
) {
    /**
     * Holds the subscriptions made by connect, send and sendTypingIndicator. clear() in disconnect
     * disposes them but leaves the container usable for later additions.
     */
    private var disposables = CompositeDisposable()
    /**
     * Non-null only between connect and disconnect. send uses it to choose between the socket and
     * the GraphQL mutation.
     */
    var wsSubject: LifecycleRegistry? = null
        private set
    /**
     * Assigned only by connect, and isServiceReady reports whether that has happened, since
     * reading it earlier throws.
     */
    open lateinit var service: MessageStream

    private fun connect(url: String) {
        // A blank URL, as fetchWsUrl passes when the response lacks one, leaves wsSubject null, so
        // sends keep using the mutation.
        if (url.isBlank()) return

        val subject = LifecycleRegistry(0L)
        subject.onNext(Lifecycle.State.Started)
        wsSubject = subject

        val request = Scarlet.Builder()
                .webSocketFactory(snServiceProvider.httpClient.newWebSocketFactory(url + "?token=" + sessionStorage.getString("token")))
        val json = Moshi.Builder().add(DateAdapter()).build()
        service = request.addMessageAdapterFactory(MoshiMessageAdapter.Factory(json)).addStreamAdapterFactory(RxJava2StreamAdapterFactory()).lifecycle(subject).build().create(MessageStream::class.java)

        val source= service.getReceivedMessages()
        val disposable = source
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(Consumer {
                    // Each payload is converted and handled in its own IO coroutine, so the Rx
                    // consumer returns without waiting for ChatUtils.
                    GlobalScope.launch(Dispatchers.IO) {
                        chatUtils.handleMessage(it.payload.toEntity())
                    }
                }, Consumer {logUtils.reportError(it)})

        disposables.add(disposable)
    }

    open fun disconnect() {
        disposables.clear()
        // Ending the lifecycle with a graceful reason shuts the socket down. Nulling wsSubject
        // then routes later sends back to the mutation.
        wsSubject?.onNext(Lifecycle.State.Stopped.WithReason(ShutdownReason.GRACEFUL))
        wsSubject = null
    }

    open fun sendTypingIndicator(channelGuid: String, userGuid: String) {
        // Reads service inside the callable, so if connect has not run, the resulting exception
        // reaches the error consumer instead of the caller.
        val disposable = Completable.fromCallable { service.acceptsTypingIndicator(TypingIndicator(payload = TypingIndicatorPayload(channelGuid, userGuid))) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action{}, Consumer{logUtils.reportError(it)})
        disposables.add(disposable)
    }

    open fun isServiceReady() = this::service.isInitialized

    open fun send(message: ChatMessage, retry: Boolean = false, callback: () -> Unit = {}) {
        // Offline messages are only marked failed. They are neither sent nor passed to
        // handleMessage.
        if (!app.isNetworkAvailable()) {
            GlobalScope.launch { chatUtils.setMessageFailed(message) }
            return
        }

        val source = if (wsSubject == null) {
            // ignoreElements discards the mutation's result, so both branches yield a Completable.
            CreateChannelMessageMutation(message.channelGuid, message.messageGuid, message.text)
                    .mutateWithProvider(snServiceProvider).ignoreElements()
        } else {
            Completable.fromCallable {
                // All attachment ids go into a single SentMessageAttachment inside a one-item
                // list.
                service.acceptsSentMessage(SentMessage(
                        message_guid = message.messageGuid, payload = SentMessagePayload(message.channelGuid, message.text,
                        listOf(SentMessageAttachment(message.attachmentGuids)))))
            }
        }

        disposables.add(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback()
                }, {
                    GlobalScope.launch { chatUtils.setMessageFailed(message) }
                    logUtils.reportError(it)
                }))

        GlobalScope.launch {
            // Records the message locally right away, independent of the network call above, which
            // may finish before or after this.
            chatUtils.handleMessage(message, retry)

            // An own message still undelivered after 10 seconds is marked as failed
            if (message.isFromMe && !message.isDelivered && !retry) {
                delay(10000)

                // Reloaded from the database so that a delivery confirmation arriving during the
                // wait is seen.
                val msg = chatDAO.loadMessage(message.messageGuid)

                msg?.let {
                    if (!it.isDelivered) {
                        chatUtils.setMessageFailed(it)
                    }
                }
            }
        }
    }

    open fun fetchWsUrl(): Completable {
        // The returned Completable calls connect with the queried URL, or with an empty string
        // when the response has none, and delivers completion on the main thread.
        val disposable = GetWsUrlQuery().queryWithProvider(snServiceProvider)
                .flatMapCompletable({ response ->
                    CompletableSource {
                        val data = response.data
                        connect(data?.ws_server?.connection_url ?: "")
                        it.onComplete()
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())

        return disposable
    }

    /**
     * Lets Moshi read and write Date fields as strings through DateParser and DateFormats.
     */
    class DateAdapter {
        @FromJson
        fun fromJson(src: String): Date? {
            return DateParser.parse(src)
        }

        @ToJson
        fun toJson(src: Date): String? {
            return DateFormats.format(src)
        }
    }
}
