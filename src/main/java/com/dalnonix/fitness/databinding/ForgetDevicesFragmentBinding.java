/*
 * Declares typed handles for the forget-devices screen and a bindable ForgetDevicesViewModel slot,
 * with the binding work left to ForgetDevicesFragmentBindingImpl. The screen has a close text, a
 * forget-all checkbox, a forget button, a device list and labels. The protected constructor stores
 * each view once, and the static inflate methods inflate forget_devices_fragment through the data
 * binding library. The subclass then wires the clicks, the checkbox state and the button text from
 * the model.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.components.atoms.buttons.TextButtonView;
import com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel;

public abstract class ForgetDevicesFragmentBinding extends ViewDataBinding {
    /**
     * A TextView that the subclass makes clickable and routes to the model's back handler.
     */
    @NonNull
    public final TextView close;
    @NonNull
    public final Guideline contentTopGuide;
    @NonNull
    public final TextView description;
    /**
     * Typed as CheckBox so that the subclass can drive its checked state through the
     * compound-button adapter.
     */
    @NonNull
    public final CheckBox forgetAllCheckbox;
    @NonNull
    public final TextButtonView forgetButton;
    /**
     * The binding sets no adapter or layout manager on this list, so the code that owns it has to
     * attach them.
     */
    @NonNull
    public final RecyclerView myDevices;
    @NonNull
    public final View myDevicesSeparator;
    @NonNull
    public final TextView myDevicesTitle;
    @NonNull
    public final TextView titleTextView;
    /**
     * Null until setViewModel runs. The subclass's click handling checks for null before calling
     * the model.
     */
    @Bindable
    protected ForgetDevicesViewModel mViewModel;

    /**
     * The views are stored in the order given, which must match the order the subclass passes them
     * from its bindings array.
     */
    protected ForgetDevicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView close, Guideline contentTopGuide, TextView description, CheckBox forgetAllCheckbox
        , TextButtonView forgetButton, RecyclerView myDevices, View myDevicesSeparator
        , TextView myDevicesTitle, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.contentTopGuide = contentTopGuide;
        this.description = description;
        this.forgetAllCheckbox = forgetAllCheckbox;
        this.forgetButton = forgetButton;
        this.myDevices = myDevices;
        this.myDevicesSeparator = myDevicesSeparator;
        this.myDevicesTitle = myDevicesTitle;
        this.titleTextView = titleTextView;
    }

    public abstract void setViewModel(@Nullable ForgetDevicesViewModel viewModel);

    @NonNull
    public static ForgetDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ForgetDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates forget_devices_fragment and returns the binding the library creates for it,
        // attached to root only when attachToRoot is true.
        return ViewDataBinding.<ForgetDevicesFragmentBinding>inflateInternal(inflater, R.layout.forget_devices_fragment, root, attachToRoot, component);
    }

    @Nullable
    public ForgetDevicesViewModel getViewModel() {
        // Returns the last model set, or null before any setViewModel call.
        return mViewModel;
    }
}
