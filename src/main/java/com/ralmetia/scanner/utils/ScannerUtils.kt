/*
 * Turns camera captures and picked files into stored, encrypted document pages and PDFs. Captured
 * bytes are decoded with OpenCV into a full-size image and a small grayscale one. Pages then pass
 * through outline detection, deskew-and-clean cropping and tone filtering, each stage reading an
 * earlier stage's encrypted file by its getFilePath index and writing its own. Rx chains decode
 * and filter on the computation scheduler, touch files on io and deliver results on the main
 * thread, while documents and pages are recorded in two repositories. scheduleFinalImageSave
 * tracks in-flight saves per page, and readySubject lets awaitNoPendingSaves wait until none
 * remain.
 */
package com.ralmetia.scanner.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Pair
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.common.R
import app.scan2.DocumentScanner
import app.document.Document
import app.document.ScanPage
import org.opencv.core.CvType
import org.opencv.core.Point
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await
import logging.Logger
import okio.buffer
import okio.sink
import okio.source
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import pdf.PdfEncryptionChecker
import app.scan.CornerPoints
import app.scan.DocumentDeskewer
import app.scan.OpenCvLoaderUtil
import app.scan.SavedDocRepository
import app.scan.ScanCleaner
import app.scan.ScanRepository
import app.scan.ToneFilter
import app.scan.toBitmap
import app.scan.toBitmapSingle
import app.stats.AnalyticsTracker
import app.loans.EncryptedImageStore
import app.loans.RxWrapper
import app.json2.isOne
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * openCVLoaderUtil is a plain constructor parameter, not a property: it is used only by init and
 * is not kept afterwards.
 */
