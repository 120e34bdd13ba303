/*
 * Writes a LoanOrderLinker and a LetterRepository into a VOARequestFormActivity's voaUtils and
 * loanUtils fields, one static method each, in any order.
 */
package app.loans.injection;

import app.loans.LetterRepository;
import app.loans.LoanOrderLinker;

import com.ralmetia.loans.client.activities.VOARequestFormActivity;

public final class VOARequestFormActivityInjector {
  public static void injectVoaUtils(VOARequestFormActivity instance, LoanOrderLinker
      voaRequestFormActivityVoaUtils) {
    instance.voaUtils = voaRequestFormActivityVoaUtils;
  }

  public static void injectLoanUtils(VOARequestFormActivity instance, LetterRepository
      voaRequestFormActivityLoanUtils) {
    // A null argument is stored without complaint.
    instance.loanUtils = voaRequestFormActivityLoanUtils;
  }
}
