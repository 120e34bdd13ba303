/*
 * Uploads a scanned document to the loan service as a multipart request and then records that it
 * was sent. upload picks a path. A document with an external file goes through chooseUpload to
 * uploadPdf or uploadImage. Otherwise uploadSavedPages decrypts each stored page. Each path
 * decrypts its file before building the request and names the file parts. It then routes to an
 * assignment endpoint, or to a loan endpoint that also gets the JSON part from buildMetadataPart.
 * After the request completes, the document's sent timestamp is saved, and its files are deleted
 * on completion or on error.
 */
package app.scan

import app.api.ServiceManager
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.document.DocUploadRequest
import app.document.Document
import app.json2.debugCompletable as logCompletable
import app.json2.debugSingle as logSingle
import app.loans.EncryptedImageStore
import app.prefs.Preferences
import com.ralmetia.scanner.utils.ScannerUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * upload all files and create entity for a document and it's images
 */
class DocumentUploader (
    private val prefs: Preferences, private val sessionStorage: SessionStorage, private val cryptoUtils: EncryptedImageStore,
    private val scannerUtils: ScannerUtils, private val serviceProvider: ServiceManager, private val userPermissions: PermissionChecker
){
    /**
     * Media types given to the file request bodies; the pdf, jpeg and png choice is made per
     * upload path below.
     */
    companion object{
        private val TAG = DocumentUploader::class.java.simpleName
        private val MEDIA_TYPE_PDF = "application/pdf".toMediaTypeOrNull()
        private val MEDIA_TYPE_JPG = "image/jpeg".toMediaTypeOrNull()
        private val MEDIA_TYPE_PNG = "image/png".toMediaTypeOrNull()
    }
    // http client with extended timeouts
    private val httpClient = OkHttpClient.Builder()
            .connectTimeout(240, TimeUnit.SECONDS)
            .writeTimeout(240, TimeUnit.SECONDS)
            .readTimeout(240, TimeUnit.SECONDS)
            .build()

    // format for the creation date in the metadata, with a numeric time zone offset (i.e. -0400)
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).apply {
        // Formatting uses the device's current default zone, so the written offset matches the
        // written wall-clock time.
        timeZone = Calendar.getInstance().timeZone
    }

    /**
     * Append a file extension to a name unless the name already has the extension.
     */
    private fun appendExtension(name: String, ext: String = "pdf"): String {
        // The check is a plain suffix match: appendExtension("Paystub", "png") gives
        // "Paystub.png", while "Paystub.pdf" with the default ext is returned unchanged.
        val extension = ".$ext"
        return if (!name.endsWith(extension)) "$name$extension" else name
    }

    /**
     * Builds the metadata part sent with loan uploads
     */
    private fun buildMetadataPart(doc: Document): MultipartBody.Part {
        // The JSON is built fresh on each call, so createdAt is the moment the request is
        // assembled; a missing session token is sent as an empty string.
        val metaData = DocUploadRequest(
                deviceId = prefs.getOrCreateDeviceId(),
                docName = doc.name,
                createdAt = dateFormat.format(Calendar.getInstance().time),
                loanGuid = doc.loanId,
                loanAppGuid = doc.loanAppGuid,
                contactID = doc.contact,
                token = sessionStorage.getString("token") ?: "",
                loanDocFolderGuid = doc.loanDocFolderGuid,
                loanDocGuid = doc.loanDocGuid
        ).toJson()
        // The JSON travels as a plain form field named "body" alongside the file parts.
        return MultipartBody.Part.createFormData("body", metaData)
    }

    /**
     * Uploads the external file as an image when its path ends in png, jpg or jpeg, otherwise as a pdf
     */
    private fun chooseUpload(requestID: String, docData: Document): Completable {
        return when {
            // A null externalPath makes every comparison != true, so it falls through to
            // uploadPdf; "photo.jpeg" matches the third suffix and goes to uploadImage.
            docData.externalPath?.endsWith("png") != true && docData.externalPath?.endsWith("jpg") != true && docData.externalPath?.endsWith("jpeg") != true -> {
                uploadPdf(requestID, docData)
            }
            else -> {
                uploadImage(requestID, docData)
            }
        }
    }

    /**
     * Decrypt the saved page images and upload them with associated doc details
     */
    private fun uploadSavedPages(requestID: String, docData: Document): Completable {
        // The page query is chained after awaitNoPendingSaves, so it runs only once pending saves
        // have finished.
        return scannerUtils.awaitNoPendingSaves().andThen(scannerUtils.getScansForDoc(docData.id))
            .logSingle(TAG,"FOUND PAGES")
            .flatMapCompletable { scanPages ->

                val tempFileList = mutableListOf<MultipartBody.Part>()

                // Part names depend on the target. With an assignment, three pages become
                // file0..file2. A doc with no loanId, sent by a user who is not an app user, gets
                // image_0..image_2. Any other doc gets file1..file3.
                scanPages
                    .forEachIndexed { index, scanPage ->
                        val savePath = scanPage.getFilePath(5)
                        // A page whose decryption returns false fails the whole upload, so no
                        // upload goes out with fewer parts than pages.
                        if (cryptoUtils.decryptFile(savePath)) {
                            val file = File(savePath)
                            val reqFile = file.asRequestBody(MEDIA_TYPE_JPG)
                            val partName = when {
                                docData.hasAssignmentId() -> "file" + index
                                docData.loanId == null && !userPermissions.isAppUser() -> "image_" + index
                                else -> "file" + (index + 1)
                            }
                            // Each page is sent under the document name with that page file's own
                            // extension.
                            tempFileList.add(
                                MultipartBody.Part.createFormData(partName, appendExtension(docData.name, file.extension), reqFile)
                            )
                        } else throw IllegalStateException("Could not decrypt page $index")
                    }

                // This is reached only if every page decrypted; the exception thrown above becomes
                // an error of the returned Completable through flatMapCompletable. Assignment
                // uploads carry no metadata part, and loan uploads choose replace or upload by
                // isRejected.
                if (!docData.assignmentId.isNullOrBlank()) {
                    serviceProvider.longService.uploadDisclosureImages(requestID, docData.assignmentId!!, tempFileList)
                } else {
                    when {
                        docData.isRejected -> {
                            serviceProvider.longService.replaceImages(requestID, tempFileList, buildMetadataPart(docData))
                        }
                        else -> {
                            serviceProvider.longService.uploadImages(requestID, tempFileList, buildMetadataPart(docData))
                        }
                    }
                }
            }
    }

    /**
     * Upload file with associated doc details for the assignmentId
     * Gets the pdf file from the path stored in the doc record
     */
    private fun uploadPdf(requestID: String, docData: Document): Completable {
        val file = File(docData.externalPath ?: "")
        // If decryption returns false, the upload fails instead of sending the stored bytes.
        if (!cryptoUtils.decryptFile(file.path)) return Completable.error(IllegalStateException("Could not decrypt pdf"))
        val requestFile = file.asRequestBody(MEDIA_TYPE_PDF)
        // The part name follows the same priority as the endpoint choice below: a non-blank
        // assignmentId wins over isRejected. A blank document name becomes "UnknownDocument.pdf",
        // which appendExtension leaves as is.
        val body = MultipartBody.Part.createFormData(
            when {
                !docData.assignmentId.isNullOrBlank() ->  "file"
                docData.isRejected -> "image_file"
                else -> "file1"
            },
            appendExtension(docData.name.takeUnless{it.isBlank()} ?: "UnknownDocument.pdf"),
                requestFile)

        // Only loan endpoints receive the metadata part; the assignment endpoint gets the file
        // part alone.
        return when {
            !docData.assignmentId.isNullOrBlank() -> {
                serviceProvider.longService.uploadAssignmentDocument(requestID, docData.assignmentId!!, body)
            }
            else -> {
                when {
                    docData.isRejected -> {
                        serviceProvider.longService.replaceLoanDoc(requestID, body, buildMetadataPart(docData))
                    }
                    else -> {
                        serviceProvider.longService.uploadLoanDoc(requestID, body, buildMetadataPart(docData))
                    }
                }
            }
        }
    }

    /**
     * Decrypt the image file and upload it with associated doc details
     */
    private fun uploadImage(requestID: String, docData: Document): Completable {
        val file = File(docData.externalPath ?: "")
        // A decryption failure is returned as an error Completable instead of being thrown, so no
        // request is built.
        if (!cryptoUtils.decryptFile(file.path)) return Completable.error(IllegalStateException("Could not decrypt image"))

        val tempFileList = mutableListOf<MultipartBody.Part>()
        // Only a png suffix gets the png media type; jpg and jpeg both go as jpeg.
        val requestFile = if (docData.externalPath?.endsWith("png") == true) {
            file.asRequestBody(MEDIA_TYPE_PNG)
        } else {
            file.asRequestBody(MEDIA_TYPE_JPG)
        }
        // The names match the first part of the saved-pages path: file0 for assignments and file1
        // for ordinary loan docs. Rejected docs use image_file, as uploadPdf does.
        val fileName = when {
            docData.hasAssignmentId() -> "file0"
            docData.isRejected -> "image_file"
            else -> "file1"
        }
        // Unlike the pdf path, the document name is sent without appendExtension.
        val body = MultipartBody.Part.createFormData(fileName, docData.name, requestFile)
        tempFileList.add(body)

        return if (!docData.assignmentId.isNullOrBlank()) {
            serviceProvider.longService.uploadDisclosureImages(requestID, docData.assignmentId!!, tempFileList)
        } else if (docData.isRejected) {
            serviceProvider.longService.replaceImages(requestID, tempFileList,buildMetadataPart(docData))
        } else {
            serviceProvider.longService.uploadImages(requestID, tempFileList, buildMetadataPart(docData))
        }
    }

    /**
     * Uploads the given doc, then updates its sent timestamp in the DB.
     * The doc files are deleted afterwards, on success as well as on failure.
     */
    fun upload(requestID: String, docData: Document): Completable {
        // chooseUpload calls uploadPdf or uploadImage right away, so their decryption happens when
        // upload is called. uploadSavedPages defers all its work until subscription.
        val uploadCompletable =
            when {
                docData.hasExternalPath() -> chooseUpload(requestID, docData)
                else -> uploadSavedPages(requestID, docData)
            }.logCompletable(TAG,"UPLOAD COMPLETE")
                .andThen(
                    Single.just(docData)
                    .flatMap {
                        // Inside andThen this lambda runs only after the upload completes, so the
                        // timestamp is set and saved only for a document the server accepted.
                        docData.updateSentTimestamp()
                        scannerUtils.upsertDocData(docData)
                    }
                    .flatMapCompletable {
                        // The upsert result is discarded; only its success or failure matters.
                        Completable.complete()
                    }
                )
                .logCompletable(TAG,"UPDATED DB")
                .doOnError {
                    // doOnError sees failures from both the upload and the DB update, so either
                    // one deletes the files with failed = true.
                    scannerUtils.deleteDocFiles(docData, failed = true)
                }
                .doOnComplete {
                    scannerUtils.deleteDocFiles(docData)
                }

        // Only the completion or error signal is moved to the main thread; the thread the upload
        // work runs on is left to the subscriber.
        return uploadCompletable.observeOn(AndroidSchedulers.mainThread())
    }
}
