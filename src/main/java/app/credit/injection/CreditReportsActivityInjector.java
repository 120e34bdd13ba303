package app.credit.injection;

import app.loans.LetterRepository;

import com.ralmetia.credit.controllers.CreditReportsActivity;

import app.prefs.Preferences;

import app.auth.PasscodeManager;

import app.contacts.factory.CreditOrderController;

/**
 * Injects fields of CreditReportsActivity.
 */
public final class CreditReportsActivityInjector {

  /**
   * Injects a member of CreditReportsActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectCreditOrder(CreditReportsActivity target,
      CreditOrderController creditUtils) {
    // Stores the CreditOrderController in the creditUtils field.
    target.creditUtils = creditUtils;
  }

  /**
   * Injects a member of CreditReportsActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectReportService(CreditReportsActivity target,
      LetterRepository reportStore) {
    // Stores the LetterRepository in the field named reportStore.
    target.reportStore = reportStore;
  }

  /**
   * Injects a member of CreditReportsActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectReportStore(CreditReportsActivity target,
      PasscodeManager passcodeUtils) {
    // Method name says report store, but a PasscodeManager goes into passcodeUtils.
    target.passcodeUtils = passcodeUtils;
  }

  /**
   * Injects a member of CreditReportsActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectBorrowerState(CreditReportsActivity target, Preferences creditApi) {
    // A Preferences instance is stored in the field named creditApi.
    target.creditApi = creditApi;
  }

}
