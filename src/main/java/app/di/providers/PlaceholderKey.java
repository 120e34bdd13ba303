/*
 * Empty package-private class, used as a cast target in ServiceFactory.
 */
package app.di.providers;

final class PlaceholderKey {
}
