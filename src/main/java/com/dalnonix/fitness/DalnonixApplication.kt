package com.dalnonix.fitness

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory

import com.dalnonix.fitness.basic.isTv
import com.dalnonix.fitness.core.toFitnessAction
import com.dalnonix.fitness.core.repository.room.DalnonixActividadesRepositorio
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.repository.RepositoryWorkerFactory
import com.dalnonix.fitness.service.DIUserSessionManager
import com.dalnonix.fitness.service.DataSynchronizationService
import com.dalnonix.fitness.service.NotificationService
import com.dalnonix.fitness.service.OneSignalService
import com.dalnonix.fitness.service.SharedPreferencesService
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios
import com.dalnonix.registrousuarios.crashlytics

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.HiltAndroidApp

import java.util.Calendar

import javax.inject.Inject

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import devices.DeviceManager

@HiltAndroidApp
class DalnonixApplication : Hilt_DalnonixApplication(), Configuration.Provider {

    @Inject
    lateinit var userSessionManager: DIUserSessionManager

    @Inject
    lateinit var dataSynchronizationService: DataSynchronizationService

    @Inject
    lateinit var oneSignalService: OneSignalService

    @Inject
    lateinit var sharedPreferencesService: SharedPreferencesService

    @Inject
    lateinit var dalnonixDeviceManager: DeviceManager

    @Inject
    lateinit var repositoryWorkerFactory: RepositoryWorkerFactory

    private var openAppTime : Long = 0L

    override lateinit var workManagerConfiguration: Configuration

    override fun onCreate() {
        // Firebase comes first: injection (in super.onCreate) builds services that use Crashlytics.
        // On a device FirebaseInitProvider has already done it; Robolectric creates no providers.
        FirebaseApp.initializeApp(this)
        super.onCreate()

        openAppTime = Calendar.getInstance().timeInMillis // Here we store the open time of the app

        // This is installed first so that the ANT+ filter also covers failures raised during the
        // remaining startup steps.
        registerExceptionHandler()

        configureDependencies()

        prepareDevices()

        crashlytics = FirebaseCrashlytics.getInstance()

        configureNotifications()

        configureWorkManager()

        observeLifecycle()

        if (BuildConfig.EXHIBITION_MODE) {
            refreshUserSessionPeriodically()
        }

        dataSynchronizationService.synchronizeDataOnUserSession()

        // This blocks the main thread until the saved user is logged in. The migration below reads
        // the current session, so it must run after this call.
        runBlocking {
            userSessionManager.logInSavedUser()
        }

        migrateFitnessActions()
    }

