/*
 * Lays out the device search list as up to five row kinds: a title and rows for connected devices,
 * a title and rows for found devices, and a closing footer. getItemCount and getItemViewType
 * derive the layout from the two inherited lists, onCreateViewHolder picks a layout for each view
 * type, and onBindViewHolder fills each row and wires taps and check boxes to the
 * OnDispositivoListener. The sensor manager is fetched in onCreateViewHolder, which RecyclerView
 * runs before any bind. Device names and addresses come from that manager by trying key 0 and then
 * key 1.
 */
package com.dalnonix.fitness.ui.adapter.dispositivos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.a.d.ManagerDalnonixSensors;
import b.a.d.p.DalnonixDevice;

import com.dalnonix.fitness.R;
import com.dalnonix.views.viewholder.ItemDeviceViewHolder;

public class DispositivosAvanzadoAdapter extends DispositivosAdapter {

    /**
     * May be null; every callback below checks it before calling.
     */
    private OnDispositivoListener onDispositivoListener;
    /**
     * Reassigned on each onCreateViewHolder call; the bind code reads it without a null check.
     */
    private ManagerDalnonixSensors managerDalnonixSensors;

    @Override
    public int getItemCount() {
        // Each non-empty list adds one title row plus one row per device, and an empty or null
        // list adds nothing. Example: 2 connected and 3 found give 1+2 + 1+3 + 1 footer = 8.
        int items = 0;

        if (dispositivosConectados != null && dispositivosConectados.size() > 0) {
            items += 1 + dispositivosConectados.size();
        }

        if (dispositivosEncontrados != null && dispositivosEncontrados.size() > 0) {
            items += 1 + dispositivosEncontrados.size();
        }

        //Footer
        items += 1;

        return items;
    }

