/*
 * Has no state or methods, and ParQDialogFragment hands its instance to showModal callers.
 */
package com.dalnonix.fitness.ui.parq

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ParQDialogViewModel @Inject constructor(): ViewModel() {
}
