package app.loans;

import di.a_2;

/**
 * Has no dependencies, so one shared factory instance serves all callers.
 */
public final class ViewFactory implements a_2<FiltersResponse> {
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

  public static FiltersResponse newInstance() {
    return new FiltersResponse();
  }

  @Override
  public FiltersResponse get() {
    // The factory is a singleton, but every FiltersResponse it returns is new.
    return newInstance();
  }
}
