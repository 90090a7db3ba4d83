/*
 * Declares a suspending call that connects the app to Google Fit.
 */
package com.dalnonix.fitness.service

interface GoogleFitConnectService {
    suspend fun connectToGoogleFit()
}
