package com.dalnonix.fitness.ui

import androidx.lifecycle.ViewModel

/**
 * Base DALNONIX view model.
 */
open class DalnonixViewModel : ViewModel() {
    // region Private Properties
    private val executedBlockTokens = mutableSetOf<Any>()
    // endregion

    // region Protected Methods
    protected fun executeOnce(token: Any, block: () -> Unit) {
        // Runs block at most once per token, compared by equals, for the view model's life. The
        // token is recorded before block runs, so a block that throws is never retried.
        if (!executedBlockTokens.contains(token)) {
            executedBlockTokens.add(token)
            block()
        }
    }
    // endregion
}
