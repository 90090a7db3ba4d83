/*
 * Shows one of four stacked status icons, picked by an integer state that can be set from code or
 * from the state XML attribute. The constructor inflates the layout and binds all four icons
 * before it calls init, because the state setter touches every icon.
 */
package com.dalnonix.fitness.ui.components.atoms.pairing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.IntDef
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnonix.fitness.R

class ConnectionView : ConstraintLayout {

    /**
     * The initializer writes the backing field without running the setter, so no icon is touched
     * before the icons are bound. The icons keep their layout visibility until state is first
     * assigned.
     */
    var state: Int = 0
        get
        set(@State state) {
            field = state

            // Exactly one icon is visible for values 0 to 3, and any other value hides all four.
            // @State has source retention, so out-of-range values are not rejected at runtime.
            this.defaultIcon.visibility = if (state == STATE_DEFAULT) View.VISIBLE else View.INVISIBLE
            this.errorIcon.visibility = if (state == STATE_ERROR) View.VISIBLE else View.INVISIBLE
            this.successIcon.visibility = if (state == STATE_SUCCESS) View.VISIBLE else View.INVISIBLE
            this.warningIcon.visibility = if (state == STATE_WARNING) View.VISIBLE else View.INVISIBLE
        }


    private val defaultIcon: ImageView
    private val errorIcon: ImageView
    private val successIcon: ImageView
    private val warningIcon: ImageView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.atoms_pairing_connection, this)

        // Set icons as class members
        defaultIcon = findViewById(R.id.default_icon)
        errorIcon = findViewById(R.id.error_icon)
        successIcon = findViewById(R.id.success_icon)
        warningIcon = findViewById(R.id.warning_icon)

        // Init with attrs
        init(context, attrs, defStyleAttr)

    }

    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int = 0) {
        val visibility = getVisibility()

        // With null attrs the setter never runs. With attrs present but no state attribute, the
        // state becomes STATE_DEFAULT.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.ConnectionView, defStyleAttr, defStyleRes)
            state = array.getInt(R.styleable.ConnectionView_state, STATE_DEFAULT)
            array.recycle()
        }
    }

    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    @IntDef(STATE_DEFAULT, STATE_ERROR, STATE_SUCCESS, STATE_WARNING)
    @Retention(AnnotationRetention.SOURCE)
    annotation class State

    companion object {
        const val STATE_DEFAULT = 0
        const val STATE_ERROR = 1
        const val STATE_SUCCESS = 2
        const val STATE_WARNING = 3
    }
}
