/*
 * Sends the fitness app's analytics to Mixpanel. When an instance is built, it replaces Mixpanel's
 * super properties with fixed app and screen details, then watches the user session flow. For each
 * session that has a role, it identifies the person and fills in their profile. Event methods go
 * through trackEvent, which gets a fresh property object from getCommonProperties and then lets
 * the caller add event-specific fields. userSubscriptionType is written by setUserSession and read
 * each time subscription properties are built, so events carry the subscription from the last
 * session seen.
 */
package com.dalnonix.fitness.service

import android.content.Context
import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_TYPE_MASK
import android.content.res.Configuration.UI_MODE_TYPE_VR_HEADSET
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import com.dalnonix.fitness.basic.Gender
import com.dalnonix.fitness.basic.toUUID
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness
import com.dalnonix.fitness.domain.entity.DalnonixUserFtpType
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.registrousuarios.manager.RegisterUtils
import com.mixpanel.android.mpmetrics.MixpanelAPI
import devices.Device
import devices.DeviceManager
import devices.DeviceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import kotlin.time.DurationUnit

/**
 * Building an instance has side effects on the given Mixpanel client. Its super properties are
 * cleared and re-registered, and a collector on the session flow starts in a CoroutineScope that
 * is not kept in any field.
 */
class MetricsServiceImpl(
    private val context: Context,
    private val userSessionManager: DIUserSessionManager,
    private val oneSignalService: OneSignalService,
    private val mixpanel: MixpanelAPI,
    private val dalnonixDeviceManager: DeviceManager
) : MetricsService {

    /**
     * SimpleDateFormat is not thread-safe, and it is used both from event calls and from the
     * background profile coroutine, so every format call below holds a lock on this instance.
     * Locale.ROOT keeps the output digits the same in every device language.
     */
    private val simpleDateFormat =
        SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.ROOT
        )

    /**
     * Stays null until setUserSession sees a session with a role, and goes back to null when
     * Mixpanel's distinct id differs from the session user. While it is null, putting it removes
     * the SUBSCRIPTION_TYPE key, because org.json drops a key whose value is null.
     */
    private var userSubscriptionType: String? = null

    init {
        // Mixpanel persists super properties across launches, so they are cleared first and only
        // this run's fixed and screen values remain.
        this.mixpanel.clearSuperProperties()
        this.mixpanel.registerSuperProperties(
            putScreenProperties(
                putFixedProperties(JSONObject()),
                this.context
            )
        )
        this.userSessionManager.superSession
            .onEach {
                // Sessions without a role are skipped, which leaves the current Mixpanel identity
                // and cached subscription unchanged.
                if (it.value.hasUserRole) {
                    setUserSession(it.value)
                }
            }
            .launchIn(CoroutineScope(Dispatchers.Default))
    }

    private fun putConnectedDevicesProperties(
        props: JSONObject
    ): JSONObject = props.apply {
        // Each putDeviceIn* call below chooses from this one snapshot of connected devices, so all
        // four keys describe the same moment.
        val connectedDevices =
            this@MetricsServiceImpl.dalnonixDeviceManager.devices
                .filter(Device::isConnected)

        this.putDeviceInCadence(connectedDevices)
        this.putDeviceInHeartRate(connectedDevices)
        this.putDeviceInPower(connectedDevices)
        this.putDeviceInTrainer(connectedDevices)
    }

    /**
     * getInstallerPackageName is deprecated from Android R (API 30), so newer versions use the
     * initiating package from getInstallSourceInfo instead. A null result removes the installer
     * key.
     */
    private fun getInstallerPackageName(): String? =
        if (SDK_INT < Build.VERSION_CODES.R) {
            this@MetricsServiceImpl.context.packageManager?.getInstallerPackageName(this@MetricsServiceImpl.context.packageName)
        } else {
            this@MetricsServiceImpl.context.packageManager?.getInstallSourceInfo(this@MetricsServiceImpl.context.packageName)?.initiatingPackageName
        }

    /**
     * Prefers a Cadence or SpeedAndCadence device. If there is none, or its name is null, it falls
     * back to the first device that has a cadenceSensor. If both are null, the key is removed.
     */
    private fun JSONObject.putDeviceInCadence(connectedDevices: List<Device>) {
        this.put(
            "DEVICE_IN_Cadence",
            connectedDevices.firstOrNull {
                it.type == DeviceType.Cadence ||
                    it.type == DeviceType.SpeedAndCadence
            }?.name ?: connectedDevices.firstOrNull {
                it.cadenceSensor != null
            }?.name
        )
    }

    /**
     * Same two-step choice as cadence: a HeartRate-type device first, then any device that exposes
     * a heartRateSensor.
     */
    private fun JSONObject.putDeviceInHeartRate(connectedDevices: List<Device>) {
        this.put(
            "DEVICE_IN_HeartRate",
            connectedDevices.firstOrNull {
                it.type == DeviceType.HeartRate
            }?.name ?: connectedDevices.firstOrNull {
                it.heartRateSensor != null
            }?.name
        )
    }

    /**
     * Tries in this order: a Power-type device's name, then the first Roller, then any device with
     * a powerMeter. The elvis operator also fires when a Power device has a null name. Once a
     * Roller is found, its name is used even if it is null, and the powerMeter fallback is
     * skipped.
     */
    private fun JSONObject.putDeviceInPower(connectedDevices: List<Device>) {
        this.put(
            "DEVICE_IN_Power",
            connectedDevices.firstOrNull {
                it.type == DeviceType.Power
            }?.name ?: connectedDevices.firstOrNull {
                it.type == DeviceType.Roller
            }.let { roller ->
                // A connected trainer is used as the power source even when it has no name
                if (roller != null) {
                    roller.name
                } else {
                    connectedDevices.firstOrNull {
                        it.powerMeter != null
                    }?.name
                }
            }
        )
    }

    /**
     * Only Roller-type devices count as trainers here. If none is connected, the key is removed.
     */
    private fun JSONObject.putDeviceInTrainer(connectedDevices: List<Device>) {
        this.put(
            "DEVICE_IN_Trainer",
            connectedDevices.firstOrNull {
                it.type == DeviceType.Roller
            }?.name
        )
    }

    /**
     * These values do not change during a run. They are registered once as super properties and
     * also rebuilt for every event by getCommonProperties.
     */
    private fun putFixedProperties(
        props: JSONObject
    ): JSONObject = props.apply {
        this.put("DALNONIX_PRODUCT", "DALNONIX Fitness")
        this.put("Android: SDK", SDK_INT)
        this.put("Android: installer", this@MetricsServiceImpl.getInstallerPackageName())
    }

    private fun putScreenProperties(
        props: JSONObject,
        context: Context
    ): JSONObject = props.apply {
        // Reports the user's text size setting, for example 1.3 when large fonts are on.
        this.put("Android: font scale", context.applicationContext.resources.configuration.fontScale)
        // A device counts as a tablet only if its smallest width is at least 600dp and its UI mode
        // type is normal or undefined, so a wide TV or car screen is not counted.
        this.put(
            "Android: is tablet",
            context.applicationContext.resources.configuration.smallestScreenWidthDp >= 600 &&
            listOf(
                Configuration.UI_MODE_TYPE_NORMAL,
                Configuration.UI_MODE_TYPE_UNDEFINED
            ).contains((context.applicationContext.resources.configuration.uiMode and UI_MODE_TYPE_MASK))
        )
        // Known types are matched on the masked type bits. The fallback prints the whole uiMode,
        // night bits included, in hex: for example, uiMode 0x1F becomes "0x1f" and then "0X1F"
        // after uppercase.
        this.put("Android: UI mode",
            @Suppress("DEPRECATION")
            when (context.applicationContext.resources.configuration.uiMode and UI_MODE_TYPE_MASK) {
                Configuration.UI_MODE_TYPE_UNDEFINED  -> "UNDEFINED"
                Configuration.UI_MODE_TYPE_NORMAL  -> "NORMAL"
                Configuration.UI_MODE_TYPE_DESK  -> "DESK"
                Configuration.UI_MODE_TYPE_CAR  -> "CAR"
                Configuration.UI_MODE_TYPE_TELEVISION  -> "TELEVISION"
                Configuration.UI_MODE_TYPE_APPLIANCE  -> "APPLIANCE"
                Configuration.UI_MODE_TYPE_WATCH  -> "WATCH"
                UI_MODE_TYPE_VR_HEADSET  -> "HEADSET"
                else -> "0x".plus(context.applicationContext.resources.configuration.uiMode.toString(16)).uppercase()
            }
        )
    }

    /**
     * Links the Mixpanel identity to the session user, sets the subscription, and starts a
     * background load of the profile details.
     */
    private fun setUserSession(
        session: UserSession
    ) {
        // Ensure userUuid consistency
        if (session.userUuid!=this.mixpanel.distinctId.toUUID()){
            // The user in mixpanel is not the same that the user in the session.
            this.mixpanel.people.unset("\$onesignal_user_id")
            // Identity is reset only after the OneSignal link is unset, so the unset still applies
            // to the previous profile. The cached subscription is cleared along with it.
            this.mixpanel.identify(null)
            this.mixpanel.people.identify(null)
            this.userSubscriptionType = null
        }
        // Identity, the OneSignal link and subscription data are written only for sessions that
        // carry a role.
        if (session.hasUserRole) {
            this.mixpanel.identify(session.userUuid.toString())
            this.mixpanel.people.identify(session.userUuid.toString())
            this.mixpanel.people.set(
                "\$onesignal_user_id",
                this.oneSignalService.userId
            )
            // Having the Gold role gives "PREMIUM", and any other set of roles gives "FREE". The
            // field must be assigned before putUserRelatedProperties runs, because that function
            // reads the field rather than this local value.
            this.toSubscriptionType(session.roles).let { userSubscriptionType ->
                this.mixpanel.people
                    .set(
                        "USER_SUBSCRIPTION",
                        userSubscriptionType
                    )
                this.userSubscriptionType = userSubscriptionType
                // Registering merges SUBSCRIPTION_TYPE into the super properties set in init, so
                // every later event carries it.
                this.mixpanel.registerSuperProperties(
                    putUserRelatedProperties(JSONObject())
                )
            }
            // The profile is loaded in GlobalScope on Dispatchers.Default, so it does not block
            // the session collector and is not tied to its scope.
            @OptIn(DelicateCoroutinesApi::class)
            GlobalScope.launch(
                Dispatchers.Default
            ) {
                val userSessionEntryPoint = this@MetricsServiceImpl.userSessionManager.getUserSessionEntryPoint(
                    session
                )
                if (userSessionEntryPoint != null) {
                    // If there is no repository or the call fails, nothing is written. The user is
                    // written only when their uuid matches both the session and Mixpanel's current
                    // distinct id, so a session change during the load cannot put one user's data
                    // into another's profile.
                    userSessionEntryPoint.userRepository?.let { userRepository ->
                        userRepository.getLoggedUser(false)
                            .onSuccess { loggedUser ->
                                if (loggedUser != null &&
                                    loggedUser.uuid == session.userUuid &&
                                    loggedUser.uuid == this@MetricsServiceImpl.mixpanel.distinctId.toUUID()) {
                                    // AGE is the number of whole years between the birth date and
                                    // now, as computed by RegisterUtils.getDiffYears. It is
                                    // skipped when the birth date is unknown.
                                    loggedUser.dateOfBirth?.let { dateOfBirth ->
                                        this@MetricsServiceImpl.mixpanel.people
                                            .set(
                                                "AGE",
                                                RegisterUtils.getDiffYears(
                                                    Date(dateOfBirth.timeInMillis),
                                                    Date()
                                                )
                                            )
                                    }
                                    this@MetricsServiceImpl.mixpanel.people
                                        .set(
                                            "\$email",
                                            loggedUser.username
                                        )
                                    this@MetricsServiceImpl.mixpanel.people
                                        .set(
                                            "FTP",
                                            loggedUser.ftp
                                        )
                                    // Uses the shared formatter's pattern (date, 'T', time to the
                                    // second) under its lock, in the device's default time zone.
                                    this@MetricsServiceImpl.mixpanel.people
                                        .set(
                                            "USER_FTP_DATE",
                                            synchronized(this@MetricsServiceImpl.simpleDateFormat) {
                                                this@MetricsServiceImpl.simpleDateFormat.format(
                                                    loggedUser.ftpDate.timeInMillis
                                                )
                                            }
                                        )
                                    // Only the Virtual type writes USER_FTP_IS_VIRTUAL. Other FTP
                                    // types write nothing, so any earlier value on the profile
                                    // stays.
                                    loggedUser.ftpType.let {
                                        when (it) {
                                            DalnonixUserFtpType.Virtual ->
                                                "VIRTUAL"

                                            else ->
                                                null
                                        }?.let {
                                            this@MetricsServiceImpl.mixpanel.people
                                                .set(
                                                    "USER_FTP_IS_VIRTUAL",
                                                    "VIRTUAL"
                                                )
                                        }
                                    }
                                    // Genders other than Male and Female write nothing, so the
                                    // GENDER value already on the profile stays.
                                    loggedUser.gender.let {
                                        when (it) {
                                            Gender.Male ->
                                                "MALE"

                                            Gender.Female ->
                                                "FEMALE"

                                            else ->
                                                null
                                        }?.let {
                                            this@MetricsServiceImpl.mixpanel.people
                                                .set(
                                                    "GENDER",
                                                    it
                                                )
                                        }
                                    }
                                    this@MetricsServiceImpl.mixpanel.people
                                        .set("HRMAX", loggedUser.maxHr)
                                    this@MetricsServiceImpl.mixpanel.people
                                        .set(
                                            "\$name",
                                            loggedUser.firstName
                                        )
                                    // The level is appended to a fixed prefix: a
                                    // weeklyTrainingLevel of 3 becomes "LEVEL3".
                                    this@MetricsServiceImpl.mixpanel.people
                                        .set(
                                            "TRAINING_HOURS",
                                            "LEVEL".plus(loggedUser.weeklyTrainingLevel)
                                        )
                                    this@MetricsServiceImpl.mixpanel.people
                                        .set(
                                            "USER_ID",
                                            session.userUuid.toString()
                                        )
                                    // Weight is always sent in kilograms, whatever unit it was
                                    // entered in.
                                    this@MetricsServiceImpl.mixpanel.people
                                        .set(
                                            "WEIGHT",
                                            loggedUser.weight.inKilograms
                                        )
                                }
                            }
                    }
                }
            }
        }
    }

