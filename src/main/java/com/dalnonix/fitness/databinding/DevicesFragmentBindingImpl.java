/*
 * Binds the devices screen layout to a DevicesViewModel and a TrafficLightViewModel, keeping view
 * visibility, tint, text and colors in step with their LiveData and StateFlow values and routing
 * two button clicks back to DevicesViewModel. Each observed value owns one bit in mDirtyFlags, the
 * two view models own bits 0x800 and 0x1000, and invalidateAll owns 0x2000. The setters and the
 * change handlers only set bits and request a rebind. executeBindings then takes and clears the
 * bits under the instance lock, re-reads and re-registers only the values whose own bit, owning
 * view model bit or full-refresh bit is set, and writes the results to the matching views. Clicks
 * arrive through two OnClickListener callbacks that call back into _internalCallbackOnClick with
 * source ids 1 and 2.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import com.dalnonix.fitness.R;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds the concrete view references and the dirty-bit state for one inflated devices layout; it
 * implements the callback Listener interface so the two click listeners made in the constructor
 * can hand clicks to _internalCallbackOnClick along with their source id.
 */
public class DevicesFragmentBindingImpl extends DevicesFragmentBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * Maps view IDs that take no values to their slot in the bindings array; the slots run from 13
     * to 24, so slots 0 to 12 are not listed here and are filled by mapBindings from the views'
     * own binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 13);
        sViewsWithIds.put(R.id.content_top_guide, 14);
        sViewsWithIds.put(R.id.title_text_view, 15);
        sViewsWithIds.put(R.id.my_devices_title, 16);
        sViewsWithIds.put(R.id.my_devices_separator, 17);
        sViewsWithIds.put(R.id.my_devices, 18);
        sViewsWithIds.put(R.id.my_devices_bottom_barrier, 19);
        sViewsWithIds.put(R.id.other_devices_title, 20);
        sViewsWithIds.put(R.id.other_devices_separator, 21);
        sViewsWithIds.put(R.id.other_devices_bottom_barrier, 22);
        sViewsWithIds.put(R.id.help_icon, 23);
        sViewsWithIds.put(R.id.go_to_support, 24);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Layout views with no ID that still receive values: slot 2 gets the traffic-light background
     * tint and slot 6 gets the forget-devices text color.
     */
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView6;

    // callback functions
    private final android.view.View.OnClickListener mCallback80;
    /**
     * Listeners for the forget-devices button (source id 1) and the help layout (source id 2);
     * they are attached only during a full-refresh pass.
     */
    private final android.view.View.OnClickListener mCallback81;

    /**
     * One bit per observed input, one per view model and one for a full refresh (see the flag
     * mapping near the end of the class); -1 marks everything dirty until the constructor's
     * invalidateAll call replaces it with the full-refresh bit alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root hierarchy into a 25-slot array, indices 0 to 24, matching the
     * highest slot listed in sViewsWithIds, before the private constructor casts each slot.
     */
    public DevicesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    private DevicesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed to the superclass is the number of observable slots, matching localFieldId
        // 0 to 10 in onFieldChange; each following argument is cast from its bindings slot, and
        // two parameters receive null because no slot is passed for them.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.dalnonix.views.TextViewDalnonix) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (android.widget.TextView) bindings[4]
            , null
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (com.dalnonix.fitness.ui.components.atoms.pairing.devices.NoConnectionView) bindings[9]
            , (com.dalnonix.fitness.ui.components.atoms.pairing.devices.NoLocationView) bindings[10]
            , (com.dalnonix.fitness.ui.components.atoms.pairing.devices.NotFoundView) bindings[8]
            , null
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (com.dalnonix.fitness.ui.components.atoms.pairing.ConnectionView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings read to locate these views, so the markers do not stay
        // on the views once the references are held in fields.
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
        // Links the root view back to this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback80 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 here are the case labels _internalCallbackOnClick switches on;
        // changing one requires changing the other.
        mCallback81 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        // Schedules the first executeBindings pass with the full-refresh bit, which is the bit
        // that attaches the click listeners.
        invalidateAll();
    }

    /**
     * Forces a full refresh; assigning 0x2000 instead of OR-ing is enough because every apply
     * guard in executeBindings includes that bit, so all views and listeners are rewritten
     * whatever other bits were pending.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8192L;
        }
        // requestRebind defers executeBindings rather than running it inline, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the bits under the same lock the setters and change handlers use; any nonzero
        // value means executeBindings still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the view model without the lock, then marks bit 0x800 so the next pass re-reads and
     * re-registers all four traffic-light values (messageTextColor, messageText, iconState,
     * messageBackgroundColor) from the new object.
     */
    @Override
    public void setTrafficLightViewModel(com.dalnonix.fitness.ui.devices.TrafficLightViewModel TrafficLightViewModel) {
        this.mTrafficLightViewModel = TrafficLightViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x1000, which makes the next pass re-read all seven DevicesViewModel
     * values and move their observers to the new object; a null view model unregisters them, turns
     * every bound visibility to GONE and gives the forget-devices colors their disabled value.
     */
    @Override
    public void setViewModel(com.dalnonix.fitness.ui.devices.DevicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called by the superclass when an observed LiveData or StateFlow registered under
     * localFieldId emits; the id is the slot number given to updateLiveDataRegistration or
     * updateStateFlowRegistration in executeBindings, so the two numberings must stay aligned.
     * Returning true asks the superclass to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
                return onChangeViewModelIsForgetDevicesVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsOtherDevicesNotFoundMessageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsForgetDevicesEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeTrafficLightViewModelIconState((StateFlow<com.dalnonix.fitness.ui.devices.TrafficLightViewModel.IconState>) object, fieldId);
            case 9 :
                return onChangeViewModelIsMyDevicesEmptyMessageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeTrafficLightViewModelMessageBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // Unknown slot ids report no change, so no rebind is requested.
        return false;
    }
    /**
     * Each handler below follows one pattern: fieldId 0 means the whole observed value changed,
     * which sets the slot's bit (0x1 for slot 0, doubling per slot up to 0x400 for slot 10); any
     * other fieldId is ignored and returns false.
     */
    private boolean onChangeViewModelIsOtherDevicesNoConnectionMessageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsOtherDevicesNoConnectionMessageVisible, int fieldId) {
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
     * The StateFlow slot uses the same bit scheme but is registered through the Ktx helper rather
     * than updateLiveDataRegistration.
     */
    private boolean onChangeTrafficLightViewModelIconState(StateFlow<com.dalnonix.fitness.ui.devices.TrafficLightViewModel.IconState> TrafficLightViewModelIconState, int fieldId) {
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
     * Runs in two phases: first compute each value whose own bit, owning view model bit or
     * full-refresh bit is set, then write to views under the same masks, so a change to one input
     * touches only its own views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives while this pass runs sets
            // fresh bits in mDirtyFlags and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so the whole pass reads a single view model object even
        // if a setter replaces the field meanwhile; that setter's bit brings the new object in on
        // the next pass.
        com.dalnonix.fitness.ui.devices.TrafficLightViewModel trafficLightViewModel = mTrafficLightViewModel;
        com.dalnonix.fitness.ui.devices.DevicesViewModel viewModel = mViewModel;
        int trafficLightViewModelMessageTextColorColorValue;
        int trafficLightViewModelMessageTextTextValue;
        com.dalnonix.fitness.ui.devices.TrafficLightViewModel.IconState trafficLightViewModelIconStateValue;
        int trafficLightViewModelMessageBackgroundColorColorValue;

        // 0x2d18 combines full refresh 0x2000, trafficLightViewModel 0x800 and its four value bits
        // 0x400, 0x100, 0x10 and 0x8; when none is set all four results fall back to 0 or null and
        // are not written to any view.
        if ((dirtyFlags & 0x2d18L) != 0) {
            // Example: if only messageText emits, dirtyFlags is 0x10, which passes 0x2d18 and
            // 0x2810 but fails 0x2808, so the text color stays 0 here and its apply guard, also
            // 0x2808, skips it, leaving the old color on screen.
            if ((dirtyFlags & 0x2808L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageTextColor = null;
                if (trafficLightViewModel != null) {
                    // read trafficLightViewModel.messageTextColor
                    trafficLightViewModelMessageTextColor = trafficLightViewModel.getMessageTextColor();
                }
                // Re-registers slot 3 on every pass that reaches here, so swapping view models
                // moves the observer to the new LiveData; a null argument drops the registration.
                updateLiveDataRegistration(3, trafficLightViewModelMessageTextColor);
                // read androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModel.messageTextColor.getValue())
                trafficLightViewModelMessageTextColorColorValue = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageTextColor != null ? trafficLightViewModelMessageTextColor.getValue() : null);
            } else {
                // Placeholder only; the step that writes this value uses the same mask and so
                // never reads it.
                trafficLightViewModelMessageTextColorColorValue = 0;
            }
            if ((dirtyFlags & 0x2810L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageText = null;
                if (trafficLightViewModel != null) {
                    // read trafficLightViewModel.messageText
                    trafficLightViewModelMessageText = trafficLightViewModel.getMessageText();
                }
                // As with the color, a missing view model or an unset value reaches the view as 0
                // through safeUnbox.
                updateLiveDataRegistration(4, trafficLightViewModelMessageText);
                // read androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModel.messageText.getValue())
                trafficLightViewModelMessageTextTextValue = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageText != null ? trafficLightViewModelMessageText.getValue() : null);
            } else {
                trafficLightViewModelMessageTextTextValue = 0;
            }
            // 0x2900 is full refresh, trafficLightViewModel and iconState (0x100).
            if ((dirtyFlags & 0x2900L) != 0) {
                StateFlow<com.dalnonix.fitness.ui.devices.TrafficLightViewModel.IconState> trafficLightViewModelIconState = null;
                if (trafficLightViewModel != null) {
                    // read trafficLightViewModel.iconState
                    trafficLightViewModelIconState = trafficLightViewModel.getIconState();
                }
                // Slot 8 is the only observable held as a StateFlow; all other slots hold
                // LiveData.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 8, trafficLightViewModelIconState);
                // read trafficLightViewModel.iconState.getValue()
                if (trafficLightViewModelIconState != null) {
                    // Unlike the LiveData values this is an object, so no safeUnbox is needed and
                    // a missing flow leaves it null.
                    trafficLightViewModelIconStateValue = trafficLightViewModelIconState.getValue();
                } else {
                    trafficLightViewModelIconStateValue = null;
                }
            } else {
                trafficLightViewModelIconStateValue = null;
            }
            // 0x2c00 is full refresh, trafficLightViewModel and messageBackgroundColor (0x400);
            // the one value later tints two views.
            if ((dirtyFlags & 0x2c00L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageBackgroundColor = null;
                if (trafficLightViewModel != null) {
                    // read trafficLightViewModel.messageBackgroundColor
                    trafficLightViewModelMessageBackgroundColor = trafficLightViewModel.getMessageBackgroundColor();
                }
                updateLiveDataRegistration(10, trafficLightViewModelMessageBackgroundColor);
                // read androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModel.messageBackgroundColor.getValue())
                trafficLightViewModelMessageBackgroundColorColorValue = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageBackgroundColor != null ? trafficLightViewModelMessageBackgroundColor.getValue() : null);
            } else {
                trafficLightViewModelMessageBackgroundColorColorValue = 0;
            }
        } else {
            // Defaults for a pass with no traffic-light bit; none of them is written because every
            // traffic-light apply guard lies inside 0x2d18.
            trafficLightViewModelIconStateValue = null;
            trafficLightViewModelMessageBackgroundColorColorValue = 0;
            trafficLightViewModelMessageTextColorColorValue = 0;
            trafficLightViewModelMessageTextTextValue = 0;
        }

        // Visibility and color results for the DevicesViewModel side, computed under the same
        // per-value masking as the traffic-light block above.
        int viewModelIsOtherDevicesNoConnectionMessageVisibleViewGONEViewVISIBLE;
        int viewModelIsOtherDevicesVisibleViewGONEViewVISIBLE;
        int viewModelIsForgetDevicesVisibleViewVISIBLEViewGONE;
        int viewModelIsForgetDevicesEnabledMboundView6Color;
        int viewModelIsOtherDevicesNoLocationMessageVisibleViewGONEViewVISIBLE;
        int viewModelIsForgetDevicesEnabledForgetDevicesArrowColor;
        int viewModelIsMyDevicesEmptyMessageVisibleViewGONEViewVISIBLE;
        int viewModelIsOtherDevicesNotFoundMessageVisibleViewGONEViewVISIBLE;

        // 0x32e7 is full refresh 0x2000, viewModel 0x1000 and the seven DevicesViewModel value
        // bits 0x200, 0x80, 0x40, 0x20, 0x4, 0x2 and 0x1.
        if ((dirtyFlags & 0x32e7L) != 0) {
            // Each per-value mask is 0x3000 (full refresh or a new viewModel) plus the value's own
            // bit, and the apply guard for its view uses the same mask.
            long noConnectionDirtyFlags = dirtyFlags & 0x3001L;
            if (noConnectionDirtyFlags != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOtherDevicesNoConnectionMessageVisible = null;
                if (viewModel != null) {
                    // read viewModel.isOtherDevicesNoConnectionMessageVisible
                    viewModelIsOtherDevicesNoConnectionMessageVisible = viewModel.isOtherDevicesNoConnectionMessageVisible();
                }
                // Registering slot 0 is what makes later emissions reach onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelIsOtherDevicesNoConnectionMessageVisible);
                // safeUnbox turns both a missing LiveData and a null value into false, which maps
                // to GONE below.
                boolean viewModelIsOtherDevicesNoConnectionMessageVisibleUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOtherDevicesNoConnectionMessageVisible != null ? viewModelIsOtherDevicesNoConnectionMessageVisible.getValue() : null);
                if (noConnectionDirtyFlags != 0) {
                    dirtyFlags |= viewModelIsOtherDevicesNoConnectionMessageVisibleUnbox ? 131072L : 65536L;
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesNoConnectionMessageVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsOtherDevicesNoConnectionMessageVisibleViewGONEViewVISIBLE = ((viewModelIsOtherDevicesNoConnectionMessageVisibleUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                viewModelIsOtherDevicesNoConnectionMessageVisibleViewGONEViewVISIBLE = 0;
            }
            // The remaining blocks repeat this read, register, unbox and map pattern for slots 1,
            // 2, 5, 6, 7 and 9.
            long otherDevicesDirtyFlags = dirtyFlags & 0x3002L;
            if (otherDevicesDirtyFlags != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOtherDevicesVisible = null;
                if (viewModel != null) {
                    // read viewModel.isOtherDevicesVisible
                    viewModelIsOtherDevicesVisible = viewModel.isOtherDevicesVisible();
                }
                updateLiveDataRegistration(1, viewModelIsOtherDevicesVisible);
                boolean viewModelIsOtherDevicesVisibleUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOtherDevicesVisible != null ? viewModelIsOtherDevicesVisible.getValue() : null);
                if (otherDevicesDirtyFlags != 0) {
                    dirtyFlags |= viewModelIsOtherDevicesVisibleUnbox ? 524288L : 262144L;
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsOtherDevicesVisibleViewGONEViewVISIBLE = ((viewModelIsOtherDevicesVisibleUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                viewModelIsOtherDevicesVisibleViewGONEViewVISIBLE = 0;
            }
            long noLocationDirtyFlags = dirtyFlags & 0x3004L;
            if (noLocationDirtyFlags != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOtherDevicesNoLocationMessageVisible = null;
                if (viewModel != null) {
                    // read viewModel.isOtherDevicesNoLocationMessageVisible
                    viewModelIsOtherDevicesNoLocationMessageVisible = viewModel.isOtherDevicesNoLocationMessageVisible();
                }
                updateLiveDataRegistration(2, viewModelIsOtherDevicesNoLocationMessageVisible);
                boolean viewModelIsOtherDevicesNoLocationMessageVisibleUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOtherDevicesNoLocationMessageVisible != null ? viewModelIsOtherDevicesNoLocationMessageVisible.getValue() : null);
                if (noLocationDirtyFlags != 0) {
                    dirtyFlags |= viewModelIsOtherDevicesNoLocationMessageVisibleUnbox ? 536870912L : 268435456L;
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesNoLocationMessageVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsOtherDevicesNoLocationMessageVisibleViewGONEViewVISIBLE = ((viewModelIsOtherDevicesNoLocationMessageVisibleUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                viewModelIsOtherDevicesNoLocationMessageVisibleViewGONEViewVISIBLE = 0;
            }
            long forgetDevicesVisibleDirtyFlags = dirtyFlags & 0x3020L;
            if (forgetDevicesVisibleDirtyFlags != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsForgetDevicesVisible = null;
                if (viewModel != null) {
                    // read viewModel.isForgetDevicesVisible
                    viewModelIsForgetDevicesVisible = viewModel.isForgetDevicesVisible();
                }
                updateLiveDataRegistration(5, viewModelIsForgetDevicesVisible);
                boolean viewModelIsForgetDevicesVisibleUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsForgetDevicesVisible != null ? viewModelIsForgetDevicesVisible.getValue() : null);
                if (forgetDevicesVisibleDirtyFlags != 0) {
                    dirtyFlags |= viewModelIsForgetDevicesVisibleUnbox ? 2097152L : 1048576L;
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isForgetDevicesVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsForgetDevicesVisibleViewVISIBLEViewGONE = ((viewModelIsForgetDevicesVisibleUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                viewModelIsForgetDevicesVisibleViewVISIBLEViewGONE = 0;
            }
            long notFoundDirtyFlags = dirtyFlags & 0x3040L;
            if (notFoundDirtyFlags != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOtherDevicesNotFoundMessageVisible = null;
                if (viewModel != null) {
                    // read viewModel.isOtherDevicesNotFoundMessageVisible
                    viewModelIsOtherDevicesNotFoundMessageVisible = viewModel.isOtherDevicesNotFoundMessageVisible();
                }
                updateLiveDataRegistration(6, viewModelIsOtherDevicesNotFoundMessageVisible);
                boolean viewModelIsOtherDevicesNotFoundMessageVisibleUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOtherDevicesNotFoundMessageVisible != null ? viewModelIsOtherDevicesNotFoundMessageVisible.getValue() : null);
                if (notFoundDirtyFlags != 0) {
                    dirtyFlags |= viewModelIsOtherDevicesNotFoundMessageVisibleUnbox ? 8388608L : 4194304L;
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOtherDevicesNotFoundMessageVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsOtherDevicesNotFoundMessageVisibleViewGONEViewVISIBLE = ((viewModelIsOtherDevicesNotFoundMessageVisibleUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                viewModelIsOtherDevicesNotFoundMessageVisibleViewGONEViewVISIBLE = 0;
            }
            // 0x3080 drives two outputs from one value: the arrow's tint and the text color of the
            // unnamed text view in slot 6.
            long forgetDevicesEnabledDirtyFlags = dirtyFlags & 0x3080L;
            if (forgetDevicesEnabledDirtyFlags != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsForgetDevicesEnabled = null;
                if (viewModel != null) {
                    // read viewModel.isForgetDevicesEnabled
                    viewModelIsForgetDevicesEnabled = viewModel.isForgetDevicesEnabled();
                }
                updateLiveDataRegistration(7, viewModelIsForgetDevicesEnabled);
                boolean viewModelIsForgetDevicesEnabledUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsForgetDevicesEnabled != null ? viewModelIsForgetDevicesEnabled.getValue() : null);
                if (forgetDevicesEnabledDirtyFlags != 0) {
                    if (viewModelIsForgetDevicesEnabledUnbox) {
                        dirtyFlags = dirtyFlags | 0x8000L | 134217728L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000L | 67108864L;
                    }
                }
                // enabled: white, disabled: primary 40
                if (viewModelIsForgetDevicesEnabledUnbox) {
                    // Colors are resolved through each target view, so the arrow and the text use
                    // the same resource ids but are looked up separately.
                    viewModelIsForgetDevicesEnabledForgetDevicesArrowColor = getColorFromResource(this.forgetDevicesArrow, R.color.dalnonix_base_white);
                } else {
                    viewModelIsForgetDevicesEnabledForgetDevicesArrowColor = getColorFromResource(this.forgetDevicesArrow, R.color.dalnonix_semantic_primary_40);
                }
                viewModelIsForgetDevicesEnabledMboundView6Color = viewModelIsForgetDevicesEnabledUnbox ? getColorFromResource(this.mboundView6, R.color.dalnonix_base_white)
                        : getColorFromResource(this.mboundView6, R.color.dalnonix_semantic_primary_40);
            } else {
                // When neither bit is set these zeros are never written, since the apply guard for
                // both outputs is the same 0x3080.
                viewModelIsForgetDevicesEnabledMboundView6Color = 0;
                viewModelIsForgetDevicesEnabledForgetDevicesArrowColor = 0;
            }
            // Slot 9 registration here pairs with onFieldChange case 9 and bit 0x200.
            long myDevicesEmptyDirtyFlags = dirtyFlags & 0x3200L;
            if (myDevicesEmptyDirtyFlags != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMyDevicesEmptyMessageVisible = null;
                if (viewModel != null) {
                    // read viewModel.isMyDevicesEmptyMessageVisible
                    viewModelIsMyDevicesEmptyMessageVisible = viewModel.isMyDevicesEmptyMessageVisible();
                }
                updateLiveDataRegistration(9, viewModelIsMyDevicesEmptyMessageVisible);
                boolean viewModelIsMyDevicesEmptyMessageVisibleUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMyDevicesEmptyMessageVisible != null ? viewModelIsMyDevicesEmptyMessageVisible.getValue() : null);
                if (myDevicesEmptyDirtyFlags != 0) {
                    dirtyFlags |= viewModelIsMyDevicesEmptyMessageVisibleUnbox ? 33554432L : 16777216L;
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMyDevicesEmptyMessageVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsMyDevicesEmptyMessageVisibleViewGONEViewVISIBLE = ((viewModelIsMyDevicesEmptyMessageVisibleUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                viewModelIsMyDevicesEmptyMessageVisibleViewGONEViewVISIBLE = 0;
            }
        } else {
            // Defaults for a pass with no DevicesViewModel bit; every apply guard that reads them
            // lies inside 0x32e7, so none is written to a view.
            viewModelIsMyDevicesEmptyMessageVisibleViewGONEViewVISIBLE = 0;
            viewModelIsForgetDevicesEnabledMboundView6Color = 0;
            viewModelIsOtherDevicesNoLocationMessageVisibleViewGONEViewVISIBLE = 0;
            viewModelIsOtherDevicesNoConnectionMessageVisibleViewGONEViewVISIBLE = 0;
            viewModelIsForgetDevicesEnabledForgetDevicesArrowColor = 0;
            viewModelIsForgetDevicesVisibleViewVISIBLEViewGONE = 0;
            viewModelIsOtherDevicesNotFoundMessageVisibleViewGONEViewVISIBLE = 0;
            viewModelIsOtherDevicesVisibleViewGONEViewVISIBLE = 0;
        }
        // Apply phase: each view is written only when its own mask matches, so views whose inputs
        // did not change keep their current state.
        if ((dirtyFlags & 0x3080L) != 0) {
            // The arrow receives a color already resolved by getColorFromResource above.
            com.dalnonix.fitness.ui.DataBindingAdapters.setTintColor(this.forgetDevicesArrow, viewModelIsForgetDevicesEnabledForgetDevicesArrowColor);
            this.mboundView6.setTextColor(viewModelIsForgetDevicesEnabledMboundView6Color);
        }
        // Listeners depend on no data, so they are attached only on full-refresh passes, which
        // include the first pass after construction.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.forgetDevicesButton.setOnClickListener(mCallback80);
            this.layoutGoHelp.setOnClickListener(mCallback81);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.forgetDevicesButton.setVisibility(viewModelIsForgetDevicesVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {
            // The single messageBackgroundColor value tints both the unnamed image in slot 2 and
            // the message's background.
            com.dalnonix.fitness.ui.DataBindingAdapters.setTintResource(this.mboundView2, trafficLightViewModelMessageBackgroundColorColorValue);
            com.dalnonix.fitness.ui.DataBindingAdapters.setBackgroundTintResource(this.trafficLightMessage, trafficLightViewModelMessageBackgroundColorColorValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.myDevicesEmptyMessage.setVisibility(viewModelIsMyDevicesEmptyMessageVisibleViewGONEViewVISIBLE);
        }
        // The other-devices list and its three message views each follow their own value, so
        // several can be visible at once if the view model sets several true.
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
        if ((dirtyFlags & 0x2900L) != 0) {
            // setState may receive null, for example when no traffic-light view model is set.
            com.dalnonix.fitness.ui.DataBindingAdapters.setState(this.trafficLightImageView, trafficLightViewModelIconStateValue);
        }
        if ((dirtyFlags & 0x2810L) != 0) {
            // TextView.setText(int) treats the value as a string resource id, so messageText
            // carries resource ids rather than text.
            this.trafficLightMessage.setText(trafficLightViewModelMessageTextTextValue);
        }
        if ((dirtyFlags & 0x2808L) != 0) {
            com.dalnonix.fitness.ui.DataBindingAdapters.setTextColorResource(this.trafficLightMessage, trafficLightViewModelMessageTextColorColorValue);
        }
    }

    /**
     * Receives clicks from mCallback80 (source id 1) and mCallback81 (source id 2) and forwards
     * them to the current DevicesViewModel.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.devices.DevicesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The field is read once into a local; with no view model set the click is dropped
                // without any effect.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickForgetDevices();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.devices.DevicesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Same null rule as case 1: help clicks do nothing until setViewModel has
                    // supplied a view model.
                    viewModel.onClickHelp();
                }
                break;
            }
        }
    }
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
        flag 13 (0x2000L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Generic setter used when variables are assigned by BR id; it routes to the typed
        // setters, which also mark the dirty bits and schedule a rebind.
        boolean variableSet = true;
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.devices.DevicesViewModel) variable);
        }
        else if (com.dalnonix.fitness.BR.trafficLightViewModel == variableId) {
            setTrafficLightViewModel((com.dalnonix.fitness.ui.devices.TrafficLightViewModel) variable);
        }
        else {
            // Unknown ids leave all state untouched and return false so the caller can tell the
            // variable is not handled here.
            variableSet = false;
        }
        return variableSet;
    }
}
