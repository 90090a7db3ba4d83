/*
 * Defines custom data binding attributes that layouts use to set tints, text colors, icons,
 * margins, connection state and dates on views. Each adapter maps one attribute and value type to
 * a view call. The same attribute name may have more than one adapter when the bound value types
 * differ. Device and icon states are turned into colors or small integer codes here.
 */
package com.dalnonix.fitness.ui

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import com.dalnonix.fitness.R
import com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView
import com.dalnonix.fitness.ui.components.atoms.pairing.ConnectionView
import com.dalnonix.fitness.ui.devices.DevicesViewModel
import com.dalnonix.fitness.ui.devices.TrafficLightViewModel
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryFragment
import java.time.LocalDateTime
import kotlin.math.roundToInt

object DataBindingAdapters {

    //region Public Methods
    @BindingAdapter("tintResource")
    @JvmStatic
    fun setTintResource(imageView : ImageView, @ColorRes resId : Int) {
        // resId is a color resource, so a selector resource keeps its per-state colors.
        ImageViewCompat.setImageTintList(imageView, ContextCompat.getColorStateList(imageView.context, resId))
    }
    @BindingAdapter("tintColor")
    @JvmStatic
    fun setTintColor(imageView : ImageView, @ColorInt tintColor : Int) {
        // tintColor is an ARGB value rather than a resource id, and the same color applies in
        // every view state.
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
    }
    @BindingAdapter("textColorResource")
    @JvmStatic
    fun setTextColorResource(textView : TextView, @ColorRes resId : Int) {
        textView.setTextColor(ContextCompat.getColor(textView.context, resId))
    }
    @BindingAdapter("backgroundTintResource")
    @JvmStatic
    fun setBackgroundTintResource(view : View, @ColorRes resId : Int) {
        ViewCompat.setBackgroundTintList(view, ContextCompat.getColorStateList(view.context, resId))
    }
    @BindingAdapter("tintFromDeviceVisualState")
    @JvmStatic
    fun setTintFromDeviceVisualState(imageView: ImageView, state: DevicesViewModel.DeviceVisualState) {
        ImageViewCompat.setImageTintList(
            imageView,
            ContextCompat.getColorStateList(imageView.context, if (state == DevicesViewModel.DeviceVisualState.Connected) R.color.sensor_green else R.color.white)
        )
    }
    /**
     * This overloads textColorResource; data binding chooses it when the bound expression is a
     * DeviceVisualState rather than a resource id.
     */
    @BindingAdapter("textColorResource")
    @JvmStatic
    fun setTextColorResource(textView: TextView, state: DevicesViewModel.DeviceVisualState) {
        // Only Connected is shown in green; every other state is shown in white.
        val textColor = ContextCompat.getColor(textView.context, if (state == DevicesViewModel.DeviceVisualState.Connected) R.color.sensor_green else R.color.white)
        textView.setTextColor(textColor)
    }
    @BindingAdapter("state")
    @JvmStatic
    fun setState(connectionView: ConnectionView, state: TrafficLightViewModel.IconState) {
        // The when covers all four states, so the view always gets a code from 0 to 3.
        connectionView.state =
            when (state) {
                TrafficLightViewModel.IconState.Default -> 0
                TrafficLightViewModel.IconState.Error -> 1
                TrafficLightViewModel.IconState.Success -> 2
                TrafficLightViewModel.IconState.Warning -> 3
            }
    }
    @BindingAdapter("imageResource")
    @JvmStatic
    fun setImageResource(imageView: ImageView, @DrawableRes resId: Int) {
        imageView.setImageResource(resId)
    }
    @BindingAdapter("layoutMarginTop")
    @JvmStatic
    fun setLayoutMarginTop(view: View, margin: Float) {
        // Precondition: the view's parent must supply margin layout params, or the cast throws.
        // The value is rounded, so 12.5 becomes 13.
        val layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = margin.roundToInt()
        }
        // Assigning the params back makes the view lay out again with the new margin.
        view.layoutParams = layoutParams
    }
    @BindingAdapter("layoutMarginStart")
    @JvmStatic
    fun setLayoutMarginStart(view: View, margin: Float) {
        // This uses the same cast precondition and rounding as the top-margin adapter.
        val layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = margin.roundToInt()
        }
        view.layoutParams = layoutParams
    }
    @BindingAdapter("date")
    @JvmStatic
    fun setDate(txtView: DataIconTextView, date: LocalDateTime) {
        // Formatting is delegated to the summary fragment, so dates here read the same as on that
        // screen.
        txtView.setValue(FitnessActionSummaryFragment.getActionDateMobile(date))
    }
    //endregion
}
