package app.share.flow;

import app.loans.LoansSummary;
import app.loans.LetterRepository;
import app.loans.ScreenshotManager;

import app.contacts4.ProfileListPresenter;
import app.contacts4.LinksRepository;

import app.api.ServiceManager;

import app.prefs.Preferences;

import com.ralmetia.share.controllers.ShareActivity;

/**
 * Injects fields of ShareActivity.
 */
public final class ShareActivityInjector {

  /**
   * Injects a member of ShareActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectShareLinks(ShareActivity target, ProfileListPresenter homeUtils) {
    // Stores the ProfileListPresenter in the field named homeUtils.
    target.homeUtils = homeUtils;
  }

  /**
   * Injects a member of ShareActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectShareSettings(ShareActivity target, LinksRepository linkUtils) {
    // Stores the LinksRepository in the linkUtils field.
    target.linkUtils = linkUtils;
  }

  /**
   * Injects a member of ShareActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectReportService(ShareActivity target, LetterRepository documentUtils) {
    // Stores the LetterRepository in the field named documentUtils.
    target.documentUtils = documentUtils;
  }

  /**
   * Injects a member of ShareActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectEventBus(ShareActivity target, LoansSummary picassoUtils) {
    // Stores the LoansSummary in the field named picassoUtils.
    target.picassoUtils = picassoUtils;
  }

  /**
   * Injects a member of ShareActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectBorrowerState(ShareActivity target, Preferences analyticsProvider) {
    // A Preferences instance is stored in the field named analyticsProvider.
    target.analyticsProvider = analyticsProvider;
  }

  /**
   * Injects a member of ShareActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectShareRepository(ShareActivity target,
      ScreenshotManager screenshotUtils) {
    // Stores the ScreenshotManager in the screenshotUtils field.
    target.screenshotUtils = screenshotUtils;
  }

  /**
   * Injects a member of ShareActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectShareTracker(ShareActivity target, ServiceManager snServiceProvider) {
    // Stores the ServiceManager in the snServiceProvider field.
    target.snServiceProvider = snServiceProvider;
  }

}