class ScannerUtils(
    openCVLoaderUtil: OpenCvLoaderUtil,
    private val documentDetector: DocumentScanner,
    private val documentFilter: ToneFilter,
    private val edgeDetectUtil: DocumentDeskewer,
    val application: GlobalApplication,
    private val docsDatabase: SavedDocRepository,
    private val scansDatabase: ScanRepository,
    private val logUtils: AnalyticsTracker,
    private val cryptoUtils: EncryptedImageStore
) {
    /**
     * Every relative path built here (cached PDFs, the default PDF path in getDocFilePath) sits
     * under the app's internal files directory, and deleteTempFiles sweeps this folder.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val docsDirectory: String = application.getFilesDir().toString() + "/data/doc_scans"

    /**
     * Maps a ScanPage id to the subscription of that page's latest final-image save; an empty map
     * is what lets readySubject go back to true.
     */
    private val savingJobs = LinkedHashMap<Long, Disposable>()

    /**
     * Replays only the latest value, so a subscriber arriving late in awaitNoPendingSaves sees the
     * current state at once; false means at least one save is pending.
     */
    private var readySubject = ReplaySubject.createWithSize<Boolean>(1)

    init {
        // Called before any Mat is built, since every OpenCV call in this class needs the native
        // library loaded.
        openCVLoaderUtil.ensureLoaded()
        // Nothing is being saved yet: an upload before any page edit must not wait for a save.
        readySubject.onNext(true)
    }

    @Suppress("SameParameterValue")
    fun getStringColumnOf(column: String, cursor: Cursor): String? {
        // getColumnIndex gives -1 for a column the cursor lacks, so a missing column yields null
        // instead of an exception.
        val index = cursor.getColumnIndex(column)
        if (index >= 0) {
            return cursor.getString(index)
        }
        return null
    }

    /**
     * The document is saved first because the page needs the saved document's id in docId before
     * the page row is upserted; the result pairs both saved objects.
     */
    private fun upsertDocAndScan(pair: Pair<Document, ScanPage>): Single<Pair<Document, ScanPage>> {
        return docsDatabase.saveDocument(pair.first).flatMap { savedDocData ->
            pair.second.docId = savedDocData.id
            scansDatabase.upsertScan(pair.second).flatMap { savedScanData -> Single.just(Pair(savedDocData, savedScanData)) }
        }
    }

    /**
     * Mutates the given mat: a 3-channel image is swapped from BGR to RGB in place, so the
     * caller's finalMat is RGB afterwards. The full image goes to index 5, a thumbnail to index 2.
     */
    private fun saveScanImages(mat: Mat, scanData: ScanPage) {
        val mat2Path = scanData.getFilePath(5)
        val mat2File = File(mat2Path)

        if (mat.channels() == 3) {
            Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGR2RGB)
        }

        // The thumbnail is 150 rows high with width scaled by integer division: a 1500-column by
        // 2000-row mat gives 150 * 1500 / 2000 = 112 columns.
        val matThumb = Mat.zeros(150, 150 * mat.cols() / mat.rows(), mat.type())
        Imgproc.resize(mat, matThumb, matThumb.size())
        val compressedMatPath = scanData.getFilePath(2)
        val compressedMatFile = File(compressedMatPath)
        try {
            // encrypt mat2
            if (mat2File.exists()) mat2File.delete()
            cryptoUtils.encryptImage(mat2Path, mat)

            // encrypt compressed mat
            if (compressedMatFile.exists()) compressedMatFile.delete()
            cryptoUtils.encryptImage(compressedMatPath, matThumb)
        } catch (e: Exception) {
            // An encryption failure is only printed; the thumbnail is still released and the page
            // still upserted.
            e.printStackTrace()
        } finally {
            matThumb.release()
        }
        // The upsert is started and not awaited, so this method returns before the row is written.
        scansDatabase.upsertScan(scanData).subscribe()
    }

    /**
     * Emits the provider's display name, or an empty string when the query returns no cursor, no
     * row or a null column; use closes the cursor either way.
     */
    private fun attemptNameExtract(context: Context, uri: Uri): Single<String> {
        return RxWrapper.createMaybe<String> { subscriber ->
            // Read the display name of the picked file, if the provider has one
            var name = ""
            context.getContentResolver().query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    name = getStringColumnOf("_display_name", cursor) ?: ""
                }
            }
            subscriber.onSuccess(name)
        }
    }

    /**
     * Deletes any file at the path first, then writes the mat encrypted under the same path;
     * loadMatFromPath relies on this to replace the file in place.
     */
    private fun writeMatToFile(mat: Mat, path: String) {
        var filePath = path
        val logger = Logger
        logger.debug("SAVING: $filePath on thread: ${Thread.currentThread().name}" )
        val file = File(filePath)
        if (file.exists()) file.delete()
        cryptoUtils.encryptImage(filePath, mat)
        logger.debug("SAVING COMPLETE: $filePath on thread: ${Thread.currentThread().name}")
    }

    /**
     * Being an inner class, an instance can only be made through a ScannerUtils; importFromIntent
     * uses it for a cancelled pick or a result without a uri.
     */
    inner class NotAPdfException : IllegalArgumentException()

    /**
     * Only direct children of docsDirectory with these three extensions are removed; a missing
     * directory makes listFiles return null, so nothing happens.
     */
    private fun deleteTempFiles() {
        val directory = File(docsDirectory)
        for (file in directory.listFiles() ?: arrayOf()) {
            if (file.name.endsWith(".jpg") || file.name.endsWith(".pdf") || file.name.endsWith(".jpeg")){
                file.delete()
            }
        }
    }

    /**
     * Writes the full-size mat to index 1 and the grayscale thumbnail to index 2 on the io
     * scheduler, creating docsDirectory when needed. Both mats are released in finally, so the
     * pair must not be used after this.
     */
    private fun saveImagesAsync(scanData: ScanPage, docData: Document, pair: Pair<Mat, Mat>): Single<Pair<Document, ScanPage>> {
        return Single.create<Pair<Document, ScanPage>> { subscriber ->
            try {
                Logger.debug("Saving images on thread " + Thread.currentThread().name)
                val docFolder = File(docsDirectory)
                if (!docFolder.exists()) docFolder.mkdirs()
                val originalFile = File(scanData.getFilePath(1))
                val processedFile = File(scanData.getFilePath(2))
                try {
                    if (originalFile.exists()) originalFile.delete()
                    cryptoUtils.encryptImage(scanData.getFilePath(1), pair.first)

                    if (processedFile.exists()) processedFile.delete()
                    cryptoUtils.encryptImage(scanData.getFilePath(2), pair.second)
                } catch (e: Exception) {
                    subscriber.onError(e)
                } finally {
                    pair.first.release()
                    pair.second.release()
                }

                subscriber.onSuccess(Pair(docData, scanData))
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Produces a pair of a 2048-row colour image and a 150-row grayscale thumbnail. Example: a
     * decoded 4032 x 3024 (columns x rows) image becomes 3024 x 4032 after the transpose, so the
     * full image gets 3024 * 2048 / 4032 = 1536 columns and the thumbnail 112.
     */
    private fun createImages(img: ByteArray): Single<Pair<Mat, Mat>> {
        val FULL_DIM = 2048

        return Single.create<Pair<Mat, Mat>> { subscriber ->
            try {
                val logger = Logger
                logger.debug("Resizing on thread " + Thread.currentThread().name)
                logger.debug("Runtime.getRuntime ().totalMemory() = " + Runtime.getRuntime().totalMemory())

                val buf = Mat(1, img.size, CvType.CV_8U)
                buf.put(0, 0, img)
                // IMREAD_COLOR decodes to a 3-channel BGR Mat whatever the source format.
                val matImage = Imgcodecs.imdecode(buf, Imgcodecs.IMREAD_COLOR)

                buf.release()
                val enhancedMat = Mat.zeros(matImage.size(), matImage.type())
                // Transpose followed by a flip is a quarter turn: flip mode 1 turns it clockwise,
                // mode 0 counter-clockwise, chosen by whether Build.MODEL matches that string.
                Core.transpose(matImage, enhancedMat)
                val isJiggy = (Build.MODEL == "Nexus 5X")
                val mode = if (isJiggy) 0 else 1
                Core.flip(enhancedMat, enhancedMat, mode)

                logger.debug("Runtime.getRuntime ().totalMemory() = " + Runtime.getRuntime().totalMemory())
                logger.debug("matImage.size().width = " + matImage.size().width)

                val fullSize = Mat.zeros(FULL_DIM, enhancedMat.cols() * FULL_DIM / enhancedMat.rows(), enhancedMat.type())
                Imgproc.resize(enhancedMat, fullSize, fullSize.size())

                val tempCompressedMat = Mat.zeros(150, 150 * enhancedMat.cols() / enhancedMat.rows(), enhancedMat.type())
                Imgproc.resize(enhancedMat, tempCompressedMat, tempCompressedMat.size())
                val compressedMat = Mat.zeros(tempCompressedMat.size(), tempCompressedMat.type())
                Imgproc.cvtColor(tempCompressedMat, compressedMat, Imgproc.COLOR_BGR2GRAY)

                // Only the intermediate mats are released after onSuccess; the two mats in the
                // pair now belong to the subscriber.
                subscriber.onSuccess(Pair(fullSize, compressedMat))

                tempCompressedMat.release()
                enhancedMat.release()
                matImage.release()
            } catch (e: Throwable) {
                e.printStackTrace()
                // Any Throwable, OpenCV errors included, is printed and sent to onError.
                subscriber.onError(e)
            }
        }.subscribeOn(Schedulers.computation())
    }

    fun getDocsByGuid(guid: String): Single<List<Document>> {
        return docsDatabase.getDocsByLoan(guid)
    }

    fun getDocsByCaseGuid(guid: String): Single<List<Document>> {
        return docsDatabase.getDocsByLoanApp(guid)
    }

    /**
     * The first argument is passed as the folder to getUnsentDocsInFolder.
     */
    fun getDocsByLoanGuids(guid: String, loanAppGuid: String?, loanGuid: String?): Single<List<Document>> {
        return docsDatabase.getUnsentDocsInFolder(guid, loanAppGuid, loanGuid)
    }

    /**
     * The bitmap from getFilteredBitmap is discarded; the call is made so scanData.finalMat is
     * rebuilt with the current filter. That mat is saved only when it has a non-zero size, then
     * emitted; it may now be RGB because saveScanImages converts it in place.
     */
    fun saveFinalImageAsync(scanData: ScanPage): Single<Mat> {
        return getFilteredBitmap(scanData).observeOn(Schedulers.io()).map<Mat> {
            scanData.finalMat?.let {
                Logger.debug("SAVING FINAL ON THREAD: " + Thread.currentThread().name)
                if (it.width() > 0 && it.height() > 0) saveScanImages(it, scanData)
            }
            scanData.finalMat
        }.observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressWarnings("unused")
    fun getDocsByLoan(loanAppGuid: String?, loanGuid: String?): Single<List<Document>> {
        return docsDatabase.getUnsentDocs(loanAppGuid, loanGuid)
    }

    /**
     * Decodes and resizes on computation, writes the encrypted files on io, then saves the
     * document and the page, delivering the saved pair on the main thread.
     */
    fun processAndSaveImages(scanData: ScanPage, docData: Document, img: ByteArray): Single<Pair<Document, ScanPage>> {
        return createImages(img).flatMap { pair ->
            saveImagesAsync(scanData, docData, pair)
        }.flatMap { pair -> upsertDocAndScan(pair) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Removes the _post, _temp and _encoded files beside the document path. The database record is
     * deleted only when the upload did not fail and the document has an assignment id; exceptions
     * are printed and never rethrown.
     */
    fun deleteDocFiles(docData: Document, failed: Boolean = false) {
        try {
            val docPath = getDocFilePath(docData)
            deleteFileQuietly("${docPath}_post")
            deleteFileQuietly(docPath + "_temp")
            deleteFileQuietly(docPath + "_encoded")
            if (!failed && docData.hasAssignmentId()) {
                deleteDocumentAsync(docData)
            }
            deleteTempFiles()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A file shared into the app: its name comes from the provider, and anything that is not a
     * PDF or an image is refused with NotAPdfException.
     */
    fun loadDocumentFromUri(context: Context, uri: Uri): Single<Document> {
        // The emitter runs on io, and its name is set on a fresh Document; importPdfFromUri keeps
        // that name unless it is blank.
        return Single.create(DisplayNameEmitter(uri, this, context))
            .subscribeOn(Schedulers.io())
            .flatMap { name -> importPdfFromUri(context, uri, Document().also { it.name = name }) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The unsent documents of the loan or loan app, as the borrower's drafts.
     */
    fun getDrafts(loanAppGuid: String?, loanGuid: String?): Flow<List<Document>> {
        // A cold flow: each collection runs the query once, emits one list and completes; a failed
        // query surfaces as an exception from await.
        return flow { emit(getDocsByLoan(loanAppGuid, loanGuid).await()) }
    }

    /**
     * Copies the picked content into docsDirectory under buildFileName, rejects short or encrypted
     * PDFs, stores the content encrypted and finally saves the document, emitting the saved
     * Document.
     */
    fun importPdfFromUri(context: Context, uri: Uri, docData: Document = Document()): Single<Document> {
        return attemptNameExtract(context, uri)
            .flatMap { name ->
                RxWrapper.createMaybe<Document> { subscriber ->
                    // If we don't already have a name, check if this incoming pdf has a name we can use
                    if (docData.name.isBlank()) {
                        docData.name = name
                    }

                    // Cache the decrypted PDF file
                    val docsDir = File(docsDirectory)
                    if (!docsDir.exists()) docsDir.mkdirs()
                    val decryptedPdfName = docData.buildFileName()
                    val decryptedFile = File(docsDirectory, decryptedPdfName)
                    try {
                        // If the provider gives no stream nothing is written, the file's length
                        // reads 0 and the size check below rejects it.
                        application.getContentResolver().openInputStream(uri)?.let { input ->
                            FileOutputStream(decryptedFile).sink().buffer().use { output ->
                                output.writeAll(input.source())
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        logUtils.reportError(e)
                        subscriber.onError(e)
                    }

                    // Check if the file is an encrypted PDF
                    if (decryptedFile.length() < 8) {
                        decryptedFile.delete()
                        subscriber.onError(IllegalStateException("Cannot determine encryption status of PDF"))
                    } else {
                        val checker = PdfEncryptionChecker()
                        val keyword = "/Encrypt".toByteArray()
                        val encryptStatus = checker.findOffset(decryptedFile, keyword)
                        // Only -1L, the keyword not found, lets the file through; a null result or
                        // any found offset deletes the copy and fails with SecurityException.
                        if (encryptStatus == null || encryptStatus != -1L) {
                            decryptedFile.delete()
                            subscriber.onError(SecurityException("PDF is encrypted or password-protected"))
                        } else {
                            // Encrypt the input file data with our key and delete the temp file
                            docData.externalPath = decryptedFile.path
                            cryptoUtils.encryptStream(FileInputStream(decryptedFile), decryptedFile.path)
                            decryptedFile.delete()

                            subscriber.onSuccess(docData)
                        }
                    }
                }
            }
            .flatMap(this::upsertDocData)
    }

    /**
     * The source is the in-memory croppedMat when present, otherwise the file at index 4 when
     * filterCleanCrop.isOne() is true, else index 3. The filter uses filterFactor and filterType,
     * and its result becomes scanData.finalMat.
     */
    fun getFilteredBitmap(scanData: ScanPage): Single<Bitmap> {
        // Use the cropped mat cached in the current session if there is one,
        // otherwise load it from the file we saved
        val single = scanData.croppedMat.let {
            if (it != null) {
                Single.just(it)
            } else {
                null
            }
        } ?: let {
            val filePath = if (scanData.filterCleanCrop.isOne()) scanData.getFilePath(4) else scanData.getFilePath(3)
            getMatFromFile(filePath)
        }
        return single
        .observeOn(Schedulers.computation())
        .flatMap { mat ->
            if (scanData.croppedMat == null) {
                // A mat loaded from disk is cached here so the next filter change skips the file;
                // an existing croppedMat is never overwritten.
                scanData.croppedMat = mat
            }
            Single.create<Bitmap> { subscriber ->
                try {
                    Logger.debug("FILTERING ON THREAD: " + Thread.currentThread().name)
                    val analyzedMat = documentFilter.applyFilter(
                        scanData.filterFactor.toDouble(), scanData.filterType, mat)
                    val analyzedBitmap = analyzedMat.toBitmap()

                    // The previous finalMat's native memory is freed before the reference is
                    // replaced, so nothing else may still hold it.
                    scanData.finalMat?.release()
                    scanData.finalMat = analyzedMat

                    subscriber.onSuccess(analyzedBitmap)
                } catch (e: Exception) {
                    subscriber.onError(e)
                }
            }
        }
        .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads the index 2 image; for filterType 1 a BGR to RGB copy is made before building the
     * Bitmap, otherwise the mat is converted as loaded. The loaded mat is released after
     * onSuccess.
     */
    fun getColorCorrectedBitmap(scanData: ScanPage): Single<Bitmap> {
        return getMatFromFile(scanData.getFilePath(2))
        .observeOn(Schedulers.computation())
        .flatMap { mat ->
            Single.create<Bitmap> { subscriber ->
                if (scanData.filterType == 1) {
                    val colorCorrected = Mat.zeros(mat.size(), mat.type())
                    Imgproc.cvtColor(mat, colorCorrected, Imgproc.COLOR_BGR2RGB)
                    val bitmap = colorCorrected.toBitmap()
                    subscriber.onSuccess(bitmap)
                    colorCorrected.release()
                } else {
                    val bitmap = mat.toBitmap()
                    subscriber.onSuccess(bitmap)
                }
                mat.release()
            }
        }
        .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returned by detectOutline: bitmap is an RGB preview of the image, found says whether the
     * detector located a page, and crop holds either the detected corners or the inset default.
     */
    inner class DetectionResult {
        var bitmap: Bitmap? = null
        var found: Boolean = false
        var crop: CornerPoints? = null
    }

    /**
     * True only when the file existed and was deleted; a missing file or an exception gives false.
     */
    private fun deleteFileQuietly(path: String): Boolean {
        return try {
            val file = File(path)
            val result = file.exists() && file.delete()
            result
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Each load re-encrypts the image back to the same path after the Core.rotate call, so the stored
     * file reflects that transform.
     */
    private fun loadMatFromPath(path: String?): Mat? {
        // A null or empty path returns null without touching storage.
        return if (path == null || path.isEmpty()) null else {
            val loadedMat = cryptoUtils.loadImage(path)
            Core.rotate(loadedMat, loadedMat, Core.ROTATE_90_CLOCKWISE)
            writeMatToFile(loadedMat, path)
            loadedMat
        }
    }

    /**
     * Example: a document named Paystub without an external path resolves to docsDirectory +
     * "/Paystub.pdf"; a document reporting an external path whose value is null gives an empty
     * string.
     */
    private fun getDocFilePath(docData: Document): String {
        return if (docData.hasExternalPath()) {
            docData.externalPath ?: ""
        } else {
            docsDirectory + "/" + docData.name + ".pdf"
        }
    }

    /**
     * Called from both the success and error handlers of a save job; when the last pending job is
     * gone, true is emitted and any awaitNoPendingSaves subscriber completes.
     */
    private fun removeSavingJob(scanData: ScanPage) {
        savingJobs.remove(scanData.id)
        if (savingJobs.isEmpty()) {
            readySubject.onNext(true)
        }
    }

    /**
     * Fire-and-forget: onErrorComplete turns a failed delete into completion, so failures are
     * dropped.
     */
    private fun deleteDocumentAsync(docData: Document) {
        deleteDocument(docData).onErrorComplete()
        .subscribe()
    }

    /**
     * Only RESULT_OK with a non-null data uri goes on to import; anything else fails at once
     * without touching disk.
     */
    fun importFromIntent(context: Context, data: Intent, result: Int, docData: Document): Single<Document> {
        val uri = data.getData()
        return if (result == Activity.RESULT_OK && uri != null) {
                importPdfFromUri(context, uri, docData)
            } else {
                Single.error(NotAPdfException())
            }
    }

    /**
     * CATEGORY_OPENABLE limits the picker to content that openInputStream can read, which
     * importPdfFromUri depends on.
     */
    fun createPdfPickerIntent(): Intent {
        val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.type = "application/pdf"
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
        return Intent.createChooser(chooseFile, application.getString(R.string.choose_pdf_file))
    }

    fun createImagePickerIntent(): Intent {
        val getIntent = Intent(Intent.ACTION_GET_CONTENT)
        getIntent.type = "image/*"

        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickIntent.type = "image/*"

        val chooserIntent = Intent.createChooser(getIntent, "Select Image")
        // The media-store pick intent is added as an extra initial option, so the chooser lists it
        // beside the GET_CONTENT handlers.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Intent>(pickIntent))
        return chooserIntent
    }

    /**
     * Loads both crops from indexes 3 and 4, keeps the one chosen by filterCleanCrop as
     * scanData.croppedMat and frees the other, converts it to RGB in place, then runs
     * saveFinalImageAsync. The mat emitted here is ignored: the Bitmap comes from the saved
     * finalMat, built from that RGB croppedMat.
     */
    fun loadScannedBitmap(scanData: ScanPage): Single<Bitmap> {
        val bitmapSingle =
            Single.create<Mat> { subscriber ->
            // Load both cropped images and keep the one matching the clean-crop setting
            var croppedMat = loadMatFromPath(scanData.getFilePath(3))
            val cleanedCroppedMat = loadMatFromPath(scanData.getFilePath(4))
            // The earlier croppedMat is freed first so replacing the reference does not keep its
            // native memory.
            scanData.croppedMat?.release()
            // When isOne() is true the cleaned crop from index 4 is kept and the index 3 one
            // released; otherwise the reverse.
            if (scanData.filterCleanCrop.isOne()) {
                scanData.croppedMat = cleanedCroppedMat
                croppedMat?.release()
                croppedMat = cleanedCroppedMat
            } else {
                scanData.croppedMat = croppedMat
                cleanedCroppedMat?.release()
            }

            Imgproc.cvtColor(croppedMat, croppedMat, Imgproc.COLOR_BGR2RGB)

            if (croppedMat != null) {
                subscriber.onSuccess(croppedMat)
            } else {
                subscriber.onError(Throwable("mat cannot be null"))
            }
        }
        .flatMap {
            // Save the analyzed images
            saveFinalImageAsync(scanData)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .flatMap { mat -> mat.toBitmapSingle()}
        .observeOn(AndroidSchedulers.mainThread())

        return bitmapSingle
    }

    @Suppress("SameParameterValue", "MemberVisibilityCanBePrivate")
    fun getMatFromFile(filepath: String): Single<Mat> {
        return RxWrapper.createMaybe<Mat> { subscriber ->
            val logger = Logger
            logger.debug("GETTING MAT ON THREAD: " + Thread.currentThread().name)

            val fullMat = cryptoUtils.loadImage(filepath)
            // Only an image with both dimensions zero counts as unreadable.
            if (fullMat.width() == 0 && fullMat.height() == 0) {
                subscriber.onError(Throwable("Could not read file."))
            } else {
                subscriber.onSuccess(fullMat)
            }
        }
    }

    /**
     * Runs the detector on the loaded image; a found quad is reordered by reorderFromNearestCorner
     * and copied into CornerPoints, otherwise defaultOutline supplies the crop. The mat is then
     * converted to RGB in place for the preview.
     */
    fun detectOutline(filePath: String): Single<DetectionResult> {
            return getMatFromFile(filePath)
            .observeOn(Schedulers.computation())
            .flatMap { mat ->
                Single.create<DetectionResult> { subscriber ->
                    try {
                        Logger.debug("DETECTING OUTLINE ON THREAD:" + Thread.currentThread().name)

                        val detectionResult = DetectionResult()
                        val pageBounds2 = documentDetector.detect(mat, true)
                        detectionResult.found = (pageBounds2 != null)
                        if (pageBounds2 != null) {
                            val corners = pageBounds2.reorderFromNearestCorner()
                            val cornerPoints = CornerPoints()
                            cornerPoints.corners = corners.corners.toTypedArray()
                            detectionResult.crop = cornerPoints
                        } else {
                            detectionResult.crop = defaultOutline(mat)
                        }

                        Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGR2RGB)
                        val bitmap = mat.toBitmap()
                        detectionResult.bitmap = bitmap

                        subscriber.onSuccess(detectionResult)
                    } catch (e: Exception) {
                        subscriber.onError(e)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Corners are inset 10% and listed top-left, top-right, bottom-right, bottom-left: for 1000 x
     * 2000 they are (100,200), (900,200), (900,1800), (100,1800).
     */
    fun defaultOutline(mat: Mat): CornerPoints {
        val w = mat.width()
        val h = mat.height()

        val cornerPoints = CornerPoints()
        cornerPoints.corners = arrayOf(
            Point(w * 0.1, h * 0.1), Point(w * 0.9, h * 0.1),
            Point(w * 0.9, h * 0.9), Point(w * 0.1, h * 0.9))
        return cornerPoints
    }

    /**
     * Deskews the index 1 image with the given corners on computation, cleans a copy with
     * ScanCleaner, writes the deskewed mat to index 3 and the cleaned one to index 4 on io, then
     * upserts the page.
     */
    fun getCroppedScanData(scanData: ScanPage, crop: CornerPoints): Single<ScanPage> {
        return getMatFromFile(scanData.getFilePath(1))
        .observeOn(Schedulers.computation())
        .flatMap { mat ->
            Single.create<Pair<Mat, Mat>> { subscriber ->
                val logger = Logger
                logger.debug("CROPPING ON THREAD: " + Thread.currentThread().name)
                val doc = edgeDetectUtil.deskew(mat, crop)
                val croppedAndCleaned = ScanCleaner().clean(doc)
                subscriber.onSuccess(Pair(doc, croppedAndCleaned))
            }
        }
        .observeOn(Schedulers.io())
        .flatMap { croppedMats ->
            val croppedMat = croppedMats.first
            val cleanedCroppedMat = croppedMats.second
            Single.create<ScanPage> { subscriber ->
                val logger = Logger
                logger.debug("SAVING CROP ON THREAD: " + Thread.currentThread().name)
                val croppedMatPath = scanData.getFilePath(3)
                val croppedMatFile = File(croppedMatPath)
                val croppedNoCleanPath = scanData.getFilePath(4)
                val croppedNoCleanFile = File(croppedNoCleanPath)
                try {
                    if (croppedMatFile.exists()) croppedMatFile.delete()
                    if (croppedNoCleanFile.exists()) croppedNoCleanFile.delete()
                    cryptoUtils.encryptImage(croppedMatPath, croppedMat)
                    cryptoUtils.encryptImage(croppedNoCleanPath, cleanedCroppedMat)
                    subscriber.onSuccess(scanData)
                } catch (e: Exception) {
                    e.printStackTrace()
                    subscriber.onError(e)
                }
            }
        }
        .flatMap { scansDatabase.upsertScan(it)}
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits the Document as returned by saveDocument; importPdfFromUri passes that one on instead
     * of its own instance.
     */
    fun upsertDocData(docData: Document): Single<Document> {
        return docsDatabase.saveDocument(docData)
    }

    /**
     * Completes on the first true from readySubject; since init emits true, it completes at once
     * when no save is pending.
     */
    fun awaitNoPendingSaves(): Completable {
        return RxWrapper.createCompletable { comp ->
            readySubject.filter { it }
            .take(1L)
            .subscribe {
                comp.onComplete()
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    fun deleteAllDocs() {
        docsDatabase.deleteAll()
        scansDatabase.clearAll()
    }

    fun deleteDocument(docData: Document): Completable {
        return docsDatabase.deleteDocument(docData)
    }

    fun deleteScanPage(scanData: ScanPage): Completable {
        return scansDatabase.deleteScan(scanData)
    }

    fun getScansForDoc(docId: Long): Single<List<ScanPage>> {
        return scansDatabase.getScansForDoc(docId)
    }

    fun getScanById(pageId: Long): Single<ScanPage> {
        return scansDatabase.getScan(pageId)
    }

    /**
     * Each read builds a new query through getAllDocs; nothing is cached.
     */
    val allDocs: Single<List<Document>>
        get() = docsDatabase.getAllDocs()

    /**
     * readySubject goes false before the job is stored, so a waiter cannot slip through. An
     * earlier job for the same page is disposed, so only the newest settings are saved; two quick
     * calls for page 7 leave one entry, and ready returns to true when the second finishes.
     */
    fun scheduleFinalImageSave(scanData: ScanPage) {
        readySubject.onNext(false)
        val currentScanSaveJob = savingJobs[scanData.id]
        if (currentScanSaveJob != null && !currentScanSaveJob.isDisposed()) {
            currentScanSaveJob.dispose()
        }

        savingJobs.put(scanData.id,
            saveFinalImageAsync(scanData)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { removeSavingJob(scanData) },
                    { e ->
                        removeSavingJob(scanData)
                        Logger.error(e)
                    }
                )
        )
    }

    companion object
}
