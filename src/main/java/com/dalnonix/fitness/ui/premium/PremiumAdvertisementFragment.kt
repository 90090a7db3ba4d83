/*
 * Shows a full-screen, cancelable premium advertisement dialog. Its button opens a web page in the
 * browser, and the back arrow or the back key closes it. Views are bound in onCreateView, the
 * window is stretched in onStart and the key listener is set in onResume. showModal adds the
 * fragment, suspends until its lifecycle reaches ON_DESTROY, and then returns the view model
 * captured at ON_CREATE.
 */
package com.dalnonix.fitness.ui.premium

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.whenCreated
import com.dalnonix.fitness.R
import com.dalnonix.fitness.service.android.ModalServiceImpl
import com.dalnonix.views.TextViewDalnonix
import kotlinx.coroutines.Job

class PremiumAdvertisementFragment : DialogFragment(), ModalServiceImpl.ModalFragment {

    private var goPremiumBackArrow: AppCompatImageView? = null
    private var goPremiumSucessTitle: TextViewDalnonix? = null
    private var goPremiumSucessDescription: TextViewDalnonix? = null
    private var bGoPremiumComprar: LinearLayout? = null
    private var bGoPremiumComprarText: TextViewDalnonix? = null

    private val viewModel by viewModels<PremiumAdvertisementViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE removes the dialog's title area, and theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_premium, container, false)
        goPremiumBackArrow = view.findViewById(R.id.premiumBackArrow)
        goPremiumSucessTitle = view.findViewById(R.id.goPremiumSucessTitle)
        goPremiumSucessDescription = view.findViewById(R.id.goPremiumSucessDescription)
        bGoPremiumComprar = view.findViewById(R.id.bGoPremiumComprar)
        bGoPremiumComprarText = view.findViewById(R.id.bGoPremiumComprarText)

        // dismissAllowingStateLoss still closes the dialog when the host has already saved its
        // state, where a plain dismiss would throw.
        goPremiumBackArrow!!.setOnClickListener {
            dismissAllowingStateLoss()
        }
        bGoPremiumComprar!!.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fitness-app.example/es/fitness"))
            startActivity(browserIntent)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume because the dialog already exists by then. Only the back key's
        // ACTION_UP is consumed, so one press dismisses the dialog once.
        dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                true
            } else {
                false
            }
        })
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // A null background removes the default dialog frame, and MATCH_PARENT in both
            // directions makes the window fill the screen.
            setBackgroundDrawable(null)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The transaction is committed directly. An IllegalStateException, such as one raised
        // after the state is saved, is caught and the dialog is not added.
        try {
            manager.beginTransaction().run {
                add(this@PremiumAdvertisementFragment, tag)
                commit()
            }
        } catch (e: IllegalStateException) {
        }
    }

    override suspend fun showModal(activity: AppCompatActivity): Any {
        // The Job only signals completion. It completes at ON_DESTROY, so join resumes the caller
        // after the dialog is gone.
        val job = Job()
        var modalViewModel: PremiumAdvertisementViewModel? = null
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                // The view model is read at ON_CREATE, while the fragment is attached, so it can
                // still be returned after destruction.
                modalViewModel = viewModel
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                job.complete()
            }
        })
        show(activity.supportFragmentManager, null)
        job.join()
        // This throws if ON_CREATE never ran before the job completed.
        return modalViewModel ?: throw Exception("View model not created")
    }

    /**
     * whenCreated suspends until the lifecycle is at least CREATED and then reads the view model.
     */
    override suspend fun getViewModel(): PremiumAdvertisementViewModel =
        lifecycle.whenCreated { viewModel }

    override fun show(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, null)
    }

    companion object
}