    /**
     * @brief Refreshes the user session every 1 hour.
     *
     * This method refreshes the user session every 1 hour.
     * It is used only in the Exhibition mode.
     */
    private fun refreshUserSessionPeriodically() {
        GlobalScope.launch(Dispatchers.IO) {
            while(true) {
                // The first refresh happens one hour after startup. Exceptions are swallowed so
                // that the loop keeps running for the lifetime of the process.
                delay(1.hours)

                try {
                    val userSession = userSessionManager.superSession.value.value
                    userSessionManager.refreshSession(userSession)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * @brief Configures the dependencies of the library.
     *
     * This method configures the dependencies of the library using the corresponding build configuration variables.
     * It is called only once when the application is created.
     */
    private fun configureDependencies() {
        val developmentMode = BuildConfig.DEVELOPMENT_MODE
        // On TV the switch to login is always skipped, whatever the build flag says.
        val skipSwitchToLogin = BuildConfig.SKIP_SWITCH_TO_LOGIN || isTv
        val skipAppVersionCheck = BuildConfig.SKIP_APP_VERSION_CHECK
        // The build value is read as milliseconds, so for example 3600000 gives one hour.
        val offlineValidTime = BuildConfig.USER_SESSION_OFFLINE_VALID_TIME.toLong().milliseconds
        ManagerDalnonixRegistroUsuarios.prepare(
            this,
            developmentMode,
            skipSwitchToLogin,
            skipAppVersionCheck,
            offlineValidTime
        )
    }

    /**
     * @brief Configures the notifications of the application.
     *
     * This method configures the notifications of the application.
     * It is called only once when the application is created.
     */
    private fun configureNotifications() {
        // Notification channels exist only from API 26 (O) onwards.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val notificationManager = getSystemService(NotificationManager::class.java)
        NotificationService.ChannelIds.oldIds.forEach { notificationManager.deleteNotificationChannel(it) }
        // A channel keeps its settings once it has been created, so changing the importance, sound
        // or vibration requires a new id.
        NotificationChannel(
            "SYNC_1",
            "Sync",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = ""
            enableLights(false)
            enableVibration(false)
            setShowBadge(false)
            setSound(null, null)
        }.let { notificationManager.createNotificationChannel(it) }
    }

    /**
     * @brief Configures the work manager of the application.
     *
     * This method configures the work manager of the application.
     * It is called only once when the application is created.
     */
    private fun configureWorkManager() {
        // Through DelegatingWorkerFactory, repositoryWorkerFactory gets the first chance to build
        // each worker. Workers it does not build fall back to the default factory.
        val workManager = Configuration.Builder()
        val workManagerConfiguration = DelegatingWorkerFactory()
        workManagerConfiguration.addFactory(repositoryWorkerFactory)
        // WorkManager initialises itself on demand from this configuration (Configuration.Provider).
        this.workManagerConfiguration = workManager.setWorkerFactory(workManagerConfiguration).build()
    }

    /**
     * @brief Migrates the fitness actions from Room to the new repository associated with the user session.
     *
     * This method migrates the fitness actions from the Room database to the new repository associated with the user session.
     * It is called only once when the application is created.
     */
    private fun migrateFitnessActions() {
        try {
            Log.d("DalnonixApplication", "Migrating fitness actions...")
            val firebaseActionRepository = DalnonixActividadesRepositorio.getInstance(this)
            val userSession = userSessionManager.superSession.value.value
            // The rows hold the legacy activity that the legacy screens saved.
            firebaseActionRepository.obtenerActividadesFitnessEstado(
                userSession.userUuid.toString(),
                0
            ) { legacyActionList ->
                val fitnessActionList = legacyActionList.map { it.toFitnessAction() }
                if(fitnessActionList.isNotEmpty()) {
                    // Nothing is launched for an empty list, so the old store is then left
                    // untouched.
                    GlobalScope.launch(Dispatchers.IO) {
                        var allStored = true
                        fitnessActionList.forEach { action ->
                            try {
                                Log.d("DalnonixApplication", "Migrating fitness action ${action.uuid}...")
                                // These flags mark each migrated action so it is uploaded again
                                // from the new repository.
                                action.isUploadPending = true
                                action.isGoogleFitPending = true
                                userSessionManager.getUserSessionEntryPoint(userSession)?.fitnessActionRepository?.storeFitnessActionLocally(action)
                                    ?.onSuccess {
                                        Log.d("DalnonixApplication", "Migrated fitness action ${action.uuid}")
                                    }
                                    ?.onFailure {
                                        allStored = false
                                        Log.e("DalnonixApplication", "Error migrating fitness action ${action.uuid}", it)
                                    }
                                    ?: run { allStored = false }
                            } catch(t: Throwable) {
                                allStored = false
                                Log.e("DalnonixApplication", "Error migrating fitness action ${action.uuid}", t)
                            }
                        }

                        // The old store is cleared after the loop finishes, only if every
                        // individual store call succeeded.
                        if(allStored) try {
                            firebaseActionRepository.borrarActividades()
                        } catch(e: Exception) {
                            Log.e("DalnonixApplication", "Error migrating fitness actions", e)
                        }

                        try {
                            // A single upload pass is made after all actions have been stored
                            // locally.
                            userSessionManager.getUserSessionEntryPoint(userSession)?.fitnessActionRepository?.uploadPendingFitnessActionsAsync()
                        } catch(e: Exception) {
                            Log.e("DalnonixApplication", "Error migrating fitness actions", e)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            Log.e("DalnonixApplication", "Error migrating fitness actions", t)
        }
    }

    /**
     * @brief Observes the lifecycle of the application.
     *
     * This method observes the lifecycle of the application to close the application a few seconds after it goes to the background.
     */
    private fun observeLifecycle() {
        if(BuildConfig.CLOSE_ON_APP_TO_BACKGROUND) ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            private var closeJob: Job? = null

            override fun onStart(owner: LifecycleOwner) {
                closeJob?.cancel()
                // This resets the open time each time the app returns to the foreground.
                openAppTime = Calendar.getInstance().timeInMillis // Here we store the open time of the app
            }

            // The app closes 5 seconds after going to the background. If it returns within that
            // time, onStart cancels the pending close.
            override fun onStop(owner: LifecycleOwner) {
                closeJob = GlobalScope.launch {
                    delay(5.seconds)
                    val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                    val appTasks = activityManager.appTasks
                    // Only the first app task is finished.
                    appTasks.firstOrNull()?.finishAndRemoveTask()
                }
            }
        })
    }

    /**
     * @brief Prepares the devices of the application.
     *
     * This method prepares the devices of the application by loading the devices from the shared preferences.
     * It is called only once when the application is created.
     */
    private fun prepareDevices() {
        // The preferences are read on the calling thread, and the devices are loaded in the
        // background.
        val serializedDalnonixDevices = sharedPreferencesService.getSerializedDalnonixDevices()

        GlobalScope.launch {
            try {
                // Saved devices that want to connect are not loaded without the BLUETOOTH_CONNECT permission
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // This is a substring check on the serialized data. If any saved device wants
                    // to connect and the permission is missing, no devices are loaded at all.
                    if(
                        serializedDalnonixDevices?.contains("wantsToBeConnected") == true &&
                        checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return@launch
                    }
                }

                dalnonixDeviceManager.restore(serializedDalnonixDevices)
            } catch (e: Exception) {
                Log.e(this::class.simpleName, "Could not load saved devices", e)
            }
        }
    }

    /**
     * @brief Registers an exception handler for the application.
     *
     * This method registers an exception handler for the main thread to handle uncaught exceptions.
     * It is called only once when the application is created.
     */
    private fun registerExceptionHandler() {
        // The previous handler is captured before it is replaced, so that uncaught exceptions that
        // are not filtered can still be passed to it.
        val defaultHandler = mainLooper.thread.uncaughtExceptionHandler
        mainLooper.thread.setUncaughtExceptionHandler { thread, ex ->
            var throwable: Throwable = ex
            while(true) {
                when {
                    // On the main thread, a NullPointerException whose message comes from the ANT+
                    // plugin interface is reported to Crashlytics and then swallowed instead of
                    // crashing the app. Every other throwable goes to the handler that was
                    // installed before this one.
                    throwable is NullPointerException && throwable.message?.contains("Attempt to invoke interface method 'void com.dsi.ant.plugins.antplus.pcc.AntPlus") == true -> {
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                        // The handler runs on the crashed main thread, so calling Looper.loop()
                        // here resumes message processing. If the loop exits with another
                        // Exception, that exception is checked in the next pass. If the loop
                        // returns normally, the previous throwable is kept.
                        throwable = loopAgain() ?: throwable
                    }
                    else -> {
                        defaultHandler?.uncaughtException(thread, throwable)
                    }
                }
            }
        }
    }

    /**
     * @brief Loops the main looper again.
     *
     * This method loops the main looper again and returns the exception that stopped it, if any.
     */
    private fun loopAgain() : Throwable? {
        // Only Exception is caught here, so an Error thrown while looping propagates out of the
        // handler.
        return try {
            Looper.loop()
            null
        } catch (e: Exception) {
            e
        }
    }

}
