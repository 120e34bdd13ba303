/*
 * Builds a new ContactCache from the Preferences that its wrapped provider returns, once per get
 * call; despite its name, createClient constructs a ContactCache.
 */
package app.contacts4;

import app.prefs.Preferences;

public final class NetworkFactory implements di.Provider {
  private final di.Provider<Preferences> provider;

  public NetworkFactory(di.Provider<Preferences> provider) {
    this.provider = provider;
  }

  public static NetworkFactory create(di.Provider<Preferences> provider) {
    return new NetworkFactory(provider);
  }

  public static ContactCache createClient(Preferences prefs) {
    return new ContactCache(prefs);
  }

  @Override
  public ContactCache get() {
    return createClient(provider.get());
  }
}
