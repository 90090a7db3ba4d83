package com.dalnonix.registrousuarios.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.dalnonix.registrousuarios.R

/**
 * Shown when the installed version must be updated: the button opens the app's store page.
 */
class UpdateFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.bUpdate).setOnClickListener {
            try {
                // The market scheme needs an installed store app to handle it; with none
                // installed, startActivity throws ActivityNotFoundException.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
            } catch (e: ActivityNotFoundException) {
                // The failure is only logged, so the tap has no visible effect when no store is
                // installed.
                Log.e("DALNONIX_REGISTRO", "No hay tienda para actualizar la App", e)
            }
        }
    }

    companion object {
        /**
         * A no-argument factory: the fragment reads no arguments bundle.
         */
        fun getInstance() = UpdateFragment()
    }
}
