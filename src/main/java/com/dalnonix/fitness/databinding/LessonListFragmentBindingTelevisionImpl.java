/*
 * Keeps the television lesson-list screen's views in step with two view models. A traffic-light
 * model supplies a message's visibility, text, text color and background color through LiveData,
 * and a lesson-list model supplies visibility flags, a main-action flag and a button label through
 * StateFlow. Setters and change callbacks only OR bits into a shared dirty mask under the instance
 * lock and ask for a rebind. executeBindings later takes and clears that mask, re-reads just the
 * dirty sources, re-registers their observers and pushes the values into the affected views. Four
 * click listeners, created once in the constructor, route back through _internalCallbackOnClick to
 * the lesson-list model.
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.generated.callback.OnClickListener;
import com.dalnonix.fitness.ui.DataBindingAdapters;
import com.dalnonix.fitness.ui.devices.TrafficLightViewModel;
import com.dalnonix.fitness.ui.lessons.list.LessonListViewModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Observable slots 0 to 8 each hold one LiveData or StateFlow, and slot n sets dirty bit 1 << n,
 * so slot 5 sets 0x20 and slot 8 sets 0x100.
 */
public class LessonListFragmentBindingTelevisionImpl extends LessonListFragmentBinding implements OnClickListener.Listener {

