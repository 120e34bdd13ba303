/*
 * Stores a ContactRepository into a RelatedContactsViewModel's serviceProvider field after the
 * view model is constructed.
 */
package app.loans3;

import app.contacts.ContactRepository;

public final class NavigatorInjector {
  public static void injectNavigator(RelatedContactsViewModel instance, ContactRepository navigator) {
    instance.serviceProvider = navigator;
  }
}
