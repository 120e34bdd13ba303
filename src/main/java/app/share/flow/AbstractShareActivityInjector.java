package app.share.flow;

import app.contacts.ContactRepository;

import app.contacts4.ContactSharer;
import app.contacts4.ProfileProvider;

import com.ralmetia.share.controllers.AbstractShareActivity;

/**
 * Injects fields of AbstractShareActivity.
 */
public final class AbstractShareActivityInjector {

  /**
   * Injects a member of AbstractShareActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectShareProvider(AbstractShareActivity target,
      ContactSharer contactUtils) {
    // Stores the ContactSharer in the contactUtils field.
    target.contactUtils = contactUtils;
  }

  /**
   * Injects a member of AbstractShareActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectShareCallbacks(AbstractShareActivity target,
      ContactRepository contactsRepository) {
    // Stores the ContactRepository in the contactsRepository field.
    target.contactsRepository = contactsRepository;
  }

  /**
   * Injects a member of AbstractShareActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectCurrentUser(AbstractShareActivity target,
      ProfileProvider profileProvider) {
    // Stores the ProfileProvider in the profileProvider field.
    target.profileProvider = profileProvider;
  }

}
