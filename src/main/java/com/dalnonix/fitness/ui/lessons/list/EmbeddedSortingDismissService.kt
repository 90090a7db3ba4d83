package com.dalnonix.fitness.ui.lessons.list

import com.dalnonix.fitness.service.android.DismissService

/**
 * Implementation of [DismissService] used for embedded sorting list.
 */
object EmbeddedSortingDismissService : DismissService {

    /**
     * Returns at once without suspending, so callers waiting on dismissal resume immediately.
     */
    override suspend fun dismiss() {
        // Embedded sorting has nothing to dismiss.
    }
}
