package app.credit.injection;

import com.ralmetia.credit.controllers.CreditOrderProgressActivity;

import app.contacts.factory.CreditOrderController;

/**
 * Injects fields of CreditOrderProgressActivity.
 */
public final class CreditOrderProgressInjector {

  /**
   * Injects a member of CreditOrderProgressActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectCreditOrder(CreditOrderProgressActivity target,
      CreditOrderController creditUtils) {
    // Stores the CreditOrderController in the creditUtils field; no null check.
    target.creditUtils = creditUtils;
  }

}
