package com.dalnonix.fitness.ui.history.summary

// Invokes the dismiss callback it is given.
internal val dismissDeleteDialog: (() -> Unit) -> Unit = { dismiss -> dismiss() }
