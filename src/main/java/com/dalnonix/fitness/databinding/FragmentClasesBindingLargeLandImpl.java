/*
 * Binds the landscape large-screen layout of the class-list fragment to a traffic light view
 * model. As in the portrait variant, four LiveData values control a message strip's visibility,
 * text, text colour and tint. The constructor fills a 20-slot view array, hands it to the parent
 * binding and calls invalidateAll to mark everything dirty. LiveData changes reach onFieldChange,
 * which sets one bit per value in mDirtyFlags. executeBindings takes and clears those bits under
 * the lock, recomputes only the matching values, re-registers their observers and writes the
 * views.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

public class FragmentClasesBindingLargeLandImpl extends FragmentClasesBinding {

    /**
     * Slots 6 to 19 are filled by view id; slots 0 to 5 come from tagged views. The numbering
     * differs from the portrait table, for example toolbarView is slot 7 here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalnonix.fitness.R.id.time_progress_layout, 6);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.toolbarView, 7);
        // traffic_light_icon gets slot 8 and is passed to the parent as an ImageButton; the
        // portrait variant passes null in that position.
        sViewsWithIds.put(com.dalnonix.fitness.R.id.traffic_light_icon, 8);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.capaFiltrosClases, 9);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.contenedorFiltrosClases, 10);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.all_clases_title, 11);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.swipeLayoutClases, 12);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.listadoClases, 13);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.dialog_filters, 14);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.blur_layout, 15);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.botonPrincipalLine, 16);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.floating_filters_button, 17);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.floating_filters_button_tablet, 18);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.navegacionMenu, 19);
    }
    /**
     * Icon in slot 4, held only by this class, that executeBindings tints with the message
     * background value.
     */
    private final android.widget.ImageView mboundView4;

    public FragmentClasesBindingLargeLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 20 entries, one past the highest slot used, and no include layouts are
        // given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private FragmentClasesBindingLargeLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed LiveData slots handled in onFieldChange. The app bar
        // argument is null here, so that parent field is null in this layout.
        super(bindingComponent, root, 4
            , (com.dalnonix.views.TextViewDalnonix) bindings[11]
            , null
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[15]
            , (com.dalnonix.views.ButtonDalnonix) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[17]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , null
            , (com.google.android.material.navigation.NavigationView) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , null
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that located these views while mapping.
        this.bannerClases.setTag(null);
        this.drawerLayout.setTag(null);
        this.layoutSensorMessage.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.timeProgressLayoutWrapper.setTag(null);
        this.trafficLightMessage.setTag(null);
        // Tags the root so this binding can be found from the view.
        setRootTag(root);
        // Runs after every view field is set, so the first pass can write them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask used by executeBindings, so one bit makes every value
                // recompute and no pending bit needs keeping.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings without touching the views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flags mean at least one bound value has not yet reached its view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot passed to updateLiveDataRegistration; any other slot returns
        // false and triggers no rebind.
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
        // Only fieldId 0, a change of the whole LiveData value, sets bit 0x1 and returns true to
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageTextColor(androidx.lifecycle.LiveData<Integer> TrafficLightViewModelMessageTextColor, int fieldId) {
        // Bit 0x2 marks a text colour change from slot 1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageBackgroundColor(androidx.lifecycle.LiveData<Integer> TrafficLightViewModelMessageBackgroundColor, int fieldId) {
        // Bit 0x4 marks a background colour change from slot 2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageText(androidx.lifecycle.LiveData<Integer> TrafficLightViewModelMessageText, int fieldId) {
        // Bit 0x8 marks a message text change from slot 3.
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
        long dirtyFlags = 0;
        // Swapping the flags for 0 inside the lock ensures a concurrent change is never cleared
        // unseen. It stays set and starts the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int textViewDalnonixAndroidViewVisibilityTrafficLightViewModelIsMessageVisibleViewVISIBLEViewGONE = 0;
        int trafficLightViewModelMessageTextColorGetValueInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> trafficLightViewModelIsMessageVisible = null;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageBackgroundColor = null;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageText = null;
        boolean trafficLightViewModelIsMessageVisibleGetValueBoolean = false;
        int trafficLightViewModelMessageBackgroundColorGetValueInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageTextColor = null;
        // One local read keeps the whole pass on the same view model.
        com.dalnonix.fitness.ui.devices.TrafficLightViewModel trafficLightViewModel = mTrafficLightViewModel;
        int trafficLightViewModelMessageTextGetValueInt0 = 0;

        // If no bit from 0 to 5 is set, both the reads here and the writes below are skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            // For example, a change only to visibility gives flags 0x1; 0x1 & 0x31 is nonzero, but
            // 0x1 & 0x32 is 0, so text colour is left alone.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read trafficLightViewModel != null ? trafficLightViewModel.isMessageVisible : null
                trafficLightViewModelIsMessageVisible = ((trafficLightViewModel != null) ? trafficLightViewModel.isMessageVisible() : null);
                // Moves the slot 0 observer to the current LiveData, or removes it when the view
                // model is null. An unset value unboxes to false, which hides the strip.
                updateLiveDataRegistration(0, trafficLightViewModelIsMessageVisible);


                    // read trafficLightViewModelIsMessageVisible.getValue()
                trafficLightViewModelIsMessageVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelIsMessageVisible != null ? trafficLightViewModelIsMessageVisible.getValue() : null);
            if((dirtyFlags & 0x31L) != 0) {
                if(trafficLightViewModelIsMessageVisibleGetValueBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read trafficLightViewModelIsMessageVisible.getValue() ? View.VISIBLE : View.GONE
                textViewDalnonixAndroidViewVisibilityTrafficLightViewModelIsMessageVisibleViewVISIBLEViewGONE = ((trafficLightViewModelIsMessageVisibleGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null view model leaves this LiveData null, so slot 1 is unregistered and the
            // colour stays 0.
            if ((dirtyFlags & 0x32L) != 0) {
                if (trafficLightViewModel != null) {
                    // read trafficLightViewModel.getMessageTextColor()
                    trafficLightViewModelMessageTextColor = trafficLightViewModel.getMessageTextColor();
                }
                updateLiveDataRegistration(1, trafficLightViewModelMessageTextColor);


                if (trafficLightViewModelMessageTextColor != null) {
                    // read trafficLightViewModelMessageTextColor.getValue()
                    trafficLightViewModelMessageTextColorGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageTextColor.getValue());
                }
            }
            // Same rule for background colour with bit 0x4 and slot 2.
            if ((dirtyFlags & 0x34L) != 0) {
                if (trafficLightViewModel != null) {
                    // read trafficLightViewModel.getMessageBackgroundColor()
                    trafficLightViewModelMessageBackgroundColor = trafficLightViewModel.getMessageBackgroundColor();
                }
                updateLiveDataRegistration(2, trafficLightViewModelMessageBackgroundColor);


                if (trafficLightViewModelMessageBackgroundColor != null) {
                    // read trafficLightViewModelMessageBackgroundColor.getValue()
                    trafficLightViewModelMessageBackgroundColorGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageBackgroundColor.getValue());
                }
            }
            // Same rule for message text with bit 0x8 and slot 3.
            if ((dirtyFlags & 0x38L) != 0) {
                if (trafficLightViewModel != null) {
                    // read trafficLightViewModel.getMessageText()
                    trafficLightViewModelMessageText = trafficLightViewModel.getMessageText();
                }
                updateLiveDataRegistration(3, trafficLightViewModelMessageText);


                if (trafficLightViewModelMessageText != null) {
                    // read trafficLightViewModelMessageText.getValue()
                    trafficLightViewModelMessageTextGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(trafficLightViewModelMessageText.getValue());
                }
            }
        }
        // Writes follow the reads and reuse their masks, so only views whose values were
        // recomputed are written.
        if ((dirtyFlags & 0x31L) != 0) {

            this.layoutSensorMessage.setVisibility(textViewDalnonixAndroidViewVisibilityTrafficLightViewModelIsMessageVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // One background value tints both the icon and the message.
            com.dalnonix.fitness.ui.DataBindingAdapters.setTintResource(this.mboundView4, trafficLightViewModelMessageBackgroundColorGetValueInt0);
            com.dalnonix.fitness.ui.DataBindingAdapters.setBackgroundTintResource(this.trafficLightMessage, trafficLightViewModelMessageBackgroundColorGetValueInt0);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // setText(int) loads the string resource with this id.
            trafficLightMessage.setText(trafficLightViewModelMessageTextGetValueInt0);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Text colour goes to the project's adapter as its raw int, 0 when not available.
            com.dalnonix.fitness.ui.DataBindingAdapters.setTextColorResource(this.trafficLightMessage, trafficLightViewModelMessageTextColorGetValueInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trafficLightViewModel.isMessageVisible
        flag 1 (0x2L): trafficLightViewModel.messageTextColor
        flag 2 (0x4L): trafficLightViewModel.messageBackgroundColor
        flag 3 (0x8L): trafficLightViewModel.messageText
        flag 5 (0x20L): set by invalidateAll
        flag 6 (0x40L): trafficLightViewModel.isMessageVisible is false
        flag 7 (0x80L): trafficLightViewModel.isMessageVisible is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable ids are recognised, so the method always reports that nothing was set.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
