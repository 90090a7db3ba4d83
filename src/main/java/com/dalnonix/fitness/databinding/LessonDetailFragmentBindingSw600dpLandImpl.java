/*
 * Binds one lesson detail layout's views to a LessonDetailViewModel and tracks pending work in a
 * single long bitmask. Observed values report through onFieldChange, which sets one bit per
 * observable slot, from 0x1 to 0x40. setViewModel sets 0x80 and invalidateAll sets 0x100.
 * executeBindings takes and clears the mask under the lock, rereads only the expressions whose
 * mask shares a bit with it, re-registers their observers, and then writes the results into the
 * views. Three click listeners route through _internalCallbackOnClick to the view model, and
 * setVariable is the generic entry point, which accepts only the viewModel variable.
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.dalnonix.fitness.BR;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.generated.callback.OnClickListener;
import com.dalnonix.fitness.ui.components.atoms.ChipLabel;

/**
 * Implements OnClickListener.Listener so that the three listener objects built in the constructor
 * can call back into _internalCallbackOnClick with their numeric ids.
 */
public class LessonDetailFragmentBindingSw600dpLandImpl extends LessonDetailFragmentBinding implements OnClickListener.Listener {

    /**
     * Maps the ids of views that have no binding expression to their index in the bindings array.
     * Indices 11 to 18 live here, and indices 0 to 10 belong to the bound views that are cast and
     * tagged in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.lesson_image, 13);
        sViewsWithIds.put(R.id.info_stack, 14);
        sViewsWithIds.put(R.id.zone_stack, 15);
        sViewsWithIds.put(R.id.workout_profile, 16);
        sViewsWithIds.put(R.id.base_guide_line, 17);
        sViewsWithIds.put(R.id.loading_indicator, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The bound views at indices 3 and 4 are kept only in this class and receive the language and
     * level resource ids in executeBindings.
     */
    @NonNull
    private final ChipLabel mboundView3;
    @NonNull
    private final ChipLabel mboundView4;
    // listeners
    private final View.OnClickListener mCallback15;
    /**
     * Listener ids 1, 2 and 3 select the go, traffic light and retry branches of
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback17;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for a 19-slot array, which covers indices 0 to 18 from the table and the
     * casts below, and passes it to the private constructor.
     */
    public LessonDetailFragmentBindingSw600dpLandImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    /**
     * Passes 7 as the observable slot count, matching slots 0 to 6 in onFieldChange. Each null
     * argument leaves that superclass view field null in this binding, so shared code that uses
     * those fields must not assume they exist here.
     */
    private LessonDetailFragmentBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , null
            , null
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , null
            , null
            , null
            , (android.widget.LinearLayout) bindings[14]
            , (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[2]
            , null
            , null
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , null
            , null
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.dalnonix.fitness.ui.components.atoms.WorkoutProfile) bindings[16]
            , (com.dalnonix.fitness.ui.components.organisms.fitness.ZoneStack) bindings[15]
            );
        // Once the fields hold the bound views, their layout tags are cleared, and setRootTag then
        // tags the root so this binding can be looked up from it.
        this.goButton.setTag(null);
        this.instructorChip.setTag(null);
        this.lessonDuration.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[4];
        this.mboundView4.setTag(null);
        this.relatedHeader.setTag(null);
        this.relatedLessons.setTag(null);
        this.retryButton.setTag(null);
        this.title.setTag(null);
        this.trafficLightButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        mCallback16 = new OnClickListener(this, 2);
        mCallback17 = new OnClickListener(this, 3);
        // Replaces the initial mask of -1 with 0x100, so the first pass runs every expression and
        // also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x100 alone is enough because it is part of every section mask
        // in executeBindings, so every view gets refreshed on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true whenever any bit is set, including bits from observer callbacks whose
        // rebind has not run yet.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel ViewModel) {
        // 0x80 is in every section mask, so a new view model, or null, makes the next pass reread
        // and re-register all seven observables and the unobserved isRelatedLessonsVisible getter.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument given to updateLiveDataRegistration and
        // updateStateFlowRegistration in executeBindings. An unknown slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLessonTitleLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLessonLevelResLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLessonLanguageResLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsRetryButtonVisibleLive((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsGoButtonVisibleLive((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLessonDurationInMinutesAndSeconds((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelInstructorNameLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLessonTitleLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLessonTitleLive, int fieldId) {
        // Only the whole-value notification BR._all counts as a change. Returning true lets the
        // base binding schedule a rebind, and bit 0x1 limits that rebind to the title section. The
        // handlers below follow the same pattern with bits 0x2 through 0x40.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonLevelResLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLessonLevelResLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonLanguageResLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLessonLanguageResLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRetryButtonVisibleLive(MutableLiveData<Boolean> ViewModelIsRetryButtonVisibleLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGoButtonVisibleLive(MutableLiveData<Boolean> ViewModelIsGoButtonVisibleLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The duration comes from a StateFlow instead of a LiveData, but once it is registered in slot
     * 5 its emissions arrive here in the same way.
     */
    private boolean onChangeViewModelLessonDurationInMinutesAndSeconds(kotlinx.coroutines.flow.StateFlow<java.lang.String> ViewModelLessonDurationInMinutesAndSeconds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInstructorNameLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInstructorNameLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the mask under the lock. Any change reported while this pass runs
        // sets a fresh bit in mDirtyFlags and produces another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of null, false and 0 are what the views receive when the view model, or
        // one of its values, is absent.
        androidx.lifecycle.LiveData<java.lang.String> viewModelLessonTitleLive = null;
        boolean viewModelIsRelatedLessonsVisible = false;
        int viewModelIsRelatedLessonsVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLessonLevelResLive = null;
        int viewModelIsGoButtonVisibleLiveViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInstructorNameLive = null;
        java.lang.String instructorNameLiveValue = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.String> viewModelLessonDurationInMinutesAndSeconds = null;
        java.lang.Integer viewModelLessonLanguageResLiveValue = null;
        int viewModelLessonLanguageResLiveSafeUnbox = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRetryButtonVisibleLive = null;
        java.lang.Boolean viewModelIsRetryButtonVisibleLiveValue = null;
        boolean viewModelIsRetryButtonVisibleLiveSafeUnbox = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsGoButtonVisibleLive = null;
        java.lang.String instructorNameLiveValueRelatedHeaderResourcesGetStringRRStringLessonDetailMoreOfInstructorNameLiveValue = null;
        java.lang.String viewModelLessonTitleLiveValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLessonLanguageResLive = null;
        java.lang.String viewModelLessonDurationInMinutesAndSecondsGetValue = null;
        java.lang.Boolean viewModelIsGoButtonVisibleLiveValue = null;
        boolean viewModelIsGoButtonVisibleLiveSafeUnbox = false;
        java.lang.Integer viewModelLessonLevelResLiveValue = null;
        int viewModelLessonLevelResLiveSafeUnbox = 0;
        int viewModelIsRetryButtonVisibleLiveViewVISIBLEViewINVISIBLE = 0;

        // Reading mViewModel once keeps every expression in this pass on the same instance, even
        // if setViewModel runs meanwhile.
        com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel viewModel = mViewModel;
        // 0x1ff covers bits 0x1 through 0x100, and each section below tests its own bit plus 0x80
        // and 0x100. For example, if only the title LiveData changed, dirtyFlags is 0x1: 0x1 &
        // 0x181 is nonzero, so the title is reread, while 0x1 & 0x182 and the other masks give
        // zero, so only the title setText runs at the end.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lessonTitleLive
                        viewModelLessonTitleLive = viewModel.getLessonTitleLive();
                    }
                    // Registering on every pass moves the slot 0 observer to whichever LiveData
                    // the current view model returns, or drops it when that LiveData is null.
                    updateLiveDataRegistration(0, viewModelLessonTitleLive);


                    if (viewModelLessonTitleLive != null) {
                        // read viewModel.lessonTitleLive.getValue()
                        viewModelLessonTitleLiveValue = viewModelLessonTitleLive.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lessonLevelResLive
                        viewModelLessonLevelResLive = viewModel.getLessonLevelResLive();
                    }
                    updateLiveDataRegistration(1, viewModelLessonLevelResLive);


                    if (viewModelLessonLevelResLive != null) {
                        // read viewModel.lessonLevelResLive.getValue()
                        viewModelLessonLevelResLiveValue = viewModelLessonLevelResLive.getValue();
                    }
                // safeUnbox turns a null Integer into 0, so a missing level reaches the chip as
                // setText(0) rather than throwing on unboxing.
                viewModelLessonLevelResLiveSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLessonLevelResLiveValue);
            }
            // isRelatedLessonsVisible is a plain getter with no observer, so it is reread only
            // when the view model is replaced or all bindings are invalidated. A false result,
            // which is also the case for a null view model, maps to GONE and collapses both the
            // related header and the list.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRelatedLessonsVisible
                        viewModelIsRelatedLessonsVisible = viewModel.isRelatedLessonsVisible();
                    }

                if((dirtyFlags & 0x180L) != 0) {
                    if(viewModelIsRelatedLessonsVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.isRelatedLessonsVisible ? View.VISIBLE : View.GONE
                    viewModelIsRelatedLessonsVisibleViewVISIBLEViewGONE = ((viewModelIsRelatedLessonsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lessonLanguageResLive
                        viewModelLessonLanguageResLive = viewModel.getLessonLanguageResLive();
                    }
                    updateLiveDataRegistration(2, viewModelLessonLanguageResLive);


                    if (viewModelLessonLanguageResLive != null) {
                        // read viewModel.lessonLanguageResLive.getValue()
                        viewModelLessonLanguageResLiveValue = viewModelLessonLanguageResLive.getValue();
                    }
                // As with the level, a missing language value becomes 0 before it reaches the
                // chip.
                viewModelLessonLanguageResLiveSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLessonLanguageResLiveValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRetryButtonVisibleLive
                        viewModelIsRetryButtonVisibleLive = viewModel.isRetryButtonVisibleLive();
                    }
                    updateLiveDataRegistration(3, viewModelIsRetryButtonVisibleLive);


                    if (viewModelIsRetryButtonVisibleLive != null) {
                        // read viewModel.isRetryButtonVisibleLive.getValue()
                        viewModelIsRetryButtonVisibleLiveValue = viewModelIsRetryButtonVisibleLive.getValue();
                    }
                // A null or false Boolean unboxes to false, which leaves the retry button
                // INVISIBLE so it still holds its space in the layout.
                viewModelIsRetryButtonVisibleLiveSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRetryButtonVisibleLiveValue);

                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelIsRetryButtonVisibleLiveSafeUnbox) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.isRetryButtonVisibleLive.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelIsRetryButtonVisibleLiveViewVISIBLEViewINVISIBLE = ((viewModelIsRetryButtonVisibleLiveSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isGoButtonVisibleLive
                        viewModelIsGoButtonVisibleLive = viewModel.isGoButtonVisibleLive();
                    }
                    updateLiveDataRegistration(4, viewModelIsGoButtonVisibleLive);


                    if (viewModelIsGoButtonVisibleLive != null) {
                        // read viewModel.isGoButtonVisibleLive.getValue()
                        viewModelIsGoButtonVisibleLiveValue = viewModelIsGoButtonVisibleLive.getValue();
                    }
                // The go button follows the same rule: a null value means INVISIBLE, not GONE.
                viewModelIsGoButtonVisibleLiveSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsGoButtonVisibleLiveValue);

                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelIsGoButtonVisibleLiveSafeUnbox) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.isGoButtonVisibleLive.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelIsGoButtonVisibleLiveViewVISIBLEViewINVISIBLE = ((viewModelIsGoButtonVisibleLiveSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lessonDurationInMinutesAndSeconds
                        viewModelLessonDurationInMinutesAndSeconds = viewModel.getLessonDurationInMinutesAndSeconds();
                    }
                    // StateFlow values are observed through ViewDataBindingKtx rather than
                    // updateLiveDataRegistration. Slot 5 routes their emissions to case 5 of
                    // onFieldChange.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelLessonDurationInMinutesAndSeconds);


                    if (viewModelLessonDurationInMinutesAndSeconds != null) {
                        // read viewModel.lessonDurationInMinutesAndSeconds.getValue()
                        viewModelLessonDurationInMinutesAndSecondsGetValue = viewModelLessonDurationInMinutesAndSeconds.getValue();
                    }
            }
            // The instructor name feeds two views under bit 0x40: the chip text, and the related
            // header, which formats lesson_detail_more_of with the name using the header's own
            // resources.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.instructorNameLive
                        viewModelInstructorNameLive = viewModel.getInstructorNameLive();
                    }
                    updateLiveDataRegistration(6, viewModelInstructorNameLive);


                    if (viewModelInstructorNameLive != null) {
                        // read viewModel.instructorNameLive.getValue()
                        instructorNameLiveValue = viewModelInstructorNameLive.getValue();
                    }


                    // read @string/lesson_detail_more_of:instructorNameLive.getValue()
                    instructorNameLiveValueRelatedHeaderResourcesGetStringRRStringLessonDetailMoreOfInstructorNameLiveValue = relatedHeader.getResources().getString(R.string.lesson_detail_more_of, instructorNameLiveValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are set only when 0x100 is present, that is, on the pass after
            // invalidateAll. Ordinary value changes leave them in place.
            this.goButton.setOnClickListener(mCallback15);
            this.retryButton.setOnClickListener(mCallback17);
            this.trafficLightButton.setOnClickListener(mCallback16);
        }
        // Each block below reuses the mask of the section that computed its value, so a view is
        // written only when its source was reread in this pass.
        if ((dirtyFlags & 0x190L) != 0) {

            this.goButton.setVisibility(viewModelIsGoButtonVisibleLiveViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.instructorChip.setText(instructorNameLiveValue);
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one, which avoids needless relayouts on repeated emissions.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.relatedHeader, instructorNameLiveValueRelatedHeaderResourcesGetStringRRStringLessonDetailMoreOfInstructorNameLiveValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.lessonDuration.setValue(viewModelLessonDurationInMinutesAndSecondsGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // ChipLabel receives the resource id as an int, not a resolved string.
            this.mboundView3.setText(viewModelLessonLanguageResLiveSafeUnbox);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.mboundView4.setText(viewModelLessonLevelResLiveSafeUnbox);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The header and the list share a single visibility value, so they always appear and
            // disappear together.
            this.relatedHeader.setVisibility(viewModelIsRelatedLessonsVisibleViewVISIBLEViewGONE);
            this.relatedLessons.setVisibility(viewModelIsRelatedLessonsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.retryButton.setVisibility(viewModelIsRetryButtonVisibleLiveViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelLessonTitleLiveValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was constructed with: 1 is go, 2 is traffic
        // light and 3 is retry.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Copying mViewModel into a local before the null check means a concurrent
                // setViewModel(null) cannot clear it between the check and the call. With no view
                // model, the click is simply dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickGo();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Same null-guarded dispatch, here for the traffic light button.
                    viewModel.onClickTrafficLight();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Same null-guarded dispatch, here for the retry button.
                    viewModel.onClickRetryButton();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable was not applied.
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
