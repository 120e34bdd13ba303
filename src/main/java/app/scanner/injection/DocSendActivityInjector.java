/*
 * Hands thirteen collaborators to a DocSendActivity, with each static method assigning one
 * argument to one field of the given instance. The methods share no state and do not call each
 * other, so they can be invoked in any order and independently. No argument is checked: a null
 * argument leaves its field null, and calling a method again replaces the earlier reference. A
 * null instance makes any of them throw NullPointerException.
 */
package app.scanner.injection;

import app.auth.SessionStorage;
import app.contacts.ContactRepository;
import app.contacts4.ContactActivityProvider;
import app.contacts4.ContactCache;
import app.contacts4.ProfileRepository;
import app.loans.AssignmentRepository;
import app.loans.EncryptedImageStore;
import app.loans.LetterRepository;
import app.prefs.Preferences;
import app.progress.ProgressEventBus;
import app.scan.DocumentUploader;
import app.scan.SavedDocRepository;

import com.ralmetia.scanner.controllers.DocSendActivity;
import com.ralmetia.scanner.utils.ScannerUtils;

public final class DocSendActivityInjector {
  public static void injectDocRepository(DocSendActivity instance, ProfileRepository
      docSendActivityDocRepository) {
    // docRepository is typed to accept a ProfileRepository, and the parameter type here has to
    // stay assignable to it.
    instance.docRepository = docSendActivityDocRepository;
  }

  public static void injectEventTracker(DocSendActivity instance, SessionStorage
      docSendActivityEventTracker) {
    instance.eventTracker = docSendActivityEventTracker;
  }

  public static void injectLoanUtils(DocSendActivity instance, LetterRepository
      docSendActivityLoanUtils) {
    instance.loanUtils = docSendActivityLoanUtils;
  }

  public static void injectTransporter(DocSendActivity instance, DocumentUploader
      docSendActivityTransporter) {
    instance.transporter = docSendActivityTransporter;
  }

  public static void injectDocsDatabase(DocSendActivity instance, SavedDocRepository
      docSendActivityDocsDatabase) {
    // The SavedDocRepository reference is shared with the caller, not duplicated.
    instance.docsDatabase = docSendActivityDocsDatabase;
  }

  public static void injectContactsRepository(DocSendActivity instance, ContactRepository
      docSendActivityContactsRepository) {
    instance.contactsRepository = docSendActivityContactsRepository;
  }

  public static void injectPrefs(DocSendActivity instance, Preferences
      docSendActivityPrefs) {
    instance.prefs = docSendActivityPrefs;
  }

  public static void injectContactSelectionCache(DocSendActivity instance, ContactCache
      docSendActivityContactSelectionCache) {
    // The ContactCache object is stored as given, so any state it holds is visible to both the
    // caller and the activity.
    instance.contactSelectionCache = docSendActivityContactSelectionCache;
  }

  public static void injectProgressStream(DocSendActivity instance, ProgressEventBus
      docSendActivityProgressStream) {
    instance.progressStream = docSendActivityProgressStream;
  }

  public static void injectContactsResolver(DocSendActivity instance, ContactActivityProvider
      docSendActivityContactsResolver) {
    instance.contactsResolver = docSendActivityContactsResolver;
  }

  public static void injectCacheManager(DocSendActivity instance, AssignmentRepository
      docSendActivityCacheManager) {
    // cacheManager is assigned an AssignmentRepository, the type declared by this parameter.
    instance.cacheManager = docSendActivityCacheManager;
  }

  public static void injectFileStore(DocSendActivity instance, EncryptedImageStore
      docSendActivityFileStore) {
    instance.fileStore = docSendActivityFileStore;
  }

  public static void injectScannerUtils(DocSendActivity instance, ScannerUtils
      docSendActivityScannerUtils) {
    // DocSendActivity is in another package, so scannerUtils and the other fields written here
    // must stay public.
    instance.scannerUtils = docSendActivityScannerUtils;
  }
}
