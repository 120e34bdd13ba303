package app.loans;

import di.a_2;

/**
 * Has no dependencies, so one shared factory instance serves all callers.
 */
public final class ViewFactory implements a_2<ConfigStore> {
  /**
   * Holder class defers creating INSTANCE until getInstance() first runs, with JVM class
   * initialization making that creation happen once.
   */
  private static final class SingletonHolder {
    private static final ViewFactory INSTANCE = new ViewFactory();
  }

  public static ViewFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ConfigStore newInstance() {
    return new ConfigStore();
  }

  @Override
  public ConfigStore get() {
    // The factory is a singleton, but every ConfigStore it returns is new.
    return newInstance();
  }
}
