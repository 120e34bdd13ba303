/*
 * Stores a Preferences argument in a RelatedContactsAgentSelectActivity's preferences field.
 */
package app.loans.injection;

import app.prefs.Preferences;

import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity;

public final class RelatedContactsAgentInjector {
  public static void injectAgentSelectDependency(
      RelatedContactsAgentSelectActivity instance, Preferences agentSelectDependency) {
    // A null instance throws NullPointerException here.
    instance.preferences = agentSelectDependency;
  }
}
