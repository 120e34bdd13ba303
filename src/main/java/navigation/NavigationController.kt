package navigation

/** The Navigation component's controller under the name some screens use. */
typealias NavigationController = androidx.navigation.NavController
