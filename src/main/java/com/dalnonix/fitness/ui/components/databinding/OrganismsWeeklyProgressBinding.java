/*
 * Gives typed access to a weekly time-progress block: a title, a progress text, a total text and a
 * progress bar under a ConstraintLayout root. Only bind is offered, so the caller supplies a view
 * that is already inflated. It looks up the four children in order and throws at the first one
 * missing, naming its resource.
 */
package com.dalnonix.fitness.ui.components.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalnonix.fitness.ui.components.R;

/**
 * A view binding class for the {@code organisms_weekly_progress} view.
 */
public final class OrganismsWeeklyProgressBinding {
    private final ConstraintLayout rootView;
    public final TextView timeProgress;
    public final ProgressBar timeProgressBar;
    public final TextView timeProgressTitle;
    public final TextView timeProgressTotal;

    private OrganismsWeeklyProgressBinding(ConstraintLayout rootView, TextView timeProgress, ProgressBar timeProgressBar, TextView timeProgressTitle, TextView timeProgressTotal) {
        this.rootView = rootView;
        this.timeProgress = timeProgress;
        this.timeProgressBar = timeProgressBar;
        this.timeProgressTitle = timeProgressTitle;
        this.timeProgressTotal = timeProgressTotal;
    }

    public static OrganismsWeeklyProgressBinding bind(View rootView) {
        // id follows each lookup so the message names exactly the absent view; for example, it is
        // time_progress_bar if only the first text was found.
        int id = R.id.time_progress;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.time_progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.time_progress_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    id = R.id.time_progress_total;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView3 != null) {
                        // rootView must be a ConstraintLayout; the cast fails otherwise, even when
                        // all four children exist.
                        return new OrganismsWeeklyProgressBinding((ConstraintLayout) rootView, textView, progressBar, textView2, textView3);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the name is resolved through the root view's
        // resources.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
