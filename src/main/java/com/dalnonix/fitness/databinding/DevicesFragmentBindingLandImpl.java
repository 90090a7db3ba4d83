/*
 * Binds two view models to the devices screen layout. A DevicesViewModel drives which device lists
 * and empty-state messages are shown, and whether the forget-devices button is visible and
 * enabled; a TrafficLightViewModel drives a status icon, a message text and its colors. Setters
 * and LiveData or StateFlow observers only OR bits into the shared mDirtyFlags under the object
 * lock and request a rebind. executeBindings later takes a snapshot of those bits, re-reads only
 * the values whose bits are set, and writes them to the views. Two click listeners route through
 * _internalCallbackOnClick to the DevicesViewModel. The constructor maps views and creates the
 * listeners before invalidateAll schedules the first full pass.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonix.fitness.R;

/**
 * Implements the click-callback Listener interface, so the two per-view click listeners created in
 * the constructor call back into this instance with a small integer source id.
 */
public class DevicesFragmentBindingLandImpl extends DevicesFragmentBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots in the bindings array for views that carry an id but no binding
     * expression; slots 13 to 26 are used here, while slots 0 to 12 hold the tagged views that
     * bindings write to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number below is the index the private constructor reads back from bindings[],
        // so changing one here without changing the matching cast there would hand the wrong view
        // to the superclass.
        sViewsWithIds.put(com.dalnonix.fitness.R.id.close, 13);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.content_top_guide, 14);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.title_text_view, 15);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.my_devices_scroll, 16);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.my_devices_title, 17);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.my_devices_separator, 18);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.my_devices, 19);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.my_devices_bottom_barrier, 20);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.help_icon, 21);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.go_to_support, 22);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.other_devices_scroll, 23);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.other_devices_title, 24);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.other_devices_separator, 25);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.other_devices_bottom_barrier, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView2 has no id of its own in the superclass call and is reached only through this
     * field; executeBindings tints it with the traffic-light message background color.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * mboundView6 is likewise kept only here; its text color follows whether forgetting devices is
     * enabled.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * mCallback4 (source id 1) forwards forget-devices clicks and mCallback5 (source id 2)
     * forwards help clicks; both are attached only when the full-invalidation bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings walks the inflated root and fills a 27-element array, slots 0 to 26, with tagged
     * views at their tag index and id-only views at the slots given by sViewsWithIds.
     */
    public DevicesFragmentBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array, passes the views the superclass keeps in its declared order, then
     * keeps the three remaining bound views itself.
     */
    private DevicesFragmentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable slots, matching local field ids 0 to 10 used by
        // onFieldChange and by the registration calls in executeBindings.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.dalnonix.views.TextViewDalnonix) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.constraintlayout.widget.Barrier) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (com.dalnonix.fitness.ui.components.atoms.pairing.devices.NoConnectionView) bindings[10]
            , (com.dalnonix.fitness.ui.components.atoms.pairing.devices.NoLocationView) bindings[11]
            , (com.dalnonix.fitness.ui.components.atoms.pairing.devices.NotFoundView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (com.dalnonix.fitness.ui.components.atoms.pairing.ConnectionView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared once mapBindings has used them to locate each bound view, so they do
        // not remain on the views.
        this.forgetDevicesArrow.setTag(null);
        this.forgetDevicesButton.setTag(null);
        this.layoutGoHelp.setTag(null);
        // The root and the two id-less views come from slots 0, 2 and 6, which the superclass call
        // does not use.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.myDevicesEmptyMessage.setTag(null);
        this.otherDevices.setTag(null);
        this.otherDevicesNoConnection.setTag(null);
        this.otherDevicesNoLocation.setTag(null);
        this.otherDevicesNotFound.setTag(null);
        this.trafficLightImageView.setTag(null);
        this.trafficLightMessage.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        // Listeners are created before invalidateAll, so the first binding pass, which attaches
        // them, finds them already built.
        mCallback4 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit 0x2000 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags. Bit 0x2000 is part of every mask tested in
        // executeBindings, so this one bit forces every value to be read and every view to be
        // written.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // The rebind is requested outside the lock, so the lock is held only for the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed; only this binding's own flags are
            // checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model, marks bit 0x800, notifies property id 4 and schedules a rebind. Bit 0x800
     * appears only in the four traffic-light masks (0x2808, 0x2810, 0x2900, 0x2c00), so swapping
     * this model re-reads icon, text and both colors but none of the DevicesViewModel values.
     */
    @Override
    public void setTrafficLightViewModel(@Nullable com.dalnonix.fitness.ui.devices.TrafficLightViewModel TrafficLightViewModel) {
        // The field belongs to the superclass; executeBindings copies it into a local once per
        // pass.
        this.mTrafficLightViewModel = TrafficLightViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Property id 4 is announced to observers of this binding as an Observable, separately
        // from the dirty bit that drives the view writes.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Same pattern for the device model. Bit 0x1000 is in all seven masks of the 0x3000 range, so
     * a new model re-reads and rewrites every device list, message and forget-devices value;
     * property id 6 is notified.
     */
    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.devices.DevicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData or StateFlow in slot localFieldId reports a change. The
     * slot is the first argument given to the registration calls in executeBindings, and each
     * slot's handler sets dirty bit 1 << slot, so slot 0 sets 0x1 and slot 10 sets 0x400.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each cast relies on the slot having been registered with that exact type; slot 8
                // is the only one holding a StateFlow.
                return onChangeViewModelIsOtherDevicesNoConnectionMessageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsOtherDevicesVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsOtherDevicesNoLocationMessageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTrafficLightViewModelMessageTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeTrafficLightViewModelMessageText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelIsForgetDevicesVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsOtherDevicesNotFoundMessageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsForgetDevicesEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeTrafficLightViewModelIconState((kotlinx.coroutines.flow.StateFlow<com.dalnonix.fitness.ui.devices.TrafficLightViewModel.IconState>) object, fieldId);
            case 9 :
                return onChangeViewModelIsMyDevicesEmptyMessageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeTrafficLightViewModelMessageBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot changes no flags and requests no rebind.
        return false;
    }
    /**
     * Each handler accepts only fieldId 0, the id reported for a change of the whole observed
     * value. Slot 0 sets 0x1, which matches only mask 0x3001, so executeBindings refreshes just
     * the no-connection message visibility.
     */
    private boolean onChangeViewModelIsOtherDevicesNoConnectionMessageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsOtherDevicesNoConnectionMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        // Any other field id is ignored.
        return false;
    }
    private boolean onChangeViewModelIsOtherDevicesVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsOtherDevicesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOtherDevicesNoLocationMessageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsOtherDevicesNoLocationMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageTextColor(androidx.lifecycle.LiveData<java.lang.Integer> TrafficLightViewModelMessageTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageText(androidx.lifecycle.LiveData<java.lang.Integer> TrafficLightViewModelMessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsForgetDevicesVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsForgetDevicesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOtherDevicesNotFoundMessageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsOtherDevicesNotFoundMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsForgetDevicesEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsForgetDevicesEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The icon state comes from a StateFlow rather than a LiveData, but uses the same bit scheme:
     * bit 0x100, tested by mask 0x2900.
     */
    private boolean onChangeTrafficLightViewModelIconState(kotlinx.coroutines.flow.StateFlow<com.dalnonix.fitness.ui.devices.TrafficLightViewModel.IconState> TrafficLightViewModelIconState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMyDevicesEmptyMessageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMyDevicesEmptyMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400, the highest observable bit; 0x800 and 0x1000 mark the two model
     * variables and 0x2000 marks full invalidation.
     */
    private boolean onChangeTrafficLightViewModelMessageBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> TrafficLightViewModelMessageBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass in two phases. First, each group whose mask intersects the snapshot
     * re-reads its source, re-points its observer slot and converts the value. Then the view
     * writes run under the same masks. Because reads come before writes, a value is computed once
     * even when it feeds two views, as the forget-devices color does.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a change that arrives during this
        // pass sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsForgetDevicesEnabledGetColorFormboundView6 = 0;
        int viewModelIsForgetDevicesEnabledGetColorFromforgetDevicesArrow = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageTextColor = null;
        java.lang.Integer trafficLightViewModelMessageTextColorValue = null;
        int trafficLightViewModelMessageTextColorIntValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageText = null;
        java.lang.Integer trafficLightViewModelMessageTextValue = null;
        int trafficLightViewModelMessageTextIntValue = 0;
        kotlinx.coroutines.flow.StateFlow<com.dalnonix.fitness.ui.devices.TrafficLightViewModel.IconState> trafficLightViewModelIconState = null;
        com.dalnonix.fitness.ui.devices.TrafficLightViewModel.IconState trafficLightViewModelIconStateValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageBackgroundColor = null;
        java.lang.Integer trafficLightViewModelMessageBackgroundColorValue = null;
        int trafficLightViewModelMessageBackgroundColorIntValue = 0;
        // Both models are read once into locals. A null model leaves its LiveData locals null,
        // clears their registrations and unboxes to false or 0, so, for example, every message
        // view becomes GONE.
        com.dalnonix.fitness.ui.devices.DevicesViewModel viewModel = mViewModel;
        com.dalnonix.fitness.ui.devices.TrafficLightViewModel trafficLightViewModel = mTrafficLightViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOtherDevicesNoConnectionMessageVisible = null;
        java.lang.Boolean viewModelIsOtherDevicesNoConnectionMessageVisibleValue = null;
        boolean viewModelIsOtherDevicesNoConnectionMessageVisibleValueInt = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOtherDevicesVisible = null;
        java.lang.Boolean viewModelIsOtherDevicesVisibleValue = null;
        boolean viewModelIsOtherDevicesVisibleValueInt = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOtherDevicesNoLocationMessageVisible = null;
        java.lang.Boolean viewModelIsOtherDevicesNoLocationMessageVisibleValue = null;
        boolean viewModelIsOtherDevicesNoLocationMessageVisibleValueInt = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsForgetDevicesVisible = null;
        java.lang.Boolean viewModelIsForgetDevicesVisibleValue = null;
        boolean viewModelIsForgetDevicesVisibleValueInt = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOtherDevicesNotFoundMessageVisible = null;
        java.lang.Boolean viewModelIsOtherDevicesNotFoundMessageVisibleValue = null;
        boolean viewModelIsOtherDevicesNotFoundMessageVisibleValueInt = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsForgetDevicesEnabled = null;
        java.lang.Boolean viewModelIsForgetDevicesEnabledValue = null;
        boolean viewModelIsForgetDevicesEnabledValueInt = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMyDevicesEmptyMessageVisible = null;
        java.lang.Boolean viewModelIsMyDevicesEmptyMessageVisibleValue = null;
        boolean viewModelIsMyDevicesEmptyMessageVisibleValueInt = false;
        int viewModelIsOtherDevicesNoConnectionMessageVisibleViewGONEViewVISIBLE = 0;
        int viewModelIsOtherDevicesVisibleViewGONEViewVISIBLE = 0;
        int viewModelIsOtherDevicesNoLocationMessageVisibleViewGONEViewVISIBLE = 0;
        int viewModelIsForgetDevicesVisibleViewGONEViewVISIBLE = 0;
        int viewModelIsOtherDevicesNotFoundMessageVisibleViewGONEViewVISIBLE = 0;
        int viewModelIsMyDevicesEmptyMessageVisibleViewGONEViewVISIBLE = 0;

        // Mask 0x2808 is full invalidation 0x2000, new traffic-light model 0x800 and text-color
        // change 0x8. If only the message text changed, the snapshot is 0x10, so this group is
        // skipped and the color is not rewritten.
        if ((dirtyFlags & 0x2808L) != 0) {

                if (trafficLightViewModel != null) {
                    // read TrafficLightViewModel.messageTextColor
                    trafficLightViewModelMessageTextColor = trafficLightViewModel.getMessageTextColor();
                }
                // Re-points slot 3 at the current LiveData. Passing null, as happens when the
                // model is null, drops the previous observation, so a replaced model stops
                // triggering rebinds.
                updateLiveDataRegistration(3, trafficLightViewModelMessageTextColor);


                if (trafficLightViewModelMessageTextColor != null) {
                    // read TrafficLightViewModel.messageTextColor.getValue()
                    trafficLightViewModelMessageTextColorValue = trafficLightViewModelMessageTextColor.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(TrafficLightViewModel.messageTextColor.getValue())
                trafficLightViewModelMessageTextColorIntValue = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageTextColorValue);
        }
        // Mask 0x2810 covers the message text, an Integer that is later passed to setText(int) as
        // a string resource id.
        if ((dirtyFlags & 0x2810L) != 0) {

                if (trafficLightViewModel != null) {
                    // read TrafficLightViewModel.messageText
                    trafficLightViewModelMessageText = trafficLightViewModel.getMessageText();
                }
                updateLiveDataRegistration(4, trafficLightViewModelMessageText);


                if (trafficLightViewModelMessageText != null) {
                    // read TrafficLightViewModel.messageText.getValue()
                    trafficLightViewModelMessageTextValue = trafficLightViewModelMessageText.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(TrafficLightViewModel.messageText.getValue())
                trafficLightViewModelMessageTextIntValue = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageTextValue);
        }
        // The icon state is not unboxed; a null model or flow leaves it null, and it is handed to
        // the adapter as is.
        if ((dirtyFlags & 0x2900L) != 0) {

                if (trafficLightViewModel != null) {
                    // read TrafficLightViewModel.iconState
                    trafficLightViewModelIconState = trafficLightViewModel.getIconState();
                }
                // StateFlow slots go through the ViewDataBindingKtx helper instead of
                // updateLiveDataRegistration, but use the slot number 8 that onFieldChange
                // expects.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 8, trafficLightViewModelIconState);


                if (trafficLightViewModelIconState != null) {
                    // read TrafficLightViewModel.iconState.getValue()
                    trafficLightViewModelIconStateValue = trafficLightViewModelIconState.getValue();
                }
        }
        // Mask 0x2c00 covers the background color, which is written to two views in the write
        // phase.
        if ((dirtyFlags & 0x2c00L) != 0) {

                if (trafficLightViewModel != null) {
                    // read TrafficLightViewModel.messageBackgroundColor
                    trafficLightViewModelMessageBackgroundColor = trafficLightViewModel.getMessageBackgroundColor();
                }
                updateLiveDataRegistration(10, trafficLightViewModelMessageBackgroundColor);


                if (trafficLightViewModelMessageBackgroundColor != null) {
                    // read TrafficLightViewModel.messageBackgroundColor.getValue()
                    trafficLightViewModelMessageBackgroundColorValue = trafficLightViewModelMessageBackgroundColor.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(TrafficLightViewModel.messageBackgroundColor.getValue())
                trafficLightViewModelMessageBackgroundColorIntValue = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageBackgroundColorValue);
        }

        // The seven DevicesViewModel groups share one pattern: the mask is 0x3000 (full
        // invalidation or new view model) plus the bit of their own LiveData. A null Boolean or a
        // null model unboxes to false, which maps to GONE.
        if ((dirtyFlags & 0x3001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isOtherDevicesNoConnectionMessageVisible
                    viewModelIsOtherDevicesNoConnectionMessageVisible = viewModel.isOtherDevicesNoConnectionMessageVisible();
                }
                updateLiveDataRegistration(0, viewModelIsOtherDevicesNoConnectionMessageVisible);


                if (viewModelIsOtherDevicesNoConnectionMessageVisible != null) {
                    // read viewModel.isOtherDevicesNoConnectionMessageVisible.getValue()
                    viewModelIsOtherDevicesNoConnectionMessageVisibleValue = viewModelIsOtherDevicesNoConnectionMessageVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesNoConnectionMessageVisible.getValue())
                viewModelIsOtherDevicesNoConnectionMessageVisibleValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOtherDevicesNoConnectionMessageVisibleValue);
                if ((dirtyFlags & 0x3001L) != 0) {
                    if (viewModelIsOtherDevicesNoConnectionMessageVisibleValueInt) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesNoConnectionMessageVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsOtherDevicesNoConnectionMessageVisibleViewGONEViewVISIBLE = ((viewModelIsOtherDevicesNoConnectionMessageVisibleValueInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Other-devices list visibility, slot 1, bit 0x2.
        if ((dirtyFlags & 0x3002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isOtherDevicesVisible
                    viewModelIsOtherDevicesVisible = viewModel.isOtherDevicesVisible();
                }
                updateLiveDataRegistration(1, viewModelIsOtherDevicesVisible);


                if (viewModelIsOtherDevicesVisible != null) {
                    // read viewModel.isOtherDevicesVisible.getValue()
                    viewModelIsOtherDevicesVisibleValue = viewModelIsOtherDevicesVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesVisible.getValue())
                viewModelIsOtherDevicesVisibleValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOtherDevicesVisibleValue);
                if ((dirtyFlags & 0x3002L) != 0) {
                    if (viewModelIsOtherDevicesVisibleValueInt) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsOtherDevicesVisibleViewGONEViewVISIBLE = ((viewModelIsOtherDevicesVisibleValueInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // No-location message visibility, slot 2, bit 0x4.
        if ((dirtyFlags & 0x3004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isOtherDevicesNoLocationMessageVisible
                    viewModelIsOtherDevicesNoLocationMessageVisible = viewModel.isOtherDevicesNoLocationMessageVisible();
                }
                updateLiveDataRegistration(2, viewModelIsOtherDevicesNoLocationMessageVisible);


                if (viewModelIsOtherDevicesNoLocationMessageVisible != null) {
                    // read viewModel.isOtherDevicesNoLocationMessageVisible.getValue()
                    viewModelIsOtherDevicesNoLocationMessageVisibleValue = viewModelIsOtherDevicesNoLocationMessageVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesNoLocationMessageVisible.getValue())
                viewModelIsOtherDevicesNoLocationMessageVisibleValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOtherDevicesNoLocationMessageVisibleValue);
                if ((dirtyFlags & 0x3004L) != 0) {
                    if (viewModelIsOtherDevicesNoLocationMessageVisibleValueInt) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesNoLocationMessageVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsOtherDevicesNoLocationMessageVisibleViewGONEViewVISIBLE = ((viewModelIsOtherDevicesNoLocationMessageVisibleValueInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Forget-devices button visibility, slot 5, bit 0x20.
        if ((dirtyFlags & 0x3020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isForgetDevicesVisible
                    viewModelIsForgetDevicesVisible = viewModel.isForgetDevicesVisible();
                }
                updateLiveDataRegistration(5, viewModelIsForgetDevicesVisible);


                if (viewModelIsForgetDevicesVisible != null) {
                    // read viewModel.isForgetDevicesVisible.getValue()
                    viewModelIsForgetDevicesVisibleValue = viewModelIsForgetDevicesVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isForgetDevicesVisible.getValue())
                viewModelIsForgetDevicesVisibleValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsForgetDevicesVisibleValue);
                if ((dirtyFlags & 0x3020L) != 0) {
                    if (viewModelIsForgetDevicesVisibleValueInt) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isForgetDevicesVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsForgetDevicesVisibleViewGONEViewVISIBLE = ((viewModelIsForgetDevicesVisibleValueInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Not-found message visibility, slot 6, bit 0x40.
        if ((dirtyFlags & 0x3040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isOtherDevicesNotFoundMessageVisible
                    viewModelIsOtherDevicesNotFoundMessageVisible = viewModel.isOtherDevicesNotFoundMessageVisible();
                }
                updateLiveDataRegistration(6, viewModelIsOtherDevicesNotFoundMessageVisible);


                if (viewModelIsOtherDevicesNotFoundMessageVisible != null) {
                    // read viewModel.isOtherDevicesNotFoundMessageVisible.getValue()
                    viewModelIsOtherDevicesNotFoundMessageVisibleValue = viewModelIsOtherDevicesNotFoundMessageVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesNotFoundMessageVisible.getValue())
                viewModelIsOtherDevicesNotFoundMessageVisibleValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOtherDevicesNotFoundMessageVisibleValue);
                if ((dirtyFlags & 0x3040L) != 0) {
                    if (viewModelIsOtherDevicesNotFoundMessageVisibleValueInt) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesNotFoundMessageVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsOtherDevicesNotFoundMessageVisibleViewGONEViewVISIBLE = ((viewModelIsOtherDevicesNotFoundMessageVisibleValueInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The enabled flag picks one of two color resources, white when true and primary_40 when
        // false or null. The arrow tint and the text color of mboundView6 both come from it, each
        // resolved through the context of its own view.
        if ((dirtyFlags & 0x3080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isForgetDevicesEnabled
                    viewModelIsForgetDevicesEnabled = viewModel.isForgetDevicesEnabled();
                }
                updateLiveDataRegistration(7, viewModelIsForgetDevicesEnabled);


                if (viewModelIsForgetDevicesEnabled != null) {
                    // read viewModel.isForgetDevicesEnabled.getValue()
                    viewModelIsForgetDevicesEnabledValue = viewModelIsForgetDevicesEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isForgetDevicesEnabled.getValue())
                viewModelIsForgetDevicesEnabledValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsForgetDevicesEnabledValue);
                if ((dirtyFlags & 0x3080L) != 0) {
                    if (viewModelIsForgetDevicesEnabledValueInt) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read viewModel.isForgetDevicesEnabled.getValue() ? @color/dalnonix_base_white : @color/dalnonix_semantic_primary_40
                    viewModelIsForgetDevicesEnabledGetColorFromforgetDevicesArrow = ((viewModelIsForgetDevicesEnabledValueInt) ? (androidx.databinding.ViewDataBinding.getColorFromResource(forgetDevicesArrow, R.color.dalnonix_base_white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(forgetDevicesArrow, R.color.dalnonix_semantic_primary_40)));
                    // read viewModel.isForgetDevicesEnabled.getValue() ? @color/dalnonix_base_white : @color/dalnonix_semantic_primary_40
                    viewModelIsForgetDevicesEnabledGetColorFormboundView6 = ((viewModelIsForgetDevicesEnabledValueInt) ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView6, R.color.dalnonix_base_white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView6, R.color.dalnonix_semantic_primary_40)));
        }
        // Empty message for the user's device list, slot 9, bit 0x200.
        if ((dirtyFlags & 0x3200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isMyDevicesEmptyMessageVisible
                    viewModelIsMyDevicesEmptyMessageVisible = viewModel.isMyDevicesEmptyMessageVisible();
                }
                updateLiveDataRegistration(9, viewModelIsMyDevicesEmptyMessageVisible);


                if (viewModelIsMyDevicesEmptyMessageVisible != null) {
                    // read viewModel.isMyDevicesEmptyMessageVisible.getValue()
                    viewModelIsMyDevicesEmptyMessageVisibleValue = viewModelIsMyDevicesEmptyMessageVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMyDevicesEmptyMessageVisible.getValue())
                viewModelIsMyDevicesEmptyMessageVisibleValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMyDevicesEmptyMessageVisibleValue);
                if ((dirtyFlags & 0x3200L) != 0) {
                    if (viewModelIsMyDevicesEmptyMessageVisibleValueInt) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMyDevicesEmptyMessageVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsMyDevicesEmptyMessageVisibleViewGONEViewVISIBLE = ((viewModelIsMyDevicesEmptyMessageVisibleValueInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Write phase: each block repeats the mask of the group that computed its value, so a view
        // is written only when that value was recomputed in this pass.
        if ((dirtyFlags & 0x3080L) != 0) {

                // The arrow is tinted through a project adapter, while mboundView6 is a plain
                // TextView whose color is set directly.
                com.dalnonix.fitness.ui.DataBindingAdapters.setTintColor(this.forgetDevicesArrow, viewModelIsForgetDevicesEnabledGetColorFromforgetDevicesArrow);
                this.mboundView6.setTextColor(viewModelIsForgetDevicesEnabledGetColorFormboundView6);
        }
        // Only bit 0x2000 attaches the click listeners, so they are set on the first pass and on
        // later invalidateAll calls, not on a model change. Clicks read mViewModel at click time,
        // so swapping the model needs no reattachment.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.forgetDevicesButton.setOnClickListener(mCallback4);
            this.layoutGoHelp.setOnClickListener(mCallback5);
        }
        // Uses the visibility computed in the 0x3020 group.
        if ((dirtyFlags & 0x3020L) != 0) {

            this.forgetDevicesButton.setVisibility(viewModelIsForgetDevicesVisibleViewGONEViewVISIBLE);
        }
        // One unboxed background color value drives both the tint of mboundView2 and the
        // background tint of the message view; a null LiveData value arrives here as 0.
        if ((dirtyFlags & 0x2c00L) != 0) {

            com.dalnonix.fitness.ui.DataBindingAdapters.setTintResource(this.mboundView2, trafficLightViewModelMessageBackgroundColorIntValue);
            com.dalnonix.fitness.ui.DataBindingAdapters.setBackgroundTintResource(this.trafficLightMessage, trafficLightViewModelMessageBackgroundColorIntValue);
        }
        // Each visibility write pairs with the read group that has the same mask; the view is
        // VISIBLE only when its Boolean is true.
        if ((dirtyFlags & 0x3200L) != 0) {

            this.myDevicesEmptyMessage.setVisibility(viewModelIsMyDevicesEmptyMessageVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            this.otherDevices.setVisibility(viewModelIsOtherDevicesVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.otherDevicesNoConnection.setVisibility(viewModelIsOtherDevicesNoConnectionMessageVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            this.otherDevicesNoLocation.setVisibility(viewModelIsOtherDevicesNoLocationMessageVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.otherDevicesNotFound.setVisibility(viewModelIsOtherDevicesNotFoundMessageVisibleViewGONEViewVISIBLE);
        }

        // The icon state may be null here, as noted in the read phase.
        if ((dirtyFlags & 0x2900L) != 0) {

            com.dalnonix.fitness.ui.DataBindingAdapters.setState(this.trafficLightImageView, trafficLightViewModelIconStateValue);
        }
        if ((dirtyFlags & 0x2810L) != 0) {

            // setText(int) treats the value as a string resource id, not as literal text.
            this.trafficLightMessage.setText(trafficLightViewModelMessageTextIntValue);
        }
        if ((dirtyFlags & 0x2808L) != 0) {

            // The text color goes through a project adapter with the unboxed value, which is 0
            // when the LiveData holds null.
            com.dalnonix.fitness.ui.DataBindingAdapters.setTextColorResource(this.trafficLightMessage, trafficLightViewModelMessageTextColorIntValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by the source id each OnClickListener was created with: 1 is the
        // forget-devices button and 2 is the help layout.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dalnonix.fitness.ui.devices.DevicesViewModel viewModel = mViewModel;


                // mViewModel is copied to a local first, so the null check and the call use the
                // same reference even if setViewModel runs in between; with no model set, the
                // click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Forget-devices button click.
                    viewModel.onClickForgetDevices();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dalnonix.fitness.ui.devices.DevicesViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Help layout click.
                    viewModel.onClickHelp();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.isOtherDevicesNoConnectionMessageVisible
        flag 1 (0x2L): viewModel.isOtherDevicesVisible
        flag 2 (0x4L): viewModel.isOtherDevicesNoLocationMessageVisible
        flag 3 (0x8L): trafficLightViewModel.messageTextColor
        flag 4 (0x10L): trafficLightViewModel.messageText
        flag 5 (0x20L): viewModel.isForgetDevicesVisible
        flag 6 (0x40L): viewModel.isOtherDevicesNotFoundMessageVisible
        flag 7 (0x80L): viewModel.isForgetDevicesEnabled
        flag 8 (0x100L): trafficLightViewModel.iconState
        flag 9 (0x200L): viewModel.isMyDevicesEmptyMessageVisible
        flag 10 (0x400L): trafficLightViewModel.messageBackgroundColor
        flag 11 (0x800L): trafficLightViewModel
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end
    */

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Assumes success and clears it only when the id matches neither variable.
        boolean variableSet = true;
        // The ids come from the BR class; the cast throws ClassCastException if the object has the
        // wrong type.
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.devices.DevicesViewModel) variable);
        }
        else if (com.dalnonix.fitness.BR.trafficLightViewModel == variableId) {
            setTrafficLightViewModel((com.dalnonix.fitness.ui.devices.TrafficLightViewModel) variable);
        }
        else {
            // Unknown ids leave both models untouched and return false, so a caller can tell the
            // variable does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }
}
