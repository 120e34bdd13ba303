/*
 * Sets the loanAppsRepository field of a LoanAppViewModel directly, replacing whatever it held
 * before.
 */
package app.loan;

import app.loans3.LoanAppsRepository;

public final class CallbackInjector {
  public static void setCallbackHandler(LoanAppViewModel target,
      LoanAppsRepository loanAppsRepository) {
    target.loanAppsRepository = loanAppsRepository;
  }
}
