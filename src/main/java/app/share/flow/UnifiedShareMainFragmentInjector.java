package app.share.flow;

import app.loans.LoansSummary;

import com.ralmetia.share.controllers.UnifiedShareFlowMainFragment;

import app.menu.AppMessenger;

import app.auth.PermissionChecker;

/**
 * Injects fields of UnifiedShareFlowMainFragment.
 */
public final class UnifiedShareMainFragmentInjector {

  /**
   * Injects a member of UnifiedShareFlowMainFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectPreferences(UnifiedShareFlowMainFragment target,
      PermissionChecker permissions) {
    // Method name says preferences, but a PermissionChecker is stored.
    target.permissions = permissions;
  }

  /**
   * Injects a member of UnifiedShareFlowMainFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectEventBus(UnifiedShareFlowMainFragment target,
      LoansSummary viewModelFactory) {
    // Stores the LoansSummary in the field named viewModelFactory.
    target.viewModelFactory = viewModelFactory;
  }

  /**
   * Injects a member of UnifiedShareFlowMainFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectShareStore(UnifiedShareFlowMainFragment target, AppMessenger toaster) {
    // Stores the AppMessenger in the field named toaster.
    target.toaster = toaster;
  }

}
