/*
 * Holds the views of the devices screen and the two view models they bind to. A fragment gets an
 * instance through the static inflate methods, which let the data binding library inflate
 * devices_fragment and return the binding class registered for that layout; that class implements
 * the two setters. Every view field is final and set once in the constructor, while the two model
 * fields change through the setters and are read back by the getters.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.components.atoms.pairing.ConnectionView;
import com.dalnonix.fitness.ui.components.atoms.pairing.devices.NoConnectionView;
import com.dalnonix.fitness.ui.components.atoms.pairing.devices.NoLocationView;
import com.dalnonix.fitness.ui.components.atoms.pairing.devices.NotFoundView;
import com.dalnonix.fitness.ui.devices.DevicesViewModel;
import com.dalnonix.fitness.ui.devices.TrafficLightViewModel;
import com.dalnonix.views.TextViewDalnonix;

/**
 * Keeps final references to the views with ids in devices_fragment and the two view models; the
 * subclass for each layout variant observes the models and binds. The scroll views exist only in
 * the landscape variants.
 */
public abstract class DevicesFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView close;
    @NonNull
    public final Guideline contentTopGuide;
    @NonNull
    public final ImageView forgetDevicesArrow;
    @NonNull
    public final ConstraintLayout forgetDevicesButton;
    @NonNull
    public final TextViewDalnonix goToSupport;
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final ConstraintLayout layoutGoHelp;
    @NonNull
    public final RecyclerView myDevices;
    @NonNull
    public final Barrier myDevicesBottomBarrier;
    @NonNull
    public final TextView myDevicesEmptyMessage;
    /**
     * Nullable, unlike the other views, so code must check it before scrolling; otherDevicesScroll
     * is the same.
     */
    @Nullable
    public final NestedScrollView myDevicesScroll;
    @NonNull
    public final View myDevicesSeparator;
    @NonNull
    public final TextView myDevicesTitle;
    @NonNull
    public final RecyclerView otherDevices;
    @NonNull
    public final Barrier otherDevicesBottomBarrier;
    @NonNull
    public final NoConnectionView otherDevicesNoConnection;
    @NonNull
    public final NoLocationView otherDevicesNoLocation;
    @NonNull
    public final NotFoundView otherDevicesNotFound;
    @Nullable
    public final NestedScrollView otherDevicesScroll;
    @NonNull
    public final View otherDevicesSeparator;
    @NonNull
    public final TextView otherDevicesTitle;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final ConnectionView trafficLightImageView;
    @NonNull
    public final TextView trafficLightMessage;
    @Bindable
    protected DevicesViewModel mViewModel;
    @Bindable
    protected TrafficLightViewModel mTrafficLightViewModel;

    /**
     * Views are passed in this exact order, the order of the fields above.
     */
    protected DevicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView close, Guideline contentTopGuide, ImageView forgetDevicesArrow
        , ConstraintLayout forgetDevicesButton, TextViewDalnonix goToSupport, ImageView helpIcon
        , ConstraintLayout layoutGoHelp, RecyclerView myDevices, Barrier myDevicesBottomBarrier
        , TextView myDevicesEmptyMessage, NestedScrollView myDevicesScroll, View myDevicesSeparator
        , TextView myDevicesTitle, RecyclerView otherDevices, Barrier otherDevicesBottomBarrier
        , NoConnectionView otherDevicesNoConnection, NoLocationView otherDevicesNoLocation
        , NotFoundView otherDevicesNotFound, NestedScrollView otherDevicesScroll, View otherDevicesSeparator
        , TextView otherDevicesTitle, TextView titleTextView, ConnectionView trafficLightImageView
        , TextView trafficLightMessage) {
        // _localFieldCount is the number of observable fields the base class tracks for the
        // concrete binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.contentTopGuide = contentTopGuide;
        this.forgetDevicesArrow = forgetDevicesArrow;
        this.forgetDevicesButton = forgetDevicesButton;
        this.goToSupport = goToSupport;
        this.helpIcon = helpIcon;
        this.layoutGoHelp = layoutGoHelp;
        this.myDevices = myDevices;
        this.myDevicesBottomBarrier = myDevicesBottomBarrier;
        this.myDevicesEmptyMessage = myDevicesEmptyMessage;
        this.myDevicesScroll = myDevicesScroll;
        this.myDevicesSeparator = myDevicesSeparator;
        this.myDevicesTitle = myDevicesTitle;
        this.otherDevices = otherDevices;
        this.otherDevicesBottomBarrier = otherDevicesBottomBarrier;
        this.otherDevicesNoConnection = otherDevicesNoConnection;
        this.otherDevicesNoLocation = otherDevicesNoLocation;
        this.otherDevicesNotFound = otherDevicesNotFound;
        this.otherDevicesScroll = otherDevicesScroll;
        this.otherDevicesSeparator = otherDevicesSeparator;
        this.otherDevicesTitle = otherDevicesTitle;
        this.titleTextView = titleTextView;
        this.trafficLightImageView = trafficLightImageView;
        this.trafficLightMessage = trafficLightMessage;
    }

    /**
     * Accepts null, which the matching getter can also return.
     */
    public abstract void setViewModel(@Nullable DevicesViewModel viewModel);

    public abstract void setTrafficLightViewModel(@Nullable TrafficLightViewModel trafficLightViewModel);

    @NonNull
    public static DevicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The three-argument overload calls this with the default component; callers can pass their
     * own component here instead.
     */
    @NonNull
    @Deprecated
    public static DevicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides the returned binding class; another id would fail the cast.
        return ViewDataBinding.<DevicesFragmentBinding>inflateInternal(inflater, R.layout.devices_fragment, root, attachToRoot, component);
    }

    /**
     * Both getters return whatever model is held in the protected fields, which start out null.
     */
    @Nullable
    public DevicesViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public TrafficLightViewModel getTrafficLightViewModel() {
        return mTrafficLightViewModel;
    }
}
