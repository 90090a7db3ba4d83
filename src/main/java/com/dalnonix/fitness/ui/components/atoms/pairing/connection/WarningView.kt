/*
 * Connection icon for the warning state: the connection glyph on the ring background, with both
 * tinted in the warning connection color. Size and padding come from BaseView.
 */
package com.dalnonix.fitness.ui.components.atoms.pairing.connection

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import com.dalnonix.fitness.ui.components.R

internal class WarningView : BaseView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setImageDrawable(getDrawable(R.drawable.ic_dalnonix_connect_connection))
        background = getDrawable(R.drawable.bg_atoms_pairing_connection_ring)

        // Only the tint color tells this icon apart from the success icon, because both use the
        // same glyph and the same ring drawables.
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(getColor(R.color.atoms_pairing_connection_warning)))
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(getColor(R.color.atoms_pairing_connection_warning)))
    }
}
