/*
 * Stores the given LoanOrderLinker in a VOARefreshErrorPage's voaUtils field.
 */
package app.loans.injection;

import app.loans.LoanOrderLinker;

import com.ralmetia.loans.client.activities.VOARefreshErrorPage;

public final class VOARefreshErrorPageInjector {
  public static void injectVoaUtils(VOARefreshErrorPage instance, LoanOrderLinker
      VOARefreshErrorPageVoaUtils) {
    instance.voaUtils = VOARefreshErrorPageVoaUtils;
  }
}
