/*
 * Builds a LoanRepository2 from eight dependencies, each reached through a di.Provider. The
 * constructor and the static create method only store the providers, and nothing is resolved until
 * get() runs. get() then pulls one value from each provider and hands them to newInstance in a
 * fixed order. Callers that already hold all eight dependencies can call newInstance directly and
 * skip the providers.
 */
package app.loans3;

import app.api.ServiceManager;
import app.cache.ListCache;
import app.cache.RecordCache;
import app.prefs.Preferences;

import com.ralmetia.GlobalApplication;

import di.Provider;

public final class ComponentFactory implements Provider<LoanRepository2> {
  /**
   * Field names do not match the types they yield, so pair each field by its generic parameter:
   * handlerProvider yields LoanCache, clientProvider RecordCache, adapterProvider ListCache,
   * controllerProvider LoanMetaStore, storeProvider ServiceManager and gatewayProvider
   * LoanRepository.
   */
  private final Provider<GlobalApplication> applicationProvider;

  private final Provider<Preferences> sessionProvider;

  private final Provider<LoanCache> handlerProvider;

  private final Provider<RecordCache> clientProvider;

  private final Provider<ListCache> adapterProvider;

  private final Provider<LoanMetaStore> controllerProvider;

  private final Provider<ServiceManager> storeProvider;

  private final Provider<LoanRepository> gatewayProvider;

  public ComponentFactory(Provider<GlobalApplication> applicationProvider,
      Provider<Preferences> sessionProvider, Provider<LoanCache> handlerProvider,
      Provider<RecordCache> clientProvider, Provider<ListCache> adapterProvider,
      Provider<LoanMetaStore> controllerProvider, Provider<ServiceManager> storeProvider,
      Provider<LoanRepository> gatewayProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.handlerProvider = handlerProvider;
    this.clientProvider = clientProvider;
    this.adapterProvider = adapterProvider;
    this.controllerProvider = controllerProvider;
    this.storeProvider = storeProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public LoanRepository2 get() {
    // Java evaluates arguments left to right, so the providers are asked in LoanRepository2's
    // parameter order. If one throws, no later provider is asked. Each call builds a new
    // LoanRepository2.
    return newInstance(applicationProvider.get(), sessionProvider.get(), handlerProvider.get(), clientProvider.get(), adapterProvider.get(), controllerProvider.get(), storeProvider.get(), gatewayProvider.get());
  }

  public static ComponentFactory create(Provider<GlobalApplication> applicationProvider,
      Provider<Preferences> sessionProvider, Provider<LoanCache> handlerProvider,
      Provider<RecordCache> clientProvider, Provider<ListCache> adapterProvider,
      Provider<LoanMetaStore> controllerProvider, Provider<ServiceManager> storeProvider,
      Provider<LoanRepository> gatewayProvider) {
    // Same as calling the constructor; no provider is resolved here.
    return new ComponentFactory(applicationProvider, sessionProvider, handlerProvider, clientProvider, adapterProvider, controllerProvider, storeProvider, gatewayProvider);
  }

  public static LoanRepository2 newInstance(GlobalApplication application, Preferences session,
      LoanCache handler, RecordCache client, ListCache adapter, LoanMetaStore controller,
      ServiceManager store, LoanRepository gateway) {
    // Arguments pass straight through with no null checks, so whatever the caller supplies reaches
    // LoanRepository2 unchanged.
    return new LoanRepository2(application, session, handler, client, adapter, controller, store, gateway);
  }
}
