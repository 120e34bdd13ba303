/*
 * Builds a user-agent string of space-separated name/version pairs from the set of library
 * versions it is created with. That summary is formatted once, in the constructor, while the pairs
 * from ExtraInfo are read and formatted again on every getUserAgent call. createComponent builds
 * the instance from the LibraryVersion set taken from the container.
 */
package app.libversion;

import java.util.Iterator;
import java.util.Set;

import p9.d_2;
import p9.e_2;
import p9.q_2;

public class LibraryVersionComponent implements UserAgentProvider {

  private final String versionsSummary;
  private final ExtraInfo extraInfo;

  LibraryVersionComponent(Set<LibraryVersion> libraries,
      ExtraInfo extraInfo) {
    this.versionsSummary = formatLibraries(libraries);
    this.extraInfo = extraInfo;
  }

  public static d_2<UserAgentProvider> getComponent() {
    return d_2
        .c(UserAgentProvider.class)
        .b(q_2.l(LibraryVersion.class))
        .f(LibraryVersionComponent::createComponent)
        .d();
  }

  private static UserAgentProvider createComponent(e_2 container) {
    return new LibraryVersionComponent(container
        .d(LibraryVersion.class),
        ExtraInfo.create());
  }

  /**
   * Libraries a/1 and b/2 give "a/1 b/2", and an empty set gives an empty string. The hasNext
   * check keeps a space off the end, and the order follows the set's iterator.
   */
  private static String formatLibraries(Set<LibraryVersion> libraries) {
    StringBuilder versions = new StringBuilder();

    Iterator<LibraryVersion> it = libraries.iterator();
    while (it.hasNext()) {
      LibraryVersion library = it.next();
      versions.append(library.getLibraryName()).append('/').append(library.getVersion());
      if (it.hasNext()) {
        versions.append(' ');
      }
    }

    return versions.toString();
  }

  @Override
  public String getUserAgent() {
    // Skipping the empty case keeps a stray space off the end of the summary.
    if (extraInfo.getLibraries().isEmpty()) {
      return versionsSummary;
    } else {
      return versionsSummary + ' ' + formatLibraries(extraInfo.getLibraries());
    }
  }
}
