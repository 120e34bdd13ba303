/*
 * Builds a new ContactActivityProvider from the SessionStorage that its wrapped provider returns,
 * once per get call. createListener does the same construction for callers that already hold a
 * SessionStorage.
 */
package app.contacts4;

import app.auth.SessionStorage;

public final class ListenerFactory implements di.Provider {
  private final di.Provider<SessionStorage> provider;

  public ListenerFactory(di.Provider<SessionStorage> provider) {
    this.provider = provider;
  }

  public static ListenerFactory create(di.Provider<SessionStorage> provider) {
    return new ListenerFactory(provider);
  }

  public static ContactActivityProvider createListener(SessionStorage sessionStorage) {
    return new ContactActivityProvider(sessionStorage);
  }

  @Override
  public ContactActivityProvider get() {
    return createListener(provider.get());
  }
}
