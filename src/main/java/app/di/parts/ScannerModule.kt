/*
 * Builds the scanning pipeline from classes with no @Inject constructor. One OpenCvLoaderUtil is
 * shared by the scanner, tone filter and deskewer, which are made fresh per request. It is also
 * shared by the singleton ScannerUtils, which combines them with the scan and saved-document
 * repositories, the analytics tracker and the encrypted image store. DocumentUploader,
 * RecommendationRepository and DocumentRepository are singletons built from the app's services,
 * and DocumentRepository shares the one ProgressEventBus.
 */
package app.di.parts

import app.api.ServiceManager
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.loans.EncryptedImageStore
import app.progress.ProgressEventBus
import app.prefs.Preferences
import app.scan.DocumentDeskewer
import app.scan.DocumentUploader
import app.scan.OpenCvLoaderUtil
import app.scan.RecommendationRepository
import app.scan.SavedDocRepository
import app.scan.ScanRepository
import app.scan.ThresholdProcessor
import app.scan.ToneFilter
import app.scan2.DocumentScanner
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import com.ralmetia.scanner.utils.ScannerUtils
import dagger.Module
import pdf.DocumentRepository
import dagger.Provides
import javax.inject.Singleton

/** Bindings of this part for what has no @Inject constructor (see app.di.AppInjector). */
@Module
object ScannerModule {
    @Provides @Singleton
    fun openCvLoaderUtil(): OpenCvLoaderUtil = OpenCvLoaderUtil()

    @Provides @Singleton
    fun scanRepository(app: GlobalApplication): ScanRepository = ScanRepository(app)

    /**
     * Takes the same ScanRepository singleton that the graph hands to every other injectee.
     */
    @Provides @Singleton
    fun savedDocRepository(app: GlobalApplication, scans: ScanRepository): SavedDocRepository = SavedDocRepository(app, scans)

    /**
     * Unscoped: every injection gets a new DocumentScanner, with its loader set as a property
     * after construction rather than through the constructor.
     */
    @Provides
    fun documentScanner(loader: OpenCvLoaderUtil): DocumentScanner = DocumentScanner().apply { openCVLoaderUtil = loader }

    /**
     * Each ToneFilter gets its own new ThresholdProcessor, while the loader is the shared one.
     */
    @Provides
    fun toneFilter(loader: OpenCvLoaderUtil): ToneFilter = ToneFilter(ThresholdProcessor(), loader)

    @Provides
    fun documentDeskewer(loader: OpenCvLoaderUtil): DocumentDeskewer = DocumentDeskewer(loader)

    /**
     * As a singleton, ScannerUtils keeps the scanner, filter and deskewer it got on first
     * creation, even though those three are unscoped.
     */
    @Provides @Singleton
    fun scannerUtils(loader: OpenCvLoaderUtil, scanner: DocumentScanner, filter: ToneFilter, deskewer: DocumentDeskewer,
                     app: GlobalApplication, docs: SavedDocRepository, scans: ScanRepository, logUtils: AnalyticsTracker,
                     store: EncryptedImageStore): ScannerUtils =
        ScannerUtils(loader, scanner, filter, deskewer, app, docs, scans, logUtils, store)

    @Provides @Singleton
    fun documentUploader(prefs: Preferences, session: SessionStorage, store: EncryptedImageStore, scannerUtils: ScannerUtils,
                         services: ServiceManager, permissions: PermissionChecker): DocumentUploader =
        DocumentUploader(prefs, session, store, scannerUtils, services, permissions)

    @Provides @Singleton
    fun recommendationRepository(app: GlobalApplication, prefs: Preferences, session: SessionStorage, services: ServiceManager,
                                 logUtils: AnalyticsTracker): RecommendationRepository =
        RecommendationRepository(app, prefs, session, services, logUtils)

    /** Progress of downloads (PDFs) as the ProgressInterceptor reports it; one stream for the app. */
    @Provides @Singleton
    fun progressEventBus(): ProgressEventBus = ProgressEventBus()

    @Provides @Singleton
    fun documentRepository(app: GlobalApplication, logUtils: AnalyticsTracker, services: ServiceManager,
                           progress: ProgressEventBus): DocumentRepository =
        DocumentRepository(app, logUtils, services, progress)
}
