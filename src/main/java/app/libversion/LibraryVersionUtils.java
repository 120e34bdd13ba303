package app.libversion;

/**
 * Provides static functions for library version usage.
 */
public final class LibraryVersionUtils {
  /**
   * Returns the version read from an optional class, or null if that class is missing.
   */
  public static String getVersionOrNull() {
    try {
      // Fails with NoClassDefFoundError when the referenced class is absent at runtime.
      return hi.i_2.u0.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
