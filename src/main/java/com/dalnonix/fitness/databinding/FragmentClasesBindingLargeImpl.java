/*
 * Binds the landscape large-screen layout of the class-list fragment to a traffic light view
 * model. Four LiveData values drive one message strip: whether it shows, its text, its text colour
 * and its tint. The constructor maps the inflated views into a 20-slot array, passes them to the
 * parent binding and calls invalidateAll, which marks all expressions dirty and asks for a rebind.
 * When an observed LiveData changes, onFieldChange ORs that value's bit into mDirtyFlags.
 * executeBindings then takes and clears the bits under the object lock, recomputes only the values
 * whose masks match and writes them to the views.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

public class FragmentClasesBindingLargeImpl extends FragmentClasesBinding {

    /**
     * Maps view ids to slots 6 to 19 of the bindings array for views found by id. Slots 0 to 5
     * hold the tagged views that the private constructor casts directly.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the index the private constructor casts for that view. For
        // example, dialog_filters is put in slot 7 and passed on as the FrameLayout argument.
        sViewsWithIds.put(com.dalnonix.fitness.R.id.time_progress_layout, 6);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.dialog_filters, 7);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.blur_layout, 8);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.botonPrincipalLine, 9);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.floating_filters_button, 10);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.floating_filters_button_tablet, 11);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.appBarLayout, 12);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.toolbarView, 13);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.capaFiltrosClases, 14);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.contenedorFiltrosClases, 15);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.all_clases_title, 16);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.swipeLayoutClases, 17);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.listadoClases, 18);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.navegacionMenu, 19);
    }
    /**
     * Icon in slot 4 that is kept only by this class, not the parent. executeBindings tints it
     * with the same value it uses for the message background.
     */
    private final android.widget.ImageView mboundView4;

    public FragmentClasesBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array is sized 20, one past the highest slot in sViewsWithIds. No include layouts
        // are passed (the null argument).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private FragmentClasesBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, matching localFieldId 0 to 3 in
        // onFieldChange. Arguments passed as null leave the matching parent fields null in this
        // layout.
        super(bindingComponent, root, 4
            , (com.dalnonix.views.TextViewDalnonix) bindings[16]
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (com.dalnonix.views.ButtonDalnonix) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , null
            , (com.google.android.material.navigation.NavigationView) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[17]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , null
            , null
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that were used to find these views during mapping.
        this.bannerClases.setTag(null);
        this.drawerLayout.setTag(null);
        this.layoutSensorMessage.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.timeProgressLayoutWrapper.setTag(null);
        this.trafficLightMessage.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Must run last, after the views are assigned, so that the first pass writes every bound
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is inside every mask tested in executeBindings (0x31, 0x32, 0x34 and
                // 0x38), so it alone makes all four values recompute. That is why plain assignment
                // can drop the pending bits.
                mDirtyFlags = 0x20L;
        }
        // Only schedules the pass; the flags are read and cleared in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still shows an old value, including a LiveData change
            // that arrived after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        // An unknown slot returns false and schedules nothing.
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
        // fieldId 0 means the whole LiveData value changed. Only in that case is bit 0x1 set, and
        // true is returned so that a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageTextColor(androidx.lifecycle.LiveData<Integer> TrafficLightViewModelMessageTextColor, int fieldId) {
        // Same pattern as above with bit 0x2, for slot 1 (text colour).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageBackgroundColor(androidx.lifecycle.LiveData<Integer> TrafficLightViewModelMessageBackgroundColor, int fieldId) {
        // Same pattern with bit 0x4, for slot 2 (background colour).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageText(androidx.lifecycle.LiveData<Integer> TrafficLightViewModelMessageText, int fieldId) {
        // Same pattern with bit 0x8, for slot 3 (message text).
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
        // Copying and zeroing the flags in one locked step means nothing is lost if a change lands
        // during this pass. That change sets a fresh bit and causes another pass.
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
        // Read once into a local so the whole pass uses a single view model reference.
        com.dalnonix.fitness.ui.devices.TrafficLightViewModel trafficLightViewModel = mTrafficLightViewModel;
        int trafficLightViewModelMessageTextGetValueInt0 = 0;

        // 0x3f covers flags 0 to 5; if none is set, nothing is read. Every write mask below also
        // lies inside 0x3f, so the writes are skipped as well.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 is bit 0x1 (visibility changed), 0x10 and 0x20 (invalidateAll). For
            // example, right after invalidateAll the flags are 0x20; 0x20 & 0x31 is nonzero, so
            // visibility is recomputed.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read trafficLightViewModel != null ? trafficLightViewModel.isMessageVisible : null
                trafficLightViewModelIsMessageVisible = ((trafficLightViewModel != null) ? trafficLightViewModel.isMessageVisible() : null);
                // Re-registers slot 0 on whatever LiveData the view model returns now, or drops
                // the observer when it is null. safeUnbox below turns a null view model, null
                // LiveData or unset value into false, which yields View.GONE.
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
            // Mask 0x32 pairs text colour bit 0x2 with 0x10 and 0x20. With a null view model the
            // LiveData stays null, slot 1 is unregistered and the colour stays 0.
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
            // Background colour follows the same rule with bit 0x4 and slot 2; its value stays 0
            // when the LiveData or its value is null.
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
            // Message text uses bit 0x8 and slot 3, and its value stays 0 when it cannot be read.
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
        // All writes come after all reads, each under the same mask as its read. So a view is
        // written only when its own value was just recomputed; for example, flags 0x4 alone
        // rewrite just the two tints below.
        if ((dirtyFlags & 0x31L) != 0) {

            this.layoutSensorMessage.setVisibility(textViewDalnonixAndroidViewVisibilityTrafficLightViewModelIsMessageVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The icon and the message share one value from the background colour LiveData, so
            // they are always retinted together.
            com.dalnonix.fitness.ui.DataBindingAdapters.setTintResource(this.mboundView4, trafficLightViewModelMessageBackgroundColorGetValueInt0);
            com.dalnonix.fitness.ui.DataBindingAdapters.setBackgroundTintResource(this.trafficLightMessage, trafficLightViewModelMessageBackgroundColorGetValueInt0);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The int overload of setText treats the value as a string resource id, not as a
            // number to show.
            trafficLightMessage.setText(trafficLightViewModelMessageTextGetValueInt0);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Passes the raw value from the text colour LiveData to the project's adapter, or 0
            // when it was not available.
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
        // This binding handles no variable ids, so every call returns false, telling the caller
        // the variable was not set here.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
