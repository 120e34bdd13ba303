/*
 * Writes three dependencies into a PartnerFlowFragment: a RedirectingImageLoader into
 * picassoUtils, a ProfileRepository into profileProvider and a ScreenshotManager into
 * screenshotUtils. Each setter is a single assignment, independent of the others, and stores null
 * if given null.
 */
package contacts2;

import app.loans.RedirectingImageLoader;
import app.loans.ScreenshotManager;

import app.contacts4.ProfileRepository;

import com.ralmetia.contacts.controllers.PartnerFlowFragment;

public final class PartnerFlowFragmentInjector {
  public static void setFlowRepository(PartnerFlowFragment target, RedirectingImageLoader picassoUtils) {
    target.picassoUtils = picassoUtils;
  }

  public static void setFlowPresenter(PartnerFlowFragment target, ProfileRepository profileProvider) {
    target.profileProvider = profileProvider;
  }

  public static void setFlowFilter(PartnerFlowFragment target, ScreenshotManager screenshotUtils) {
    target.screenshotUtils = screenshotUtils;
  }
}
