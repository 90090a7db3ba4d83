package com.dalnonix.fitness

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.DelegatingWorkerFactory
import com.dalnonix.fitness.domain.entity.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class DalnonixApplicationTest {

    @Test
    fun onCreateInjectsTheGraphAndPreparesTheServices() {
        val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()

        // No saved user: the session stays the "none" placeholder, with its own entry point.
        val session = app.userSessionManager.superSession.value.value
        assertEquals(UserSession.none, session)
        assertNotNull(app.userSessionManager.getUserSessionEntryPoint(session))
        assertTrue(app.workManagerConfiguration.workerFactory is DelegatingWorkerFactory)
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("SYNC_1"))
    }
}
