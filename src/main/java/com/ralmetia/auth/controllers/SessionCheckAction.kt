package com.ralmetia.auth.controllers

import app.auth.SettingsRoute

// Closes the activity from the start route, otherwise goes back one screen.
internal class SessionCheckAction(
    private val activity: AppSettingsActivity
) : () -> Unit {
    /**
     * With no current entry the route is null, which is not the home route, so this pops rather
     * than finishing.
     */
    override fun invoke() {
        val sheetArgs = activity.navController.currentBackStackEntry
        val route = sheetArgs
            ?.destination
            ?.route
        if (route == SettingsRoute.HomeRoute.route) {
            activity.finish()
        } else {
            activity.navController.popBackStack()
        }
    }
}
