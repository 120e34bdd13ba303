/*
 * Sets three fields on a LoanDetailsV2 instance from the arguments, one per static method, with no
 * validation, no shared state and no required order.
 */
package app.loans.injection;

import app.api.ServiceManager;
import app.auth.EnvironmentManager;

import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.activities.LoanDetailsV2;

public final class LoanDetailsV2Injector {
  public static void injectEnvCache(LoanDetailsV2 instance,
      EnvironmentManager loanDetailsAuxEnvCache) {
    instance.envCache = loanDetailsAuxEnvCache;
  }

  public static void injectServiceProvider(LoanDetailsV2 instance, ServiceManager
      loanDetailsAuxServiceProvider) {
    instance.serviceProvider = loanDetailsAuxServiceProvider;
  }

  public static void injectApplication(LoanDetailsV2 instance, GlobalApplication loanDetailsAuxApp
      ) {
    // This method writes the field globalApplication, so renaming that field on LoanDetailsV2
    // means editing this line.
    instance.globalApplication = loanDetailsAuxApp;
  }
}
