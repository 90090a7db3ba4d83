/*
 * Declares stored values: a serialized device string, a list of daily dashboard suggestion URIs,
 * and per-UUID do-not-show-again flags.
 */
package com.dalnonix.fitness.service

import android.net.Uri

import java.util.UUID

interface SharedPreferencesService {
    fun clearSerializedDalnonixDevices()
    fun getDashboardDailySuggestion(count: Int): List<Uri>?
    fun getSerializedDalnonixDevices(): String?
    fun putSerializedDalnonixDevices(serializedDevices: String)
    fun setDashboardDailySuggestion(dailySuggestion: List<Uri>)
    fun setDashboardThirdPartiesDoNotShowAgain(thirdPartyId: UUID, doNotShowAgain: Boolean)
}
