package com.ralmetia.snui.widget

/** The side menu's content under the name some screens use. */
typealias DrawerContentState = SNUIDrawerContentState