    @Override
    public int getDalnonixDevicesCount() {
        // Counts device rows only, without titles or footer; the same example gives 5.
        int devices = 0;
        if (dispositivosConectados != null && dispositivosConectados.size() > 0) {
            devices += dispositivosConectados.size();
        }
        if (dispositivosEncontrados != null && dispositivosEncontrados.size() > 0) {
            devices += dispositivosEncontrados.size();
        }
        return devices;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is tested first so it wins even when both lists are empty, where the count is
        // 1 and position 0 is the footer.
        if (position == getItemCount() - 1) {
            return 4;
        }

        // The connected section spans positions 0 to size: 0 is its title (type 0) and 1 to size
        // are devices (type 2). With 2 connected that is positions 0, 1 and 2.
        if (dispositivosConectados != null && dispositivosConectados.size() > 0) {
            if (position <= dispositivosConectados.size()) {
                if (position == 0) {
                    return 0;
                } else {
                    return 2;
                }
            }
        }

        // The found title (type 1) sits at 0 when there is no connected section, else at connected
        // size + 1; later rows are type 3. Example: 2 connected and 3 found put the found title at
        // 3, devices at 4 to 6 and the footer at 7.
        if (dispositivosEncontrados != null && dispositivosEncontrados.size() > 0) {
            if (position == 0 || (dispositivosConectados != null && dispositivosConectados.size() > 0 && position == dispositivosConectados.size() + 1)) {
                return 1;
            } else {
                return 3;
            }
        }
        // Reached only for positions outside the range that getItemCount reports.
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same view type onCreateViewHolder used, so each cast below matches the
        // holder made for that type.
        switch (getItemViewType(position)) {
            case 0: //Titulo Conectados

                ItemTitulo title = (ItemTitulo) holder;
                // While searching, the connected title carries the spinner, and a new rotate
                // animation is started on each bind.
                if (buscando) {
                    title.loadingBuscandoLista.setVisibility(View.VISIBLE);
                    title.loadingBuscandoLista.startAnimation(AnimationUtils.loadAnimation(title.loadingBuscandoLista.getContext(), R.anim.rotate));
                } else {
                    title.loadingBuscandoLista.setVisibility(View.GONE);
                    title.loadingBuscandoLista.clearAnimation();
                }
                title.txtTitulo.setText(R.string.busqueda_dispositivos_conectados);
                boolean esBici = false;
                boolean esPulso = false;
                // The potencia subtitle is the default. The pulso subtitle is used only when some
                // connected device has getType() 16 and none has getType() 1 or 2.
                for (int i = 0, dispoConectadosSize = dispositivosConectados.size(); i < dispoConectadosSize; i++) {
                    DalnonixDevice dispositivo = dispositivosConectados.get(i);
                    if (dispositivo.getType() == 1 || dispositivo.getType() == 2) {
                        esBici = true;
                    } else if (dispositivo.getType() == 16) {
                        esPulso = true;
                    }
                }
                int textSubtitulo;
                // Example: connected types 16 and 4 give the pulso subtitle; types 16 and 1 give
                // potencia.
                if (!esBici && esPulso) {
                    textSubtitulo = R.string.busqueda_dispositivos_subtitle_train_pulso;
                } else {
                    textSubtitulo = R.string.busqueda_dispositivos_subtitle_train_potencia;
                }
                title.txtSubTitulo.setVisibility(View.VISIBLE);
                title.txtSubTitulo.setText(textSubtitulo);
                break;

            case 1: //Titulo encontrados

                ItemTitulo title2 = (ItemTitulo) holder;
                // The found title shows the spinner only when there is no connected title to carry
                // it. A null connected list also shows it.
                if (buscando && (dispositivosConectados == null || dispositivosConectados.size() == 0)) {
                    title2.loadingBuscandoLista.setVisibility(View.VISIBLE);
                    title2.loadingBuscandoLista.startAnimation(AnimationUtils.loadAnimation(title2.loadingBuscandoLista.getContext(), R.anim.rotate));
                } else {
                    title2.loadingBuscandoLista.setVisibility(View.GONE);
                    title2.loadingBuscandoLista.clearAnimation();
                }
                title2.txtTitulo.setText(R.string.busqueda_dispositivos_disponibles);
                title2.txtSubTitulo.setVisibility(View.GONE);
                break;

            case 2: //Conectados

                ItemDeviceViewHolder connectedViewHolder = (ItemDeviceViewHolder) holder;
                // Connected devices start at position 1, just after their title, so position p
                // reads index p - 1.
                DalnonixDevice dispositivoConectado = dispositivosConectados.get(position - 1);
                String nombreConectado = "";
                // Tries key 0, then key 1. If hasDeviceData() accepts neither, the title stays empty.
                if (managerDalnonixSensors.hasDeviceData(dispositivoConectado, 0)) {
                    nombreConectado = managerDalnonixSensors.getDeviceName(dispositivoConectado, 0);
                } else if (managerDalnonixSensors.hasDeviceData(dispositivoConectado, 1)) {
                    nombreConectado = managerDalnonixSensors.getDeviceName(dispositivoConectado, 1);
                }
                connectedViewHolder.itemDeviceTitle.setText(nombreConectado);
                // There is no default branch, so any other type leaves the icon and description as
                // the holder last showed them.
                switch (dispositivoConectado.getType()) {
                    case 16:
                        connectedViewHolder.itemDeviceIcon.setImageResource(R.drawable.ic_heart_rate);
                        connectedViewHolder.itemDeviceDescription.setText(R.string.busqueda_dispositivos_tu_pulsometro);
                        break;
                    case 4:
                    case 8:
                    case 12:
                        connectedViewHolder.itemDeviceIcon.setImageResource(R.drawable.ic_cadencia);
                        connectedViewHolder.itemDeviceDescription.setText(R.string.busqueda_dispositivos_tu_cadenciometro);
                        break;
                    case 1:
                    case 2:
                        // Case-insensitive check: the name must contain both "bike" and "dalnonix" to
                        // get the smart-bike icon and text.
                        if (nombreConectado != null && nombreConectado.toLowerCase().contains("bike") && nombreConectado.toLowerCase().contains("dalnonix")) {
                            connectedViewHolder.itemDeviceIcon.setImageResource(R.drawable.ic_smart_bike);
                            connectedViewHolder.itemDeviceDescription.setText(R.string.busqueda_dispositivos_tu_bici);
                        } else {
                            connectedViewHolder.itemDeviceIcon.setImageResource(R.drawable.ic_potencia);
                            connectedViewHolder.itemDeviceDescription.setText(R.string.busqueda_dispositivos_tu_rodillo);
                        }
                        break;
                }
                // A yellow icon background marks connected rows; found rows use gray.
                connectedViewHolder.itemDeviceIcon.setBackgroundResource(R.drawable.bg_round_yellow);

                // The listener gets the device from the check box tag set below, not from a
                // captured variable; unchecking reports option 3.
                connectedViewHolder.itemDeviceCheck.setChecked(true);
                connectedViewHolder.itemDeviceCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (onDispositivoListener != null && !isChecked) {
                        onDispositivoListener.onClickOpcion(3, (DalnonixDevice) buttonView.getTag());
                    }
                });

                connectedViewHolder.itemView.setOnClickListener(v -> {
                    if (onDispositivoListener != null) {
                        onDispositivoListener.onDispositivoClick((DalnonixDevice) v.getTag());
                    }
                });
                // Both tags are set on every bind because the listeners read the device from the
                // tag when the event fires.
                connectedViewHolder.itemView.setTag(dispositivoConectado);
                connectedViewHolder.itemDeviceCheck.setTag(dispositivoConectado);

                break;

            case 3: //Encontrados

