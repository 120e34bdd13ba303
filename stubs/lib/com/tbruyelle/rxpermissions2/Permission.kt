// Stand-in for RxPermissions' Permission (com.github.tbruyelle:rxpermissions, not served by Maven Central):
// one runtime permission and the user's answer to it.
package com.tbruyelle.rxpermissions2

class Permission(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean = false
)