//region Map domain entities to Mixpanel entities
private fun FitnessLessonLevel.toMetrics(): String = when (this) {
    // This when has no else branch, so a new FitnessLessonLevel will not compile until it gets a
    // mapping here.
    FitnessLessonLevel.Easy ->
        "EASY"
    FitnessLessonLevel.Medium ->
        "MEDIUM"
    FitnessLessonLevel.Hard ->
        "HARD"
    FitnessLessonLevel.VeryHard ->
        "VERYHARD"
    FitnessLessonLevel.Extreme ->
        "EXTREME"
}
//endregion

    private fun trackEvent(
        eventName: String,
        props: JSONObject.() -> Unit
    ) =
        this.mixpanel.track(
            eventName,
            this.getCommonProperties(this.context).apply(props)
        )

    /**
     * Adds the activity fields to a property object the caller supplies, such as the one
     * trackEvent builds.
     */
    fun addFitnessAction(
        properties: JSONObject,
        fitnessAction: FitnessAction
    ) {
        // inWholeSeconds truncates, so 90.9 seconds is sent as 90.
        properties.put("PART_MAIN_SECONDS", fitnessAction.activityDuration.inWholeSeconds)
        properties.put("DEVICE_ACTIVITY_CADENCE", fitnessAction.cadenceDeviceName)
        properties.put("CADENCE_POINTS", fitnessAction.cadencePoints)
        properties.put("FTP", fitnessAction.userUpf)
        properties.put("DEVICE_ACTIVITY_HEARTRATE", fitnessAction.heartRateDeviceName)
        properties.put("INTENSITY_FACTOR", fitnessAction.intensityFactor)
        properties.put("INTENSITY_POINTS", fitnessAction.intensityPoints)
        properties.put("IS_POWER_TRAINING", fitnessAction.type == FitnessActionType.Power)
        properties.put("HRMAX", fitnessAction.userMaxHeartRate)
        properties.put("DEVICE_ACTIVITY_POWER", fitnessAction.powerDeviceName)
        // startTime is converted to an Instant and then to a Date so it can share the lock-guarded
        // formatter with the profile coroutine.
        properties.put("START_DATE", synchronized(this@MetricsServiceImpl.simpleDateFormat) { this@MetricsServiceImpl.simpleDateFormat.format(Date.from(fitnessAction.startTime.toInstant())) })
        // TOTAL_POINTS is the sum of intensity and cadence points, for example 40 + 25 = 65.
        properties.put("TOTAL_POINTS", fitnessAction.intensityPoints + fitnessAction.cadencePoints)
        // TSS is hours × intensityFactor² × 100. For example, 1.5 h at an IF of 0.75 gives 1.5 ×
        // 0.5625 × 100 = 84.375, and 1 h at an IF of 1.0 gives 100.
        properties.put(
            "TSS",
            fitnessAction.activityDuration.toDouble(DurationUnit.HOURS) * fitnessAction.intensityFactor.pow(2.0) * 100
        )
    }

    /**
     * Adds the lesson fields to a property object the caller supplies.
     */
    fun addFitnessLesson(
        properties: JSONObject,
        fitnessLesson: FitnessLesson
    ) {
        properties.put("CLASS_DURATION", fitnessLesson.duration.inWholeSeconds)
        properties.put("CLASS_NAME", fitnessLesson.title)
        properties.put("CLASS_ID", fitnessLesson.uuid)
        properties.put("CLASS_INSTRUCTOR_NAME", fitnessLesson.instructorName)
        properties.put("CLASS_INSTRUCTOR_UUID", fitnessLesson.instructorUuid)
        // Only the language code is sent, so a Spanish lesson gives "es" whatever its country.
        properties.put("CLASS_LANGUAGE", fitnessLesson.locale.language)
        properties.put("CLASS_LEVEL", fitnessLesson.level.toMetrics())
    }

    /**
     * The event is built in this order: common properties, then the action fields, then the lesson
     * fields, then the package of the app the user chose for sharing.
     */
    override fun onFitnessActionSharingAppSelected(
        fitnessAction: FitnessAction,
        fitnessLesson: FitnessLesson,
        selectedAppPackageName: String
    ) {
        this.trackEvent("SELECTED_SHARE_ACTIVITY") {
            addFitnessAction(this, fitnessAction)
            addFitnessLesson(this, fitnessLesson)
            this.put(
                "SOCIAL_PACKAGE_NAME",
                selectedAppPackageName
            )
        }
    }

    /**
     * The four link and unlink handlers all send the same KS_THIRD_PARTIES event. They differ only
     * in which service flag is set and whether it is true or false.
     */
    override fun onLinkGoogleFit() {
        this.trackEvent("KS_THIRD_PARTIES") {
            put("GOOGLE_FIT_ACTIVATED", true)
        }
    }

    override fun onLinkStrava() {
        this.trackEvent("KS_THIRD_PARTIES") {
            put("STRAVA_ACTIVATED", true)
        }
    }

    /**
     * The key includes a space. The exit code comes from DalnonixUtilFitness using the class's
     * context.
     */
    override fun onRunApp() {
        this.trackEvent("APP_RUN") {
           this.put("LAST EXIT CODE", DalnonixUtilFitness.getLastExitCode(context))
        }
    }

    override fun onUnlinkGoogleFit() {
        this.trackEvent("KS_THIRD_PARTIES") {
            put("GOOGLE_FIT_ACTIVATED", false)
        }
    }

    override fun onUnlinkStrava() {
        this.trackEvent("KS_THIRD_PARTIES") {
            put("STRAVA_ACTIVATED", false)
        }
    }

    /**
     * Public wrapper so callers outside the class can use the private toMetrics mapping.
     */
    fun toMetricsLevel(fitnessLessonLevel: FitnessLessonLevel): String =
        fitnessLessonLevel.toMetrics()

    /**
     * Reads the cached field. A null value removes SUBSCRIPTION_TYPE instead of storing null.
     */
    private fun putUserRelatedProperties(props: JSONObject) : JSONObject =
        props.apply {
            this.put("SUBSCRIPTION_TYPE", this@MetricsServiceImpl.userSubscriptionType)
        }

    /**
     * Returns a new JSONObject on each call, so events never share or change each other's
     * properties. The keys from each step are distinct, so the nesting order does not change the
     * values.
     */
    fun getCommonProperties(
        context: Context
    ) : JSONObject =
        this.putConnectedDevicesProperties(
            this.putScreenProperties(
                this.putUserRelatedProperties(
                    this.putFixedProperties(JSONObject())
                ),
                context
            )
        )

    /**
     * Only the presence of Gold matters. An empty set of roles gives "FREE".
     */
    private fun toSubscriptionType(
        roles: Iterable<DalnonixUserRole>
    ) : String = roles.contains(DalnonixUserRole.Gold).let { hasGold ->
        if (hasGold) "PREMIUM" else "FREE"
    }
}
