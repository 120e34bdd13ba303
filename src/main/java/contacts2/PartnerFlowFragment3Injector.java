/*
 * Sets the linkUtils field of a PartnerFlowFragment3 to the given LinksRepository, with no null
 * check.
 */
package contacts2;

import app.contacts4.LinksRepository;

import com.ralmetia.contacts.controllers.PartnerFlowFragment3;

public final class PartnerFlowFragment3Injector {
  public static void setFlowRouter(PartnerFlowFragment3 target, LinksRepository linkUtils) {
    target.linkUtils = linkUtils;
  }
}
