/*
 * Binds the classes screen's large landscape television layout to a traffic-light view model,
 * which controls whether a sensor message is shown and sets its text and colors from four LiveData
 * values. The constructor locates the views once through a 16-slot bindings array and hands them
 * to the superclass. After that, every change only sets bits in mDirtyFlags: onFieldChange maps
 * each observed LiveData slot to one bit, and invalidateAll sets 0x20. executeBindings later
 * snapshots the bits, re-reads and re-registers only the values whose bits are set, and pushes
 * them to the views. Every read and write of mDirtyFlags is guarded by synchronized(this).
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;

public class FragmentClasesBindingLargeLandTelevisionImpl extends FragmentClasesBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 5 to 15. Slots 0 to 4 are found through their binding
        // tags instead, so mapBindings fills all 16 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_progress_layout, 5);
        sViewsWithIds.put(R.id.toolbarView, 6);
        sViewsWithIds.put(R.id.toolbarViewTv, 7);
        sViewsWithIds.put(R.id.menu_button, 8);
        sViewsWithIds.put(R.id.traffic_light_icon, 9);
        sViewsWithIds.put(R.id.capaFiltrosClases, 10);
        sViewsWithIds.put(R.id.contenedorFiltrosClases, 11);
        sViewsWithIds.put(R.id.all_clases_title, 12);
        sViewsWithIds.put(R.id.swipeLayoutClases, 13);
        sViewsWithIds.put(R.id.listadoClases, 14);
        sViewsWithIds.put(R.id.navegacionMenu, 15);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;

    /**
     * Walks the inflated root once and collects its views into an array of 16 slots, one for each
     * index the private constructor reads.
     */
    public FragmentClasesBindingLargeLandTelevisionImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentClasesBindingLargeLandTelevisionImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData registration slots, matching ids 0 to 3 in onFieldChange
        // and updateLiveDataRegistration. Each null stands for a view the base type declares but
        // this layout does not contain.
        super(bindingComponent, root, 4
            , (com.dalnonix.views.TextViewDalnonix) bindings[12]
            , null
            , null
            , null
            , null
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , null
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageButton) bindings[8]
            , (com.google.android.material.navigation.NavigationView) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views, now that the views
        // are held in fields.
        this.drawerLayout.setTag(null);
        this.layoutSensorMessage.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.timeProgressLayoutWrapper.setTag(null);
        this.trafficLightMessage.setTag(null);
        // Tags the root so the binding can later be recovered from its view.
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass pushes every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do; the lock matches every writer of
        // mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone is enough because every mask tested in
                // executeBindings includes it, so all four values are recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is visibility, 1 text
        // color, 2 background color, 3 text. Any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTrafficLightViewModelIsMessageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTrafficLightViewModelMessageTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeTrafficLightViewModelMessageBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeTrafficLightViewModelMessageText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelIsMessageVisible(androidx.lifecycle.LiveData<Boolean> TrafficLightViewModelIsMessageVisible, int fieldId) {
        // Only fieldId 0 marks the bit, and true tells the caller that a rebind is needed. The
        // three handlers below follow the same pattern with bits 0x2, 0x4 and 0x8 for slots 1, 2
        // and 3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageTextColor(androidx.lifecycle.LiveData<Integer> TrafficLightViewModelMessageTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageBackgroundColor(androidx.lifecycle.LiveData<Integer> TrafficLightViewModelMessageBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageText(androidx.lifecycle.LiveData<Integer> TrafficLightViewModelMessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for blocks that are skipped. A skipped value is never applied, because each
        // setter below is guarded by the same mask as its read.
        int trafficLightViewModelIsMessageVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> trafficLightViewModelIsMessageVisible = null;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageTextColor = null;
        int trafficLightViewModelMessageTextColorR0D0 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageBackgroundColor = null;
        int trafficLightViewModelMessageBackgroundColorR0D0 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageText = null;
        int trafficLightViewModelMessageTextR0D0 = 0;
        // Read once into a local so that every value in this pass comes from the same view model
        // instance.
        com.dalnonix.fitness.ui.devices.TrafficLightViewModel trafficLightViewModel = mTrafficLightViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxTrafficLightViewModelIsMessageVisible = false;

        // 0x3f covers the bits 0x1 through 0x20; if none are set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 is this value's own bit 0x1 plus the shared bits 0x10 and 0x20. Masks 0x32,
                // 0x34 and 0x38 have the same shape for slots 1 to 3.
                if((dirtyFlags & 0x31L) != 0) {

                    // read TrafficLightViewModel.isMessageVisible
                    trafficLightViewModelIsMessageVisible = (trafficLightViewModel != null) ? trafficLightViewModel.isMessageVisible() : null;

                    // Re-registering moves the observer to the current LiveData, or drops it when
                    // the view model or its getter yields null.
                    updateLiveDataRegistration(0, trafficLightViewModelIsMessageVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(TrafficLightViewModel.isMessageVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxTrafficLightViewModelIsMessageVisible = androidx.databinding.ViewDataBinding.safeUnbox((trafficLightViewModelIsMessageVisible != null) ? (trafficLightViewModelIsMessageVisible.getValue()) : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxTrafficLightViewModelIsMessageVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(TrafficLightViewModel.isMessageVisible.getValue()) ? View.VISIBLE : View.GONE
                    trafficLightViewModelIsMessageVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxTrafficLightViewModelIsMessageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Example: if the view model is null or the LiveData holds null, safeUnbox yields
                // 0, and 0 is what setTextColorResource receives.
                if((dirtyFlags & 0x32L) != 0) {

                        // read TrafficLightViewModel.messageTextColor
                        trafficLightViewModelMessageTextColor = (trafficLightViewModel != null) ? trafficLightViewModel.getMessageTextColor() : null;

                        updateLiveDataRegistration(1, trafficLightViewModelMessageTextColor);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(TrafficLightViewModel.messageTextColor.getValue())
                        trafficLightViewModelMessageTextColorR0D0 = androidx.databinding.ViewDataBinding.safeUnbox((trafficLightViewModelMessageTextColor != null) ? (trafficLightViewModelMessageTextColor.getValue()) : null);
                }
                if((dirtyFlags & 0x34L) != 0) {

                        // read TrafficLightViewModel.messageBackgroundColor
                        trafficLightViewModelMessageBackgroundColor = (trafficLightViewModel != null) ? trafficLightViewModel.getMessageBackgroundColor() : null;

                        updateLiveDataRegistration(2, trafficLightViewModelMessageBackgroundColor);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(TrafficLightViewModel.messageBackgroundColor.getValue())
                        trafficLightViewModelMessageBackgroundColorR0D0 = androidx.databinding.ViewDataBinding.safeUnbox((trafficLightViewModelMessageBackgroundColor != null) ? (trafficLightViewModelMessageBackgroundColor.getValue()) : null);
                }
                if((dirtyFlags & 0x38L) != 0) {

                        // read TrafficLightViewModel.messageText
                        trafficLightViewModelMessageText = (trafficLightViewModel != null) ? trafficLightViewModel.getMessageText() : null;

                        updateLiveDataRegistration(3, trafficLightViewModelMessageText);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(TrafficLightViewModel.messageText.getValue())
                        trafficLightViewModelMessageTextR0D0 = androidx.databinding.ViewDataBinding.safeUnbox((trafficLightViewModelMessageText != null) ? (trafficLightViewModelMessageText.getValue()) : null);
                }
        }
        // Example: if isMessageVisible holds null or false, safeUnbox gives false and the layout
        // is set to View.GONE. Only true makes it VISIBLE.
        if ((dirtyFlags & 0x31L) != 0) {

            this.layoutSensorMessage.setVisibility(trafficLightViewModelIsMessageVisibleViewVISIBLEViewGONE);
        }
        // One background color resource drives two views: the tint of the image in slot 3 and the
        // background tint of the message.
        if ((dirtyFlags & 0x34L) != 0) {

            com.dalnonix.fitness.ui.DataBindingAdapters.setTintResource(this.mboundView3, trafficLightViewModelMessageBackgroundColorR0D0);
            com.dalnonix.fitness.ui.DataBindingAdapters.setBackgroundTintResource(this.trafficLightMessage, trafficLightViewModelMessageBackgroundColorR0D0);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The text is an Integer, so setText treats it as a string resource id; the id is 0
            // when the view model or value is null.
            this.trafficLightMessage.setText(trafficLightViewModelMessageTextR0D0);
        }
        // Each setter checks only its own mask, so a view whose value did not change keeps its
        // current state.
        if ((dirtyFlags & 0x32L) != 0) {

            com.dalnonix.fitness.ui.DataBindingAdapters.setTextColorResource(this.trafficLightMessage, trafficLightViewModelMessageTextColorR0D0);
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // This layout declares no settable variable, so every id ends with false being returned.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
