package app.credit.injection;

import com.ralmetia.credit.controllers.CreditOrderChickenOut;

import app.loans3.LoanRepository2;

/**
 * Injects fields of CreditOrderChickenOut.
 */
public final class CreditOrderChickenOutInjector {

  /**
   * Injects a member of CreditOrderChickenOut.
   *
   * @param target The target which members will be injected
   */
  public static void injectChickenOutPolicy(CreditOrderChickenOut target,
      LoanRepository2 loansRepository) {
    // Stores the LoanRepository2 in the loansRepository field; no null check.
    target.loansRepository = loansRepository;
  }

}
