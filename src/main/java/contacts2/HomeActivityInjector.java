/*
 * Sets thirteen fields of a HomeActivity, one per static method, each a direct assignment of the
 * argument. The method names follow a generic pattern and don't reflect the field they set; for
 * example, setHomeRepository sets myLoanActivityResolver, which holds a DashboardRouter. Two
 * fields, sessionUtils and updater, hold an a_2 of SessionUtils or Updater rather than the object
 * itself. That a_2 is imported from the xh package, not the di one used by the factory in this
 * document.
 */
package contacts2;

import app.loans.DashboardRouter;
import app.loans.RedirectingImageLoader;
import app.loans.ConfigStore;
import app.loans.ScreenshotManager;

import app.contacts4.ProfileRepository;
import app.contacts4.ProfileListPresenter;

import com.ralmetia.contacts.controllers.HomeActivity;

import app.belnevik.BelneVikStore;

import app.auth.SessionUtils;

import app.contacts4.LinksRepository;

import app.prefs.Preferences;

import app.loans.ShortcutCreator;

import app.loans.Updater;

import app.quatevan.QuatevanUtils;

import xh.a_2;

public final class HomeActivityInjector {
  /**
   * A BelneVikStore is stored in the field named shareUtils.
   */
  public static void setHomeNavigator(HomeActivity target, BelneVikStore shareUtils) {
    target.shareUtils = shareUtils;
  }

  public static void setHomeStore(HomeActivity target, ProfileListPresenter homeUtils) {
    target.homeUtils = homeUtils;
  }

  public static void setHomeRouter(HomeActivity target, LinksRepository linkUtils) {
    target.linkUtils = linkUtils;
  }

  public static void setHomeState(HomeActivity target, ConfigStore accountUtils) {
    target.accountUtils = accountUtils;
  }

  public static void setHomeRepository(HomeActivity target, DashboardRouter myLoanActivityResolver) {
    target.myLoanActivityResolver = myLoanActivityResolver;
  }

  public static void setHomeDataSource(HomeActivity target, RedirectingImageLoader picassoUtils) {
    target.picassoUtils = picassoUtils;
  }

  public static void setHomeSession(HomeActivity target, Preferences prefs) {
    target.prefs = prefs;
  }

  public static void setHomeController(HomeActivity target, ProfileRepository profileProvider) {
    target.profileProvider = profileProvider;
  }

  /**
   * A ScreenshotManager is kept under the name borrowerContextUtils, while PartnerFlowFragment
   * stores the same type as screenshotUtils.
   */
  public static void setHomeFilter(HomeActivity target, ScreenshotManager borrowerContextUtils) {
    target.borrowerContextUtils = borrowerContextUtils;
  }

  /**
   * Only the holder is stored, and get is never called on it, so this call produces no
   * SessionUtils; setHomeFactory does the same for Updater.
   */
  public static void setHomeProvider(HomeActivity target, a_2<SessionUtils> sessionUtils) {
    target.sessionUtils = sessionUtils;
  }

  public static void setHomeCache(HomeActivity target, ShortcutCreator shortcutUtils) {
    target.shortcutUtils = shortcutUtils;
  }

  public static void setHomeFactory(HomeActivity target, a_2<Updater> updater) {
    target.updater = updater;
  }

  public static void setHomeListener(HomeActivity target, QuatevanUtils quatevanUtils) {
    target.quatevanUtils = quatevanUtils;
  }
}
