/*
 * Fills two fields of an AbstractContactActivity: a ContactCache into contactSelectionCache and a
 * LetterRepository into loanUtils. Each call overwrites its field, and neither checks for null or
 * depends on the other.
 */
package contacts2;

import app.contacts4.ContactCache;
import app.loans.LetterRepository;

import com.ralmetia.contacts.controllers.AbstractContactActivity;

public final class AbstractContactActivityInjector {
  public static void setContactPresenter(AbstractContactActivity target,
      ContactCache contactSelectionCache) {
    target.contactSelectionCache = contactSelectionCache;
  }

  public static void setContactRouter(AbstractContactActivity target, LetterRepository loanUtils) {
    target.loanUtils = loanUtils;
  }
}
