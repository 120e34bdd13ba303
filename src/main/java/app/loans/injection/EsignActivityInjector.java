/*
 * Places a ServiceManager and a SessionStorage into an EsignActivity's fields. The two setters are
 * independent and may run in either order.
 */
package app.loans.injection;

import app.api.ServiceManager;
import app.auth.SessionStorage;

import com.ralmetia.loans.client.activities.EsignActivity;

public final class EsignActivityInjector {
  public static void injectSnServiceProvider(EsignActivity instance, ServiceManager
      esignActivitySnServiceProvider) {
    instance.snServiceProvider = esignActivitySnServiceProvider;
  }

  public static void injectSessionStorage(EsignActivity instance, SessionStorage
      esignActivitySessionStorage) {
    // The reference is stored directly, so the activity shares the caller's object.
    instance.sessionStorage = esignActivitySessionStorage;
  }
}
