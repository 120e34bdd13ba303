/*
 * Fills four fields of a PartnerFlowActivity. Three field names don't match the types they hold:
 * tracker holds a ContactSharer, errorReporter a ContactRepository and partnerService a
 * RedirectingImageLoader, while profileProvider holds a ProfileRepository. Each setter is a single
 * assignment, so the calls can come in any order.
 */
package contacts2;

import app.contacts.ContactRepository;
import app.loans.RedirectingImageLoader;

import app.contacts4.ProfileRepository;
import app.contacts4.ContactSharer;

import com.ralmetia.contacts.controllers.PartnerFlowActivity;

public final class PartnerFlowActivityInjector {
  public static void setFlowPresenter(PartnerFlowActivity target, ContactSharer tracker) {
    target.tracker = tracker;
  }

  public static void setFlowRouter(PartnerFlowActivity target, ContactRepository errorReporter) {
    target.errorReporter = errorReporter;
  }

  public static void setFlowRepository(PartnerFlowActivity target,
      RedirectingImageLoader partnerService) {
    target.partnerService = partnerService;
  }

  public static void setFlowController(PartnerFlowActivity target,
      ProfileRepository profileProvider) {
    target.profileProvider = profileProvider;
  }
}
