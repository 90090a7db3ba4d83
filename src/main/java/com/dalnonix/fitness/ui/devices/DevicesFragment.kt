/*
 * Shows the device list as a bottom sheet dialog holding two lists, "my devices" and "other
 * devices", bound to DevicesViewModel and TrafficLightViewModel through data binding.
 * onCreateDialog sets how the sheet behaves once shown, and onViewCreated sizes the root view,
 * builds both adapters and wires the close button. Start and stop are forwarded to the view model,
 * and the adapters are released in onDestroyView. showModal shows the sheet, suspends until the
 * fragment is destroyed, then returns the view model captured at creation.
 */
package com.dalnonix.fitness.ui.devices

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.whenCreated
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnonix.fitness.BuildConfig
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.getDp
import com.dalnonix.fitness.basic.isTv
import com.dalnonix.fitness.databinding.DevicesFragmentBinding
import com.dalnonix.fitness.service.android.ModalServiceImpl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Job

class DevicesFragment : Hilt_DevicesFragment(), ModalServiceImpl.ModalFragment {

    lateinit var binding: DevicesFragmentBinding
    /**
     * Top gap of the expanded sheet; onViewCreated sets it again, to 0 in landscape.
     */
    private var expandedOffset = getDp(24)

    val viewModel: DevicesViewModel
            by viewModels()
    val trafficLightViewModel: TrafficLightViewModel
            by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // DialogFragment shows its dialog in onStart, after onViewCreated, so this listener reads
        // the offset that onViewCreated computed.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View?>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.expandedOffset = expandedOffset
            // With fit-to-contents off and collapsing skipped, the sheet opens straight to full
            // height and only stops at expandedOffset from the top.
            behavior.isFitToContents = false
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // The sheet can be dragged only in portrait.
            behavior.isDraggable = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DevicesFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@DevicesFragment.viewModel
            trafficLightViewModel = this@DevicesFragment.trafficLightViewModel
        }

        return binding.root
    }

    lateinit var myDevicesAdapter: DevicesAdapter
    lateinit var otherDevicesAdapter: DevicesAdapter

    override fun onDestroyView() {
        // Both adapters are lateinit and are set in onViewCreated, so this relies on onViewCreated
        // having run.
        myDevicesAdapter.onDestroy()
        otherDevicesAdapter.onDestroy()

        super.onDestroyView()
    }

    /**
     * Also passes the dismissal on to the host activity, but only if it implements
     * DialogInterface.OnDismissListener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (activity as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Worked example in landscape: with heightPixels 2000 and a status bar of 80, the offset
        // is 0 and the root height becomes 2000 - 80 - 0 = 1920.
        expandedOffset = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) getDp(24) else 0
        binding.root.layoutParams?.let { layoutParams ->
            val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (statusBarHeightId > 0) resources.getDimensionPixelSize(statusBarHeightId) else 0
            layoutParams.height = resources.displayMetrics.heightPixels - statusBarHeight - expandedOffset
            binding.root.layoutParams = layoutParams
        }

        binding.close.setOnClickListener {
            dismiss()
        }

        myDevicesAdapter = DevicesAdapter(viewModel, viewModel.myDevices)
        otherDevicesAdapter = DevicesAdapter(viewModel, viewModel.otherDevices)
        binding.myDevices.adapter = myDevicesAdapter
        binding.otherDevices.adapter = otherDevicesAdapter

        // Neither list scrolls vertically by itself.
        binding.myDevices.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        binding.otherDevices.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // Help is hidden on TV and in EXHIBITION_MODE builds.
        binding.layoutGoHelp.visibility = if (!requireContext().isTv && !BuildConfig.EXHIBITION_MODE) View.VISIBLE else View.GONE
    }

    override suspend fun showModal(activity: AppCompatActivity): Any {
        val job = Job()
        var createdViewModel: DevicesViewModel? = null

        // The observer is added before show, so the ON_CREATE event is not missed.
        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                createdViewModel = viewModel
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                job.complete()
            }
        })

        show(activity)

        // Suspends until ON_DESTROY completes the job, which means until the sheet is gone.
        job.join()

        // Throws if ON_CREATE was never observed.
        return createdViewModel ?: throw Exception("View model not created")
    }

    /**
     * Suspends until the lifecycle reaches at least CREATED, then returns the view model.
     */
    override suspend fun getViewModel(): Any = lifecycle.whenCreated {
        viewModel
    }

    override fun show(activity: AppCompatActivity) {
        // Adds the dialog to the activity's fragment manager with no tag.
        show(activity.supportFragmentManager, null)
    }

}
