/*
 * Checks that fitness actions written through FitnessActionRepositoryImpl into an in-memory
 * UserDatabase come back intact, are paged newest first and drop out of the listing once deleted.
 * Each test gets a fresh database and a repository built over it in setUp, with a fixed session
 * flow, an API proxy that throws on every call and a reporter that rethrows. A test fails if it
 * reaches the web API or has an error reported. The asynchronous delete is observed by polling the
 * DAO directly.
 */
package com.dalnonix.fitness.repository

import android.app.Application
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dalnonix.fitness.HostSupport
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonBlock
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.storage.room.UserDatabase
import com.dalnonix.fitness.webapi.DalnonixFitnessApi
import java.lang.reflect.Proxy
import java.time.Instant
import java.time.ZonedDateTime
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The fitness actions of a user kept in the checked-in UserDatabase_Impl: stored, read back, listed
 * page by page and deleted through FitnessActionRepositoryImpl.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FitnessActionRepositoryTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * A random user uuid per test instance; each action made by action() and each DAO query below
     * use it.
     */
    private val userUuid = UUID.randomUUID()
    private val session = UserSession(1, "", userUuid, "demo", "", "", setOf(DalnonixUserRole.User), Instant.MAX, Instant.EPOCH)
    private lateinit var database: UserDatabase
    private lateinit var repository: FitnessActionRepositoryImpl

    @Before
    fun setUp() {
        HostSupport.setUp(context)
        WorkManager.initialize(context, Configuration.Builder().build())
        // An in-memory Room database, so no rows carry over between tests; tearDown closes it.
        database = Room.inMemoryDatabaseBuilder(context, UserDatabase::class.java).build()
        // A dynamic proxy for DalnonixFitnessApi whose every method throws
        // UnsupportedOperationException, so any path that reaches the web API fails the test
        // instead of making a request.
        val noApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DalnonixFitnessApi::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as DalnonixFitnessApi
        val userSession = MutableStateFlow(session)
        // The CallHelper's lambda hands its argument back unchanged, and the reporter rethrows
        // whatever it gets, so errors surface in the test instead of being collected.
        repository = FitnessActionRepositoryImpl(
            context, userSession, noApi, database, CallHelper(userSession) { it },
            object : ExceptionReporter { override fun report(throwable: Throwable) = throw throwable },
        )
    }

    @After
    fun tearDown() = database.close()

    /**
     * Builds an upload-pending action for the test user, starting startSecond seconds after a
     * fixed instant and named after the same number. For example, action(2) starts at 10:00:02Z
     * and is called "Lesson 2", which lets the tests check order by name.
     */
    private fun action(startSecond: Long) = FitnessAction(
        uuid = UUID.randomUUID(),
        userUuid = userUuid,
        isUploadPending = true,
        startTime = ZonedDateTime.parse("2024-05-01T10:00:00Z").plusSeconds(startSecond),
        lessonName = "Lesson $startSecond",
    )

    @Test
    fun storedActionIsReadBackWithSamplesAndBlocks() = runBlocking {
        val action = action(0).apply {
            // The first sample's heart rate is NaN, so the round trip must keep a missing reading
            // as NaN (asserted below).
            samples = listOf(
                FitnessActionSample().apply { time = 1.seconds; power = 180f; cadence = 85f; heartRate = Float.NaN; speed = 10f },
                FitnessActionSample().apply { time = 2.seconds; power = 190f; cadence = 86f; heartRate = 140f; speed = 10f },
            )
            // The block's power bounds are 80 and 90; the assertion below expects 85, their mean,
            // as nominal power.
            lesson = FitnessLesson(blocks = listOf(FitnessLessonBlock(duration = 60.seconds, zone = FitnessZone.Zone3, _maxPower = 90f, _minPower = 80f)))
        }
        // getOrThrow turns a failed Result into a thrown exception, so a failed store fails the
        // test right here.
        repository.storeFitnessActionLocally(action).getOrThrow()

        val loaded = repository.loadLocalFitnessAction(action.uuid).getOrThrow()
        assertEquals("Lesson 0", loaded.lessonName)
        assertEquals(listOf(180f, 190f), loaded.samples.map { it.power })
        assertTrue(loaded.samples[0].heartRate.isNaN())
        assertEquals(10f, loaded.samples[1].speed, 1e-4f)
        val block = loaded.lesson.blocks.single()
        assertEquals(FitnessZone.Zone3, block.zone)
        assertEquals(85f, block.nominalPower)
    }

    @Test
    fun actionsAreListedLatestFirstPageByPageAndDeletedActionsLeave() = runBlocking {
        // Three actions starting 0, 1 and 2 seconds after the base time, named "Lesson 0" to
        // "Lesson 2".
        val actions = (0L..2L).map { action(it) }
        actions.forEach { repository.storeFitnessActionLocally(it).getOrThrow() }

        // A Refresh with key null and load size 2 asks for the first two items. Newest first, that
        // is Lesson 2 then Lesson 1, and nextKey 2 is where the following page starts.
        val firstPage = repository.getFitnessActionPagingSource()
            .load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Lesson 2", "Lesson 1"), firstPage.data.map { it.lessonName })
        assertEquals(2, firstPage.nextKey)

        // The delete runs asynchronously. The loop polls every 20 ms for up to 5 s until some row
        // is marked for deleting. On timeout it carries on and leaves the assertions to fail.
        repository.deleteFitnessActionAsync(actions[2])
        val end = System.currentTimeMillis() + 5000
        while (database.fitnessActionDao.getAll(userUuid).none { it.isMarkedForDeleting } && System.currentTimeMillis() < end) Thread.sleep(20)

        // A page size of 10 covers every remaining row, so the listing shows the marked action
        // left out while its row is still in the table.
        val afterDelete = repository.getFitnessActionPagingSource()
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Lesson 1", "Lesson 0"), afterDelete.data.map { it.lessonName })
        // A deleted action is no longer pending upload.
        assertEquals(2, database.fitnessActionDao.getUploadPendingFullFitnessActions(userUuid).size)
    }
}
