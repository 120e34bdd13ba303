/*
 * Keeps downloaded PDFs in the app's internal or external files directory, each under a name built
 * from the SHA-256 hash of its URL, so one URL always maps to the same file. A caller gets the
 * target File from getPdfFile and passes it to downloadPdf. If that file already exists,
 * downloadPdf emits 100 at once; otherwise it runs the request on the IO scheduler and forwards
 * progress percentages from the shared progress bus, matched to the request by a transaction id.
 * The class also fetches document metadata, and it sends a letter by email through a GraphQL
 * mutation whose response becomes a SendLetterResult.
 */
package pdf

import android.util.Base64
import app.api.ServiceManager
import app.loans.RxWrapper
import app.progress.ProgressEvent as BytesDownloaded
import app.progress.ProgressEventBus
import app.progress.saveResponseBody
import app.json2.recordToCrashlytics
import app.stats.AnalyticsTracker
import app.hermes.types.EmailType
import com.apollographql.apollo.rx2.Rx2Apollo
import com.ralmetia.GlobalApplication
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Maybe
import unnamed.SendLetterEmailMutation
import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class DocumentRepository(
    private val application: GlobalApplication,
    private val logUtils: AnalyticsTracker,
    private val snServiceProvider: ServiceManager,
    private val progressStream: ProgressEventBus
) {
    /**
     * Returns the internal files directory, or the external one when requested, and creates it if
     * it is missing; the external directory can be null when shared storage is unavailable.
     */
    private fun getStorageDir(availableExternal: Boolean): File? {
        val dirPath = if (!availableExternal) {
            application.filesDir

        } else {
            application.getExternalFilesDir(null)
        }
        dirPath?.mkdirs()
        return dirPath
    }

    fun getPdfFile(pdfUrl: String, availableExternal: Boolean): File {
        val dirPath = getStorageDir(availableExternal)

        val fileName = hashFileName(pdfUrl)
        // With a null directory, java.io.File treats the hashed name as a relative path on its
        // own.
        return File(dirPath, fileName)
    }

    // File-name-safe Base64 of the SHA-256 hash of the given name
    private fun hashFileName(fileName: String): String {
        return try {
            val md = MessageDigest.getInstance("SHA-256")
            val fileNameBytes = fileName.toByteArray(Charset.forName("US-ASCII"))
            md.update(fileNameBytes, 0, fileName.length)

            // A 32-byte digest gives 44 Base64 characters with one trailing '='; removing the
            // newline that DEFAULT adds and the padding, and swapping '/' and '+', leaves 43
            // file-name-safe characters before ".pdf".
            Base64.encode(md.digest(), Base64.DEFAULT)
                    .toString(Charsets.UTF_8)
                    .replace(Regex("\n"), "")
                    .replace(Regex("="), "")
                    .replace(Regex("/"), "_")
                    .replace(Regex("\\+"), "-") + ".pdf"

        } catch (exception: NoSuchAlgorithmException) {
            // Without SHA-256, one fixed name is used for every URL.
            exception.printStackTrace()
            logUtils.reportError(exception)
            "tempFile.pdf"
        }
    }

    fun downloadPdf(pdfUrl: String, destination: File): Observable<Int> {
        // An existing file counts as fully downloaded; a failed attempt removes its partial file
        // so it is fetched again.
        return if (destination.exists()) {
            Observable.just(100)

        } else {
            Observable.create<Int> {
                // The same id is sent with the request, so the progress events the bus publishes
                // for it can be picked out.
                val transactionId = System.currentTimeMillis().toString()

                // Subscribes before the request starts so that early progress events are not
                // missed; each event's percent goes to the emitter.
                val progressObserver = progressStream.observeProgress(transactionId)
                        .subscribe { b: BytesDownloaded -> it.onNext(b.percent) }

                try {
                    // execute() blocks until the response arrives, which is acceptable because
                    // subscribeOn moves this work to the IO scheduler.
                    val response = snServiceProvider.service
                            .downloadWithProgress(pdfUrl, transactionId)
                            .execute()

                    response.saveResponseBody(destination)

                } catch (e: Exception) {
                    destination.delete()
                    it.onError(e)

                } finally {
                    // Runs on success and on failure, so the bus stops forwarding progress to a
                    // finished emitter.
                    progressObserver.dispose()
                    // After onError, the RxJava emitter ignores this onComplete, so a subscriber
                    // sees only one terminal event.
                    it.onComplete()
                }
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchMetaData(docUrl: String): Maybe<PdfMetaData> {
        return snServiceProvider.service
                .fetchUrl(docUrl)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun sendLetter(
        loanDocGuid: String,
        emailType: EmailType,
        loanGuid: String?,
        loanAppGuid: String?,
        email: String?
    ): Observable<SendLetterResult> {
        return Rx2Apollo.from(
            snServiceProvider.graphqlClient
                .mutate(
                    SendLetterEmailMutation(
                        loanDocGuid,
                        emailType,
                        Input.optional(loanGuid),
                        Input.optional(loanAppGuid),
                        Input.optional(email)
                    )
                )
        )
            .map { mapSendResult(it) }
            .withErrorLogging()
    }

    /**
     * A null success flag, from missing data or a missing send_email, maps to Unknown; true maps
     * to Sent; false maps to SendLetterError carrying the server's error text, which may itself be
     * null.
     */
    private fun mapSendResult(it: Response<SendLetterEmailMutation.SendLetterEmailData>): SendLetterResult {
        return when (it.data?.send_email?.success) {
            null -> SendLetterResult.Unknown
            true -> SendLetterResult.Sent
            else -> SendLetterResult.SendLetterError(it.data?.send_email?.error)
        }
    }
}

/** Reports an error of this stream to the crash log; the error still reaches the subscriber. */
private fun <T> Observable<T>.withErrorLogging(): Observable<T> = doOnError { it.recordToCrashlytics() }
