/*
 * Shares a fitness action as an image. It renders a social card view into a bitmap, saves the
 * bitmap as a PNG through MediaStore, and opens the system share chooser with that image and a
 * text line. Storage permissions are requested first, and the method returns silently if either is
 * still missing. From API 22, the chooser reports the picked app to a broadcast receiver, which
 * takes the action and lesson from static fields set just before the chooser starts and forwards
 * them to the metrics service. The chooser-view metric is recorded only after the chooser actually
 * opened.
 */
package com.dalnonix.fitness.service

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.kilocalories
import com.dalnonix.fitness.basic.watts
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.service.android.PermissionsService
import com.dalnonix.fitness.service.android.RequireActivityService
import com.dalnonix.fitness.ui.components.organisms.fitness.FitnessActionSocialCard
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject

class SocialSharingServiceImpl(
    private val requireActivityService: RequireActivityService,
    private val permissionsService: PermissionsService,
    private val screenMetricsService: ScreenMetricsService
) : SocialSharingService {

    @Suppress("ArgumentListWrapping")
    override suspend fun shareFitnessAction(
        fitnessAction: FitnessAction,
        fitnessLesson: FitnessLesson
    ) {
        // The activity serves as the context for the card view, the image loader, the content
        // resolver and the intents.
        val activity = requireActivityService.requireActivity()

        // Each permission is checked again after the request. If it is still missing, sharing
        // stops without an error.
        if (!permissionsService.hasWriteExternalStoragePermission) {
            permissionsService.requestWriteExternalStoragePermission()
            if (!permissionsService.hasWriteExternalStoragePermission) {
                return
            }
        }
        if (!permissionsService.hasReadExternalStoragePermission) {
            permissionsService.requestReadExternalStoragePermission()
            if (!permissionsService.hasReadExternalStoragePermission) {
                return
            }
        }

        // The card must be fully filled before it is measured and drawn below.
        val card = FitnessActionSocialCard(activity)
        card.setTitle(fitnessLesson.title)
        card.setWorkoutSegments(fitnessLesson.polyline.segments)
        card.setTime(fitnessAction.activityDuration)
        card.setCalories(fitnessAction.calories.kilocalories)

        // Only one metric is shown: power first, then heart rate, then cadence,
        // each averaged over the samples where it is above zero.
        var hasPower = false
        val powers = fitnessAction.samples.filter { it.power > 0F }.map { it.power }
        // With no positive samples the list is empty and 0F / 0 yields NaN. NaN > 0F is false, so
        // the metric is skipped. For example, powers [100, 200] give 150 W.
        val power = powers.sum() / powers.size
        if (power > 0F) {
            card.setPower(power.watts)
            hasPower = true
        }

        var hasHeartRate = false
        if (!hasPower) {
            val heartRates = fitnessAction.samples.filter { it.heartRate > 0F }.map { it.heartRate }
            // An empty list gives NaN and is skipped, in the same way as power.
            val heartRate = heartRates.sum() / heartRates.size
            if (heartRate > 0F) {
                card.setHeartRate(heartRate)
                hasHeartRate = true
            }
        }

        var hasCadence = false
        if (!hasPower && !hasHeartRate) {
            val cadences = fitnessAction.samples.filter { it.cadence > 0F }.map { it.cadence }
            // An empty list gives NaN and is skipped, in the same way as power.
            val cadence = cadences.sum() / cadences.size
            if (cadence > 0F) {
                card.setCadence(cadence)
                hasCadence = true
            }
        }

        // execute suspends until the thumbnail request finishes, so setImage has already run
        // before the card is drawn. On error, the card is drawn without an image.
        coil.Coil.imageLoader(activity).run {

            val request = coil.request.ImageRequest.Builder(activity)
                .data(fitnessLesson.bigThumbnailUrl)
                .allowHardware(false)
                .target(object : coil.target.Target {
                    override fun onError(error: Drawable?) {}
                    override fun onStart(placeholder: Drawable?) {}

                    override fun onSuccess(result: Drawable) {
                        card.setImage(result)
                    }
                })
                .build()

            execute(request)
        }

        // Fixed pixel size of the shared image, independent of screen density.
        val cardWidth = 688
        val cardHeight = 516

        val bitmap = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888)

        // The card is never attached to a window, so it must be measured and laid out by hand at
        // exactly the bitmap size before draw.
        card.measure(
            View.MeasureSpec.makeMeasureSpec(cardWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(cardHeight, View.MeasureSpec.EXACTLY)
        )
        card.layout(0, 0, cardWidth, cardHeight)
        card.draw(Canvas(bitmap))

        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "fitness_activity.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH exists only from Q. Earlier versions store the image at the
            // collection's default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES
                )
            }
        }

        val resolver = activity.contentResolver
        var sharedMediaUri: Uri? = null
        try {
            sharedMediaUri = resolver.insert(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // VOLUME_EXTERNAL_PRIMARY exists only from Q, hence the version switch.
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                },
                contentValues
            ) ?: throw IOException("Failed to create new MediaStore record.")
            resolver.openOutputStream(sharedMediaUri)?.use { stream ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                    throw IOException("Failed to save bitmap.")
                }
            } ?: throw IOException("Failed to open output stream.")
        } catch (e: IOException) {
            // If the record was created but writing failed, it is deleted so no empty image
            // remains. The error is then rethrown to the caller.
            if (sharedMediaUri != null) {
                resolver.delete(sharedMediaUri, null, null)
            }
            throw e
        }

        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                activity.getString(
                    R.string.share_fitness_action_text,
                    fitnessLesson.title
                )
            )
            putExtra(Intent.EXTRA_STREAM, sharedMediaUri)
            type = "image/png"
            // Lets the receiving app read the MediaStore content URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        val chooserIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

                // The receiver is created by the system and has no reference to this call, so the
                // values pass through static fields. Each share overwrites them, so the receiver
                // reports the most recent share.
                SharingChooserBroadcastReceiver.fitnessAction = fitnessAction
                SharingChooserBroadcastReceiver.fitnessLesson = fitnessLesson

                val i = Intent(
                    activity,
                    SharingChooserBroadcastReceiver::class.java
                ).putExtra(
                    "fitnessAction",
                    fitnessAction
                )
                // Request code 0 with FLAG_UPDATE_CURRENT makes repeated shares reuse one pending
                // intent and replace its extras.
                val pendingIntent = PendingIntent.getBroadcast(
                    activity,
                    0,
                    i,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Mutable so the chooser can fill in EXTRA_CHOSEN_COMPONENT. FLAG_MUTABLE
                        // exists only from S; earlier pending intents are mutable by default.
                        PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_MUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
                // The overload that takes an IntentSender exists only from API 22. Below that, no
                // app-choice callback is made.
                Intent.createChooser(intent, null, pendingIntent.intentSender)
            } else {
                Intent.createChooser(intent, null)
            }

        // If no activity can show the chooser, the method returns without recording the view
        // metric.
        try {
            activity.startActivity(chooserIntent)
        } catch (_: ActivityNotFoundException) {
            return
        }

        screenMetricsService.viewFitnessActionSharingChooser(fitnessAction)
    }

    /**
     * Invoked by the chooser once the user picks a target app, with EXTRA_CHOSEN_COMPONENT added
     * to the intent.
     */
    @AndroidEntryPoint
    class SharingChooserBroadcastReceiver : Hilt_SocialSharingServiceImpl_SharingChooserBroadcastReceiver() {

        companion object {
            var fitnessAction: FitnessAction? = null
            var fitnessLesson: FitnessLesson? = null
        }

        @Inject
        lateinit var metricsService: MetricsService

        override fun onReceive(context: Context, intent: Intent) {
            // The Hilt base class injects metricsService in this call, so it must run before the
            // field is used.
            super.onReceive(context, intent)

            // The intent extra is preferred, and the static field serves as the fallback. The
            // lesson comes only from the static field.
            val fitnessAction =
                intent.getParcelableExtra<FitnessAction>("fitnessAction") ?: Companion.fitnessAction
            // A ComponentName is flattened to "package/class" form.
            val sharingApp = when (val app = intent.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT)) {
                is ComponentName -> app.flattenToString()
                null -> null
                else -> app.toString()
            }

            // Nothing is reported if the action, lesson or app is missing.
            metricsService.onFitnessActionSharingAppSelected(
                fitnessAction ?: return,
                fitnessLesson ?: return,
                sharingApp ?: return
            )
        }
    }
}
