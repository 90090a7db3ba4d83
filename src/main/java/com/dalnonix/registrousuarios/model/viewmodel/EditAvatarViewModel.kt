/*
 * Holds the state of EditAvatarFragment across its recreation: its listener, a path string and a
 * Bitmap, each in its own LiveData. Every setter stores with .value and so must run on the main
 * thread. Every getter returns the last stored value, or null if none has been set.
 */
package com.dalnonix.registrousuarios.model.viewmodel

import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalnonix.registrousuarios.ui.fragments.dialog.EditAvatarFragment.EditAvatarListener

class EditAvatarViewModel : ViewModel() {

    private val editAvatarListenerData: MutableLiveData<EditAvatarListener> = MutableLiveData<EditAvatarListener>()

    private val pathData: MutableLiveData<String> = MutableLiveData<String>()

    private val bitmapData: MutableLiveData<Bitmap> = MutableLiveData<Bitmap>()

    fun setEditAvatarListener(editAvatarListener: EditAvatarListener?) {
        editAvatarListenerData.value = editAvatarListener
    }
    fun getEditAvatarListener(): EditAvatarListener? {
        return editAvatarListenerData.value
    }
    /**
     * The path and the bitmap are stored separately, so setting one leaves the other as it was.
     */
    fun setPath(path: String?) {
        pathData.value = path
    }
    fun getPath(): String? {
        return pathData.value
    }
    fun setBitmap(bitmap: Bitmap?) {
        bitmapData.value = bitmap
    }
    fun getBitmap(): Bitmap? {
        return bitmapData.value
    }
}
