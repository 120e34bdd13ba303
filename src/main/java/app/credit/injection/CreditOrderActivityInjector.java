package app.credit.injection;

import com.ralmetia.credit.controllers.CreditOrderActivity;

import app.contacts.factory.CreditOrderController;

/**
 * Injects fields of CreditOrderActivity.
 */
public final class CreditOrderActivityInjector {

  /**
   * Injects a member of CreditOrderActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectCreditOrder(CreditOrderActivity target,
      CreditOrderController creditReportUtils) {
    // Stores the CreditOrderController in the creditReportUtils field; no null check.
    target.creditReportUtils = creditReportUtils;
  }

}
