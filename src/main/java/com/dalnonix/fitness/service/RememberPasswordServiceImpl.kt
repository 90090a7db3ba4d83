/*
 * Turns the callback-based Google Identity password sign-in and credential-saving calls into
 * suspend functions: one reads a saved username and password, the other offers to save one. Both
 * calls share a single-permit semaphore, so they never run at the same time. Each call switches to
 * the main thread and starts a Play services task. It then passes the task's intent sender to a
 * RememberPasswordDelegate taken from the current activity. The activity must later hand its
 * ActivityResult to onSignInRequestResolved or onSavePasswordRequestResolved, which resumes the
 * continuation stored in the matching field and so ends the suspended call.
 */
package com.dalnonix.fitness.service

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import androidx.activity.result.ActivityResult
import com.dalnonix.fitness.service.android.RequireActivityService
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.auth.api.identity.SignInPassword
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * The activity returned by requireActivityService is cast to ActivityDelegate, so it must
 * implement that type whenever either request reaches its success listener.
 */
class RememberPasswordServiceImpl(
    private val context: Context,
    private val requireActivityService: RequireActivityService
) : RememberPasswordService {

    /**
     * The suspended calls only finish when the activity launches these intent senders and passes
     * the outcomes back through the matching on...Resolved method.
     */
    interface RememberPasswordDelegate {
        fun requestSignIn(intentSender: IntentSender)
        fun requestSavePassword(intentSender: IntentSender)
    }

    private val oneTapClient: SignInClient by lazy {
        Identity.getSignInClient(context)
    }

    /**
     * Asks only for saved passwords, with auto-select enabled so a single matching credential can
     * be returned without a chooser.
     */
    private val signInRequest: BeginSignInRequest by lazy {
        BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()
    }

    /**
     * One permit covers both operations, so at most one continuation field below is waiting at any
     * time.
     */
    private val requestingSignInSemaphore = Semaphore(1)

    /**
     * Set just before the sign-in intent is handed to the delegate and cleared by
     * onSignInRequestResolved, so it is null whenever no sign-in result is awaited.
     */
    private var signInRequestResultContinuation: CancellableContinuation<Result<SignInCredential>>? =
        null

    /**
     * Returns the credential id paired with its password, or null when beginSignIn fails, the
     * activity result carries no credential, or the credential has no password.
     */
    override suspend fun getRememberedPassword(): Pair<String, String>? = requestingSignInSemaphore.withPermit {
        withContext(Dispatchers.Main.immediate) {
            // Built from the withContext context, so coroutines launched from the Play services
            // listener are children of this call and are cancelled with it.
            val coroutineScope = CoroutineScope(coroutineContext)
            suspendCancellableCoroutine<Pair<String, String>?> { continuationResult ->
                oneTapClient.beginSignIn(signInRequest)
                    .addOnSuccessListener { beginSignInResult ->
                        try {
                            // The success listener is an ordinary callback, so a coroutine is
                            // launched in order to suspend until the activity reports the user's
                            // choice.
                            coroutineScope.launch(Dispatchers.Main.immediate) {
                                val rememberPasswordDelegate =
                                    (requireActivityService.getActivity() as ActivityDelegate)
                                        .getActivityDelegate(RememberPasswordDelegate::class)
                                val result =
                                    suspendCancellableCoroutine<Result<SignInCredential>> { r ->
                                        signInRequestResultContinuation = r
                                        rememberPasswordDelegate
                                            .requestSignIn(beginSignInResult.pendingIntent.intentSender)
                                    }
                                // A failed Result, for example from a cancelled picker, becomes
                                // null here.
                                val credential: SignInCredential? = result.getOrNull()
                                val password = credential?.password
                                if (credential == null || password == null) {
                                    continuationResult.resume(null)
                                } else {
                                    continuationResult.resume(credential.id to password)
                                }
                            }
                        } catch (e: IntentSender.SendIntentException) {
                            continuationResult.resume(null)
                        }
                    }
                    .addOnFailureListener {
                        continuationResult.resume(null)
                    }
            }
        }
    }


    /**
     * Clears the field before resuming, so a second result for the same request is ignored instead
     * of resuming twice. A CancellationException is rethrown. Any other error from reading the
     * intent becomes a failure, which getRememberedPassword maps to null.
     */
    fun onSignInRequestResolved(activityResult: ActivityResult) {
        signInRequestResultContinuation?.let {
            signInRequestResultContinuation = null
            it.resume(
                try {
                    Result.success(oneTapClient.getSignInCredentialFromIntent(activityResult.data))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            )
        }
    }

    /**
     * Returns true only when the user confirms the save. It returns false when the save request
     * fails, when Play services answers neither way within three seconds, or when the user
     * declines.
     */
    override suspend fun rememberPassword(username: String, password: String): Boolean =
        requestingSignInSemaphore.withPermit {
            withContext(Dispatchers.Main.immediate) {
                val coroutineScope = CoroutineScope(coroutineContext)
                val signInPassword =
                    SignInPassword(username, password)
                val savePasswordRequest =
                    SavePasswordRequest.builder().setSignInPassword(signInPassword).build()
                suspendCancellableCoroutine<Boolean> { continuationResult ->
                    // Answers false when the save request gives no response within three seconds
                    val timeoutJob = coroutineScope.launch {
                        delay(3.seconds)
                        continuationResult.resume(false)
                    }
                    Identity.getCredentialSavingClient(context).savePassword(savePasswordRequest)
                        .addOnSuccessListener { savePasswordResult ->
                            coroutineScope.launch(Dispatchers.Main.immediate) {
                                // The timeout may already have resumed with false, so resuming
                                // again here would throw. Once this point is passed the timer is
                                // cancelled, and waiting for the user's answer has no time limit.
                                if (continuationResult.isCompleted) return@launch
                                timeoutJob.cancel()
                                val rememberPasswordDelegate =
                                    (requireActivityService.getActivity() as ActivityDelegate)
                                        .getActivityDelegate(RememberPasswordDelegate::class)
                                // The user's answer from the save dialog becomes the result of
                                // rememberPassword.
                                continuationResult
                                    .resume(suspendCancellableCoroutine { continuation ->
                                        savePasswordRequestResultContinuation = continuation
                                        rememberPasswordDelegate.requestSavePassword(
                                            savePasswordResult.pendingIntent.intentSender
                                        )
                                    })
                            }
                        }
                        .addOnFailureListener {
                            // Same guard as in the success path, so a failure that arrives after
                            // the timeout is ignored.
                            if (continuationResult.isCompleted) return@addOnFailureListener
                            timeoutJob.cancel()
                            continuationResult.resume(false)
                        }
                }
            }
        }

    /**
     * Filled in by rememberPassword just before the save intent is handed to the delegate, and
     * cleared by onSavePasswordRequestResolved.
     */
    private var savePasswordRequestResultContinuation: CancellableContinuation<Boolean>? = null

    fun onSavePasswordRequestResolved(activityResult: ActivityResult) {
        savePasswordRequestResultContinuation?.let {
            savePasswordRequestResultContinuation = null
            // For example, a result code of Activity.RESULT_OK (-1) resumes with true, while
            // RESULT_CANCELED (0) or any other code resumes with false.
            it.resume(activityResult.resultCode == Activity.RESULT_OK)
        }
    }
}
