/*
 * Asks for activity-recognition permission and then for Google Fit write access to activity,
 * heart-rate, calorie and aggregate summary data. connectToGoogleFit runs the runtime permission
 * request first and stops if it was not granted. It then builds the FitnessOptions, gets the
 * sign-in account for them, and passes both with the current activity to
 * GoogleSignIn.requestPermissions.
 */
package com.dalnonix.fitness.service

import android.content.Context
import com.dalnonix.fitness.service.android.PermissionsService
import com.dalnonix.fitness.service.android.RequireActivityService
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType

class GoogleFitConnectServiceImpl(
        private val context: Context,
        private val requireActivityService: RequireActivityService,
        private val permissionsService: PermissionsService
) : GoogleFitConnectService {

    override suspend fun connectToGoogleFit() {
        // Suspends on the runtime permission request, so the property on the next line is read
        // only after it returns; a denial ends the attempt with no Google Fit prompt.
        permissionsService.requestActivityRecognitionPermission()
        if (!permissionsService.hasActivityRecognitionPermission) return

        val fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_ACTIVITY_SUMMARY, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_HEART_RATE_SUMMARY, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_POWER_SUMMARY, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .build()

        val account = GoogleSignIn.getAccountForExtension(context, fitnessOptions)

        val activity = requireActivityService.getActivity()
        GoogleSignIn.requestPermissions(
                activity,
                -1,
                account,
                fitnessOptions
        )
    }
}
