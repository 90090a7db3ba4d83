/*
 * Declares the views of the exhibition promo dialog layout as public fields and holds an
 * ExhibitionPromoViewModel for subclasses to bind. The static inflate methods inflate that layout
 * and return the binding that matches it. Subclasses pass in the views they found and may pass
 * null for views that their layout lacks.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel;

public abstract class ExhibitionPromoDialogFragmentBinding extends ViewDataBinding {
  /**
   * ExhibitionPromoDialogFragmentBindingImpl passes null here, so code that reads this field must
   * allow for null.
   */
  public final Barrier endBarrier;

  public final ImageView headerImage;

  /**
   * ExhibitionPromoDialogFragmentBindingLandImpl passes null for this field and for
   * headerImageMask.
   */
  public final View headerImageBottom;

  public final View headerImageMask;

  public final ConstraintLayout qrContainer;

  public final ImageView qrImage;

  public final TextView qrText;

  public final TextView subtitle;

  public final TextView title1;

  public final TextView title2;

  /**
   * Subclasses assign this in setViewModel, and their click handlers read it. It stays null until
   * a model is set.
   */
  protected ExhibitionPromoViewModel mViewModel;

  protected ExhibitionPromoDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier endBarrier, ImageView headerImage, View headerImageBottom,
      View headerImageMask, ConstraintLayout qrContainer, ImageView qrImage, TextView qrText,
      TextView subtitle, TextView title1, TextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endBarrier = endBarrier;
    this.headerImage = headerImage;
    this.headerImageBottom = headerImageBottom;
    this.headerImageMask = headerImageMask;
    this.qrContainer = qrContainer;
    this.qrImage = qrImage;
    this.qrText = qrText;
    this.subtitle = subtitle;
    this.title1 = title1;
    this.title2 = title2;
  }

  public abstract void setViewModel(ExhibitionPromoViewModel viewModel);

  public static ExhibitionPromoDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument form, using the process-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExhibitionPromoDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates R.layout.exhibition_promo_dialog_fragment into the given parent and returns the
    // binding created for that layout. Whether the view is attached follows attachToParent.
    return ViewDataBinding.<ExhibitionPromoDialogFragmentBinding>inflateInternal(inflater, R.layout.exhibition_promo_dialog_fragment, parent, attachToParent, component);
  }

    @Nullable
    public ExhibitionPromoViewModel getViewModel() {
        return mViewModel;
    }
}
