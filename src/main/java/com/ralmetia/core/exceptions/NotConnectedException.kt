package com.ralmetia.core.exceptions

/**
 * RuntimeException signalling that the app is not connected.
 */
class NotConnectedException : RuntimeException("Not Connected")
