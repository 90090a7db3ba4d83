/*
 * Draws the general-menu cards, each bound to an int option code that picks its icon and label.
 * Codes 0 to 5 are handled, with code 3 showing the logged-in user's full name instead of a fixed
 * string.
 */
package com.dalnonix.fitness.tv.ui.presenter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.Presenter;

import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.R;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;

public class CategoryGeneralPresenter extends Presenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_general, parent, false);

        // Every card gets the same fixed size from the grid_item dimensions, replacing the size of
        // the layout's root.
        Resources res = parent.getResources();
        int width = res.getDimensionPixelSize(R.dimen.grid_item_width);
        int height = res.getDimensionPixelSize(R.dimen.grid_item_height);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));

        // Focusable so the card can be selected with the D-pad on a TV remote.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The item must be a boxed Integer; any other type fails this cast.
        int opcionGeneral = (int) item;

        // A code outside 0 to 5 matches no case, so a reused card keeps the icon and label it
        // showed before.
        switch (opcionGeneral) {
            case 0: // training zones
                ((AppCompatImageView) viewHolder.view.findViewById(R.id.general_icon)).setImageResource(R.drawable.ic_menu_trainning_zones);
                ((TextView) viewHolder.view.findViewById(R.id.general_label)).setText(viewHolder.view.getContext().getString(R.string.menu_navegacion_trainning_zones));
                break;
            case 1: // recommend app
                ((AppCompatImageView) viewHolder.view.findViewById(R.id.general_icon)).setImageResource(R.drawable.ic_menu_recomendar);
                ((TextView) viewHolder.view.findViewById(R.id.general_label)).setText(viewHolder.view.getContext().getString(R.string.menu_navegacion_recomendar_app));
                break;
            case 2: // settings
                ((AppCompatImageView) viewHolder.view.findViewById(R.id.general_icon)).setImageResource(R.drawable.ic_settings);
                ((TextView) viewHolder.view.findViewById(R.id.general_label)).setText(viewHolder.view.getContext().getString(R.string.menu_navegacion_app_settings));
                break;
            case 3: // profile
                // The user is read from storage on every bind of this card and is dereferenced
                // without a check.
                DalnonixUser dalnonixUser = ManagerDalnonixDataRegistro.getInstance(viewHolder.view.getContext()).obtenerUsuarioLogado();
                ((AppCompatImageView) viewHolder.view.findViewById(R.id.general_icon)).setImageResource(R.drawable.ic_menu_profile);
                // First name and surname are joined with one space; a null part appears as the
                // text "null", as Java string concatenation does.
                String nameUser = dalnonixUser.getFirstName() + " " + dalnonixUser.getSurname();
                ((TextView) viewHolder.view.findViewById(R.id.general_label)).setText(nameUser);
                break;
            // Code 5 comes before 4 here, but switch order does not affect which case runs.
            case 5: // my activity
                ((AppCompatImageView) viewHolder.view.findViewById(R.id.general_icon)).setImageResource(R.drawable.ic_menu_my_activity);
                ((TextView) viewHolder.view.findViewById(R.id.general_label)).setText(viewHolder.view.getContext().getString(R.string.menu_navegacion_my_activity));
                break;
            case 4: // logout
                ((AppCompatImageView) viewHolder.view.findViewById(R.id.general_icon)).setImageResource(R.drawable.ic_menu_logout);
                ((TextView) viewHolder.view.findViewById(R.id.general_label)).setText(viewHolder.view.getContext().getString(R.string.menu_navegacion_logout));
                break;
        }
    }

    /**
     * Nothing is released on unbind, since binding only sets an icon and text.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
