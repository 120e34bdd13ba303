/*
 * Stores the given LoanAppsRepository in a LoanAppHistoryActivity's repo field.
 */
package app.loans.injection;

import app.loans3.LoanAppsRepository;

import com.ralmetia.loans.client.activities.LoanAppHistoryActivity;

public final class LoanAppHistoryActivityInjector {
  public static void injectRepo(LoanAppHistoryActivity instance, LoanAppsRepository
      loanAppHistoryRepo) {
    instance.repo = loanAppHistoryRepo;
  }
}
