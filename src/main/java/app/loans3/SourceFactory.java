/*
 * Supplies a LoanCache wrapping a LoanDao. Each get() asks the LoanDao provider once and builds a
 * new LoanCache, while newInstance skips the provider.
 */
package app.loans3;

import di.Provider;

public final class SourceFactory implements Provider<LoanCache> {
  private final Provider<LoanDao> sourceProvider;

  public SourceFactory(Provider<LoanDao> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public LoanCache get() {
    return newInstance(sourceProvider.get());
  }

  public static SourceFactory create(Provider<LoanDao> sourceProvider) {
    return new SourceFactory(sourceProvider);
  }

  public static LoanCache newInstance(LoanDao source) {
    return new LoanCache(source);
  }
}
