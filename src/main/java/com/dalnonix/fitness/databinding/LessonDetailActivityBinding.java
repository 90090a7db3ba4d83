/*
 * Holds the fragment container reference for lesson_detail_activity and inflates that layout.
 * Callers inflate it, place the root and use fragmentContainer to host a fragment; the layout has
 * no bindable variables.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalnonix.fitness.R;

public abstract class LessonDetailActivityBinding extends ViewDataBinding {

    /**
     * The container a fragment transaction can target; it is stored once by the constructor.
     */
    public final FragmentContainerView fragmentContainer;

    protected LessonDetailActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static LessonDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LessonDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root to the
        // window.
        return ViewDataBinding.<LessonDetailActivityBinding>inflateInternal(inflater, R.layout.lesson_detail_activity, null, false, component);
    }
}
