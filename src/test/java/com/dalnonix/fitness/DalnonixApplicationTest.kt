/*
 * Checks the app's start under Robolectric: the first test looks at what a start with no saved
 * user leaves behind, and the second checks that a later start moves activities saved by the
 * legacy repository into the logged-in user's own store. The second test starts the local server,
 * logs in through StartSupport, saves two legacy activities and waits for the save callback. It
 * then calls onCreate again and polls the session's fitness action repository until each activity
 * can be loaded, comparing names, start times, results, ratings and class details.
 */
package com.dalnonix.fitness

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.DelegatingWorkerFactory
import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness
import com.dalnonix.apiweb.fitness.bean.DalnonixActivitySampleFitness
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness
import com.dalnonix.fitness.core.model.beans.DalnonixFitnessActivityStatus
import com.dalnonix.fitness.core.repository.room.DalnonixActividadesRepositorio
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.domain.entity.FitnessLessonType
import com.dalnonix.fitness.domain.entity.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.json.JSONObject
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric builds DalnonixApplication and runs its onCreate before each test, so both tests
 * begin from a started app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class DalnonixApplicationTest {

    @Test
    fun onCreateInjectsTheGraphAndPreparesTheServices() {
        // The same application instance that Robolectric created and started for this test.
        val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()

        // No saved user: the session stays the "none" placeholder, with its own entry point.
        val session = app.userSessionManager.superSession.value.value
        assertEquals(UserSession.none, session)
        assertNotNull(app.userSessionManager.getUserSessionEntryPoint(session))
        // A DelegatingWorkerFactory in the configuration lets several worker factories be chained
        // behind one.
        assertTrue(app.workManagerConfiguration.workerFactory is DelegatingWorkerFactory)
        // The "SYNC_1" notification channel has to exist once start has finished, or notifications
        // posted on it are not shown.
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("SYNC_1"))
    }

    @Test
    fun aLaterStartMovesTheLegacyActivitiesIntoTheUsersHistory() {
        val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()
        // The server has to be running before logIn, which signs in against it; the finally block
        // stops it so later tests can bind the port again.
        val server = StartSupport.startServer()
        try {
            // The session's userUuid is written into each legacy activity so that the migration
            // links them to this user.
            val (session, _) = StartSupport.logIn(app)
            // Two classes that the legacy class screens saved and did not upload, with their results,
            // ratings, four samples of 500 ms and the class (a Spanish level-2 one with its instructor).
            val instructor = UUID.randomUUID()
            // The two start times are 86,400,000 ms (one day) apart, and the star counts 4 and 3
            // are compared later with the migrated ratings, in this order.
            val legacy = listOf(Triple("Morning Ride", 1_700_000_000_000L, 4), Triple("Pyramid", 1_700_086_400_000L, 3)).map { (name, start, stars) ->
                DalnonixActivityFitness().apply {
                    activityUuid = UUID.randomUUID().toString(); userUuid = session.userUuid.toString(); className = name; startTime = start
                    classUuid = UUID.randomUUID().toString(); classType = "FTP"; intensityFactor = 0.8; percentAchieved = 90; ftpAchieved = 210
                    userHRMax = 185.0; sampleTime = 500; setRating(stars)
                    // The class JSON repeats the activity's classUuid, and its jsonUrl points at
                    // localhost:18080, the port the local server listens on.
                    fitnessClass = DalnonixClaseFitness(JSONObject().put("uuid", classUuid).put("classType", "FTP").put("level", 2)
                        .put("language", "es").put("jsonUrl", "http://localhost:18080/files/classes/$classUuid.json").put("intensityFactor", 0.8).put("instructor", JSONObject().put("uuid", instructor.toString()).put("name", "Ana Ruiz")))
                    // The sample times are 500, 1000, 1500 and 2000 ms, and the migrated activity
                    // is expected to last 2 seconds.
                    samples = ArrayList((1..4).map { i -> DalnonixActivitySampleFitness().apply { time = i * 500L; power = 200 } })
                }
            }
            var saved = false
            // Status 0 saves each activity as not uploaded; the callback only sets the flag, and
            // waitUntil runs the main looper until it does.
            DalnonixActividadesRepositorio.getInstance(app).guardaActividades({ saved = true }, *legacy.map { DalnonixFitnessActivityStatus(it, 0) }.toTypedArray())
            StartSupport.waitUntil { saved }

            // The next start (the saved user logged in again) moves them into the user's own store.
            app.onCreate()
            // The entry point belongs to the session that the new start restored, and the !! makes
            // the test fail if that session has none.
            val repository = app.userSessionManager.getUserSessionEntryPoint(app.userSessionManager.superSession.value.value)!!.fitnessActionRepository
            val migrated = legacy.map { activity ->
                var action: FitnessAction? = null
                // The migration runs in the background, so the load is retried until the action,
                // looked up by the legacy activityUuid, is present.
                StartSupport.waitUntil { action = runBlocking { repository.loadLocalFitnessAction(UUID.fromString(activity.activityUuid)).getOrNull() }; action != null }
                action!!
            }
            // Start times are compared as epoch milliseconds, so the migrated value has to keep
            // the legacy millisecond value exactly.
            assertEquals(legacy.map { it.className to it.startTime }, migrated.map { it.lessonName to it.startTime.toInstant().toEpochMilli() })
            // Their results come along, so the history summary shows their IF and TSS.
            assertEquals(legacy.map { listOf(UUID.fromString(it.classUuid), FitnessLessonType.Ftp, 0.8, 90f, 210f, 185f, 2.seconds) },
                migrated.map { listOf(it.lessonUuid, it.lessonType, it.intensityFactor, it.achievedPercentage, it.achievedFtp, it.userMaxHeartRate, it.activityDuration) })
            // So do their ratings and their class, so the summary shows its language, level and instructor, and fetches its zones.
            assertEquals(legacy.map { listOf(UUID.fromString(it.classUuid), FitnessLessonType.Ftp, "es", FitnessLessonLevel.Hard, "Ana Ruiz", instructor, it.fitnessClass.jsonUrl) } zip listOf(4, 3),
                migrated.map { with(it.lesson) { listOf(uuid, type, locale.language, level, instructorName, instructorUuid, jsonUrl.toString()) } to it.rating })
        } finally {
            server.stop()
        }
    }
}
