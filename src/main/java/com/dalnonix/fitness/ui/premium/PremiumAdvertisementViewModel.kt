/*
 * Stateless view model that showModal returns once the premium dialog closes.
 */
package com.dalnonix.fitness.ui.premium

import androidx.lifecycle.ViewModel

class PremiumAdvertisementViewModel : ViewModel() {
}
