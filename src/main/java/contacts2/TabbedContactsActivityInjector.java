/*
 * Sets profileProvider and analyticsTracker on a TabbedContactsActivity. The analyticsTracker
 * field receives a ServiceManager, not an AnalyticsTracker, so code using that field gets a
 * ServiceManager.
 */
package contacts2;

import app.contacts4.ProfileRepository;

import com.ralmetia.contacts.controllers.TabbedContactsActivity;

import app.api.ServiceManager;

public final class TabbedContactsActivityInjector {
  public static void setTabsPresenter(TabbedContactsActivity target,
      ProfileRepository profileProvider) {
    target.profileProvider = profileProvider;
  }

  public static void setTabsRouter(TabbedContactsActivity target,
      ServiceManager analyticsTracker) {
    target.analyticsTracker = analyticsTracker;
  }
}
