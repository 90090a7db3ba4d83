/*
 * Declares the view handles and two layout variables for one row of the fitness action list. The
 * row has per-item data through itemViewModel and the list-wide viewModel, so one binding can show
 * an item and reach the screen's shared model. The static inflate methods create the row layout
 * and return the concrete subclass. Each setter is left abstract for that subclass. The getters
 * return the variables' current values.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.components.atoms.WorkoutProfile;
import com.dalnonix.fitness.ui.history.list.FitnessActionListItemViewModel;
import com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel;

public abstract class FitnessActionListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView fitnessActionDateTextview;

  @NonNull
  public final TextView fitnessActionTitleTextview;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * The start and end guidelines come in two pairs, one plain and one with the Parent suffix; all
   * four are fixed when the binding is built.
   */
  @NonNull
  public final Guideline guidelineEndParent;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartParent;

  @NonNull
  public final ConstraintLayout layoutPoints;

  @NonNull
  public final TextView monthTextview;

  @NonNull
  public final ImageView pointsImageview;

  @NonNull
  public final TextView pointsTextview;

  @NonNull
  public final CheckBox selectedCheckbox;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView uploadImageview;

  /**
   * A custom view type placed in the row rather than a framework widget.
   */
  @NonNull
  public final WorkoutProfile workoutProfile;

  @NonNull
  public final TextView yearTextview;

  /**
   * The item's own data; it stays null until setItemViewModel is called, so getItemViewModel can
   * return null on a freshly inflated row.
   */
  @Bindable
  protected FitnessActionListItemViewModel mItemViewModel;

  /**
   * The list-wide model shared by rows, set separately from the item model; either can be set
   * first.
   */
  @Bindable
  protected FitnessActionListViewModel mViewModel;

  protected FitnessActionListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fitnessActionDateTextview, TextView fitnessActionTitleTextview,
      Guideline guidelineEnd, Guideline guidelineEndParent, Guideline guidelineStart,
      Guideline guidelineStartParent, ConstraintLayout layoutPoints, TextView monthTextview,
      ImageView pointsImageview, TextView pointsTextview, CheckBox selectedCheckbox,
      View separator, ImageView uploadImageview, WorkoutProfile workoutProfile,
      TextView yearTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fitnessActionDateTextview = fitnessActionDateTextview;
    this.fitnessActionTitleTextview = fitnessActionTitleTextview;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndParent = guidelineEndParent;
    this.guidelineStart = guidelineStart;
    this.guidelineStartParent = guidelineStartParent;
    this.layoutPoints = layoutPoints;
    this.monthTextview = monthTextview;
    this.pointsImageview = pointsImageview;
    this.pointsTextview = pointsTextview;
    this.selectedCheckbox = selectedCheckbox;
    this.separator = separator;
    this.uploadImageview = uploadImageview;
    this.workoutProfile = workoutProfile;
    this.yearTextview = yearTextview;
  }

  /**
   * Implemented by the subclass; null is allowed by the annotation.
   */
  public abstract void setItemViewModel(@Nullable FitnessActionListItemViewModel viewModel);

  public abstract void setViewModel(@Nullable FitnessActionListViewModel viewModel);

  @NonNull
  public static FitnessActionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FitnessActionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout and wraps it. When attachToRoot is false, root only supplies layout
    // parameters, which is the usual case for list rows added by an adapter.
    return ViewDataBinding.<FitnessActionListItemBinding>inflateInternal(inflater, R.layout.fitness_action_list_item, root, attachToRoot, component);
  }

    @Nullable
    public FitnessActionListItemViewModel getItemViewModel() {
        // Returns the last value given to setItemViewModel, or null if none has been given yet.
        return mItemViewModel;
    }

    @Nullable
    public FitnessActionListViewModel getViewModel() {
        // Returns the last list model passed to setViewModel, or null if it has not been set.
        return mViewModel;
    }
}
