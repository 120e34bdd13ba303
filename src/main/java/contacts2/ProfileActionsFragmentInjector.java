/*
 * Stores a RedirectingImageLoader in the viewModelFactory field of a ProfileActionsFragment; the
 * field name does not reflect the stored type.
 */
package contacts2;

import app.loans.RedirectingImageLoader;

import com.ralmetia.contacts.controllers.ProfileActionsFragment;

public final class ProfileActionsFragmentInjector {
  public static void setActionsRepository(ProfileActionsFragment target,
      RedirectingImageLoader viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
