package com.dalnonix.fitness.ui.ingame

/**
 * Passes the current user and session to dashboard navigation.
 */
private suspend fun InGameViewModel.onClickFinishButton31() = navigator.goToDashBoard(user, userSession)
