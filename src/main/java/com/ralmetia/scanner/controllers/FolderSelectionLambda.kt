/*
 * Adapts a three-argument selection callback into a folder-only function by passing an empty
 * string and a null filter.
 */
package com.ralmetia.scanner.controllers

import app.document.DocumentFilter
import app.loan.Folder

internal class FolderSelectionLambda(
	private val onSelect: (String, Folder, DocumentFilter?) -> Unit
) : (Folder) -> Unit {
	override fun invoke(folder: Folder) { onSelect("", folder, null) }
}
