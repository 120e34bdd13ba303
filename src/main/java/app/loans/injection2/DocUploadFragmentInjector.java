package app.loans.injection2;

import app.loans.LetterRepository;

import com.ralmetia.loans.client.fragments.DocUploadFragment;

/**
 * Injects fields of DocUploadFragment.
 */
public final class DocUploadFragmentInjector {

  /**
   * Injects a member of DocUploadFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectUploadService(DocUploadFragment target,
      LetterRepository viewModelFactory) {
    // Stores the LetterRepository in the field named viewModelFactory; no null check.
    target.viewModelFactory = viewModelFactory;
  }

}
