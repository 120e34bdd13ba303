/*
 * Fills a LetterGenerationMainActivity's formProvider and loanUtils fields from the given
 * arguments, one field per static method, with no checks and no required order.
 */
package app.loans.injection;

import app.contacts4.ProfileRepository;
import app.loans.LetterRepository;

import com.ralmetia.loans.client.activities.LetterGenerationMainActivity;

public final class LetterGenerationMainActivityInjector {
  public static void injectFormProvider(LetterGenerationMainActivity instance,
      ProfileRepository letterGenerationMainFormProvider) {
    instance.formProvider = letterGenerationMainFormProvider;
  }

  public static void injectLoanUtils(LetterGenerationMainActivity instance,
      LetterRepository letterGenerationMainLoanUtils) {
    // A second call overwrites the value set by the first.
    instance.loanUtils = letterGenerationMainLoanUtils;
  }
}
