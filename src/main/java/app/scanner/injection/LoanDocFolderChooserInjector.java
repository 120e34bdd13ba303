/*
 * Sets six fields on a LoanDocFolderChooser, one per static method, each assigning its argument
 * directly. There is no validation and no shared state, so calls can happen in any order and the
 * last value written to a field is the one kept.
 */
package app.scanner.injection;

import app.auth.PermissionChecker;
import app.auth.SessionStorage;
import app.contacts.ContactRepository;
import app.belnevik.BelneVikStore;
import app.loans.LoanRepository;

import com.ralmetia.GlobalApplication;
import com.ralmetia.scanner.controllers.LoanDocFolderChooser;

public final class LoanDocFolderChooserInjector {
  public static void injectLoanRequestUtils(LoanDocFolderChooser instance, LoanRepository
      loanDocFolderChooserLoanRequestUtils) {
    instance.loanRequestUtils = loanDocFolderChooserLoanRequestUtils;
  }

  public static void injectLoanUtils(LoanDocFolderChooser instance, PermissionChecker
      loanDocFolderChooserLoanUtils) {
    // The loanUtils field here receives a PermissionChecker, so its declared type must accept one.
    instance.loanUtils = loanDocFolderChooserLoanUtils;
  }

  public static void injectContactsRepository(LoanDocFolderChooser instance, ContactRepository
      loanDocFolderChooserContactsRepository) {
    instance.contactsRepository = loanDocFolderChooserContactsRepository;
  }

  public static void injectSessionStorage(LoanDocFolderChooser instance, SessionStorage
      loanDocFolderChooserSessionStorage) {
    instance.sessionStorage = loanDocFolderChooserSessionStorage;
  }

  /**
   * The custom strings field holds a BelneVikStore.
   */
  public static void injectBelneVik(LoanDocFolderChooser instance, BelneVikStore
      loanDocFolderChooserBelneVik) {
    // Passing null leaves belneVik null.
    instance.belneVik = loanDocFolderChooserBelneVik;
  }

  public static void injectApplication(LoanDocFolderChooser instance, GlobalApplication
      loanDocFolderChooserApp) {
    // The application object goes into the field named app, and because the chooser is in another
    // package, that field must remain public.
    instance.app = loanDocFolderChooserApp;
  }
}
