package com.ralmetia.chat.utils

import app.api.ServiceManager
import app.auth.SessionStorage
import app.channels.ChatMessage
import app.channels.MessageStream
import app.chat.db.ChatRepository
import app.json2.DateFormats
import app.json2.DateParser
import app.json2.mutateWithProvider
import app.json2.with
import app.stats.AnalyticsTracker
import chat.ChatUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.models.SentMessage
import com.ralmetia.chat.models.SentMessageAttachment
import com.ralmetia.chat.models.SentMessagePayload
import com.ralmetia.chat.models.TypingIndicator
import com.ralmetia.chat.models.TypingIndicatorPayload
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rg.f_2
import rg.v_2
import unnamed.CreateChannelMessageMutation
import unnamed.GetWsUrlQuery

open class SNChatServiceProvider constructor (
    private val snServiceProvider: ServiceManager,
    private val sessionStorage: SessionStorage,
    private val logUtils: AnalyticsTracker,
    private val chatUtils: ChatUtils,
    private val chatDAO: ChatRepository,
    private val app: GlobalApplication
) {
    private var disposables = CompositeDisposable()
    var wsSubject: bh.c_2? = null
        private set
    open lateinit var service: MessageStream

    private fun connect(url: String) {
        // A blank url (including the fallback when the query returns no server) leaves wsSubject
        // null, so send uses the mutation path.
        if (url.isBlank()) return

        val subject = bh.c_2(0L)
        subject.onNext(vg.c_2.a_2.b_2.a)
        wsSubject = subject

        val request = vg.f_2.a_2()
                .j(ih.a_2.a(snServiceProvider.getHttpClient(), url + "?token=" + sessionStorage.getString2("token")))
        val json = rg.s_2.a_2().a(DateAdapter()).c()
        service = request.a(dh.a_2.b_2(json)).b(gh.c_2()).i(subject).c().d(MessageStream::class.java)

        val source= service.receivedMessages
        val disposable = source
                .E(Schedulers.b())
                .x(Schedulers.b())
                .subscribe(Consumer {
                    GlobalScope.launch(Dispatchers.b()) {
                        chatUtils.handleMessage(it.payload.toChatMessage())
                    }
                }, Consumer {logUtils.reportError(it)})

        // Kept in disposables so disconnect ends the message stream.
        disposables.d(disposable)
    }

    open fun disconnect() {
        // Subscriptions are cleared before the socket subject is signalled and dropped, so no
        // handler runs on a closing stream.
        disposables.f()
        wsSubject?.onNext(vg.c_2.a_2.c_3.b_2(vg.h_2.e))
        wsSubject = null
    }

    open fun sendTypingIndicator(channelGuid: String, userGuid: String) {
        val disposable = Completable.p { service.acceptsTypingIndicator(TypingIndicator(payload = TypingIndicatorPayload(channelGuid, userGuid))) }
                .v(Schedulers.b())
                .r(AndroidSchedulers.mainThread())
                .subscribe(Action{}, Consumer{logUtils.reportError(it)})
        disposables.d(disposable)
    }

    /**
     * service is lateinit and only assigned by connect, so callers must check this before typing
     * indicators.
     */
    open fun isServiceReady() = this::service.isInitialized

    open fun send(message: ChatMessage, retry: Boolean = false, callback: () -> Unit = {}) {
        // Offline sends are marked failed at once instead of queued.
        if (!app.isNetworkAvailable()) {
            GlobalScope.launch { chatUtils.setMessageFailed(message) }
            return
        }

        // Without a socket the message goes through the GraphQL mutation; with one it is written
        // to the socket stream.
        val source = if (wsSubject == null) {
            CreateChannelMessageMutation(message.channelGuid, message.messageGuid, message.text)
                    .mutateWithProvider(snServiceProvider).J()
        } else {
            Completable.p {
                service.acceptsSentMessage(SentMessage(
                        messageGuid = message.messageGuid, payload = SentMessagePayload(message.channelGuid, message.text,
                        listOf(SentMessageAttachment(message.attachmentGuids)))))
            }
        }

        disposables.d(source.v(Schedulers.b())
                .r(AndroidSchedulers.mainThread())
                .subscribe({
                    // The callback runs only on success, on the main thread.
                    callback()
                }, {
                    GlobalScope.launch { chatUtils.setMessageFailed(message) }
                    logUtils.reportError(it)
                }))

        // The message is stored locally right away, independent of whether the network send
        // finishes first.
        GlobalScope.launch {
            chatUtils.handleMessage(message, retry)

            // An own message still undelivered after 10 seconds is marked as failed
            if (message.isFromMe && !message.isDelivered && !retry) {
                delay(10000)

                // Reloaded from the database because delivery state may have changed during the
                // delay; the passed message is stale.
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
        val disposable = GetWsUrlQuery().with(snServiceProvider)
                .B({ response ->
                    io.reactivex.f_2 {
                        val data = response.b() as GetWsUrlQuery.Data?
                        connect(data?.wsServer?.connectionUrl ?: "")
                        it.onComplete()
                    }
                })
                .r(AndroidSchedulers.mainThread())

        return disposable
    }

    /**
     * Converts JSON date strings for socket payloads; parse may yield null for unreadable dates.
     */
    class DateAdapter {
        @f_2
        fun fromJson(src: String): Date? {
            return DateParser.parse(src)
        }

        @v_2
        fun toJson(src: Date): String? {
            return DateFormats.format(src)
        }
    }
}
