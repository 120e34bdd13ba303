package app.share.flow;

import com.ralmetia.GlobalApplication;
import com.ralmetia.share.controllers.UnifiedShareFlowActivity;

/**
 * Injects fields of UnifiedShareFlowActivity.
 */
public final class UnifiedShareFlowActivityInjector {

  /**
   * Injects a member of UnifiedShareFlowActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectApplication(UnifiedShareFlowActivity target,
      GlobalApplication globalApplication) {
    // Stores the application instance in globalApplication; no null check.
    target.globalApplication = globalApplication;
  }

}
