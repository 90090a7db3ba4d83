/*
 * A ConstraintLayout whose whole content is one fixed layout, inflated as soon as it is
 * constructed.
 */
package com.dalnonix.fitness.ui.components.atoms.pairing.devices

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnonix.fitness.ui.components.R

class NoConnectionView : ConstraintLayout {
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Passing this as the root attaches the inflated views directly as its children.
        inflate(context, R.layout.atoms_pairing_devices_no_connection, this)
    }
}
