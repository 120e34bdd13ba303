/*
 * Signals a removed or tampered passcode as a SecurityException, optionally wrapping its cause.
 */
package com.ralmetia.auth.utils

class PasscodeTamperedException : SecurityException {
	constructor() : super("Passcode was removed from phone or tampered with")
	constructor(t: Throwable) : super("Passcode was removed from phone or tampered with", t)
}
