/*
 * Ties the lesson list layout's views to a LessonListViewModel and a TrafficLightViewModel by
 * tracking changed inputs as bits in mDirtyFlags and redrawing only what those bits touch. The two
 * setters and onFieldChange, which fires when an observed LiveData or StateFlow emits, set bits
 * under the object's lock and ask for a rebind. executeBindings then takes and clears the bits,
 * reads current values, re-points its observers and writes text, colors, visibility and click
 * listeners. Bits 0x1 to 0x40 stand for observed fields 0 to 6, 0x80 and 0x100 for the two view
 * models, and 0x200 for a full rebind. Clicks on four views come back through
 * _internalCallbackOnClick with a source number and go to the LessonListViewModel when one is set.
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;

/**
 * Implementing Listener lets each callback object built in the constructor hand its click back to
 * this binding together with its source number.
 */
public class LessonListFragmentBindingImpl extends LessonListFragmentBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings which array slot each view id fills: slots 11 to 25 here, out of the 26
     * slots requested in the public constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and shared by every instance; the slot numbers must
        // match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalnonix.fitness.R.id.time_progress_layout, 11);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.toolbar_wrapper, 12);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.toolbar, 13);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.toolbar_filter_button, 14);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.toolbar_sorting_button, 15);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.traffic_light_icon, 16);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.appbar_layout, 17);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.collapsing_toolbar, 18);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.applied_filters, 19);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.swipe_refresh_layout, 20);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.lesson_recycler_view, 21);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.retry_button_layout, 22);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.end_panel_guideline, 23);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.end_panel_fragment_container, 24);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.layout_sensor_message, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Shown or hidden by the LessonListViewModel's applied filter items flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Hidden when the no-results flag is true and shown otherwise.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Always set to the opposite visibility of mboundView4, so when the flag is true only this
     * view shows.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Its tint follows the traffic light background color value.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * The root of the layout; setRootTag in the constructor links it back to this binding.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener wraps this binding with a fixed source number from 1 to 4. They are built once
     * and attached only in a pass that carries bit 0x200.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback94;
    @NonNull
    private final android.view.View.OnClickListener mCallback95;
    @NonNull
    private final android.view.View.OnClickListener mCallback96;
    @NonNull
    private final android.view.View.OnClickListener mCallback93;

    // State
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once under root and fills a 26-slot array that the private
     * constructor then casts into typed fields.
     */
    public LessonListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    private LessonListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable local fields, matching localFieldId 0 to 6 in
        // onFieldChange. Each cast assumes the view in that slot has that type; any other type
        // throws ClassCastException here.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (androidx.compose.ui.platform.ComposeView) bindings[19]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[18]
            , (androidx.fragment.app.FragmentContainerView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[20]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag of each view bound by an expression once it has been found, so that view
        // holds no tag of its own.
        this.filtersFloatingButtonPrimary.setTag(null);
        this.filtersFloatingButtonSecondary.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.retryButton.setTag(null);
        this.trafficLightMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback94 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        mCallback95 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 3);
        mCallback96 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 4);
        mCallback93 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // Called last so that the first executeBindings finds every view field and listener
        // already assigned; it replaces the initial -1 with 0x200.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so pending bits are dropped. This loses nothing, because 0x200 is
     * in every mask executeBindings tests, so the next pass recomputes every view property.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any bit is set, including bits from a setter or an observed change
     * whose pass has not yet run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The field is written outside the lock and the bit inside it. Bit 0x80 appears in masks
     * 0x282, 0x284 and 0x2c0, so the next pass re-reads the text color, text and background color
     * of the new model. A null model leads to 0 values through safeUnbox.
     */
    @Override
    public void setTrafficLightViewModel(@Nullable com.dalnonix.fitness.ui.devices.TrafficLightViewModel TrafficLightViewModel) {
        this.mTrafficLightViewModel = TrafficLightViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x100 appears in masks 0x308, 0x301, 0x310 and 0x320, so all four LessonListViewModel
     * outputs and both filter button visibilities refresh. Clicks read mViewModel at click time,
     * so a new model receives clicks even before the rebind runs.
     */
    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.lessons.list.LessonListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passed when it registered the
     * observable, for example 0 for the no-results StateFlow and 6 for the background color
     * LiveData. Returning true marks a change that needs a rebind. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNoResultsMessageVisible(((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object), fieldId);
            case 1 :
                return onChangeTrafficLightViewModelMessageTextColor(((androidx.lifecycle.LiveData<java.lang.Integer>) object), fieldId);
            case 2 :
                return onChangeTrafficLightViewModelMessageText(((androidx.lifecycle.LiveData<java.lang.Integer>) object), fieldId);
            case 3 :
                return onChangeViewModelIsFilterFloatingButtonMainAction(((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object), fieldId);
            case 4 :
                return onChangeViewModelIsAppliedFilterItemsVisible(((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object), fieldId);
            case 5 :
                return onChangeViewModelFilterFloatingButtonTextResource(((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object), fieldId);
            case 6 :
                return onChangeTrafficLightViewModelMessageBackgroundColor(((androidx.lifecycle.LiveData<java.lang.Integer>) object), fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole value, counts as a change. Any other id returns false and sets no
     * bit. The same rule holds for the six handlers below.
     */
    private boolean onChangeViewModelIsNoResultsMessageVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsNoResultsMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches only the 0x282 block, so only the message text color is re-read and
     * reapplied.
     */
    private boolean onChangeTrafficLightViewModelMessageTextColor(androidx.lifecycle.LiveData<java.lang.Integer> TrafficLightViewModelMessageTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageText(androidx.lifecycle.LiveData<java.lang.Integer> TrafficLightViewModelMessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in mask 0x308, so one emission of this flag recomputes the visibility of both
     * filter buttons.
     */
    private boolean onChangeViewModelIsFilterFloatingButtonMainAction(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsFilterFloatingButtonMainAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAppliedFilterItemsVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsAppliedFilterItemsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reaches the 0x320 blocks, which re-read the resource id and set it as the text of
     * both filter buttons.
     */
    private boolean onChangeViewModelFilterFloatingButtonTextResource(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewModelFilterFloatingButtonTextResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> TrafficLightViewModelMessageBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pass that turns dirty bits into view updates; each block below runs only when the
     * bit set it tests overlaps the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and the field cleared together under the lock. A change that
        // arrives mid-pass sets a fresh bit for the next pass and is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both view models once, so every block in this pass uses the same objects even if a
        // setter runs meanwhile.
        com.dalnonix.fitness.ui.devices.TrafficLightViewModel trafficLightViewModel = mTrafficLightViewModel;
        com.dalnonix.fitness.ui.lessons.list.LessonListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageTextColor = null;
        int trafficLightViewModelMessageTextColorViewDataBindingSafeUnboxTrafficLightViewModelMessageTextColorGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageText = null;
        int trafficLightViewModelMessageTextViewDataBindingSafeUnboxTrafficLightViewModelMessageTextGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> trafficLightViewModelMessageBackgroundColor = null;
        int trafficLightViewModelMessageBackgroundColorViewDataBindingSafeUnboxTrafficLightViewModelMessageBackgroundColorGetValue = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsNoResultsMessageVisible = null;
        boolean viewModelIsNoResultsMessageVisibleViewDataBindingSafeUnboxViewModelIsNoResultsMessageVisibleGetValue = false;
        int viewModelIsNoResultsMessageVisibleViewGONEViewVISIBLE = 0;
        int viewModelIsNoResultsMessageVisibleViewVISIBLEViewGONE = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsAppliedFilterItemsVisible = null;
        java.lang.Boolean viewModelIsAppliedFilterItemsVisibleGetValue = null;
        boolean viewModelIsAppliedFilterItemsVisibleViewDataBindingSafeUnboxViewModelIsAppliedFilterItemsVisibleGetValue = false;
        int viewModelIsAppliedFilterItemsVisibleVisibilityVISIBLEVISIBLEGONE = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Integer> viewModelFilterFloatingButtonTextResource = null;
        int viewModelFilterFloatingButtonTextResourceGetValueInteger = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsFilterFloatingButtonMainAction = null;
        java.lang.Boolean viewModelIsFilterFloatingButtonMainActionGetValue = null;
        boolean viewModelIsFilterFloatingButtonMainActionGetValueBoolean = false;
        boolean viewModelIsFilterFloatingButtonMainActionGetValueBoolean1 = false;
        int filtersFloatingButtonPrimaryVisibility = 0;
        int filtersFloatingButtonSecondaryVisibility = 0;

        // Records in local bits whether the shared visibility integer resource is 0, checking it
        // separately from each button's Resources: 0x8000 or 0x4000 for the primary button and
        // 0x80000 or 0x40000 for the secondary.
        if ((dirtyFlags & 0x308L) != 0) {
                if ((dirtyFlags & 0x308L) != 0) {
                        dirtyFlags |= (filtersFloatingButtonPrimary.getResources().getInteger(R.integer.lesson_list_fragment_filters_floating_button_visibility)== 0) ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        dirtyFlags |= (filtersFloatingButtonSecondary.getResources().getInteger(R.integer.lesson_list_fragment_filters_floating_button_visibility)== 0) ? 0x80000L : 0x40000L;
                }
        }

        // Mask 0x2c6 covers bits 0x2, 0x4 and 0x40, the traffic light model bit 0x80 and the full
        // rebind bit 0x200. Each inner block narrows the mask to its own field.
        if ((dirtyFlags & 0x2c6L) != 0) {


                if ((dirtyFlags & 0x282L) != 0) {

                        // read trafficLightViewModel.messageTextColor
                        trafficLightViewModelMessageTextColor = trafficLightViewModel != null ? trafficLightViewModel.getMessageTextColor() : null;
                        // Points local field 1 at the current LiveData, or at nothing when there
                        // is no model, so later emissions come back through onFieldChange case 1.
                        // safeUnbox then turns a missing or null value into 0.
                        updateLiveDataRegistration(1, trafficLightViewModelMessageTextColor);


                        // read ViewDataBinding.safeUnbox(trafficLightViewModel.messageTextColor.value)
                        trafficLightViewModelMessageTextColorViewDataBindingSafeUnboxTrafficLightViewModelMessageTextColorGetValue = ViewDataBinding.safeUnbox(trafficLightViewModelMessageTextColor != null ? trafficLightViewModelMessageTextColor.getValue() : null);
                }
                // Same as above for the message text string resource in slot 2.
                if ((dirtyFlags & 0x284L) != 0) {

                        // read trafficLightViewModel.messageText
                        trafficLightViewModelMessageText = trafficLightViewModel != null ? trafficLightViewModel.getMessageText() : null;
                        updateLiveDataRegistration(2, trafficLightViewModelMessageText);


                        // read ViewDataBinding.safeUnbox(trafficLightViewModel.messageText.value)
                        trafficLightViewModelMessageTextViewDataBindingSafeUnboxTrafficLightViewModelMessageTextGetValue = ViewDataBinding.safeUnbox(trafficLightViewModelMessageText != null ? trafficLightViewModelMessageText.getValue() : null);
                }
                // The background color LiveData sits in slot 6 and feeds both tint calls below.
                if ((dirtyFlags & 0x2c0L) != 0) {

                        // read trafficLightViewModel.messageBackgroundColor
                        trafficLightViewModelMessageBackgroundColor = trafficLightViewModel != null ? trafficLightViewModel.getMessageBackgroundColor() : null;
                        updateLiveDataRegistration(6, trafficLightViewModelMessageBackgroundColor);


                        // read ViewDataBinding.safeUnbox(trafficLightViewModel.messageBackgroundColor.value)
                        trafficLightViewModelMessageBackgroundColorViewDataBindingSafeUnboxTrafficLightViewModelMessageBackgroundColorGetValue = ViewDataBinding.safeUnbox(trafficLightViewModelMessageBackgroundColor != null ? trafficLightViewModelMessageBackgroundColor.getValue() : null);
                }
        }
        // Mask 0x331 covers the three LessonListViewModel flows handled here, plus bits 0x100 and
        // 0x200. The main action flow is handled separately because it depends on the resource
        // check.
        if ((dirtyFlags & 0x331L) != 0) {



                if ((dirtyFlags & 0x301L) != 0) {


                        // read viewModel.isNoResultsMessageVisible
                        viewModelIsNoResultsMessageVisible = viewModel != null ? viewModel.isNoResultsMessageVisible() : null;
                        // Points StateFlow slot 0 at the current flow. A null model or value
                        // yields false, which shows mboundView4 and hides mboundView6.
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsNoResultsMessageVisible);


                        // read ViewDataBinding.safeUnbox(viewModel.isNoResultsMessageVisible.value)
                        viewModelIsNoResultsMessageVisibleViewDataBindingSafeUnboxViewModelIsNoResultsMessageVisibleGetValue = ViewDataBinding.safeUnbox(viewModelIsNoResultsMessageVisible != null ? viewModelIsNoResultsMessageVisible.getValue() : null);
                    if((dirtyFlags & 0x301L) != 0) {
                        if(viewModelIsNoResultsMessageVisibleViewDataBindingSafeUnboxViewModelIsNoResultsMessageVisibleGetValue) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // read (ViewDataBinding.safeUnbox(viewModel.isNoResultsMessageVisible.value)) ? (View.GONE) : (View.VISIBLE)
                    viewModelIsNoResultsMessageVisibleViewGONEViewVISIBLE = ((viewModelIsNoResultsMessageVisibleViewDataBindingSafeUnboxViewModelIsNoResultsMessageVisibleGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read (ViewDataBinding.safeUnbox(viewModel.isNoResultsMessageVisible.value)) ? (View.VISIBLE) : (View.GONE)
                    viewModelIsNoResultsMessageVisibleViewVISIBLEViewGONE = ((viewModelIsNoResultsMessageVisibleViewDataBindingSafeUnboxViewModelIsNoResultsMessageVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Example: the flow emits true, onFieldChange sets 0x10, and 0x10 matches 0x310,
                // so mboundView3 becomes VISIBLE. With false or null it becomes GONE.
                if ((dirtyFlags & 0x310L) != 0) {


                        // read viewModel.isAppliedFilterItemsVisible
                        viewModelIsAppliedFilterItemsVisible = viewModel != null ? viewModel.isAppliedFilterItemsVisible() : null;
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelIsAppliedFilterItemsVisible);


                        // read viewModel.isAppliedFilterItemsVisible.value
                        viewModelIsAppliedFilterItemsVisibleGetValue = (viewModelIsAppliedFilterItemsVisible != null) ? viewModelIsAppliedFilterItemsVisible.getValue() : null;


                        // read ViewDataBinding.safeUnbox(viewModel.isAppliedFilterItemsVisible.value)
                        viewModelIsAppliedFilterItemsVisibleViewDataBindingSafeUnboxViewModelIsAppliedFilterItemsVisibleGetValue = ViewDataBinding.safeUnbox(viewModelIsAppliedFilterItemsVisibleGetValue);
                    if((dirtyFlags & 0x310L) != 0) {
                        if(viewModelIsAppliedFilterItemsVisibleViewDataBindingSafeUnboxViewModelIsAppliedFilterItemsVisibleGetValue) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // read (ViewDataBinding.safeUnbox(viewModel.isAppliedFilterItemsVisible.value)) ? (View.VISIBLE) : (View.GONE)
                    viewModelIsAppliedFilterItemsVisibleVisibilityVISIBLEVISIBLEGONE = ((viewModelIsAppliedFilterItemsVisibleViewDataBindingSafeUnboxViewModelIsAppliedFilterItemsVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // safeUnbox gives 0 for a null model, flow or value, and that 0 is passed to
                // setText.
                if ((dirtyFlags & 0x320L) != 0) {


                        // read viewModel.filterFloatingButtonTextResource
                        viewModelFilterFloatingButtonTextResource = viewModel != null ? viewModel.getFilterFloatingButtonTextResource() : null;
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelFilterFloatingButtonTextResource);


                        // read ViewDataBinding.safeUnbox(viewModel.filterFloatingButtonTextResource.value)
                        viewModelFilterFloatingButtonTextResourceGetValueInteger = ViewDataBinding.safeUnbox((viewModelFilterFloatingButtonTextResource != null) ? viewModelFilterFloatingButtonTextResource.getValue() : null);
                }
        }
        // Reads and observes the main action flow only when at least one button's resource check
        // recorded 0 (bit 0x8000 or 0x80000). When neither is 0, slot 3 is not registered in this
        // pass.
        if ((dirtyFlags & 0x88000L) != 0) {


                // read viewModel.isFilterFloatingButtonMainAction
                viewModelIsFilterFloatingButtonMainAction = viewModel != null ? viewModel.isFilterFloatingButtonMainAction() : null;
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelIsFilterFloatingButtonMainAction);


                // read viewModel.isFilterFloatingButtonMainAction.value
                viewModelIsFilterFloatingButtonMainActionGetValue = (viewModelIsFilterFloatingButtonMainAction != null) ? viewModelIsFilterFloatingButtonMainAction.getValue() : null;
                // read ViewDataBinding.safeUnbox(viewModel.isFilterFloatingButtonMainAction.value)
                viewModelIsFilterFloatingButtonMainActionGetValueBoolean = ViewDataBinding.safeUnbox(viewModelIsFilterFloatingButtonMainActionGetValue);
                // The secondary button takes the negated flag, so the two buttons show in turn and
                // never together.
                if ((dirtyFlags & 0x80000L) != 0) {
                        // read !ViewDataBinding.safeUnbox(viewModel.isFilterFloatingButtonMainAction.value)
                        viewModelIsFilterFloatingButtonMainActionGetValueBoolean1 = !viewModelIsFilterFloatingButtonMainActionGetValueBoolean;
                }
        }

        // Runs after the flag has been read so it can override it. A button whose resource is not
        // 0 keeps false and ends up GONE.
        if ((dirtyFlags & 0x308L) != 0) {
                // a button follows the main action flag only where the visibility resource is 0
                if (filtersFloatingButtonPrimary.getResources().getInteger(R.integer.lesson_list_fragment_filters_floating_button_visibility) != 0) {
                        viewModelIsFilterFloatingButtonMainActionGetValueBoolean = false;
                }
                if (filtersFloatingButtonSecondary.getResources().getInteger(R.integer.lesson_list_fragment_filters_floating_button_visibility) != 0) {
                        viewModelIsFilterFloatingButtonMainActionGetValueBoolean1 = false;
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        dirtyFlags |= viewModelIsFilterFloatingButtonMainActionGetValueBoolean ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        dirtyFlags |= viewModelIsFilterFloatingButtonMainActionGetValueBoolean1 ? 0x200000L : 0x100000L;
                }
                // Worked cases: with the resource 0 and the flag true, the primary button is
                // VISIBLE and the secondary GONE; with the flag false it is the other way round;
                // with the resource 1 both are GONE.
                filtersFloatingButtonPrimaryVisibility = ((viewModelIsFilterFloatingButtonMainActionGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                filtersFloatingButtonSecondaryVisibility = ((viewModelIsFilterFloatingButtonMainActionGetValueBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full rebind, since the callback objects never change
        // after construction.
        if ((dirtyFlags & 0x200L) != 0) {

            this.filtersFloatingButtonPrimary.setOnClickListener(mCallback95);
            this.filtersFloatingButtonSecondary.setOnClickListener(mCallback96);
            this.mboundView1.setOnClickListener(mCallback93);
            this.retryButton.setOnClickListener(mCallback94);
        }
        // Both filter buttons always show the same text resource.
        if ((dirtyFlags & 0x320L) != 0) {

            this.filtersFloatingButtonPrimary.setText(viewModelFilterFloatingButtonTextResourceGetValueInteger);
            this.filtersFloatingButtonSecondary.setText(viewModelFilterFloatingButtonTextResourceGetValueInteger);
        }
        // Writes the visibilities computed above; it uses the same mask so the values are always
        // fresh when they are written.
        if((dirtyFlags & 0x308L) != 0) {

            this.filtersFloatingButtonPrimary.setVisibility(filtersFloatingButtonPrimaryVisibility);
            this.filtersFloatingButtonSecondary.setVisibility(filtersFloatingButtonSecondaryVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.mboundView3.setVisibility(viewModelIsAppliedFilterItemsVisibleVisibilityVISIBLEVISIBLEGONE);
        }
        // Both views are driven from the one unboxed flag, so they always hold opposite
        // visibilities.
        if ((dirtyFlags & 0x301L) != 0) {

            this.mboundView4.setVisibility(viewModelIsNoResultsMessageVisibleViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewModelIsNoResultsMessageVisibleViewVISIBLEViewGONE);
        }
        // The background color value goes to two adapters: a tint on mboundView9 and a background
        // tint on trafficLightMessage.
        if ((dirtyFlags & 0x2c0L) != 0) {

            com.dalnonix.fitness.ui.DataBindingAdapters.setTintResource(this.mboundView9, trafficLightViewModelMessageBackgroundColorViewDataBindingSafeUnboxTrafficLightViewModelMessageBackgroundColorGetValue);
            com.dalnonix.fitness.ui.DataBindingAdapters.setBackgroundTintResource(this.trafficLightMessage, trafficLightViewModelMessageBackgroundColorViewDataBindingSafeUnboxTrafficLightViewModelMessageBackgroundColorGetValue);
        }
        // setText receives the unboxed integer from the messageText LiveData; 0 when there is no
        // model or value.
        if ((dirtyFlags & 0x284L) != 0) {

            this.trafficLightMessage.setText(trafficLightViewModelMessageTextViewDataBindingSafeUnboxTrafficLightViewModelMessageTextGetValue);
        }
        // Updated independently of the text, so a color-only emission leaves the text untouched.
        if ((dirtyFlags & 0x282L) != 0) {

            com.dalnonix.fitness.ui.DataBindingAdapters.setTextColorResource(this.trafficLightMessage, trafficLightViewModelMessageTextColorViewDataBindingSafeUnboxTrafficLightViewModelMessageTextColorGetValue);
        }
    }
    /**
     * sourceId is the number given to each callback object: 1 is mboundView1, 2 the retry button,
     * 3 the primary filter button and 4 the secondary. Both filter buttons lead to onClickFilters.
     */
    @SuppressWarnings("unused")
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown sourceId matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dalnonix.fitness.ui.lessons.list.LessonListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click while no LessonListViewModel is set is silently ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickTrafficLight();
                }
                break;
            }
            // Retry button click.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dalnonix.fitness.ui.lessons.list.LessonListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickRetry();
                }
                break;
            }
            // Primary filter button click; it shares its action with case 4 because only one of
            // the two buttons is visible at a time.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.dalnonix.fitness.ui.lessons.list.LessonListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickFilters();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.dalnonix.fitness.ui.lessons.list.LessonListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickFilters();
                }
                break;
            }
        }
    }

    /**
     * Generic entry point keyed by BR ids; each branch delegates to the typed setter, which marks
     * the matching bit and requests a rebind.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.dalnonix.fitness.BR.trafficLightViewModel == variableId) {
            // A variable of another type throws ClassCastException from this cast.
            setTrafficLightViewModel((com.dalnonix.fitness.ui.devices.TrafficLightViewModel) variable);
        }
        else if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.lessons.list.LessonListViewModel) variable);
        }
        else {
            // Returns false for an id this layout does not declare, leaving all state unchanged so
            // the caller can tell the variable was not applied.
            variableSet = false;
        }
        return variableSet;
    }
}
