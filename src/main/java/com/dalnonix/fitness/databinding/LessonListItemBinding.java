/*
 * Declares the binding for the lesson_list_item layout. It holds public references to eight views,
 * assigned once in the constructor, and two nullable variables: an item view model and the list
 * view model. A concrete subclass supplies the two setters. Callers obtain an instance through
 * inflate, which inflates R.layout.lesson_list_item and casts the binding it gets back.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.components.atoms.WorkoutProfile;
import com.dalnonix.fitness.ui.lessons.list.LessonListViewModel;
import com.dalnonix.views.TextViewDalnonix;

public abstract class LessonListItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView duration;
    @NonNull
    public final View durationBar;
    @NonNull
    public final TextViewDalnonix durationTitle;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView language;
    @NonNull
    public final TextView level;
    @NonNull
    public final TextView title;
    @NonNull
    public final WorkoutProfile workoutProfile;
    // variables
    @Nullable
    protected LessonListViewModel.LessonListItemViewModel mItemViewModel;
    @Nullable
    protected LessonListViewModel mViewModel;

    /**
     * _localFieldCount goes to the base class as the number of observable slots. Each view
     * reference is stored unchanged and, going by the annotations, must not be null.
     */
    protected LessonListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , @NonNull TextView duration
            , @NonNull View durationBar
            , @NonNull TextViewDalnonix durationTitle
            , @NonNull ImageView image
            , @NonNull TextView language
            , @NonNull TextView level
            , @NonNull TextView title
            , @NonNull WorkoutProfile workoutProfile
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.duration = duration;
        this.durationBar = durationBar;
        this.durationTitle = durationTitle;
        this.image = image;
        this.language = language;
        this.level = level;
        this.title = title;
        this.workoutProfile = workoutProfile;
    }

    /**
     * Abstract, so how the item model is stored and when views refresh is left to the subclass.
     */
    public abstract void setItemViewModel(@Nullable com.dalnonix.fitness.ui.lessons.list.LessonListViewModel.LessonListItemViewModel ItemViewModel);
    public abstract void setViewModel(@Nullable com.dalnonix.fitness.ui.lessons.list.LessonListViewModel ViewModel);

    /**
     * Returns the protected field, which stays null unless a subclass assigns it.
     */
    @Nullable
    public com.dalnonix.fitness.ui.lessons.list.LessonListViewModel.LessonListItemViewModel getItemViewModel() {
        return mItemViewModel;
    }


    /**
     * Delegates using the default binding component from DataBindingUtil. With attachToRoot false,
     * root is only used for layout parameters, and the inflated view is not added to it.
     */
    public static LessonListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LessonListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the fixed layout resource, then casts the result, so the layout and this class
        // must correspond.
        return (LessonListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lesson_list_item, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public com.dalnonix.fitness.ui.lessons.list.LessonListViewModel getViewModel() {
        return mViewModel;
    }
}
