/*
 * Injects eight dependencies into a DocTypeChooser, each static method storing one argument
 * reference in one field of the instance. The methods keep no state and may run in any order.
 * Arguments are not validated, so null is stored as given and a repeated call overwrites the
 * earlier value.
 */
package app.scanner.injection;

import app.auth.PermissionChecker;
import app.auth.SessionStorage;
import app.contacts.ContactRepository;
import app.contacts4.ProfileRepository;
import app.belnevik.BelneVikStore;
import app.loans.LetterRepository;
import app.loans.LoanRepository;
import app.scan.RecommendationRepository;

import com.ralmetia.scanner.controllers.DocTypeChooser;

public final class DocTypeChooserInjector {
  public static void injectCRes(DocTypeChooser instance, ProfileRepository
      docTypeChooserCRes) {
    // Setting cRes does not touch cResOverride, since each is written only by its own method.
    instance.cRes = docTypeChooserCRes;
  }

  public static void injectLoanUtils(DocTypeChooser instance, LetterRepository
      docTypeChooserLoanUtils) {
    instance.loanUtils = docTypeChooserLoanUtils;
  }

  public static void injectLoanRequestUtils(DocTypeChooser instance, LoanRepository
      docTypeChooserLoanRequestUtils) {
    // loanRequestUtils receives a LoanRepository, while loanUtils above receives a
    // LetterRepository.
    instance.loanRequestUtils = docTypeChooserLoanRequestUtils;
  }

  public static void injectUserPermissions(DocTypeChooser instance, PermissionChecker
      docTypeChooserUserPermissions) {
    instance.userPermissions = docTypeChooserUserPermissions;
  }

  public static void injectDocRecommendationProvider(DocTypeChooser instance, RecommendationRepository
      docTypeChooserDocRecommendationProvider) {
    // docRecommendationProvider takes a RecommendationRepository, and the parameter type must stay
    // assignable to the field.
    instance.docRecommendationProvider = docTypeChooserDocRecommendationProvider;
  }

  /**
   * The cResOverride field takes a BelneVikStore, a different type from cRes.
   */
  public static void injectCResOverride(DocTypeChooser instance, BelneVikStore
      docTypeChooserCResOverride) {
    instance.cResOverride = docTypeChooserCResOverride;
  }

  public static void injectContactsRepository(DocTypeChooser instance, ContactRepository
      docTypeChooserContactsRepository) {
    instance.contactsRepository = docTypeChooserContactsRepository;
  }

  public static void injectSessionStorage(DocTypeChooser instance, SessionStorage
      docTypeChooserSessionStorage) {
    // A null instance makes this line throw NullPointerException.
    instance.sessionStorage = docTypeChooserSessionStorage;
  }
}
