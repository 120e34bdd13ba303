package app.auth.ui

import kotlinx.coroutines.flow.MutableStateFlow
import auth.ImageUploadScreenState

/**
 * Supplies a MutableStateFlow holding a state built from its default values
 */
object InitialStateSupplier: () -> MutableStateFlow<ImageUploadScreenState> {
	/**
	 * Each call builds a new flow, so callers never share state.
	 */
	override fun invoke(): MutableStateFlow<ImageUploadScreenState> {
		return MutableStateFlow(ImageUploadScreenState())
	}
}
