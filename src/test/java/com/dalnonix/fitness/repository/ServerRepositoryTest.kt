/*
 * Exercises the repositories that RepositoryFactory builds against a LocalServer, which is started
 * on a free port before each test and stopped after it. Tests log in through the auth repository,
 * which is given the server's public key. They then hand the session in a MutableStateFlow to the
 * fitness-action, user, lesson and instructor repositories. Uploads and deletions run in
 * WorkManager workers, whose end is awaited by polling. The reporter collects every error the
 * repositories report, so a test can assert that none occurred.
 */
package com.dalnonix.fitness.repository

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dalnonix.fitness.HostSupport
import com.dalnonix.fitness.basic.Gender
import com.dalnonix.fitness.basic.kilograms
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.FitnessLessonDuration
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingDirection
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingOption
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.HttpException
import java.net.URL
import java.time.ZonedDateTime
import java.util.UUID
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The repositories made by RepositoryFactory against the local stand-in server: log in and refresh
 * (AuthRepositoryImpl, tokens verified with the server's key), and fitness actions uploaded,
 * listed and deleted through FitnessActionRepositoryImpl and its workers run by WorkManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerRepositoryTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: LocalServer
    private lateinit var factory: RepositoryFactory
    /**
     * Each throwable handed to the reporter is kept. uploadTwoActionsListThemAndDeleteOne asserts
     * the list stays empty, and awaitUniqueWork attaches its first entry as the cause on a
     * timeout.
     */
    private val reported = mutableListOf<Throwable>()
    private val reporter = object : ExceptionReporter {
        override fun report(throwable: Throwable) { reported += throwable }
    }

    @Before
    fun setUp() {
        // Port 0 lets the server pick a free port, and base is built from the port it reports.
        server = LocalServer.start(0)
        val base = URL("http://localhost:${server.port()}")
        // The same base URL goes to both URL parameters of the factory.
        factory = RepositoryFactory(base, base, true) { }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each call builds a new auth repository. In logInRefreshAndWrongPassword the session is saved
     * by one instance and loaded by another.
     */
    private fun authRepository() =
        factory.createAuthRepository(context, server.publicKey(), "", "", false, emptySet())

    /**
     * Logs in with the server's demo account and returns the session, throwing if the server
     * refuses.
     */
    private fun logIn(): UserSession = runBlocking {
        authRepository().authenticateUser(1, "demo@example.com", "demo1234").getOrThrow()
    }

    @Test
    fun logInRefreshAndWrongPassword() = runBlocking {
        val authRepository = authRepository()
        val session = authRepository.authenticateUser(1, "demo@example.com", "demo1234").getOrThrow()
        assertTrue(session.roles.contains(DalnonixUserRole.User))
        // A token issued by the server must expire after the moment it was issued.
        assertTrue(session.expiration > session.issuedAt)

        // The refreshed session must still belong to the same user and carry a non-empty refresh
        // token.
        val refreshed = authRepository.refreshAccessToken(session).getOrThrow()
        assertEquals(session.userUuid, refreshed.userUuid)
        assertEquals(session.username, refreshed.username)
        assertTrue(refreshed.refreshToken.isNotEmpty())

        // A wrong password gives a failed Result whose exception is an HttpException with code
        // 401; any other error type fails the cast and the test.
        val error = authRepository.authenticateUser(1, "demo@example.com", "wrong").exceptionOrNull()
        assertEquals(401, (error as HttpException).httpCode)

        // The saved session is what the next start logs in with; its token is checked again.
        authRepository.saveUserSession(refreshed)
        // The value 2 passed here must come back as superSessionId, next to the refreshed
        // session's username and access token.
        val saved = authRepository().loadUserSession(2).getOrThrow()
        assertEquals(listOf(2, refreshed.username, refreshed.accessToken), listOf(saved.superSessionId, saved.username, saved.accessToken))
        assertTrue(saved.hasUserRole)
    }

    /**
     * Polls the last WorkInfo of the named unique work every 50 ms for up to 15 s, until its state
     * is finished (succeeded, failed or cancelled). Between polls it runs pending main-looper
     * tasks. On timeout it throws with the last info seen and the first reported error as the
     * cause.
     */
    private fun awaitUniqueWork(name: String): WorkInfo {
        val workManager = WorkManager.getInstance(context)
        val end = System.currentTimeMillis() + 15000
        var info: WorkInfo? = null
        while (System.currentTimeMillis() < end) {
            // get blocks on the returned future; lastOrNull is null while nothing has been
            // enqueued under that name.
            info = workManager.getWorkInfosForUniqueWork(name).get().lastOrNull()
            if (info != null && info.state.isFinished) return info
            // WorkManager starts its workers on the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        throw AssertionError("$name did not finish: $info", reported.firstOrNull())
    }

    @Test
    fun uploadTwoActionsListThemAndDeleteOne() = runBlocking {
        HostSupport.setUp(context)
        val session = logIn()
        val userSession = MutableStateFlow(session)
        // The worker factory gets the session flow wrapped in another MutableStateFlow, plus the
        // channel, icon and text for sync notifications. WorkManager is initialized with it on the
        // next line, so the workers awaited below come from this factory.
        val workerFactory = factory.createWorkerFactory(
            context, MutableStateFlow(userSession), { it },
            object : RepositoryWorkerFactory.Resources {
                override val syncNotificationChannel: String = "SYNC_1"
                override val syncNotificationSmallIcon: Int = android.R.drawable.stat_notify_sync
                override val syncNotificationText: Int = android.R.string.ok
            },
            reporter,
        )
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(workerFactory).build())
        val repository = factory.createFitnessActionRepository(context, userSession, { it }, reporter)
        // Two actions started one and two hours ago, each with a single one-second sample. Both
        // are stored locally as upload-pending before any upload is requested.
        val actions = (1..2).map { n ->
            FitnessAction(
                uuid = UUID.randomUUID(),
                userUuid = session.userUuid,
                isUploadPending = true,
                startTime = ZonedDateTime.now().minusHours(n.toLong()),
                lessonName = "Lesson $n",
                activityDuration = 60.seconds,
                sampleTime = 1.seconds,
                samples = listOf(FitnessActionSample().apply { time = 1.seconds; power = 150f; cadence = 80f; heartRate = 120f }),
            ).also { repository.storeFitnessActionLocally(it).getOrThrow() }
        }

        repository.uploadPendingFitnessActionsAsync()
        // Once the upload worker succeeds, the server's first page of 10 must hold both uuids, and
        // the local copy must no longer be upload-pending.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork("UploadFitnessActionsWorker").state)
        val uploaded = repository.getFitnessActionPage(1, 10).getOrThrow()
        assertEquals(actions.map { it.uuid }.toSet(), uploaded.actions.map { it.uuid }.toSet())
        assertEquals(false, repository.loadLocalFitnessAction(actions[0].uuid).getOrThrow().isUploadPending)

        // Once the remove worker succeeds, the server lists only the second action.
        repository.deleteFitnessActionAsync(actions[0])
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork("RemoveFitnessActionsWorker").state)
        val left = repository.getFitnessActionPage(1, 10).getOrThrow()
        assertEquals(listOf(actions[1].uuid), left.actions.map { it.uuid })
        assertEquals(emptyList<Throwable>(), reported)
    }

    @Test
    fun readAndUpdateTheUserProfile() = runBlocking {
        val userSession = MutableStateFlow(logIn())
        val userRepository = factory.createUserRepository(context, userSession) { it }
        // The expected weight, gender, training level and maximum heart rate are the server's data
        // for the demo user. The !! fails the test if no user comes back.
        val user = userRepository.getLoggedUser(refresh = true).getOrThrow()!!
        assertEquals(70.0, user.weightInKilograms, 1e-6)
        assertEquals(Gender.Male, user.gender)
        assertEquals(2, user.weeklyTrainingLevel)
        assertEquals(182f, user.maxHr)

        // apply changes the loaded user in place before it is sent. The next read, again with
        // refresh = true, must show 72.5 kg and level 5.
        userRepository.updateLoggedUser(user.apply { weight = 72.5.kilograms; weeklyTrainingLevel = 5 })
        val updated = userRepository.getLoggedUser(refresh = true).getOrThrow()!!
        assertEquals(72.5, updated.weightInKilograms, 1e-6)
        assertEquals(5, updated.weeklyTrainingLevel)
    }

    @Test
    fun lessonPageWithFilterAndSortingAndInstructors() = runBlocking {
        val userSession = MutableStateFlow(logIn())
        val lessonRepository = factory.createFitnessLessonRepository(context, userSession, { it }, offline = false)
        // Asks for 20- and 45-minute lessons sorted by duration, longest first. The checks below
        // require a non-empty page with only those durations in descending order, for example 45,
        // 45, 20.
        val filter = FitnessLessonFilter.Builder()
            .setLessonDurations(listOf(FitnessLessonDuration.D20, FitnessLessonDuration.D45))
            .setSorting(FitnessLessonSortingOption.LessonDuration, FitnessLessonSortingDirection.Descending)
            .build()
        val page = lessonRepository.getFitnessLessonPage(1, 20, filter).getOrThrow()
        val durations = page.lessons.map { it.duration }
        assertTrue(durations.isNotEmpty() && durations.all { it == 20.minutes || it == 45.minutes })
        assertEquals(durations.sortedDescending(), durations)
        // The first lesson's detail, fetched through its jsonUrl, must agree on duration and have
        // only blocks longer than zero.
        val lesson = lessonRepository.getFitnessLesson(page.lessons.first().jsonUrl).getOrThrow()
        assertEquals(page.lessons.first().duration, lesson.duration)
        assertTrue(lesson.blocks.isNotEmpty() && lesson.blocks.all { it.duration > 0.seconds })

        val webApiRepository = factory.createWebApiRepository(userSession, { it }, reporter)
        // The instructor repository gets its own auth repository and a web API repository. The
        // server must return three instructors, and each lesson on the page must name one of them.
        val instructors = factory.createInstructorRepository(context, userSession, { it }, authRepository(), webApiRepository, offline = false)
            .getAllInstructors().getOrThrow()
        assertEquals(3, instructors.size)
        assertTrue(page.lessons.all { lesson -> instructors.any { it.uuid == lesson.instructorUuid } })
    }
}