    /**
     * Maps the layout ids of views that carry no bound expression to their indices 12 to 25 in the
     * array that mapBindings fills, so those views are found by id instead of by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Index 0, the root; only its tag is cleared and no value is bound to it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Index 1; clicking it calls onClickTrafficLight on the current lesson-list model.
     */
    @NonNull
    private final FrameLayout mboundView1;
    /**
     * Index 10; tinted with the traffic-light message background color resource.
     */
    @NonNull
    private final ImageView mboundView10;
    /**
     * Shown and hidden together with timeProgressLayout by the fitness-minutes flag.
     */
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Visible only while the applied-filter items flag is true.
     */
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Hidden while the no-results flag is true and visible otherwise, always the reverse of
     * mboundView6.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Visible only while the no-results flag is true.
     */
    @NonNull
    private final LinearLayout mboundView6;
    // callbacks
    private final View.OnClickListener mCallback11;
    /**
     * Source id 3, attached to the primary filter button, which calls onClickFilters.
     */
    private final View.OnClickListener mCallback12;
    /**
     * Source id 4, attached to the secondary filter button; it also calls onClickFilters, so both
     * buttons act alike.
     */
    private final View.OnClickListener mCallback13;
    /**
     * Source id 1, attached to mboundView1, which calls onClickTrafficLight.
     */
    private final View.OnClickListener mCallback10;

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): trafficLightViewModel.isMessageVisible
        flag 1 (0x2L): viewModel.isNoResultsMessageVisible
        flag 2 (0x4L): trafficLightViewModel.messageTextColor
        flag 3 (0x8L): viewModel.isFitnessMinutesVisible
        flag 4 (0x10L): trafficLightViewModel.messageText
        flag 5 (0x20L): viewModel.isFilterFloatingButtonMainAction
        flag 6 (0x40L): viewModel.isAppliedFilterItemsVisible
        flag 7 (0x80L): viewModel.filterFloatingButtonTextResource
        flag 8 (0x100L): trafficLightViewModel.messageBackgroundColor
        flag 9 (0x200L): trafficLightViewModel
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    static {
        // Indices 0 to 11 are absent here because those views carry bound expressions and are
        // located through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_progress_layout, 12);
        sViewsWithIds.put(R.id.toolbar_wrapper, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.toolbar_filter_button, 15);
        sViewsWithIds.put(R.id.toolbar_sorting_button, 16);
        sViewsWithIds.put(R.id.traffic_light_icon, 17);
        sViewsWithIds.put(R.id.appbar_layout, 18);
        sViewsWithIds.put(R.id.collapsing_toolbar, 19);
        sViewsWithIds.put(R.id.applied_filters, 20);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 21);
        sViewsWithIds.put(R.id.lesson_recycler_view, 22);
        sViewsWithIds.put(R.id.retry_button_layout, 23);
        sViewsWithIds.put(R.id.end_panel_guideline, 24);
        sViewsWithIds.put(R.id.end_panel_fragment_container, 25);
    }

    public LessonListFragmentBindingTelevisionImpl(@Nullable DataBindingComponent bindings,
            @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 26 slots, indices 0 to
        // 25, one per view this binding knows.
        this(bindings, root, mapBindings(bindings, root, 26, null, sViewsWithIds));
    }

    private LessonListFragmentBindingTelevisionImpl(DataBindingComponent bindings, View root,
            Object[] bindingComponents) {
        // The 9 is the count of observable slots and must match cases 0 to 8 in onFieldChange.
        // Each array slot is cast to the view type the base class expects, so every index here has
        // to agree with the layout.
        super(bindings, root, 9
                , (com.google.android.material.appbar.AppBarLayout) bindingComponents[18]
                , (androidx.compose.ui.platform.ComposeView) bindingComponents[20]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindingComponents[19]
                , (androidx.fragment.app.FragmentContainerView) bindingComponents[25]
                , (androidx.constraintlayout.widget.Guideline) bindingComponents[24]
                , (android.widget.Button) bindingComponents[7]
                , (android.widget.Button) bindingComponents[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[9]
                , (androidx.recyclerview.widget.RecyclerView) bindingComponents[22]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindingComponents[5]
                , (android.widget.LinearLayout) bindingComponents[23]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindingComponents[21]
                , (android.view.View) bindingComponents[12]
                , (androidx.appcompat.widget.Toolbar) bindingComponents[14]
                , (android.widget.FrameLayout) bindingComponents[15]
                , (android.widget.FrameLayout) bindingComponents[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[13]
                , (android.widget.ImageView) bindingComponents[17]
                , (android.widget.TextView) bindingComponents[11]
                );
        // initialize components
        this.filtersFloatingButtonPrimary.setTag(null);
        this.filtersFloatingButtonSecondary.setTag(null);
        this.layoutSensorMessage.setTag(null);
        // Views used only by this class are kept in private fields rather than the base class's
        // public ones.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindingComponents[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindingComponents[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindingComponents[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindingComponents[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindingComponents[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindingComponents[6];
        this.mboundView6.setTag(null);
        this.retryButton.setTag(null);
        this.trafficLightMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 2);
        mCallback12 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 4);
        // Ids 1 to 4 are the case labels in _internalCallbackOnClick; mCallback11 uses id 2 for
        // the retry button.
        mCallback10 = new OnClickListener(this, 1);
        // Sets the invalidate-all bit and schedules the first pass, which is also the pass that
        // attaches the click listeners.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x800 instead of ORing into it. Every update mask below contains
     * 0x800, so the next pass recomputes every view and re-attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    /**
     * True from any setter or change callback until executeBindings takes the mask and zeroes it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x200 lies in masks 0xa01, 0xa04, 0xa10 and 0xb00, so all four message bindings re-read
     * their LiveData from the new model. With a null model, the next pass registers null in those
     * slots and binds false or 0.
     */
    @Override
    public void setTrafficLightViewModel(@Nullable com.dalnonix.fitness.ui.devices.TrafficLightViewModel TrafficLightViewModel) {
        this.mTrafficLightViewModel = TrafficLightViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x400 lies in masks 0xc02, 0xc08, 0xc20, 0xc40 and 0xc80, so every lesson-list binding
     * re-reads its flow. The click handlers read mViewModel only at click time, so they need no
     * rebind.
     */
    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.lessons.list.LessonListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Dispatches by slot to a handler that marks the matching dirty bit. The casts assume each
     * slot was registered with the type named here. An unknown slot returns false and causes no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTrafficLightViewModelIsMessageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsNoResultsMessageVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTrafficLightViewModelMessageTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsFitnessMinutesVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeTrafficLightViewModelMessageText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelIsFilterFloatingButtonMainAction((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsAppliedFilterItemsVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelFilterFloatingButtonTextResource((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeTrafficLightViewModelMessageBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change; any other id returns false and leaves the mask as it
     * was.
     */
    private boolean onChangeTrafficLightViewModelIsMessageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> TrafficLightViewModelIsMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches the no-results block, mask 0xc02, which updates two views at once.
     */
    private boolean onChangeViewModelIsNoResultsMessageVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsNoResultsMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageTextColor(androidx.lifecycle.LiveData<java.lang.Integer> TrafficLightViewModelMessageTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reaches mask 0xc08, which sets both fitness-minutes views.
     */
    private boolean onChangeViewModelIsFitnessMinutesVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsFitnessMinutesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficLightViewModelMessageText(androidx.lifecycle.LiveData<java.lang.Integer> TrafficLightViewModelMessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reaches mask 0xc20, the block that decides the visibility of both filter buttons.
     */
    private boolean onChangeViewModelIsFilterFloatingButtonMainAction(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsFilterFloatingButtonMainAction, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAppliedFilterItemsVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsAppliedFilterItemsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterFloatingButtonTextResource(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewModelFilterFloatingButtonTextResource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reaches mask 0xb00, one color that tints two views.
     */
    private boolean onChangeTrafficLightViewModelMessageBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> TrafficLightViewModelMessageBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the mask and zeroes it inside the lock, so a change arriving mid-pass sets fresh bits
     * and starts another pass instead of being lost. The locals keep their defaults, false or 0,
     * whenever a model or source is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrafficLightViewModel trafficLightViewModel = mTrafficLightViewModel;
        LessonListViewModel viewModel = mViewModel;
        int trafficLightViewModelIsMessageVisibleViewVISIBLEViewGONE = 0;
        int trafficLightViewModelMessageTextColor = 0;
        int trafficLightViewModelMessageText = 0;
        int trafficLightViewModelMessageBackgroundColor = 0;
        int viewModelIsNoResultsMessageVisibleViewGONEViewVISIBLE = 0;
        int viewModelIsNoResultsMessageVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsFitnessMinutesVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsAppliedFilterItemsVisibleViewVISIBLEViewGONE = 0;
        int viewModelFilterFloatingButtonTextResource = 0;
        boolean viewModelFilterFloatingButtonMainAction = false;
        boolean viewModelFilterFloatingButtonNotMainAction = false;
        int filtersFloatingButtonPrimaryVisibility = 0;
        int filtersFloatingButtonSecondaryVisibility = 0;

        // the visibility integer decides whether the main action flag is read for each button
        if ((dirtyFlags & 0xc20L) != 0) {
            // A resource value of 0 sets 0x200000 for the primary button and 0x2000000 for the
            // secondary one. The 0x2200000 test further down reads the main-action flow only when
            // one of these bits is set.
            if (this.filtersFloatingButtonPrimary.getResources().getInteger(R.integer.lesson_list_fragment_filters_floating_button_visibility) == 0) {
                dirtyFlags |= 0x200000L;
            }
            else {
                dirtyFlags |= 0x100000L;
            }
            // Bit 0x2000000 also decides, further down, whether the negated main-action flag is
            // computed at all.
            if (this.filtersFloatingButtonSecondary.getResources().getInteger(R.integer.lesson_list_fragment_filters_floating_button_visibility) == 0) {
                dirtyFlags |= 0x2000000L;
            }
            else {
                dirtyFlags |= 0x1000000L;
            }
        }

        // Outer gate 0xb15 is the four traffic-light field bits 0x1, 0x4, 0x10 and 0x100, plus the
        // model bit 0x200 and invalidate-all 0x800.
        if ((dirtyFlags & 0xb15L) != 0) {


                // Runs when the visibility LiveData changed, the model was replaced, or everything
                // was invalidated.
                if ((dirtyFlags & 0xa01L) != 0) {
                        LiveData<Boolean> trafficLightViewModelIsMessageVisible = null;
                        if (trafficLightViewModel != null) {
                                // read trafficLightViewModel.isMessageVisible
                                trafficLightViewModelIsMessageVisible = trafficLightViewModel.isMessageVisible();
                        }
                        // Re-registering slot 0 on each pass moves the observer to whichever
                        // LiveData the current model returns, so a later change there reaches case
                        // 0 and bit 0x1.
                        updateLiveDataRegistration(0, trafficLightViewModelIsMessageVisible);

                        // A null LiveData or a null value unboxes to false, which leaves the
                        // message layout GONE.
                        boolean trafficLightViewModelIsMessageVisibleValue = ViewDataBinding.safeUnbox(trafficLightViewModelIsMessageVisible != null ? trafficLightViewModelIsMessageVisible.getValue() : null);
                        if(trafficLightViewModelIsMessageVisibleValue) {
                                    dirtyFlags |= 0x8000L;
                        }
                        else {
                                    dirtyFlags |= 0x4000L;
                        }
                        // read trafficLightViewModel.isMessageVisible ? View.VISIBLE : View.GONE
                        trafficLightViewModelIsMessageVisibleViewVISIBLEViewGONE = (trafficLightViewModelIsMessageVisibleValue) ? View.VISIBLE : View.GONE;
                }


                if ((dirtyFlags & 0xa04L) != 0) {
                        LiveData<Integer> trafficLightViewModelMessageTextColorData = null;
                        if (trafficLightViewModel != null) {
                                // read trafficLightViewModel.messageTextColor
                                trafficLightViewModelMessageTextColorData = trafficLightViewModel.getMessageTextColor();
                        }
                        updateLiveDataRegistration(2, trafficLightViewModelMessageTextColorData);

                        // The value is a color resource id, not a color, and is passed to
                        // setTextColorResource further down; a missing value gives 0.
                        trafficLightViewModelMessageTextColor = ViewDataBinding.safeUnbox(trafficLightViewModelMessageTextColorData != null ? trafficLightViewModelMessageTextColorData.getValue() : null);
                }


                if ((dirtyFlags & 0xa10L) != 0) {
                        LiveData<Integer> trafficLightViewModelMessageTextData = null;
                        if (trafficLightViewModel != null) {
                                // read trafficLightViewModel.messageText
                                trafficLightViewModelMessageTextData = trafficLightViewModel.getMessageText();
                        }
                        updateLiveDataRegistration(4, trafficLightViewModelMessageTextData);

                        // The value is a string resource id, which setText(int) later resolves.
                        trafficLightViewModelMessageText = ViewDataBinding.safeUnbox(trafficLightViewModelMessageTextData != null ? trafficLightViewModelMessageTextData.getValue() : null);
                }


                // Mask 0xb00 is bit 0x100 together with 0x200 and 0x800.
                if ((dirtyFlags & 0xb00L) != 0) {
                        LiveData<Integer> trafficLightViewModelMessageBackgroundColorData = null;
                        if (trafficLightViewModel != null) {
                                // read trafficLightViewModel.messageBackgroundColor
                                trafficLightViewModelMessageBackgroundColorData = trafficLightViewModel.getMessageBackgroundColor();
                        }
                        updateLiveDataRegistration(8, trafficLightViewModelMessageBackgroundColorData);

                        trafficLightViewModelMessageBackgroundColor = ViewDataBinding.safeUnbox(trafficLightViewModelMessageBackgroundColorData != null ? trafficLightViewModelMessageBackgroundColorData.getValue() : null);
                }
        }


        // Outer gate 0xcca covers the flow bits 0x2, 0x8, 0x40 and 0x80, plus 0x400 and 0x800. The
        // main-action flow, bit 0x20, is read after this block because it depends on the resource
        // check.
        if ((dirtyFlags & 0xccaL) != 0) {


                if ((dirtyFlags & 0xc02L) != 0) {
                        StateFlow<Boolean> viewModelIsNoResultsMessageVisible = null;
                        if (viewModel != null) {
                                // read viewModel.isNoResultsMessageVisible
                                viewModelIsNoResultsMessageVisible = viewModel.isNoResultsMessageVisible();
                        }
                        // The StateFlow registration takes this binding as owner; slot 1 pairs
                        // with case 1 and bit 0x2.
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelIsNoResultsMessageVisible);

                        boolean viewModelIsNoResultsMessageVisibleValue = ViewDataBinding.safeUnbox(viewModelIsNoResultsMessageVisible != null ? viewModelIsNoResultsMessageVisible.getValue() : null);
                        if(viewModelIsNoResultsMessageVisibleValue) {
                                    dirtyFlags |= 0x20000L;
                                    dirtyFlags |= 0x800000L;
                        }
                        else {
                                    dirtyFlags |= 0x10000L;
                                    dirtyFlags |= 0x400000L;
                        }
                        // read viewModel.isNoResultsMessageVisible.getValue() ? View.GONE : View.VISIBLE
                        viewModelIsNoResultsMessageVisibleViewGONEViewVISIBLE = (viewModelIsNoResultsMessageVisibleValue) ? View.GONE : View.VISIBLE;
                        // read viewModel.isNoResultsMessageVisible.getValue() ? View.VISIBLE : View.GONE
                        viewModelIsNoResultsMessageVisibleViewVISIBLEViewGONE = (viewModelIsNoResultsMessageVisibleValue) ? View.VISIBLE : View.GONE;
                }


                if ((dirtyFlags & 0xc08L) != 0) {
                        StateFlow<Boolean> viewModelIsFitnessMinutesVisible = null;
                        if (viewModel != null) {
                                // read viewModel.isFitnessMinutesVisible
                                viewModelIsFitnessMinutesVisible = viewModel.isFitnessMinutesVisible();
                        }
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelIsFitnessMinutesVisible);

                        // A null flow or a null value counts as false, so both fitness-minutes
                        // views become GONE.
                        boolean viewModelIsFitnessMinutesVisibleValue = ViewDataBinding.safeUnbox(viewModelIsFitnessMinutesVisible != null ? viewModelIsFitnessMinutesVisible.getValue() : null);
                        if(viewModelIsFitnessMinutesVisibleValue) {
                                    dirtyFlags |= 0x2000L;
                        }
                        else {
                                    dirtyFlags |= 0x1000L;
                        }
                        // read viewModel.isFitnessMinutesVisible.getValue() ? View.VISIBLE : View.GONE
                        viewModelIsFitnessMinutesVisibleViewVISIBLEViewGONE = (viewModelIsFitnessMinutesVisibleValue) ? View.VISIBLE : View.GONE;
                }


                if ((dirtyFlags & 0xc40L) != 0) {
                        StateFlow<Boolean> viewModelIsAppliedFilterItemsVisible = null;
                        if (viewModel != null) {
                                // read viewModel.isAppliedFilterItemsVisible
                                viewModelIsAppliedFilterItemsVisible = viewModel.isAppliedFilterItemsVisible();
                        }
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelIsAppliedFilterItemsVisible);

                        // The same default applies here: without a model, mboundView3 is GONE.
                        boolean viewModelIsAppliedFilterItemsVisibleValue = ViewDataBinding.safeUnbox(viewModelIsAppliedFilterItemsVisible != null ? viewModelIsAppliedFilterItemsVisible.getValue() : null);
                        if(viewModelIsAppliedFilterItemsVisibleValue) {
                                    dirtyFlags |= 0x80000L;
                        }
                        else {
                                    dirtyFlags |= 0x40000L;
                        }
                        // read viewModel.isAppliedFilterItemsVisible.getValue() ? View.VISIBLE : View.GONE
                        viewModelIsAppliedFilterItemsVisibleViewVISIBLEViewGONE = (viewModelIsAppliedFilterItemsVisibleValue) ? View.VISIBLE : View.GONE;
                }


                if ((dirtyFlags & 0xc80L) != 0) {
                        StateFlow<Integer> viewModelFilterFloatingButtonTextResourceFlow = null;
                        if (viewModel != null) {
                                // read viewModel.filterFloatingButtonTextResource
                                viewModelFilterFloatingButtonTextResourceFlow = viewModel.getFilterFloatingButtonTextResource();
                        }
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelFilterFloatingButtonTextResourceFlow);

                        // The same label resource id is later given to both filter buttons.
                        viewModelFilterFloatingButtonTextResource = ViewDataBinding.safeUnbox(viewModelFilterFloatingButtonTextResourceFlow != null ? viewModelFilterFloatingButtonTextResourceFlow.getValue() : null);
                }
        }
        // batch finished


        if ((dirtyFlags & 0x2200000L) != 0) {
                // Slot 5 is read and re-registered only here, when a button's resource value is 0.
                // With a nonzero value, slot 5 is not re-registered during that pass.
                StateFlow<Boolean> viewModelIsFilterFloatingButtonMainAction = null;
                if (viewModel != null) {
                        // read viewModel.isFilterFloatingButtonMainAction
                        viewModelIsFilterFloatingButtonMainAction = viewModel.isFilterFloatingButtonMainAction();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelIsFilterFloatingButtonMainAction);

                viewModelFilterFloatingButtonMainAction = ViewDataBinding.safeUnbox(viewModelIsFilterFloatingButtonMainAction != null ? viewModelIsFilterFloatingButtonMainAction.getValue() : null);
                // The negation is computed only when the secondary button's resource value is 0;
                // otherwise it stays false.
                if ((dirtyFlags & 0x2000000L) != 0) {
                        viewModelFilterFloatingButtonNotMainAction = !viewModelFilterFloatingButtonMainAction;
                }
        }


        if ((dirtyFlags & 0xc20L) != 0) {
                // the primary button shows for the main action, the secondary one otherwise
                if (this.filtersFloatingButtonPrimary.getResources().getInteger(R.integer.lesson_list_fragment_filters_floating_button_visibility) != 0) {
                        // Example: with resource value 0 and main action true, the primary button
                        // is VISIBLE and the secondary GONE, and main action false swaps them. Any
                        // nonzero value forces both flags false, so both buttons are GONE.
                        viewModelFilterFloatingButtonMainAction = false;
                }
                if (this.filtersFloatingButtonSecondary.getResources().getInteger(R.integer.lesson_list_fragment_filters_floating_button_visibility) != 0) {
                        viewModelFilterFloatingButtonNotMainAction = false;
                }
                if(viewModelFilterFloatingButtonMainAction) {
                            dirtyFlags |= 0x20000000L;
                }
                else {
                            dirtyFlags |= 0x10000000L;
                }
                if(viewModelFilterFloatingButtonNotMainAction) {
                            dirtyFlags |= 0x8000000L;
                }
                else {
                            dirtyFlags |= 0x4000000L;
                }
                // The two visibilities depend on the flags cleared just above, so this order is
                // needed: computing them before the resource override would let a nonzero resource
                // value show a button.
                filtersFloatingButtonPrimaryVisibility = (viewModelFilterFloatingButtonMainAction) ? View.VISIBLE : View.GONE;
                filtersFloatingButtonSecondaryVisibility = (viewModelFilterFloatingButtonNotMainAction) ? View.VISIBLE : View.GONE;
        }


        // Only invalidateAll sets 0x800, and no setter does, so the final listener objects are
        // attached on the first pass and again only after a later invalidateAll.
        if ((dirtyFlags & 0x800L) != 0) {
            this.filtersFloatingButtonPrimary.setOnClickListener(mCallback12);
            this.filtersFloatingButtonSecondary.setOnClickListener(mCallback13);
            this.mboundView1.setOnClickListener(mCallback10);
            this.retryButton.setOnClickListener(mCallback11);
        }
        // Both buttons get the same label; when the resource value is 0, only one of them is
        // visible at a time.
        if ((dirtyFlags & 0xc80L) != 0) {
            this.filtersFloatingButtonPrimary.setText(viewModelFilterFloatingButtonTextResource);
            this.filtersFloatingButtonSecondary.setText(viewModelFilterFloatingButtonTextResource);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.filtersFloatingButtonPrimary.setVisibility(filtersFloatingButtonPrimaryVisibility);
            this.filtersFloatingButtonSecondary.setVisibility(filtersFloatingButtonSecondaryVisibility);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // Hides or shows the whole sensor message layout, whatever text and colors it holds.
            this.layoutSensorMessage.setVisibility(trafficLightViewModelIsMessageVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            // One background color resource is used as the image tint on mboundView10 and as the
            // background tint of the message text view.
            DataBindingAdapters.setTintResource(this.mboundView10, trafficLightViewModelMessageBackgroundColor);
            DataBindingAdapters.setBackgroundTintResource(this.trafficLightMessage, trafficLightViewModelMessageBackgroundColor);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // One flag drives two views, so they cannot get out of step.
            this.mboundView2.setVisibility(viewModelIsFitnessMinutesVisibleViewVISIBLEViewGONE);
            this.timeProgressLayout.setVisibility(viewModelIsFitnessMinutesVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.mboundView3.setVisibility(viewModelIsAppliedFilterItemsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.mboundView4.setVisibility(viewModelIsNoResultsMessageVisibleViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewModelIsNoResultsMessageVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            // Text and text color come from separate slots, 4 and 2, so either one can update
            // without the other.
            this.trafficLightMessage.setText(trafficLightViewModelMessageText);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            DataBindingAdapters.setTextColorResource(this.trafficLightMessage, trafficLightViewModelMessageTextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dalnonix.fitness.ui.lessons.list.LessonListViewModel viewModel = mViewModel;
        // Each case checks the local copy for null, so a click while no lesson-list model is set
        // does nothing. The traffic-light model is never consulted here, even for source id 1.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickTrafficLight();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickRetry();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickFilters();
                }
                break;
            }
            case 4: {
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
     * Routes the generic variable id to the typed setter and returns true only for the two known
     * ids. A variable of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.dalnonix.fitness.BR.trafficLightViewModel == variableId) {
            setTrafficLightViewModel((com.dalnonix.fitness.ui.devices.TrafficLightViewModel) variable);
        }
        else if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.lessons.list.LessonListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
