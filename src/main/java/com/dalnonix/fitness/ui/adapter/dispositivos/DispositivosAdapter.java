/*
 * Holds the state shared by device-list adapters: a searching flag, a list of connected devices
 * and a list of found devices, plus the title and footer view holders that subclasses bind.
 * setDispositivos replaces both lists, removes each connected device from the found list so a
 * device shows in one section only, and then notifies a range of rows. setBuscando triggers a full
 * rebind so the rows that read the flag follow it. Subclasses supply the item count, the view
 * types and the binding.
 */
package com.dalnonix.fitness.ui.adapter.dispositivos;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import b.a.d.p.DalnonixDevice;

import com.dalnonix.fitness.R;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;

import java.util.ArrayList;

public abstract class DispositivosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read at bind time by the title and footer rows; change it through setBuscando so those rows
     * are redrawn.
     */
    boolean buscando = false;

    /**
     * setDispositivos may replace either list with null, so readers check for null before use.
     */
    ArrayList<DalnonixDevice> dispositivosEncontrados = new ArrayList<>();
    ArrayList<DalnonixDevice> dispositivosConectados = new ArrayList<>();

    DispositivosAdapter() {
    }

    class ItemTitulo extends RecyclerView.ViewHolder {

        ProgressBar loadingBuscandoLista;

        TextViewDalnonix txtTitulo;
        TextViewDalnonix txtSubTitulo;

        ItemTitulo(View view) {
            super(view);
            loadingBuscandoLista = view.findViewById(R.id.loadingBuscandoLista);
            txtTitulo = view.findViewById(R.id.txtTitulo);
            txtSubTitulo = view.findViewById(R.id.txtSubTitulo);
        }
    }

    class ItemFooter extends RecyclerView.ViewHolder {

        ButtonDalnonix botonScanLista;
        ButtonDalnonix botonDispositivosListos;

        ItemFooter(View view) {
            super(view);
            botonScanLista = view.findViewById(R.id.botonScanLista);
            botonDispositivosListos = view.findViewById(R.id.botonDispositivosListos);
        }
    }

    public void clearDispositivos() {
        if (dispositivosConectados != null) dispositivosConectados.clear();
        // Empties the lists in place and does not notify; since setDispositivos keeps the caller's
        // lists by reference, the caller's lists are emptied too.
        if (dispositivosEncontrados != null) dispositivosEncontrados.clear();
    }

    public void setBuscando(boolean buscando) {
        this.buscando = buscando;
        notifyDataSetChanged();
    }

    public void setDispositivos(ArrayList<DalnonixDevice> dispositivosConectados, ArrayList<DalnonixDevice> dispositivosEncontrados) {
        setDispositivos(dispositivosConectados, dispositivosEncontrados, true);
    }

    void setDispositivos(ArrayList<DalnonixDevice> dispositivosConectados, ArrayList<DalnonixDevice> dispositivosEncontrados, boolean notify) {
        this.dispositivosEncontrados = dispositivosEncontrados;
        this.dispositivosConectados = dispositivosConectados;

        // remove(Object) matches by DalnonixDevice.equals and edits the passed found list in
        // place. Example: connected [A] and found [A, B] leave found as [B].
        if (this.dispositivosEncontrados != null && this.dispositivosConectados != null) {
            for (DalnonixDevice dispo : dispositivosConectados) {
                this.dispositivosEncontrados.remove(dispo);
            }
        }

        if (notify) {
            // Example: with buscando true and 5 items, rows 1 to 4 are notified, a count of 4;
            // with buscando false all 5 are.
            int initPosition = buscando ? 1 : 0;
            notifyItemRangeChanged(initPosition, getItemCount() - initPosition);
        }
    }

    public abstract int getDalnonixDevicesCount();

    /**
     * The subclass below sends option 0 from the scan button, 1 from the ready button, 2 when a
     * found device is checked and 3 when a connected device is unchecked.
     */
    public interface OnDispositivoListener {
        void onDispositivoClick(DalnonixDevice dispositivo);

        void onClickOpcion(int key, DalnonixDevice dispositivo);
    }

    /**
     * Empty by default; subclasses may override it.
     */
    public void onConnectionFailed(DalnonixDevice dispositivo) {

    }
}
