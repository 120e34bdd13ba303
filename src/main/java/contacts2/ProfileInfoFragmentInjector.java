/*
 * Puts a RedirectingImageLoader into the viewModelFactory field of a ProfileInfoFragment, the same
 * type and field name that ProfileActionsFragmentInjector uses.
 */
package contacts2;

import app.loans.RedirectingImageLoader;

import com.ralmetia.contacts.controllers.ProfileInfoFragment;

public final class ProfileInfoFragmentInjector {
  public static void setProfileRepository(ProfileInfoFragment target, RedirectingImageLoader viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
