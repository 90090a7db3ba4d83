package com.dalnonix.fitness.ui.lessons.list

import com.dalnonix.fitness.service.android.DismissService

/**
 * Implementation of [DismissService] used for embedded filter list.
 */
object EmbeddedFilterDismissService : DismissService {

    /**
     * Returns at once without suspending, so callers waiting on dismissal resume immediately.
     */
    override suspend fun dismiss() {
        // Embedded filter has nothing to dismiss.
    }
}
