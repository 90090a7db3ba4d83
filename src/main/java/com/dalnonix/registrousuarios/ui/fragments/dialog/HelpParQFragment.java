/*
 * Shows a full-screen help dialog whose toolbar close icon dismisses it. onCreate picks a no-title
 * style, onCreateView inflates the help layout and styles the toolbar, and onStart reshapes the
 * dialog window to fill the screen.
 */
package com.dalnonix.registrousuarios.ui.fragments.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dalnonix.registrousuarios.R;
import com.dalnonix.views.manager.DalnonixViewsUtil;

public class HelpParQFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, or STYLE_NO_TITLE and
        // the theme would not apply to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDalnonix);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_help, container, false);

        Toolbar toolbar = v.findViewById(R.id.toolbarView);
        toolbar.setTitle(R.string.parq_ayuda_toolbar);
        toolbar.setBackgroundResource(R.color.white);
        toolbar.setNavigationIcon(R.drawable.ic_close_dark);
        toolbar.setTitleTextColor(ContextCompat.getColor(toolbar.getContext(), R.color.black));
        // Top padding equal to the status bar height keeps the title and close icon from sitting
        // under the status bar once the window covers the whole screen.
        toolbar.setPadding(0, DalnonixViewsUtil.getStatusBarHeight(toolbar.getContext()), 0, 0);
        toolbar.setNavigationOnClickListener(view -> dismiss());

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // Clearing the window background drops the default dialog background, so only the
                // inflated layout is drawn.
                getDialog().getWindow().setBackgroundDrawable(null);
                // This is done in onStart, where the dialog and its window already exist;
                // MATCH_PARENT on both axes makes the dialog full screen instead of wrap-sized.
                getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }

    }
}
