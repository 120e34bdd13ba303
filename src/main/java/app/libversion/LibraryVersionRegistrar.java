package app.libversion;

import android.content.Context;

import p9.d_2;
import p9.e_2;
import p9.q_2;

/** Registers library names and versions as components. */
public class LibraryVersionRegistrar {

  /**
   * Returns a registrar component to register the name of a library, and its version.
   *
   * @param libraryName The name of the library.
   * @param version The version string of the library.
   */
  public static d_2<?> forLibrary(String libraryName, String version) {
    // Registers a fixed LibraryVersion instance under the LibraryVersion type.
    return d_2.i(
        LibraryVersion.create(libraryName, version), LibraryVersion.class);
  }

  /**
   * Returns a registrar component to register the name of a library, and its version,
   * which is read from the Context.
   *
   * @param libraryName The name of the library.
   * @param versionExtractor Function to extract the version of the library given the context.
   */
  public static d_2<?> forLibraryWithContext(
      final String libraryName, final VersionExtractor<Context> versionExtractor) {
    // Declares a dependency on Context so the version can be computed from it when the component
    // is created.
    return d_2.j(LibraryVersion.class)
        .b(q_2.j(Context.class))
        .f(container -> createVersion(libraryName, versionExtractor, container))
        .d();
  }

  /**
   * The extractor is used raw here, so its type parameter is not checked against Context.
   */
  private static LibraryVersion createVersion(
      final String libraryName, final VersionExtractor versionExtractor, e_2 container) {
    // LibraryVersion.create is given the extractor's result directly; a null version would reach
    // the value's null check.
    return LibraryVersion.create(
        libraryName, versionExtractor.extractVersion(container.a(Context.class)));
  }

  /** An interface for extracting the version from the given context. */
  public interface VersionExtractor<T> {
    /**
     * Returns the version from the given context.
     */
    String extractVersion(T input);
  }
}
