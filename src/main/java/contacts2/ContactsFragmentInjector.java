/*
 * Injects nine dependencies into a ContactsFragment, each static method assigning exactly one of
 * its fields. Field names often differ from the types they hold: contactSelectedListener receives
 * a ContactSharer and pagedContactsHistory a ContactsMetaStore, so code reading these fields gets
 * those types. Every setter stores its argument as given, null included, and none depends on
 * another having run first.
 */
package contacts2;

import app.contacts.ContactsMetaStore;
import app.loans.RedirectingImageLoader;
import app.loans.LetterRepository;

import app.contacts4.ProfileRepository;
import app.contacts4.ContactSharer;

import com.ralmetia.GlobalApplication;
import com.ralmetia.contacts.controllers.ContactsFragment;

import app.auth.PermissionChecker;
import app.auth.SessionStorage;

import app.api.ServiceManager;

public final class ContactsFragmentInjector {
  public static void setApplication(ContactsFragment target, GlobalApplication app) {
    target.app = app;
  }

  public static void setContactsPresenter(ContactsFragment target,
      ContactSharer contactSelectedListener) {
    target.contactSelectedListener = contactSelectedListener;
  }

  public static void setContactsRepository(ContactsFragment target, LetterRepository letterRepository) {
    target.letterRepository = letterRepository;
  }

  public static void setContactsRouter(ContactsFragment target,
      ContactsMetaStore pagedContactsHistory) {
    target.pagedContactsHistory = pagedContactsHistory;
  }

  /**
   * The RedirectingImageLoader stored here as picassoUtils is the same type that other targets in
   * this document keep under viewModelFactory or partnerService.
   */
  public static void setContactsDataSource(ContactsFragment target,
      RedirectingImageLoader picassoUtils) {
    target.picassoUtils = picassoUtils;
  }

  public static void setContactsController(ContactsFragment target,
      ProfileRepository profileProvider) {
    target.profileProvider = profileProvider;
  }

  public static void setContactsFilter(ContactsFragment target, SessionStorage sessionStorage) {
    target.sessionStorage = sessionStorage;
  }

  public static void setContactsListener(ContactsFragment target, ServiceManager snServiceProvider) {
    target.snServiceProvider = snServiceProvider;
  }

  public static void setContactsHandler(ContactsFragment target, PermissionChecker userPermissions) {
    target.userPermissions = userPermissions;
  }
}
