package app.share.flow;

import app.loans.LoansSummary;

import com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment;

import app.auth.SessionStorage;

import app.menu.AppMessenger;

/**
 * Injects fields of UnifiedShareFlowAppCustomizeFragment.
 */
public final class AppCustomizeFragmentInjector {

  /**
   * Injects a member of UnifiedShareFlowAppCustomizeFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectAppSettings(UnifiedShareFlowAppCustomizeFragment target,
      SessionStorage sessionStorage) {
    // Stores the SessionStorage in the sessionStorage field.
    target.sessionStorage = sessionStorage;
  }

  /**
   * Injects a member of UnifiedShareFlowAppCustomizeFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectEventBus(UnifiedShareFlowAppCustomizeFragment target,
      LoansSummary loansSummary) {
    // Stores the LoansSummary in the loansSummary field.
    target.loansSummary = loansSummary;
  }

  /**
   * Injects a member of UnifiedShareFlowAppCustomizeFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectShareStore(UnifiedShareFlowAppCustomizeFragment target,
      AppMessenger toaster) {
    // Stores the AppMessenger in the field named toaster.
    target.toaster = toaster;
  }

}
