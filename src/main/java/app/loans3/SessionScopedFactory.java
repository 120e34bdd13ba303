/*
 * Supplies LoanMetaStore instances built from a Preferences value. get() pulls that value from the
 * wrapped provider on every call.
 */
package app.loans3;

import app.prefs.Preferences;

import di.Provider;

public final class SessionScopedFactory implements Provider<LoanMetaStore> {
  private final Provider<Preferences> sessionProvider;

  public SessionScopedFactory(Provider<Preferences> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LoanMetaStore get() {
    return newInstance(sessionProvider.get());
  }

  /**
   * Only keeps the provider; the Preferences is resolved later, in get().
   */
  public static SessionScopedFactory create(Provider<Preferences> sessionProvider) {
    return new SessionScopedFactory(sessionProvider);
  }

  public static LoanMetaStore newInstance(Preferences session) {
    return new LoanMetaStore(session);
  }
}
