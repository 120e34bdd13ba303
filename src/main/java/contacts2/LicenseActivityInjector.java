/*
 * Stores a ProfileRepository in the profileProvider field of a LicenseActivity, overwriting any
 * earlier value.
 */
package contacts2;

import app.contacts4.ProfileRepository;

import com.ralmetia.contacts.controllers.LicenseActivity;

public final class LicenseActivityInjector {
  public static void setLicensePresenter(LicenseActivity target,
      ProfileRepository profileProvider) {
    target.profileProvider = profileProvider;
  }
}
