/*
 * Stores a few app values in one private SharedPreferences file: a serialized devices string, a
 * per-day list of suggested lesson URIs, and the UUID of the user who dismissed a dashboard
 * notice. Each method opens the same file by name and reads or writes a single key. Writes use
 * apply, so they are committed asynchronously. The daily suggestion is saved as today's date
 * followed by ";;"-separated URIs, and it is only read back on that same date.
 */
package com.dalnonix.fitness.service

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.net.Uri
import com.dalnonix.fitness.basic.toUUID
import java.time.LocalDate
import java.util.UUID

class SharedPreferencesServiceImpl(
    private val context: Context
) : SharedPreferencesService {

    /**
     * The file name and key names. Changing any of them leaves previously stored values
     * unreachable.
     */
    private companion object {
        const val dalnonixFitnessSharedPreferencesName = "com.dalnonix.fitness.service.SharedPreferencesService"
        const val dalnonixDevicesName = "dalnonixDevices"
        const val dashboardThirdPartiesDoNotShowAgainName = "dashboardThirdPartiesDoNotShowAgain"
        const val dashboardDailySuggestionName = "dashboardDailySuggestion"
    }

    /**
     * Removes only the devices key and leaves the other keys in place.
     */
    override fun clearSerializedDalnonixDevices() {
        context
            .getSharedPreferences(
                dalnonixFitnessSharedPreferencesName,
                MODE_PRIVATE
            )
            .edit()
            .remove(dalnonixDevicesName)
            .apply()
    }

    /**
     * Returns the first count URIs stored today. It returns null when nothing is stored, when the
     * stored date is not today, or when fewer than count URIs were saved. For example,
     * "<today>;;a;;b;;c" with count 2 splits into 4 parts, passes 4 >= 3, and keeps indices 1..2
     * to give [a, b].
     */
    override fun getDashboardDailySuggestion(count: Int): List<Uri>? {
        return context
            .getSharedPreferences(
                dalnonixFitnessSharedPreferencesName,
                MODE_PRIVATE
            )
            .getString(dashboardDailySuggestionName, null)
            ?.split(";;")
            ?.takeIf {
                // The extra one accounts for element 0 being the date. An unparseable date becomes
                // null and fails the comparison instead of throwing.
                it.count() >= count + 1 &&
                    LocalDate.now() == (try { LocalDate.parse(it[0]) } catch (e: Exception) { null })
            }
            ?.filterIndexed { index, _ -> index in 1..count }
            ?.map { Uri.parse(it) }
    }

    /**
     * True only when the stored UUID equals userUuid. With nothing stored, the null compares
     * unequal, giving false. Only one user's dismissal is kept at a time.
     */
    fun getDashboardThirdPartiesDoNotShowAgain(userUuid: UUID) =
        context
            .getSharedPreferences(
                dalnonixFitnessSharedPreferencesName,
                MODE_PRIVATE
            )
            .getString(dashboardThirdPartiesDoNotShowAgainName, null)
            ?.toUUID()
            .let { it == userUuid }

    /**
     * Returns null when no devices have been stored.
     */
    override fun getSerializedDalnonixDevices(): String? =
        context
            .getSharedPreferences(
                dalnonixFitnessSharedPreferencesName,
                MODE_PRIVATE
            )
            .getString(dalnonixDevicesName, null)

    /**
     * Overwrites any earlier value.
     */
    override fun putSerializedDalnonixDevices(devices: String) {
        context
            .getSharedPreferences(
                dalnonixFitnessSharedPreferencesName,
                MODE_PRIVATE
            )
            .edit()
            .putString(dalnonixDevicesName, devices)
            .apply()
    }

    /**
     * Builds "<today>;;uri1;;uri2…" so that getDashboardDailySuggestion can check the date. An
     * empty list stores only the date.
     */
    override fun setDashboardDailySuggestion(lessonUris: List<Uri>) {
        val sharedPreference = StringBuilder(LocalDate.now().toString())
        lessonUris.forEach { uri ->
            sharedPreference.append(";;")
            sharedPreference.append(uri.toString())
        }

        context
            .getSharedPreferences(
                dalnonixFitnessSharedPreferencesName,
                MODE_PRIVATE
            )
            .edit()
            .putString(dashboardDailySuggestionName, sharedPreference.toString())
            .apply()
    }

    /**
     * Setting true replaces whichever user was stored. Clearing removes the key only when it holds
     * this user, so another user's dismissal survives.
     */
    override fun setDashboardThirdPartiesDoNotShowAgain(userUuid: UUID, doNotShowAgain: Boolean) {
        context
            .getSharedPreferences(
                dalnonixFitnessSharedPreferencesName,
                MODE_PRIVATE
            )
            .edit()
            .let {
                if (doNotShowAgain) {
                    it.putString(dashboardThirdPartiesDoNotShowAgainName, userUuid.toString())
                } else if (getDashboardThirdPartiesDoNotShowAgain(userUuid)) {
                    it.remove(dashboardThirdPartiesDoNotShowAgainName)
                } else {
                    // Nothing changes, but apply still runs on the empty editor.
                    it
                }
            }
            .apply()
    }
}
