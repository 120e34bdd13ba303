/*
 * A FileProvider subclass with no behaviour of its own.
 */
package com.ralmetia.loans.client.providers

import androidx.core.content.FileProvider

class SNFileProvider : FileProvider()
