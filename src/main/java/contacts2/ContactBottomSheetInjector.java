/*
 * Writes seven dependencies into a ContactBottomSheet, one field per static method, including the
 * GlobalApplication in app. The setter names don't say which field they set, so go by parameter
 * type, since each type goes to exactly one field here; for example, AnalyticsTracker goes to
 * logUtils and LoanRepository2 to loansRepository. No setter reads another field, so the order of
 * calls does not matter, and a field whose setter is never called stays as it was.
 */
package contacts2;

import app.contacts.ContactRepository;

import app.contacts4.ProfileRepository;
import app.contacts4.ContactSharer;

import com.ralmetia.GlobalApplication;
import com.ralmetia.contacts.controllers.ContactBottomSheet;

import app.stats.AnalyticsTracker;

import app.loans3.LoanRepository2;

import app.auth.PermissionChecker;

public final class ContactBottomSheetInjector {
  public static void setApplication(ContactBottomSheet target, GlobalApplication app) {
    target.app = app;
  }

  public static void setSheetPresenter(ContactBottomSheet target, ContactSharer contactUtils) {
    target.contactUtils = contactUtils;
  }

  public static void setSheetRouter(ContactBottomSheet target,
      ContactRepository contactsRepository) {
    target.contactsRepository = contactsRepository;
  }

  public static void setSheetRepository(ContactBottomSheet target,
      LoanRepository2 loansRepository) {
    target.loansRepository = loansRepository;
  }

  public static void setSheetSession(ContactBottomSheet target, AnalyticsTracker logUtils) {
    target.logUtils = logUtils;
  }

  public static void setSheetController(ContactBottomSheet target, ProfileRepository profileProvider) {
    target.profileProvider = profileProvider;
  }

  public static void setSheetHandler(ContactBottomSheet target, PermissionChecker userPermissions) {
    target.userPermissions = userPermissions;
  }
}
