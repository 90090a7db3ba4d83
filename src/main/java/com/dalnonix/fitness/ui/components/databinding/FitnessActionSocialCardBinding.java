/*
 * Gives typed access to the views of the fitness action social card. bind looks up each required
 * child by ID, and inflate first adds the layout's views into a caller-given parent and then binds
 * that parent. Views are checked in a fixed order: background, then the calories group, the power
 * group, the time group, the title and the workout profile. The first missing view stops the
 * lookup with an exception naming its resource. A successful bind exposes every view as a public
 * final field, while the root stays private.
 */
package com.dalnonix.fitness.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalnonix.fitness.ui.components.R;
import com.dalnonix.fitness.ui.components.atoms.WorkoutProfile;

import java.util.Objects;

/**
 * A view binding class for the {@code fitness_action_social_card} view.
 */
public final class FitnessActionSocialCardBinding {
    public final ImageView background;
    public final TextView calories;
    public final ConstraintLayout caloriesGroup;
    public final ImageView caloriesIcon;
    public final View caloriesIndicator;
    /**
     * This is the parent passed to inflate or the view passed to bind, not necessarily the
     * layout's own top view, because inflate binds the parent.
     */
    private final View rootView;
    public final TextView power;
    public final ConstraintLayout powerGroup;
    public final ImageView powerIcon;
    public final View powerIndicator;
    public final TextView powerText;
    public final TextView time;
    public final ConstraintLayout timeGroup;
    public final ImageView timeIcon;
    public final View timeIndicator;
    public final TextView title;
    public final WorkoutProfile workoutProfile;

    /**
     * Private, so instances only come from bind once every view has been found; no argument here
     * is ever null.
     */
    private FitnessActionSocialCardBinding(View rootView, ImageView background, TextView calories, ConstraintLayout caloriesGroup, ImageView caloriesIcon, View caloriesIndicator, TextView power, ConstraintLayout powerGroup, ImageView powerIcon, View powerIndicator, TextView powerText, TextView time, ConstraintLayout timeGroup, ImageView timeIcon, View timeIndicator, TextView title, WorkoutProfile workoutProfile) {
        this.rootView = rootView;
        this.background = background;
        this.calories = calories;
        this.caloriesGroup = caloriesGroup;
        this.caloriesIcon = caloriesIcon;
        this.caloriesIndicator = caloriesIndicator;
        this.power = power;
        this.powerGroup = powerGroup;
        this.powerIcon = powerIcon;
        this.powerIndicator = powerIndicator;
        this.powerText = powerText;
        this.time = time;
        this.timeGroup = timeGroup;
        this.timeIcon = timeIcon;
        this.timeIndicator = timeIndicator;
        this.title = title;
        this.workoutProfile = workoutProfile;
    }

    /**
     * Requires a non-null parent, enforced up front with a NullPointerException whose message is
     * "parent", because the layout's views are placed directly into it.
     */
    public static FitnessActionSocialCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the views to the non-null parent, so no separate
        // addView is needed.
        inflater.inflate(R.layout.fitness_action_social_card, parent);
        // Binding parent works because the lookups search below parent, which now holds the
        // inflated views.
        return bind(parent);
    }

    /**
     * Walks the sixteen required IDs one by one, each nested inside the previous null check, so
     * the constructor runs only when all of them are found.
     */
    public static FitnessActionSocialCardBinding bind(View rootView) {
        // id always holds the ID being looked up, so when a lookup fails and the nesting falls
        // through, it still names that missing view.
        int id = R.id.background;
        // The cast relies on this ID naming an ImageView in the layout; a view of another type
        // throws ClassCastException instead of the missing-view error.
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.calories;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                id = R.id.calories_group;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout != null) {
                    id = R.id.calories_icon;
                    ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image2 != null) {
                        id = R.id.calories_indicator;
                        // Indicators are kept as plain View, so any view type with this ID is
                        // accepted.
                        View findChildViewById = ViewBindings.findChildViewById(rootView, id);
                        if (findChildViewById != null) {
                            id = R.id.power;
                            TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (text2 != null) {
                                id = R.id.power_group;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (constraintLayout2 != null) {
                                    id = R.id.power_icon;
                                    ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (image3 != null) {
                                        id = R.id.power_indicator;
                                        View findChildViewById2 = ViewBindings.findChildViewById(rootView, id);
                                        if (findChildViewById2 != null) {
                                            id = R.id.power_text;
                                            TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (text3 != null) {
                                                id = R.id.time;
                                                TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (text4 != null) {
                                                    id = R.id.time_group;
                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (constraintLayout3 != null) {
                                                        id = R.id.time_icon;
                                                        ImageView image4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (image4 != null) {
                                                            id = R.id.time_indicator;
                                                            View findChildViewById3 = ViewBindings.findChildViewById(rootView, id);
                                                            if (findChildViewById3 != null) {
                                                                id = R.id.title;
                                                                TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (text5 != null) {
                                                                    id = R.id.workout_profile;
                                                                    // WorkoutProfile is looked up last; reaching this
                                                                    // line means the fifteen earlier lookups all
                                                                    // succeeded.
                                                                    WorkoutProfile workoutProfile = (WorkoutProfile) ViewBindings.findChildViewById(rootView, id);
                                                                    if (workoutProfile != null) {
                                                                        return new FitnessActionSocialCardBinding(rootView, image, text, constraintLayout, image2, findChildViewById, text2, constraintLayout2, image3, findChildViewById2, text3, text4, constraintLayout3, image4, findChildViewById3, text5, workoutProfile);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup. For example, if background and calories are found but
        // calories_group is not, id is R.id.calories_group here and the message ends with that
        // ID's full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
