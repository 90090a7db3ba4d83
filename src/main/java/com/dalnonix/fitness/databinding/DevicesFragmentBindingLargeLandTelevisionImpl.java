/*
 * Binds one variant of the devices screen layout to two view models, a DevicesViewModel and a
 * TrafficLightViewModel. Setters and observer callbacks only OR bits into mDirtyFlags and ask for
 * a rebind. executeBindings later takes a snapshot of those bits, re-reads only the observables
 * whose bits are set, re-registers observers on them, and pushes visibility, colors, text and icon
 * state into the views. Bits 0x1 to 0x200 belong to the ten observed slots, 0x400 and 0x800 to the
 * two view model variables, and 0x1000 to a full refresh. Taps on the forget-devices button and
 * the help layout return through _internalCallbackOnClick, which forwards them to the current
 * DevicesViewModel.
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.generated.callback.OnClickListener;

public class DevicesFragmentBindingLargeLandTelevisionImpl extends DevicesFragmentBinding implements OnClickListener.Listener {

    /**
     * Maps view ids that have no binding expression to their slots in the bindings array that
     * mapBindings fills. Slots 13 to 26 come from here, and slots 0 to 12 are the views that carry
     * bound values.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each index must stay in step with the casts in the private constructor. For example,
        // slot 13 is cast to TextView and passed as the first view argument, so moving R.id.close
        // to another index would hand the wrong view to the superclass.
        sViewsWithIds.put(R.id.close, 13);
        sViewsWithIds.put(R.id.content_top_guide, 14);
        sViewsWithIds.put(R.id.title_text_view, 15);
        sViewsWithIds.put(R.id.my_devices_scroll, 16);
        sViewsWithIds.put(R.id.my_devices_title, 17);
        sViewsWithIds.put(R.id.my_devices_separator, 18);
        sViewsWithIds.put(R.id.my_devices, 19);
        sViewsWithIds.put(R.id.my_devices_bottom_barrier, 20);
        sViewsWithIds.put(R.id.help_icon, 21);
        sViewsWithIds.put(R.id.go_to_support, 22);
        sViewsWithIds.put(R.id.other_devices_scroll, 23);
        sViewsWithIds.put(R.id.other_devices_title, 24);
        sViewsWithIds.put(R.id.other_devices_separator, 25);
        sViewsWithIds.put(R.id.other_devices_bottom_barrier, 26);
    }

    /**
     * Click listeners built once in the constructor with source ids 1 and 2. These ids are the
     * case labels in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    /**
     * Bound views that get no public field in the superclass, so the subclass keeps them itself.
     * mboundView6 receives the forget-devices text color and mboundView2 receives the
     * traffic-light tint.
     */
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView2;
    private final TextView mboundView6;

    public DevicesFragmentBindingLargeLandTelevisionImpl(DataBindingComponent bindingComponent, View root) {
        // The count 27 sizes the bindings array so it covers slot 0 through slot 26, the highest
        // index in sViewsWithIds. The null argument means no include layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }

    private DevicesFragmentBindingLargeLandTelevisionImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 10 is the number of observer slots. It matches localFieldId 0 to 9 in
        // onFieldChange and the slot numbers passed to updateLiveDataRegistration and
        // updateStateFlowRegistration.
        super(bindingComponent, root, 10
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
        // Bound views have their tags cleared after mapping, so the tag that located them in the
        // layout is not left on the view.
        this.forgetDevicesArrow.setTag(null);
        this.forgetDevicesButton.setTag(null);
        this.layoutGoHelp.setTag(null);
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
        // Links the root view back to this binding so the binding can be recovered from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        // Sets mDirtyFlags to 0x1000, which overrides the -1 from the field initializer. The first
        // executeBindings pass therefore evaluates every branch and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that setters and change callbacks use to write them.
        // Any set bit, including one for a variable that is still null, counts as pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so earlier bits are dropped. 0x1000 is part of every mask
            // that executeBindings tests, so every branch runs anyway.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public void setTrafficLightViewModel(com.dalnonix.fitness.ui.devices.TrafficLightViewModel TrafficLightViewModel) {
        // The field is written before the bit is set. A rebind that starts in between will still
        // see the new model once the 0x400 bit triggers the next pass.
        this.mTrafficLightViewModel = TrafficLightViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Raises a property-change event for this variable id, then requests a rebind. Only the
        // traffic-light branches react, because their masks 0x1408, 0x1410, 0x1480 and 0x1600 all
        // include 0x400.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(com.dalnonix.fitness.ui.devices.DevicesViewModel ViewModel) {
        // Setting 0x800 re-runs every DevicesViewModel branch, because each of their masks
        // includes 0x800. None of the traffic-light branches runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given when the observable was registered in executeBindings.
        // For example, slot 3 is messageTextColor and sets bit 0x8. Returning true causes the
        // caller to schedule a rebind.
        switch (localFieldId) {
            case 0 :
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
                return onChangeViewModelIsOtherDevicesNotFoundMessageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsForgetDevicesEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeTrafficLightViewModelIconState((kotlinx.coroutines.flow.StateFlow<com.dalnonix.fitness.ui.devices.TrafficLightViewModel.IconState>) object, fieldId);
            case 8 :
                return onChangeViewModelIsMyDevicesEmptyMessageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeTrafficLightViewModelMessageBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // Slots outside 0 to 9 never change flags, so an unknown slot is ignored.
        return false;
    }
    private boolean onChangeViewModelIsOtherDevicesNoConnectionMessageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsOtherDevicesNoConnectionMessageVisible, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the slot dirty. Any other id returns
        // false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
    private boolean onChangeViewModelIsOtherDevicesNotFoundMessageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsOtherDevicesNotFoundMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsForgetDevicesEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsForgetDevicesEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelIconState(kotlinx.coroutines.flow.StateFlow<com.dalnonix.fitness.ui.devices.TrafficLightViewModel.IconState> TrafficLightViewModelIconState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMyDevicesEmptyMessageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMyDevicesEmptyMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> TrafficLightViewModelMessageBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them in one locked step. A change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost or applied twice.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when a model or observable is null: null references, 0 for ints, false for
        // booleans. A missing model therefore ends up as 0 colors, a null icon state and GONE
        // visibilities.
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageTextColor = null;
        int trafficLightViewModelMessageTextColorGetValue = 0;
        int trafficLightViewModelMessageTextGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageText = null;
        com.dalnonix.fitness.ui.devices.TrafficLightViewModel trafficLightViewModel = mTrafficLightViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageBackgroundColor = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOtherDevicesNoConnectionMessageVisible = null;
        int trafficLightViewModelMessageBackgroundColorGetValue = 0;
        boolean viewModelIsMyDevicesEmptyMessageVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOtherDevicesNoLocationMessageVisible = null;
        boolean viewModelIsForgetDevicesEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMyDevicesEmptyMessageVisible = null;
        boolean viewModelIsOtherDevicesNotFoundMessageVisibleGetValue = false;
        boolean viewModelIsOtherDevicesNoLocationMessageVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOtherDevicesNotFoundMessageVisible = null;
        boolean viewModelIsOtherDevicesVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOtherDevicesVisible = null;
        com.dalnonix.fitness.ui.devices.TrafficLightViewModel.IconState trafficLightViewModelIconStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsForgetDevicesEnabled = null;
        kotlinx.coroutines.flow.StateFlow<com.dalnonix.fitness.ui.devices.TrafficLightViewModel.IconState> trafficLightViewModelIconState = null;
        com.dalnonix.fitness.ui.devices.DevicesViewModel viewModel = mViewModel;
        boolean viewModelIsOtherDevicesNoConnectionMessageVisibleGetValue = false;
        int otherDevicesNoConnectionViewBooleanViewVISIBLEViewGONE = 0;
        int viewModelIsOtherDevicesVisibleViewVISIBLEViewGONE = 0;
        int otherDevicesNoLocationViewBooleanViewVISIBLEViewGONE = 0;
        int otherDevicesNotFoundViewBooleanViewVISIBLEViewGONE = 0;
        int colorForgetDevicesArrow = 0;
        int colorForgetDevicesText = 0;
        int myDevicesEmptyMessageViewBooleanViewVISIBLEViewGONE = 0;

        // 0x1408 is 0x1000 full refresh, 0x400 traffic-light model swap, or 0x8 text-color change.
        // Any one of these re-reads messageTextColor. For example, with flags 0x8 only this
        // traffic-light branch and the 0x1408 apply step at the end run.
        if ((dirtyFlags & 0x1408L) != 0) {



                if (trafficLightViewModel != null) {
                    // read trafficLightViewModel.messageTextColor
                    trafficLightViewModelMessageTextColor = trafficLightViewModel.getMessageTextColor();
                }
                // Moves the observer in slot 3 to the current LiveData and drops the old one. It
                // runs even when the model is null, so a removed model also stops the old
                // observation.
                updateLiveDataRegistration(3, trafficLightViewModelMessageTextColor);


                // safeUnbox turns a null value into 0, so a LiveData that has not emitted yet
                // still produces a usable int.
                if (trafficLightViewModelMessageTextColor != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModel.messageTextColor.getValue())
                    trafficLightViewModelMessageTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageTextColor.getValue());
                }
        }
        if ((dirtyFlags & 0x1410L) != 0) {



                if (trafficLightViewModel != null) {
                    // read trafficLightViewModel.messageText
                    trafficLightViewModelMessageText = trafficLightViewModel.getMessageText();
                }
                updateLiveDataRegistration(4, trafficLightViewModelMessageText);


                if (trafficLightViewModelMessageText != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModel.messageText.getValue())
                    trafficLightViewModelMessageTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageText.getValue());
                }
        }
        if ((dirtyFlags & 0x1480L) != 0) {



                if (trafficLightViewModel != null) {
                    // read trafficLightViewModel.iconState
                    trafficLightViewModelIconState = trafficLightViewModel.getIconState();
                }
                // A StateFlow needs this separate registration call, but it uses the same slot
                // numbering. Its changes reach onFieldChange as slot 7, which sets bit 0x80.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, trafficLightViewModelIconState);


                if (trafficLightViewModelIconState != null) {
                    // read trafficLightViewModel.iconState.getValue()
                    trafficLightViewModelIconStateGetValue = trafficLightViewModelIconState.getValue();
                }
        }
        if ((dirtyFlags & 0x1600L) != 0) {



                if (trafficLightViewModel != null) {
                    // read trafficLightViewModel.messageBackgroundColor
                    trafficLightViewModelMessageBackgroundColor = trafficLightViewModel.getMessageBackgroundColor();
                }
                updateLiveDataRegistration(9, trafficLightViewModelMessageBackgroundColor);


                if (trafficLightViewModelMessageBackgroundColor != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModel.messageBackgroundColor.getValue())
                    trafficLightViewModelMessageBackgroundColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageBackgroundColor.getValue());
                }
        }
        // 0x1967 is the union of the six DevicesViewModel masks below, so the whole block is
        // skipped when only traffic-light bits are set. Example: isOtherDevicesVisible emits, slot
        // 1 sets 0x2, dirtyFlags is 0x2, only the 0x1802 branch passes, and only otherDevices
        // changes visibility.
        if ((dirtyFlags & 0x1967L) != 0) {


            // Each inner mask is 0x1800, a full refresh or a new DevicesViewModel, plus that
            // observable's own slot bit. Here the slot bit is 0x1, for slot 0.
            if ((dirtyFlags & 0x1801L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isOtherDevicesNoConnectionMessageVisible
                        viewModelIsOtherDevicesNoConnectionMessageVisible = viewModel.isOtherDevicesNoConnectionMessageVisible();
                    }
                    updateLiveDataRegistration(0, viewModelIsOtherDevicesNoConnectionMessageVisible);


                    if (viewModelIsOtherDevicesNoConnectionMessageVisible != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesNoConnectionMessageVisible.getValue())
                        viewModelIsOtherDevicesNoConnectionMessageVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOtherDevicesNoConnectionMessageVisible.getValue());
                    }
                // The extra bits record which branch was taken, and they are written only to the
                // local copy. mDirtyFlags is not touched, so they do not carry over to the next
                // pass.
                if((dirtyFlags & 0x1801L) != 0) {
                    if(viewModelIsOtherDevicesNoConnectionMessageVisibleGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read viewModelIsOtherDevicesNoConnectionMessageVisibleGetValue ? View.VISIBLE : View.GONE
                    otherDevicesNoConnectionViewBooleanViewVISIBLEViewGONE = ((viewModelIsOtherDevicesNoConnectionMessageVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1802L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isOtherDevicesVisible
                        viewModelIsOtherDevicesVisible = viewModel.isOtherDevicesVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsOtherDevicesVisible);


                    if (viewModelIsOtherDevicesVisible != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesVisible.getValue())
                        viewModelIsOtherDevicesVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOtherDevicesVisible.getValue());
                    }
                if((dirtyFlags & 0x1802L) != 0) {
                    if(viewModelIsOtherDevicesVisibleGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read viewModelIsOtherDevicesVisibleGetValue ? View.VISIBLE : View.GONE
                    viewModelIsOtherDevicesVisibleViewVISIBLEViewGONE = ((viewModelIsOtherDevicesVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1804L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isOtherDevicesNoLocationMessageVisible
                        viewModelIsOtherDevicesNoLocationMessageVisible = viewModel.isOtherDevicesNoLocationMessageVisible();
                    }
                    updateLiveDataRegistration(2, viewModelIsOtherDevicesNoLocationMessageVisible);


                    if (viewModelIsOtherDevicesNoLocationMessageVisible != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesNoLocationMessageVisible.getValue())
                        viewModelIsOtherDevicesNoLocationMessageVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOtherDevicesNoLocationMessageVisible.getValue());
                    }
                if((dirtyFlags & 0x1804L) != 0) {
                    if(viewModelIsOtherDevicesNoLocationMessageVisibleGetValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read viewModelIsOtherDevicesNoLocationMessageVisibleGetValue ? View.VISIBLE : View.GONE
                    otherDevicesNoLocationViewBooleanViewVISIBLEViewGONE = ((viewModelIsOtherDevicesNoLocationMessageVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1820L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isOtherDevicesNotFoundMessageVisible
                        viewModelIsOtherDevicesNotFoundMessageVisible = viewModel.isOtherDevicesNotFoundMessageVisible();
                    }
                    updateLiveDataRegistration(5, viewModelIsOtherDevicesNotFoundMessageVisible);


                    if (viewModelIsOtherDevicesNotFoundMessageVisible != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesNotFoundMessageVisible.getValue())
                        viewModelIsOtherDevicesNotFoundMessageVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOtherDevicesNotFoundMessageVisible.getValue());
                    }
                if((dirtyFlags & 0x1820L) != 0) {
                    if(viewModelIsOtherDevicesNotFoundMessageVisibleGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read viewModelIsOtherDevicesNotFoundMessageVisibleGetValue ? View.VISIBLE : View.GONE
                    otherDevicesNotFoundViewBooleanViewVISIBLEViewGONE = ((viewModelIsOtherDevicesNotFoundMessageVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The forget-devices arrow and its text share one flag. Enabled uses dalnonix_base_white
            // for both; disabled uses dalnonix_semantic_primary_40 for both. Each color is resolved
            // through its own view's context.
            if ((dirtyFlags & 0x1840L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isForgetDevicesEnabled
                        viewModelIsForgetDevicesEnabled = viewModel.isForgetDevicesEnabled();
                    }
                    updateLiveDataRegistration(6, viewModelIsForgetDevicesEnabled);


                    if (viewModelIsForgetDevicesEnabled != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isForgetDevicesEnabled.getValue())
                        viewModelIsForgetDevicesEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsForgetDevicesEnabled.getValue());
                    }
                // One boolean decides both colors, so the arrow tint and the text color always
                // change together and are applied in the same 0x1840 step.
                if((dirtyFlags & 0x1840L) != 0) {
                    if(viewModelIsForgetDevicesEnabledGetValue) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                    // read viewModelIsForgetDevicesEnabledGetValue ? @color/dalnonix_base_white : @color/dalnonix_semantic_primary_40
                    colorForgetDevicesArrow = viewModelIsForgetDevicesEnabledGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(forgetDevicesArrow, R.color.dalnonix_base_white) : androidx.databinding.ViewDataBinding.getColorFromResource(forgetDevicesArrow, R.color.dalnonix_semantic_primary_40);
                    // read viewModelIsForgetDevicesEnabledGetValue ? @color/dalnonix_base_white : @color/dalnonix_semantic_primary_40
                    colorForgetDevicesText = viewModelIsForgetDevicesEnabledGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(mboundView6, R.color.dalnonix_base_white) : androidx.databinding.ViewDataBinding.getColorFromResource(mboundView6, R.color.dalnonix_semantic_primary_40);
            }
            // The empty-message visibility for the user's own devices is tied to slot 8, which is
            // bit 0x100.
            if ((dirtyFlags & 0x1900L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isMyDevicesEmptyMessageVisible
                        viewModelIsMyDevicesEmptyMessageVisible = viewModel.isMyDevicesEmptyMessageVisible();
                    }
                    updateLiveDataRegistration(8, viewModelIsMyDevicesEmptyMessageVisible);


                    if (viewModelIsMyDevicesEmptyMessageVisible != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMyDevicesEmptyMessageVisible.getValue())
                        viewModelIsMyDevicesEmptyMessageVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMyDevicesEmptyMessageVisible.getValue());
                    }
                if((dirtyFlags & 0x1900L) != 0) {
                    if(viewModelIsMyDevicesEmptyMessageVisibleGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read viewModelIsMyDevicesEmptyMessageVisibleGetValue ? View.VISIBLE : View.GONE
                    myDevicesEmptyMessageViewBooleanViewVISIBLEViewGONE = ((viewModelIsMyDevicesEmptyMessageVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1840L) != 0) {

            // The arrow gets a tint through the shared adapter, while the text view takes the
            // resolved color int directly.
            com.dalnonix.fitness.ui.DataBindingAdapters.setTintColor(this.forgetDevicesArrow, colorForgetDevicesArrow);
            this.mboundView6.setTextColor(colorForgetDevicesText);
        }
        // This runs only when 0x1000 is set, which means only after invalidateAll. The listener
        // objects never change, so a later model swap leaves them in place and they read
        // mViewModel when clicked.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.forgetDevicesButton.setOnClickListener(mCallback6);
            this.layoutGoHelp.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x1600L) != 0) {

            // One value from messageBackgroundColor drives both the icon tint on mboundView2 and
            // the background tint of the message. The two always update together, and both become
            // 0 when no traffic-light model is set.
            com.dalnonix.fitness.ui.DataBindingAdapters.setTintResource(this.mboundView2, trafficLightViewModelMessageBackgroundColorGetValue);
            com.dalnonix.fitness.ui.DataBindingAdapters.setBackgroundTintResource(this.trafficLightMessage, trafficLightViewModelMessageBackgroundColorGetValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.myDevicesEmptyMessage.setVisibility(myDevicesEmptyMessageViewBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            this.otherDevices.setVisibility(viewModelIsOtherDevicesVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.otherDevicesNoConnection.setVisibility(otherDevicesNoConnectionViewBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            this.otherDevicesNoLocation.setVisibility(otherDevicesNoLocationViewBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            this.otherDevicesNotFound.setVisibility(otherDevicesNotFoundViewBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            // With no TrafficLightViewModel, or no iconState flow, the adapter receives null.
            com.dalnonix.fitness.ui.DataBindingAdapters.setState(this.trafficLightImageView, trafficLightViewModelIconStateGetValue);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            // The Integer from messageText is passed to setText(int), so it is treated as a string
            // resource id rather than as literal text.
            this.trafficLightMessage.setText(trafficLightViewModelMessageTextGetValue);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            // Text color is applied after the text. Both use the 0x1000 and 0x400 bits, so a model
            // swap refreshes both in the same pass.
            com.dalnonix.fitness.ui.DataBindingAdapters.setTextColorResource(this.trafficLightMessage, trafficLightViewModelMessageTextColorGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // sourceId is the id each OnClickListener was built with in the constructor. Ids other
        // than 1 and 2 do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dalnonix.fitness.ui.devices.DevicesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Reads mViewModel into a local once, so the null check and the call use the same
                // instance even if setViewModel runs at the same time.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {







                    // A tap made before a DevicesViewModel is set is dropped without error.
                    viewModel.onClickForgetDevices();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dalnonix.fitness.ui.devices.DevicesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {







                    // Forwarded only when a DevicesViewModel is present. Otherwise the help tap is
                    // ignored.
                    viewModel.onClickHelp();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids come from the BR table. Each match goes through the typed setter, so the flag
        // update, property notification and rebind all happen.
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.devices.DevicesViewModel) variable);
        }
        else if (com.dalnonix.fitness.BR.trafficLightViewModel == variableId) {
            setTrafficLightViewModel((com.dalnonix.fitness.ui.devices.TrafficLightViewModel) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id. The value is
            // ignored, and nothing is stored or rebound.
            variableSet = false;
        }
        return variableSet;
    }
}
