package app.share.flow;

import app.loans.LoansSummary;

import com.ralmetia.share.controllers.UnifiedShareFlowAgentSelectionFragment;

/**
 * Injects fields of UnifiedShareFlowAgentSelectionFragment.
 */
public final class AgentSelectionFragmentInjector {

  /**
   * Injects a member of UnifiedShareFlowAgentSelectionFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectEventBus(UnifiedShareFlowAgentSelectionFragment target,
      LoansSummary picassoUtils) {
    // Stores the LoansSummary in the field named picassoUtils; no null check.
    target.picassoUtils = picassoUtils;
  }

}
