/*
 * Declares the view handles and the single viewModel variable shared by every layout variant of
 * the fitness action list screen, so fragment code can work against one type whatever
 * configuration was inflated. The static inflate methods inflate the layout and return the
 * concrete subclass for that variant. The subclass then handles the view-model wiring through
 * setViewModel. All view fields are final and assigned once in the constructor, so a binding
 * instance always refers to the views of a single inflated hierarchy.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.components.databinding.OrganismsWeeklyProgressBinding;
import com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel;
import com.dalnonix.views.ButtonDalnonix;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FitnessActionListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ButtonDalnonix botonReintentarCarga;

  @NonNull
  public final AppCompatImageView controlHistoryButton;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final RecyclerView fitnessActionRecyclerview;

  @NonNull
  public final ConstraintLayout fitnessMinutesLayout;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * Holds whatever the subclass passes; the television variant passes null here because its layout
   * has no such view, so this field can be null at run time.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A nested binding over the included weekly progress layout rather than a plain view; the views
   * inside that include are reached through its own fields.
   */
  @NonNull
  public final OrganismsWeeklyProgressBinding timeProgressLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The only layout variable. Subclasses read it at the moment a click arrives, so replacing it
   * through setViewModel redirects later clicks without re-attaching listeners.
   */
  @Bindable
  protected FitnessActionListViewModel mViewModel;

  /**
   * Parameters arrive in the subclass's fixed order; each subclass casts the matching slot of its
   * bindings array into each one.
   */
  protected FitnessActionListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, ButtonDalnonix botonReintentarCarga,
      AppCompatImageView controlHistoryButton, LinearLayout emptyListLayout,
      RecyclerView fitnessActionRecyclerview, ConstraintLayout fitnessMinutesLayout,
      Guideline guidelineEnd, Guideline guidelineStart, LinearLayout retryLayout,
      SwipeRefreshLayout swipeRefreshLayout, OrganismsWeeklyProgressBinding timeProgressLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.botonReintentarCarga = botonReintentarCarga;
    this.controlHistoryButton = controlHistoryButton;
    this.emptyListLayout = emptyListLayout;
    this.fitnessActionRecyclerview = fitnessActionRecyclerview;
    this.fitnessMinutesLayout = fitnessMinutesLayout;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.retryLayout = retryLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timeProgressLayout = timeProgressLayout;
    this.toolbar = toolbar;
  }

  /**
   * Each variant stores the value, marks it dirty and requests a rebind; null is accepted and
   * makes both click handlers do nothing.
   */
  public abstract void setViewModel(@Nullable FitnessActionListViewModel viewModel);

  @NonNull
  public static FitnessActionListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component, which stays null unless one was
    // installed through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FitnessActionListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the list fragment layout and wraps it. The subclass returned depends on which
    // resource variant of the layout was inflated. With attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FitnessActionListFragmentBinding>inflateInternal(inflater, R.layout.fitness_action_list_fragment, root, attachToRoot, component);
  }

}
