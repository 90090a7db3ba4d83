/*
 * Shows or hides the sensor message bar on the classes screen, and colors and labels it from four
 * LiveData of a TrafficLightViewModel: a visibility flag, a text color, a background color and a
 * text resource. mapBindings finds the views once, partly through layout tags and partly through
 * the id table built in the static block. Each of the four observed slots feeds onFieldChange,
 * which only ORs a bit into mDirtyFlags. executeBindings later takes and clears that mask under
 * the lock, re-reads only the dirty LiveData and writes each value to its views. With a null view
 * model the bar is GONE and each resource value is 0.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import com.dalnonix.fitness.R;

public class FragmentClasesBindingImpl extends FragmentClasesBinding {

    /**
     * Maps views that have a layout id but are not bound to data to their index in the 16-slot
     * bindings array. Indices 0 to 5 are left for the views bound in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time_progress_layout, 6);
        sViewsWithIds.put(R.id.toolbarView, 7);
        sViewsWithIds.put(R.id.traffic_light_icon, 8);
        sViewsWithIds.put(R.id.capaFiltrosClases, 9);
        sViewsWithIds.put(R.id.contenedorFiltrosClases, 10);
        sViewsWithIds.put(R.id.all_clases_title, 11);
        sViewsWithIds.put(R.id.swipeLayoutClases, 12);
        sViewsWithIds.put(R.id.listadoClases, 13);
        sViewsWithIds.put(R.id.floating_filters_button, 14);
        sViewsWithIds.put(R.id.navegacionMenu, 15);
    }
    // views
    private final android.widget.ImageView mboundView4;

    // State
    private long mDirtyFlags = -1L;

    public FragmentClasesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots run from index 0, the root DrawerLayout, to 15, the navigation menu. Each index
        // must stay in line with the casts below and with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private FragmentClasesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots, which matches onFieldChange cases 0 to 3.
        // Views passed as null here stay null in the base fields.
        super(bindingComponent, root, 4
            , (com.dalnonix.views.TextViewDalnonix) bindings[11]
            , null
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , null
            , null
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , null
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[14]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , null
            , (com.google.android.material.navigation.NavigationView) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , null
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.bannerClases.setTag(null);
        this.drawerLayout.setTag(null);
        this.layoutSensorMessage.setTag(null);
        // Slot 4 has no field in FragmentClasesBinding, so it is kept here; it receives the
        // background-color tint.
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.timeProgressLayoutWrapper.setTag(null);
        this.trafficLightMessage.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit, so the first pass reads and applies all four values.
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x20. Every update mask in executeBindings contains 0x20, so the
     * next pass re-reads and re-applies all four values.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any LiveData change or invalidateAll until executeBindings zeroes the
        // mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the slots used in executeBindings: 0 is visibility, 1 text color, 2
        // background color and 3 text. Each helper sets bit 1 << slot when fieldId is 0 and
        // otherwise returns false.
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
    private boolean onChangeTrafficLightViewModelIsMessageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> TrafficLightViewModel_isMessageVisible, int fieldId) {
        // Only fieldId 0 marks 0x1. Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageTextColor(androidx.lifecycle.LiveData<java.lang.Integer> TrafficLightViewModel_messageTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> TrafficLightViewModel_messageBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageText(androidx.lifecycle.LiveData<java.lang.Integer> TrafficLightViewModel_messageText, int fieldId) {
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
        long dirtyFlags;
        // Snapshot and zero under the lock. A LiveData change arriving during this pass then sets
        // new bits and triggers another pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageTextColor = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> trafficLightViewModelIsMessageVisible = null;
        // Read once, so every value in this pass comes from the same view model.
        com.dalnonix.fitness.ui.devices.TrafficLightViewModel trafficLightViewModel = mTrafficLightViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageBackgroundColor = null;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageText = null;
        java.lang.Integer trafficLightViewModelMessageTextColorGetValue = null;
        int trafficLightViewModelIsMessageVisibleViewVISIBLEViewGONE = 0;
        int trafficLightViewModelMessageTextColorGetValueBoxed = 0;
        boolean trafficLightViewModelIsMessageVisibleGetValue = false;
        java.lang.Integer trafficLightViewModelMessageTextGetValue = null;
        java.lang.Integer trafficLightViewModelMessageBackgroundColorGetValue = null;
        int trafficLightViewModelMessageBackgroundColorGetValueBoxed = 0;
        int trafficLightViewModelMessageTextGetValueBoxed = 0;

        // 0x3f is the union of the four update masks. Each mask is full refresh 0x20, plus view
        // model 0x10, plus one LiveData bit.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means the visibility flag must be read again. Registering slot 0 moves the
            // observer to the current LiveData, or drops it when the view model is null.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (trafficLightViewModel != null) {
                        // read trafficLightViewModel.isMessageVisible
                        trafficLightViewModelIsMessageVisible = trafficLightViewModel.isMessageVisible();
                    }
                    updateLiveDataRegistration(0, trafficLightViewModelIsMessageVisible);


                    // A null LiveData or null value unboxes to false, so the bar becomes GONE;
                    // only a true value makes it VISIBLE.
                    if (trafficLightViewModelIsMessageVisible != null) {
                        // read trafficLightViewModel.isMessageVisible.getValue()
                        trafficLightViewModelIsMessageVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelIsMessageVisible.getValue());
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(trafficLightViewModelIsMessageVisibleGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read trafficLightViewModelIsMessageVisibleGetValue ? View.VISIBLE : View.GONE
                    trafficLightViewModelIsMessageVisibleViewVISIBLEViewGONE = ((trafficLightViewModelIsMessageVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x32 covers text color, which unboxes to 0 when missing.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (trafficLightViewModel != null) {
                        // read trafficLightViewModel.messageTextColor
                        trafficLightViewModelMessageTextColor = trafficLightViewModel.getMessageTextColor();
                    }
                    updateLiveDataRegistration(1, trafficLightViewModelMessageTextColor);


                    if (trafficLightViewModelMessageTextColor != null) {
                        // read trafficLightViewModel.messageTextColor.getValue()
                        trafficLightViewModelMessageTextColorGetValue = trafficLightViewModelMessageTextColor.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModel.messageTextColor.getValue())
                    trafficLightViewModelMessageTextColorGetValueBoxed = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageTextColorGetValue);
            }
            // 0x34 covers background color, which unboxes to 0 when missing.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (trafficLightViewModel != null) {
                        // read trafficLightViewModel.messageBackgroundColor
                        trafficLightViewModelMessageBackgroundColor = trafficLightViewModel.getMessageBackgroundColor();
                    }
                    updateLiveDataRegistration(2, trafficLightViewModelMessageBackgroundColor);


                    if (trafficLightViewModelMessageBackgroundColor != null) {
                        // read trafficLightViewModel.messageBackgroundColor.getValue()
                        trafficLightViewModelMessageBackgroundColorGetValue = trafficLightViewModelMessageBackgroundColor.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModel.messageBackgroundColor.getValue())
                    trafficLightViewModelMessageBackgroundColorGetValueBoxed = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageBackgroundColorGetValue);
            }
            // 0x38 covers the message text. It is held as an Integer resource id and unboxes to 0
            // when missing.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (trafficLightViewModel != null) {
                        // read trafficLightViewModel.messageText
                        trafficLightViewModelMessageText = trafficLightViewModel.getMessageText();
                    }
                    updateLiveDataRegistration(3, trafficLightViewModelMessageText);


                    if (trafficLightViewModelMessageText != null) {
                        // read trafficLightViewModel.messageText.getValue()
                        trafficLightViewModelMessageTextGetValue = trafficLightViewModelMessageText.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModel.messageText.getValue())
                    trafficLightViewModelMessageTextGetValueBoxed = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageTextGetValue);
            }
        }
        // Example: only the visibility LiveData changes, so the mask is 0x1. That meets 0x31 but
        // not 0x34, 0x38 or 0x32, so only setVisibility runs and the colors and text stay as they
        // were.
        if ((dirtyFlags & 0x31L) != 0) {

            this.layoutSensorMessage.setVisibility(trafficLightViewModelIsMessageVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // One background-color value drives both the tint of mboundView4 and the background
            // tint of the message, so the two always change together.
            com.dalnonix.fitness.ui.DataBindingAdapters.setTintResource(this.mboundView4, trafficLightViewModelMessageBackgroundColorGetValueBoxed);
            com.dalnonix.fitness.ui.DataBindingAdapters.setBackgroundTintResource(this.trafficLightMessage, trafficLightViewModelMessageBackgroundColorGetValueBoxed);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The int goes to TextView.setText(int), which looks it up as a string resource id
            // instead of showing the number.
            this.trafficLightMessage.setText(trafficLightViewModelMessageTextGetValueBoxed);
        }
        // Runs only when bit 0x2, the view model bit 0x10 or a full refresh is set.
        if ((dirtyFlags & 0x32L) != 0) {

            com.dalnonix.fitness.ui.DataBindingAdapters.setTextColorResource(this.trafficLightMessage, trafficLightViewModelMessageTextColorGetValueBoxed);
        }
    }
    /* flag mapping
        flag 0 (0x1L): trafficLightViewModel.isMessageVisible
        flag 1 (0x2L): trafficLightViewModel.messageTextColor
        flag 2 (0x4L): trafficLightViewModel.messageBackgroundColor
        flag 3 (0x8L): trafficLightViewModel.messageText
        flag 4 (0x10L): trafficLightViewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): trafficLightViewModel.isMessageVisible.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): trafficLightViewModel.isMessageVisible.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable id is accepted, so every call reports false and mTrafficLightViewModel is
        // not set through this path.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
