/*
 * Draws cards for DalnonixDevice items in the general-menu card layout and size. The icon follows
 * the device's type and the label comes from ManagerDalnonixSensors, which is fetched through
 * getInstance on each call.
 */
package com.dalnonix.fitness.tv.ui.presenter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;

import b.a.d.ManagerDalnonixSensors;
import b.a.d.p.DalnonixDevice;

import com.dalnonix.fitness.R;

public class DevicesPresenter extends RowHeaderPresenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_general, parent, false);

        Resources res = parent.getResources();
        int width = res.getDimensionPixelSize(R.dimen.grid_item_width);
        int height = res.getDimensionPixelSize(R.dimen.grid_item_height);
        // Same fixed size as the general menu cards, taken from the grid_item dimensions.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));

        view.setFocusable(true);
        // Focusable so the card can be selected with the D-pad on a TV remote.
        view.setFocusableInTouchMode(true);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Each item must be a DalnonixDevice; other types fail this cast.
        DalnonixDevice bluetoothDevice = (DalnonixDevice) item;

        AppCompatImageView icono = viewHolder.view.findViewById(R.id.general_icon);
        TextView label = viewHolder.view.findViewById(R.id.general_label);

        // An item whose getHandle() returns -1 is shown as the "connect my bike" entry instead of a
        // device.
        if (bluetoothDevice.getHandle() == -1) {
            icono.setImageResource(R.drawable.ic_menu_connection_bike);
            label.setText(R.string.menu_navegacion_connect_my_bike);
        } else {
            // The label comes from getDeviceName(...) for the first index, 0 then 1, for which hasDeviceData(...) is true.
            // If neither is, the label is empty.
            String labelNombreConexion;
            if (ManagerDalnonixSensors.getInstance(viewHolder.view.getContext()).hasDeviceData(bluetoothDevice,0)) {
                labelNombreConexion = ManagerDalnonixSensors.getInstance(viewHolder.view.getContext()).getDeviceName(bluetoothDevice,0);
            } else if (ManagerDalnonixSensors.getInstance(viewHolder.view.getContext()).hasDeviceData(bluetoothDevice,1)) {
                labelNombreConexion = ManagerDalnonixSensors.getInstance(viewHolder.view.getContext()).getDeviceName(bluetoothDevice,1);
            } else {
                labelNombreConexion = "";
            }

            int tipoConexion = bluetoothDevice.getType();
            // Types 1 and 2 get the power icon, 4, 8 and 12 the cadence icon, and 16 the
            // heart-rate icon. Any other type matches no case, so neither icon nor label is set
            // and a reused card keeps its old content.
            switch (tipoConexion) {
                case 1:
                case 2:
                    icono.setImageResource(R.drawable.ic_potencia);
                    label.setText(labelNombreConexion);
                    break;
                case 4:
                case 8:
                case 12:
                    icono.setImageResource(R.drawable.ic_cadencia);
                    label.setText(labelNombreConexion);
                    break;
                case 16:
                    icono.setImageResource(R.drawable.ic_heart_rate);
                    label.setText(labelNombreConexion);
                    break;
            }
        }
    }
}