                ItemDeviceViewHolder viewHolder = (ItemDeviceViewHolder) holder;
                // Index = position - 1, minus the connected section (size + 1) when present.
                // Example: 2 connected and position 4 give 3 - 3 = 0; with no connected section,
                // position 1 gives 0.
                int pos = position - 1;
                if (dispositivosConectados != null && dispositivosConectados.size() > 0) {
                    pos = pos - (dispositivosConectados.size() + 1);
                }
                DalnonixDevice dispositivo = dispositivosEncontrados.get(pos);
                String nombre = "";
                if (managerDalnonixSensors.hasDeviceData(dispositivo, 0)) {
                    nombre = managerDalnonixSensors.getDeviceName(dispositivo, 0);
                } else if (managerDalnonixSensors.hasDeviceData(dispositivo, 1)) {
                    nombre = managerDalnonixSensors.getDeviceName(dispositivo, 1);
                }
                viewHolder.itemDeviceTitle.setText(nombre);
                // Same type-to-icon mapping as connected rows, but the description is set to the
                // address below instead of a type text.
                switch (dispositivo.getType()) {
                    case 16:
                        viewHolder.itemDeviceIcon.setImageResource(R.drawable.ic_heart_rate);
                        break;
                    case 4:
                    case 8:
                    case 12:
                        viewHolder.itemDeviceIcon.setImageResource(R.drawable.ic_cadencia);
                        break;
                    case 1:
                    case 2:
                        if (nombre != null && nombre.toLowerCase().contains("bike") && nombre.toLowerCase().contains("dalnonix")) {
                            viewHolder.itemDeviceIcon.setImageResource(R.drawable.ic_smart_bike);
                        } else {
                            viewHolder.itemDeviceIcon.setImageResource(R.drawable.ic_potencia);
                        }
                        break;
                }

                viewHolder.itemDeviceIcon.setBackgroundResource(R.drawable.bg_round_gray);

                // The description uses getDeviceAddress() with the same key order as the name lookup.
                if (managerDalnonixSensors.hasDeviceData(dispositivo, 0)) {
                    viewHolder.itemDeviceDescription.setText(managerDalnonixSensors.getDeviceAddress(dispositivo, 0));
                } else if (managerDalnonixSensors.hasDeviceData(dispositivo, 1)) {
                    viewHolder.itemDeviceDescription.setText(managerDalnonixSensors.getDeviceAddress(dispositivo, 1));
                }

                viewHolder.itemDeviceCheck.setChecked(false);
                // When getStatus() is 1, itemDeviceSelected is hidden and no check listener is set here.
                // Otherwise checking the box reports option 2.
                if (dispositivo.getStatus() == 1) {
                    viewHolder.itemDeviceSelected.setVisibility(View.INVISIBLE);
                    viewHolder.itemDeviceCheck.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.itemDeviceCheck.setVisibility(View.VISIBLE);
                    viewHolder.itemDeviceCheck.setTag(dispositivo);
                    viewHolder.itemDeviceCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (onDispositivoListener != null && isChecked) {
                            onDispositivoListener.onClickOpcion(2, (DalnonixDevice) buttonView.getTag());
                        }
                    });
                }
                viewHolder.itemView.setTag(dispositivo);
                viewHolder.itemView.setOnClickListener(v -> {
                    if (onDispositivoListener != null) {
                        onDispositivoListener.onDispositivoClick((DalnonixDevice) v.getTag());
                    }
                });
                break;
            case 4: //Footer
                ItemFooter footer = (ItemFooter) holder;
                // While searching both footer buttons are hidden; otherwise each button reports
                // its option with a null device.
                if (buscando) {
                    footer.botonScanLista.setVisibility(View.GONE);
                    footer.botonDispositivosListos.setVisibility(View.GONE);
                } else {
                    footer.botonDispositivosListos.setText(R.string.busqueda_listo);
                    footer.botonDispositivosListos.setVisibility(View.VISIBLE);
                    footer.botonDispositivosListos.setOnClickListener(v -> {
                        if (onDispositivoListener != null) {
                            onDispositivoListener.onClickOpcion(1, null);
                        }
                    });
                    footer.botonScanLista.setVisibility(View.VISIBLE);
                    footer.botonScanLista.setOnClickListener(v -> {
                        if (onDispositivoListener != null) {
                            onDispositivoListener.onClickOpcion(0, null);
                        }
                    });
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Takes the manager from the parent's context each time a holder is created.
        managerDalnonixSensors = ManagerDalnonixSensors.getInstance(parent.getContext());
        switch (viewType) {
            case 0:
            case 1:
                // Types 0 and 1 share the title layout and types 2 and 3 the device layout;
                // onBindViewHolder tells them apart by view type.
                return new ItemTitulo(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
            case 2:
            case 3:
                return new ItemDeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
            case 4:
                return new ItemFooter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false));
            // Any other type, including -1 from getItemViewType, falls back to the device layout.
            default:
                return new ItemDeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
        }
    }

    /**
     * The listeners read this field when clicked, so a new listener applies to rows already bound
     * without a rebind.
     */
    public void setOnDispositivoListener(OnDispositivoListener onDispositivoListener) {
        this.onDispositivoListener = onDispositivoListener;
    }
}
