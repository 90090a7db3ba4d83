/*
 * Shows a full-screen dialog for rotating and cropping an avatar image, then hands the crop to a
 * listener. The view model is fetched in onCreate. Views are bound and buttons wired in
 * onCreateView. onViewCreated then loads the image held by the view model. Saving shows a spinning
 * overlay and locks the editor. It then passes the dialog itself to the view model's listener;
 * with no listener the overlay is hidden again.
 */
package com.dalnonix.registrousuarios.ui.fragments.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.dalnonix.registrousuarios.R
import com.dalnonix.registrousuarios.model.viewmodel.EditAvatarViewModel
import com.dalnonix.registrousuarios.view.DalnonixEditorAvatarView
import com.dalnonix.views.manager.DalnonixViewsUtil

class EditAvatarFragment : DialogFragment() {
    private lateinit var dalnonixEditorAvatarView: DalnonixEditorAvatarView
    private lateinit var loadingAvatarLayout: RelativeLayout
    private lateinit var loadingAvatar: AppCompatImageView
    private lateinit var viewModel: EditAvatarViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme while dropping the title bar.
        setStyle(STYLE_NO_TITLE, 0)
        isCancelable = true

        // Share the view model with the host activity when there is one
        viewModel = if (activity != null) {
            ViewModelProvider(requireActivity())
        } else {
            // Fragment-scoped fallback: anything an activity stored in its own view model is not
            // seen here.
            ViewModelProvider(this)
        }.get(EditAvatarViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_avatar_editar, container, false)
        dalnonixEditorAvatarView = view.findViewById(R.id.profile_user_image_cropper)
        loadingAvatarLayout = view.findViewById(R.id.capaLoadingAvatar)
        loadingAvatar = view.findViewById(R.id.loadingAvatar)
        // The dialog fills the screen, so the header is pushed below the status bar.
        view.findViewById<View>(R.id.dialog_avatar_editar_header).setPadding(0, DalnonixViewsUtil.getStatusBarHeight(dalnonixEditorAvatarView.context), 0, 0)

        view.findViewById<View>(R.id.dialog_profile_user_exit).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.dialog_profile_user_rotate_image).setOnClickListener {
            // Rotation is skipped until an image has been loaded.
            if (dalnonixEditorAvatarView.viewBitmap != null) {
                dalnonixEditorAvatarView.rotateRight()
            }
        }
        view.findViewById<View>(R.id.dialog_profile_user_rotate_image_left).setOnClickListener {
            if (dalnonixEditorAvatarView.viewBitmap != null) {
                dalnonixEditorAvatarView.rotateLeft()
            }
        }

        view.findViewById<View>(R.id.dialog_profile_user_save_image).setOnClickListener {
            loadingAvatarLayout.visibility = View.VISIBLE
            // Locks the crop so it cannot change while the listener handles it.
            dalnonixEditorAvatarView.setUserInteraction(false)
            loadingAvatar.startAnimation(AnimationUtils.loadAnimation(it.context, R.anim.rotate))
            val listener = viewModel.getEditAvatarListener()
            // The run block fires only when no listener is set. Otherwise the overlay stays
            // visible, and the listener gets the dialog to dismiss it.
            listener?.onImageSelected(this, dalnonixEditorAvatarView.croppedImage, activity) ?: run {
                loadingAvatar.clearAnimation()
                loadingAvatarLayout.visibility = View.GONE
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        dialog?.window?.run {
            // A null background removes the default dialog frame. The window exists only once the
            // dialog is built, so sizing happens here.
            setBackgroundDrawable(null)
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bitmap = viewModel.getBitmap()
        val path = viewModel.getPath()
        // A bitmap wins over a path; with neither, the editor stays empty.
        if (bitmap != null) dalnonixEditorAvatarView.setImageBitmap(bitmap)
        else if (!TextUtils.isEmpty(path)) dalnonixEditorAvatarView.setImageFilePath(path)
    }

    interface EditAvatarListener {
        /**
         * The image may be null, and so may the context if the fragment is detached.
         */
        fun onImageSelected(dialog: DialogFragment, image: Bitmap?, context: Context?)
    }

    companion object
}
