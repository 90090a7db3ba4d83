/*
 * Keeps the lesson filter screen in step with its view model. Four StateFlow<Boolean> values
 * decide whether the apply button is enabled and visible, whether the clear icon is visible, and
 * whether the app bar or the plain title is shown. Flow emissions arrive through onFieldChange,
 * which sets a bit in mDirtyFlags. setViewModel and invalidateAll set their own bits and request a
 * rebind. executeBindings later reads and clears those bits and updates only the views whose
 * inputs changed, while clicks on the clear icon and the apply button go through one callback that
 * forwards to the current view model.
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.generated.callback.OnClickListener;
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterViewModel;
import com.google.android.material.appbar.AppBarLayout;

import kotlinx.coroutines.flow.StateFlow;

public class LessonFilterFragmentBindingImpl extends LessonFilterFragmentBinding implements OnClickListener.Listener {
    /**
     * Kept as fields so the same listener instances are attached on every full rebind rather than
     * rebuilt.
     */
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback27;
    // Bits: 1 apply enabled, 2 toolbar visible, 4 clear visible, 8 apply visible, 16 view model, 32 all
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView2;
    private final Button mboundView4;
    /**
     * Maps layout ids to slots in the bindings array; slots 0 to 4 have no entry here, and
     * mapBindings fills them from the layout itself.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbar_barrier, 6);
        sViewsWithIds.put(R.id.duration_filter_items, 7);
        sViewsWithIds.put(R.id.level_filter_items, 8);
        sViewsWithIds.put(R.id.locale_filter_items, 9);
        sViewsWithIds.put(R.id.instructor_filter_items, 10);
    }

    public LessonFilterFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eleven slots cover indices 0 through 10, which the private constructor casts to their
        // view types.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing the flags under the lock means a flow change that arrives
        // while views are being updated sets a fresh bit for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LessonFilterViewModel lessonFilterViewModel = this.mViewModel;
        boolean applyFilterButtonEnabled;
        int titleVisibility;
        int clearFilterButtonVisibility;
        int applyFilterButtonVisibility;
        int toolbarLayoutVisibility;
        // 63 covers all six input bits; when none is set, no view changes, because every update
        // below is guarded by a mask inside 63.
        if ((63 & dirtyFlags) != 0) {
            // 49 is 32, 16 and 1: a full rebind, a new view model or an emission of the
            // apply-enabled flow. A null model or null value unboxes to false, which disables the
            // button.
            if ((49 & dirtyFlags) != 0) {
                StateFlow<Boolean> applyFilterButtonEnabledFlow = lessonFilterViewModel != null ? lessonFilterViewModel.isApplyFilterButtonEnabled() : null;
                // Points observed slot 0 at the current model's flow, so its later emissions reach
                // onFieldChange with localFieldId 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, applyFilterButtonEnabledFlow);
                applyFilterButtonEnabled = ViewDataBinding.safeUnbox(applyFilterButtonEnabledFlow != null ? applyFilterButtonEnabledFlow.getValue() : null);
            } else {
                applyFilterButtonEnabled = false;
            }
            // 50 is 32, 16 and 2; 0 and 8 are View.VISIBLE and View.GONE. Example: the toolbar
            // flow emits false, bit 2 makes this mask nonzero, so the app bar gets 8 and the title
            // gets 0.
            long toolbarFlags = dirtyFlags & 50;
            if (toolbarFlags != 0) {
                StateFlow<Boolean> toolbarVisibleFlow = lessonFilterViewModel != null ? lessonFilterViewModel.isToolbarVisible() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, toolbarVisibleFlow);
                boolean toolbarVisible = ViewDataBinding.safeUnbox(toolbarVisibleFlow != null ? toolbarVisibleFlow.getValue() : null);
                if (toolbarFlags != 0) {
                    dirtyFlags |= toolbarVisible ? 2048L : 1024L;
                }
                if (toolbarVisible) {
                    toolbarLayoutVisibility = 0;
                } else {
                    toolbarLayoutVisibility = 8;
                }
                boolean toolbarHidden = !toolbarVisible;
                if ((dirtyFlags & 50) != 0) {
                    dirtyFlags |= toolbarHidden ? 128L : 64L;
                }
                // The title is shown only while the toolbar is hidden
                titleVisibility = toolbarHidden ? 0 : 8;
            } else {
                titleVisibility = 0;
                toolbarLayoutVisibility = 0;
            }
            // 52 adds bit 4 for the clear-icon flow, observed in slot 2; a false value, or a null
            // model, makes the icon GONE.
            long clearFilterFlags = dirtyFlags & 52;
            if (clearFilterFlags != 0) {
                StateFlow<Boolean> clearFilterButtonVisibleFlow = lessonFilterViewModel != null ? lessonFilterViewModel.isClearFilterButtonVisible() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, clearFilterButtonVisibleFlow);
                boolean clearFilterButtonVisible = ViewDataBinding.safeUnbox(clearFilterButtonVisibleFlow != null ? clearFilterButtonVisibleFlow.getValue() : null);
                if (clearFilterFlags != 0) {
                    dirtyFlags |= clearFilterButtonVisible ? 8192L : 4096L;
                }
                if (!clearFilterButtonVisible) {
                    clearFilterButtonVisibility = 8;
                } else {
                    clearFilterButtonVisibility = 0;
                }
            } else {
                clearFilterButtonVisibility = 0;
            }
            // 56 adds bit 8 for the apply-visible flow in slot 3; a false value, or a null model,
            // makes the button GONE.
            long applyFilterFlags = dirtyFlags & 56;
            if (applyFilterFlags != 0) {
                StateFlow<Boolean> applyFilterButtonVisibleFlow = lessonFilterViewModel != null ? lessonFilterViewModel.isApplyFilterButtonVisible() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, applyFilterButtonVisibleFlow);
                boolean applyFilterButtonVisible = ViewDataBinding.safeUnbox(applyFilterButtonVisibleFlow != null ? applyFilterButtonVisibleFlow.getValue() : null);
                if (applyFilterFlags != 0) {
                    dirtyFlags |= applyFilterButtonVisible ? 512L : 256L;
                }
                applyFilterButtonVisibility = applyFilterButtonVisible ? 0 : 8;
            } else {
                applyFilterButtonVisibility = 0;
            }
        } else {
            // These defaults are never applied, since every view update below needs at least one
            // bit that was just found clear.
            applyFilterButtonVisibility = 0;
            applyFilterButtonEnabled = false;
            titleVisibility = 0;
            clearFilterButtonVisibility = 0;
            toolbarLayoutVisibility = 0;
        }
        // Listeners are attached only on a full rebind; they read mViewModel at click time, so a
        // later setViewModel needs no reattachment.
        if ((dirtyFlags & 32) != 0) {
            this.mboundView2.setOnClickListener(this.mCallback26);
            this.mboundView4.setOnClickListener(this.mCallback27);
        }
        if ((dirtyFlags & 52) != 0) {
            this.mboundView2.setVisibility(clearFilterButtonVisibility);
        }
        if ((dirtyFlags & 49) != 0) {
            this.mboundView4.setEnabled(applyFilterButtonEnabled);
        }
        if ((dirtyFlags & 56) != 0) {
            this.mboundView4.setVisibility(applyFilterButtonVisibility);
        }
        // The title and the app bar share one mask, so they always switch together, one VISIBLE
        // and the other GONE.
        if ((dirtyFlags & 50) != 0) {
            this.title.setVisibility(titleVisibility);
            this.toolbarLayout.setVisibility(toolbarLayoutVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit still waits for executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 32 alone passes every mask in
            // executeBindings and forces every view to update.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateStateFlowRegistration calls in executeBindings; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsApplyFilterButtonEnabled((StateFlow) object, fieldId);
            case 1:
                return onChangeViewModelIsToolbarVisible((StateFlow) object, fieldId);
            case 2:
                return onChangeViewModelIsClearFilterButtonVisible((StateFlow) object, fieldId);
            case 3:
                return onChangeViewModelIsApplyFilterButtonVisible((StateFlow) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsApplyFilterButtonEnabled(StateFlow<Boolean> stateFlow, int fieldId) {
        // Only fieldId 0 counts as a change of the flow's value; marking bit 1 and returning true
        // lets ViewDataBinding schedule a rebind of the apply button's enabled state.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsToolbarVisible(StateFlow<Boolean> stateFlow, int fieldId) {
        // Same pattern, setting bit 2 so the title and app bar are recomputed together.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsClearFilterButtonVisible(StateFlow<Boolean> stateFlow, int fieldId) {
        // Same pattern, setting bit 4 so only the clear icon's visibility is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsApplyFilterButtonVisible(StateFlow<Boolean> stateFlow, int fieldId) {
        // Same pattern, setting bit 8 so only the apply button's visibility is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LessonFilterViewModel lessonFilterViewModel) {
        // Bit 16 passes all four flow masks, so the next pass re-registers every flow against the
        // new model; a null model leaves the buttons and icon gone and the title visible.
        this.mViewModel = lessonFilterViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override // com.dalnonix.fitness.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Source id 1 comes from mCallback26 on the clear icon and runs onClickClearFilter; id 2
        // comes from mCallback27 on the apply button and runs onClickApplyFilter. With no view
        // model, or any other id, the click is dropped.
        if (sourceId != 1) {
            if (sourceId == 2) {
                LessonFilterViewModel lessonFilterViewModel = this.mViewModel;
                if (lessonFilterViewModel != null) {
                    lessonFilterViewModel.onClickApplyFilter();
                    return;
                }
                return;
            }
            return;
        }
        LessonFilterViewModel lessonFilterViewModel2 = this.mViewModel;
        if (lessonFilterViewModel2 != null) {
            lessonFilterViewModel2.onClickClearFilter();
        }
    }

    private LessonFilterFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Four local fields, one per observed flow; slots 1 and 3 are the app bar and title, and
        // the other shown views come from the id slots 5 to 10.
        super(bindingComponent, view, 4, (ComposeView) bindings[7], (ComposeView) bindings[10], (ComposeView) bindings[8], (ComposeView) bindings[9], (TextView) bindings[3], (Toolbar) bindings[5], (Barrier) bindings[6], (AppBarLayout) bindings[1]);
        // All bits start set, and invalidateAll then narrows them to 32 so the first pass updates
        // every view.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[2];
        this.mboundView2 = imageView;
        imageView.setTag(null);
        Button button = (Button) bindings[4];
        this.mboundView4 = button;
        button.setTag(null);
        this.title.setTag(null);
        this.toolbarLayout.setTag(null);
        setRootTag(view);
        // Ids 1 and 2 become the sourceId values that _internalCallbackOnClick checks.
        this.mCallback27 = new OnClickListener(this, 2);
        this.mCallback26 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable; a value
        // that is not a LessonFilterViewModel fails at the cast.
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.lessons.filter.LessonFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
