/*
 * Shows one header card in a RecyclerView. The card's title, description, buttons and check icon
 * reflect a Google Fit connection status held in the adapter. The host calls setStatusGoogleFit to
 * change the status, which rebinds the card, and registers a listener through
 * setOnSessionsGoogleFitAdapterListener to receive connect and disconnect taps. getItemCount fixes
 * the list at one row, so getItemViewType is only asked about position 0 and only the header
 * holder is created and bound.
 */
package com.dalnonix.fitness.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonix.fitness.R;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;

/**
 * EN: Adapter use in fragment Google Fit
 * <p>
 * ES: Adapter del Fragment Google Fit
 */
public class SessionsGoogleFitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives button taps; it may be null, and each click handler checks it at tap time, so taps
     * are ignored while no listener is set.
     */
    private OnSessionsGoogleFitAdapterListener onSessionsGoogleFitAdapterListener;
    /**
     * Status that drives the header: 0 shows the loading title, 1 the connected state and 2 the
     * connect prompt. Any other value matches no case in onBindViewHolder and leaves the views as
     * they were last bound.
     */
    private int statusGoogleFit = 0;

    /**
     * Get the view depending of the viewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 gets the header layout; every other type gets the empty-session layout, whose
        // holder binds nothing.
        if (viewType != 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_google_fit_vacia, parent, false);
            holder = new ItemSesionVacia(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_google_fit_header, parent, false);
            holder = new ItemSesionHeader(v);
        }
        return holder;
    }

    public void setStatusGoogleFit(int status) {
        this.statusGoogleFit = status;
        // A full data-set refresh is used because the status belongs to no single position; it
        // makes the header rebind with the new state.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the header row is bound here; an empty-session holder would fail the cast below.
        if (getItemViewType(position) == 0) {
            ItemSesionHeader item = (ItemSesionHeader) holder;

            switch (this.statusGoogleFit) {
                // Loading hides the connect button, while the description, disconnect button and
                // check keep whatever state they last had.
                case 0:
                    item.textoTituloGoogleFit.setText(R.string.google_fit_title_loading);

                    item.botonConectarGoogleFit.setVisibility(View.GONE);
                    break;
                case 1:
                    item.textoTituloGoogleFit.setText(R.string.google_fit_title_connected);
                    item.textoDescripcionGoogleFit.setText(R.string.google_fit_description_connected);
                    item.botonConectarGoogleFit.setVisibility(View.GONE);
                    item.botonDesconectarGoogleFit.setVisibility(View.VISIBLE);
                    item.googleFitConnectedCheck.setVisibility(View.VISIBLE);
                    // The listener field is read when the tap happens, not when the row is bound,
                    // so a listener set after binding still gets the tap.
                    item.botonDesconectarGoogleFit.setOnClickListener(v -> {
                        if (onSessionsGoogleFitAdapterListener != null) {
                            onSessionsGoogleFitAdapterListener.onDisconnectGoogleFit();
                        }
                    });

                    break;
                case 2:
                    item.textoTituloGoogleFit.setText(R.string.google_fit_title_connect);
                    item.textoDescripcionGoogleFit.setText(R.string.google_fit_description_connect);
                    item.botonConectarGoogleFit.setVisibility(View.VISIBLE);
                    item.botonDesconectarGoogleFit.setVisibility(View.GONE);
                    // INVISIBLE hides the check but keeps its space in the layout, whereas the
                    // buttons use GONE and give up theirs.
                    item.googleFitConnectedCheck.setVisibility(View.INVISIBLE);
                    item.botonConectarGoogleFit.setOnClickListener(v -> {
                        if (onSessionsGoogleFitAdapterListener != null) {
                            onSessionsGoogleFitAdapterListener.onConnectGoogleFit();
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row only, so position 0 is the sole position and the header is the only type ever
        // requested.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 2;
        }
    }

    /**
     * Holds the header's views, looked up once per inflated view so rebinding on each status
     * change does not search the hierarchy again.
     */
    private class ItemSesionHeader extends RecyclerView.ViewHolder {
        private final TextViewDalnonix textoTituloGoogleFit;
        private final TextViewDalnonix textoDescripcionGoogleFit;
        private final LinearLayout botonConectarGoogleFit;
        private final AppCompatImageView googleFitConnectedCheck;
        private final ButtonDalnonix botonDesconectarGoogleFit;

        ItemSesionHeader(View v) {
            super(v);
            textoTituloGoogleFit = v.findViewById(R.id.textoTituloGoogleFit);
            textoDescripcionGoogleFit = v.findViewById(R.id.textoDescripcionGoogleFit);
            botonConectarGoogleFit = v.findViewById(R.id.button_connect_google_fit);
            botonDesconectarGoogleFit = v.findViewById(R.id.button_disconnect_googlefit);
            googleFitConnectedCheck = v.findViewById(R.id.googlefit_connected_check);
        }
    }

    private class ItemSesionVacia extends RecyclerView.ViewHolder {
        ItemSesionVacia(View v) {
            super(v);
        }
    }

    /**
     * Implemented by the host to react to the header buttons; connect is wired when status 2 is
     * bound and disconnect when status 1 is bound.
     */
    public interface OnSessionsGoogleFitAdapterListener {
        void onConnectGoogleFit();

        void onDisconnectGoogleFit();
    }

    public void setOnSessionsGoogleFitAdapterListener(OnSessionsGoogleFitAdapterListener listener) {
        onSessionsGoogleFitAdapterListener = listener;
    }
}
