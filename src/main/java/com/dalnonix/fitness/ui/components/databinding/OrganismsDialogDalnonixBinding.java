/*
 * Gives typed access to the four views of a dialog layout: a title, body text, and accept and
 * cancel buttons. inflate builds the layout, optionally adds it to a parent and binds it. bind
 * finds each view by ID and fails on the first one missing. getRoot returns the layout's
 * ConstraintLayout root.
 */
package com.dalnonix.fitness.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalnonix.fitness.ui.components.R;

/**
 * A view binding class for the {@code organisms_dialog_dalnonix} view.
 */
public final class OrganismsDialogDalnonixBinding {
    public final Button acceptButton;
    public final Button cancelButton;
    public final TextView dialogText;
    public final TextView dialogTitle;
    private final ConstraintLayout rootView;

    private OrganismsDialogDalnonixBinding(ConstraintLayout rootView, Button acceptButton, Button cancelButton, TextView dialogText, TextView dialogTitle) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
        this.dialogText = dialogText;
        this.dialogTitle = dialogTitle;
    }

    public static OrganismsDialogDalnonixBinding inflate(LayoutInflater inflater) {
        // With no parent the root is built detached, and the caller must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    public static OrganismsDialogDalnonixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false and added by hand below, so the returned
        // root is the layout's own top view rather than the parent; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.organisms_dialog_dalnonix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrganismsDialogDalnonixBinding bind(View rootView) {
        // id tracks the current lookup, so the error below names the first missing view; the order
        // is accept, cancel, text, title.
        int id = R.id.accept_button;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.cancel_button;
            Button button2 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button2 != null) {
                id = R.id.dialog_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.dialog_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        // Casting rootView assumes the layout's top view is a ConstraintLayout;
                        // any other root type throws ClassCastException.
                        return new OrganismsDialogDalnonixBinding((ConstraintLayout) rootView, button, button2, textView, textView2);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
