/*
 * Puts a RedirectingImageLoader into the picassoUtils field of a ProfileActivity by direct
 * assignment.
 */
package contacts2;

import app.loans.RedirectingImageLoader;

import com.ralmetia.contacts.controllers.ProfileActivity;

public final class ProfileActivityInjector {
  public static void setProfileRepository(ProfileActivity target, RedirectingImageLoader picassoUtils) {
    target.picassoUtils = picassoUtils;
  }
}
