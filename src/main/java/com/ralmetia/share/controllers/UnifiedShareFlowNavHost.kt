/*
 * The share flow's navigation graph is built in code rather than from a navigation resource, and
 * onCreate installs it on navController. Every page is a FragmentNavigator destination made by one
 * local helper. Only the main page carries actions, to the contact info, agent and notifications
 * pages. The settings page is in the graph with no action leading to it.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.ralmetia.loans.client.s__27013.R

/**
 * Hosts the pages of the unified share flow (unified_share_flow_host_fragment in
 * UnifiedShareFlowActivity): the main page first, with the actions its pages navigate by. Labels
 * are the class names, which the activity reads to set its title.
 */
class UnifiedShareFlowNavHost : NavHostFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The graph is set after super.onCreate, because NavHostFragment creates its navController
        // there.
        navController.graph = shareFlowGraph()
    }

    // No code names the notifications page itself (only the action to it), so its layout's id,
    // unique and stable, serves as the destination id.
    private val notificationsPage = R.layout.unified_share_flow_notifications_fragment

    private fun shareFlowGraph(): NavGraph {
        val provider = navController.navigatorProvider
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        // The label is the class's simple name; the notifications page, for instance, gets
        // "UnifiedShareFlowNotificationsFragment".
        fun page(id: Int, type: Class<out Fragment>) = fragments.createDestination().apply {
            this.id = id
            setClassName(type.name)
            label = type.simpleName
        }

        val main = page(R.id.unifiedShareFlowMainFragment, UnifiedShareFlowMainFragment::class.java).apply {
            // These actions belong to the main destination and the graph defines none. A navigate
            // by one of these action ids therefore resolves only while the main page is current.
            putAction(
                R.id.action_unifiedShareFlowMainFragment_to_unifiedShareFlowContactInfoSelectFragment,
                NavAction(R.id.unifiedShareFlowContactInfoSelectFragment)
            )
            putAction(
                R.id.action_unifiedShareFlowMainFragment_to_unifiedShareFlowAgentSelectionFragment,
                NavAction(R.id.unifiedShareFlowAgentSelectionFragment)
            )
            // The action's target must equal the id of the destination added below, which is why
            // both use notificationsPage.
            putAction(
                R.id.action_unifiedShareFlowMainFragment_to_unifiedShareFlowNotificationsFragment2,
                NavAction(notificationsPage)
            )
        }
        return NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(main)
            addDestination(
                page(R.id.unifiedShareFlowContactInfoSelectFragment, UnifiedShareFlowContactInfoSelectFragment::class.java)
            )
            addDestination(
                page(R.id.unifiedShareFlowAgentSelectionFragment, UnifiedShareFlowAgentSelectionFragment::class.java)
            )
            addDestination(
                page(R.id.unifiedShareFlowSettingsFragment, UnifiedShareFlowSettingsFragment::class.java)
            )
            addDestination(page(notificationsPage, UnifiedShareFlowNotificationsFragment::class.java))
            // The main page is the first shown, and nothing is on the back stack below it.
            setStartDestination(R.id.unifiedShareFlowMainFragment)
        }
    }
}
