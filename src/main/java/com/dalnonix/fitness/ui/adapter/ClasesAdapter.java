/*
 * Shows a paged list of fitness classes followed by one status row, or, while no classes are
 * loaded, an empty row plus one status row. The caller feeds pages through addClases and the
 * server total through setTotalClases. getItemViewType compares the loaded count, the total and
 * the showError flag to pick the status row: loading spinner, retry button, end of list, or no
 * results for the current filters. Binding the loading row asks the listener for the next batch,
 * so scrolling to the end drives the fetching. Row taps, retry, back-to-top and go-to-filters
 * actions all reach the single OnClaseClickListener.
 */
package com.dalnonix.fitness.ui.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.core.model.beans.Constantes;
import com.dalnonix.fitness.core_ui.manager.PolyUtil;
import com.dalnonix.views.manager.ManagerDalnonixImages;
import com.dalnonix.views.viewholder.ItemClassViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Date;

public class ClasesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders; TYPE_VACIO has no case of its own in onCreateViewHolder and is built by the default
     * branch.
     */
    private final static int TYPE_VACIO                 = 0;
    private final static int TYPE_CLASES_FILTROS        = 5;
    private final static int TYPE_CLASES                = 1;
    private final static int TYPE_CARGANDO              = 2;
    private final static int TYPE_ERROR                 = 3;
    private final static int TYPE_COMPLETADO            = 4;

    /**
     * Loaded classes in display order, where a class's index is its adapter position; it stays
     * null until the first addClases call.
     */
    private ArrayList<DalnonixClaseFitness>    dalnonixClasesFitness;
    private OnClaseClickListener            onClaseClickListener;
    private AppCompatActivity               activity;
    /**
     * Passed with each class to DalnonixUtilFitness.showAlertPremiumContent to decide whether that
     * row shows the premium flag.
     */
    private boolean                         isUserPremium;
    /**
     * When true, the status row shows the retry button instead of the spinner; it is set by the
     * caller after a failed load and cleared on retry or when a page arrives.
     */
    private boolean                         showError;
    /**
     * Total the caller reports for the current search; -1 means unknown and 0 means nothing
     * matched. With a non-empty list, -1 makes the footer the end-of-list row, so setTotalClases
     * must be called for the loading footer to appear.
     */
    private int totalClases = -1;

    public ClasesAdapter(AppCompatActivity activity, boolean isUserPremium) {
        this.activity = activity;
        this.isUserPremium = isUserPremium;
    }

    /**
     * Appends a page, creating the list on the first call; a null page adds nothing but still
     * clears the error state and redraws.
     */
    public void addClases (ArrayList<DalnonixClaseFitness> clases){
        setShowError(false);
        if(this.dalnonixClasesFitness == null) this.dalnonixClasesFitness = new ArrayList<>();
        if(clases != null)this.dalnonixClasesFitness.addAll(clases);
        notifyDataSetChanged();
    }

    public void clearClases(){
        // Resetting the total to unknown makes the empty-state status row show loading again
        // rather than the no-results row.
        totalClases = -1;
        if(this.dalnonixClasesFitness != null) this.dalnonixClasesFitness.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list field, so changes made through it appear only after a notify
     * call.
     */
    public ArrayList<DalnonixClaseFitness> getDalnonixClasesFitness() {
        return dalnonixClasesFitness;
    }

    @Override
    public int getItemCount() {
        // One position more than the classes for the footer: with 10 classes there are 11 items
        // and position 10 is the footer. With none there are always 2, an empty row and a status
        // row.
        if(dalnonixClasesFitness != null && dalnonixClasesFitness.size() >0){
            //return el tamaño + 1 para ejecutar el metodo de get view type
            return dalnonixClasesFitness.size()+1;
        }

        //minimo 2 para pasar por el method getItemViewType
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        if(dalnonixClasesFitness != null && dalnonixClasesFitness.size() > 0){

            if(position < dalnonixClasesFitness.size()){
                return TYPE_CLASES;
            } else if(totalClases <= dalnonixClasesFitness.size()){
                return TYPE_COMPLETADO;
            } else if (showError){
                return TYPE_ERROR;
            } else {
                return TYPE_CARGANDO;
            }

        } else {

            // With no classes, position 0 is always the empty row; position 1 is retry on error,
            // else loading while the total is unknown or positive, and the no-results row only
            // when the total is exactly 0.
            if(totalClases != 0){
                if(position == 1){
                    if(showError)   return TYPE_ERROR;
                    else            return TYPE_CARGANDO;
                } else {
                    return TYPE_VACIO;
                }
            } else {
                if(position == 1){
                    if(showError)   return TYPE_ERROR;
                    else            return TYPE_CLASES_FILTROS;
                } else {
                    return TYPE_VACIO;
                }
            }
        }
    }

    /**
     * Next page number for pages of ten: 1 with nothing loaded, else 1 + size/10 in integer
     * division, so both 20 and 25 loaded give page 3.
     */
    public int getPage(){

        int page = 1;
        if(dalnonixClasesFitness != null && dalnonixClasesFitness.size()>0){
            page = 1 + (dalnonixClasesFitness.size()/10);
        }
        return page;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch(getItemViewType(position)){

            case TYPE_CLASES:

                // Safe to index because getItemViewType returns TYPE_CLASES only for positions
                // below the list size.
                final DalnonixClaseFitness dalnonixClase = dalnonixClasesFitness.get(position);

                final ItemClassViewHolder itemClassViewHolder = (ItemClassViewHolder)holder;

                //nombre
                String nombreClase = !TextUtils.isEmpty(dalnonixClase.getTitle()) ? dalnonixClase.getTitle() : "";

                // The duration is wrapped in a Date so the shared formatter in Constantes can
                // render it, then an apostrophe and the title follow; an empty title leaves the
                // duration and the apostrophe.
                String nombreCompleto = Constantes.formatoMinutos.format(new Date(dalnonixClase.getDuration())) + "' " + nombreClase;
                itemClassViewHolder.classItemName.setText(nombreCompleto);

                //Instructor
                String instructorName = !TextUtils.isEmpty(dalnonixClase.getInstructorName()) ? dalnonixClase.getInstructorName() : "";
                itemClassViewHolder.classItemInstructor.setText(instructorName);

                //informamos el nivel
                switch(dalnonixClase.getLevel()){
                    case 0:
                        itemClassViewHolder.classItemLevel.setText(R.string.nivel_facil);
                        break;
                    case 1:
                        itemClassViewHolder.classItemLevel.setText(R.string.nivel_medio);
                        break;
                    case 2:
                        itemClassViewHolder.classItemLevel.setText(R.string.nivel_dificil);
                        break;
                    case 3:
                        itemClassViewHolder.classItemLevel.setText(R.string.nivel_muy_dificil);
                        break;
                    case 4:
                        itemClassViewHolder.classItemLevel.setText(R.string.nivel_extreme);
                        break;
                }

                //Idioma
                String idioma = dalnonixClase.getLanguage().toLowerCase();
                if(idioma.contains("es")){
                    itemClassViewHolder.classItemLanguage.setText(R.string.idioma_espanol);
                } else {
                    itemClassViewHolder.classItemLanguage.setText(R.string.idioma_ingles);
                }

                //perfil
                itemClassViewHolder.classItemProfile.setDuration(dalnonixClase.getDuration());
                // The profile chart gets the class duration and the segments PolyUtil decodes from
                // the class polyline, with its indicator turned off for list rows.
                itemClassViewHolder.classItemProfile.setWorkoutSegments(PolyUtil.decodeToWorkoutSegments(dalnonixClase.getPolyline()));
                itemClassViewHolder.classItemProfile.setMostrarIndicador(false, false);

                //imagen
                itemClassViewHolder.itemClassImage.setImageDrawable(null);//ponemos a null para poner en loading cuando vamos a necesitar recargar la imagen si ha habido algún error anterior
                // The URL stored as the view's tag records which class this row now shows; the
                // image callback below checks it before drawing.
                itemClassViewHolder.itemClassImage.setTag(dalnonixClase.getSmallThumbnailUrl());

                //marca de contenido premium
                if(DalnonixUtilFitness.showAlertPremiumContent(dalnonixClase, isUserPremium)){
                    itemClassViewHolder.classItemPremiumFlag.setVisibility(View.VISIBLE);
                } else {
                    itemClassViewHolder.classItemPremiumFlag.setVisibility(View.GONE);
                }

                //ejecutamos la carga
                ManagerDalnonixImages.ImageOptions imageOptions = new ManagerDalnonixImages.ImageOptions();
                imageOptions.setForceRefresh(false);
                imageOptions.setOnImagenListener((imag) -> {

                    //nos saltamos la carga si el usuario ha scrolleado sin esperar la carga
                    String imageUrl = (String) itemClassViewHolder.itemClassImage.getTag();
                    // The image can arrive after the holder was rebound to another class; it is
                    // drawn only if the tag still holds this class's URL, so a late image never
                    // lands on the wrong row.
                    if(imag != null && !TextUtils.isEmpty(imageUrl)){

                        //si esta haciendo scroll y el holder ha cambiado, pasamos de esta imagen
                        if (imageUrl.equals(dalnonixClase.getSmallThumbnailUrl())) {
                            itemClassViewHolder.itemClassImage.setImageDrawable(imag);
                        }

                    }
                });

                //ejecutamos la carga
                ManagerDalnonixImages.loadImagen(activity, Uri.parse(dalnonixClase.getSmallThumbnailUrl()), imageOptions);
                // The class is kept in the row's tag and read back on click, so the listener gets
                // the class the row shows at click time.
                itemClassViewHolder.itemView.setTag(dalnonixClase);
                itemClassViewHolder.itemView.setOnClickListener((v)->{
                    if(onClaseClickListener != null){
                        onClaseClickListener.onClickClase((DalnonixClaseFitness) v.getTag());
                    }
                });
                break;

            case TYPE_CARGANDO:
                ItemClaseCargando claseCargando = (ItemClaseCargando) holder;
                // Each bind of the loading footer restarts the rotation and requests more classes
                // with offset equal to the loaded count (1 if the list is null) plus the known
                // total; binding happens as the footer scrolls into view.
                claseCargando.loadingClases.startAnimation(AnimationUtils.loadAnimation(claseCargando.loadingClases.getContext(), R.anim.rotate));
                if(onClaseClickListener != null){
                    onClaseClickListener.onLoadMoreClases(dalnonixClasesFitness != null ? dalnonixClasesFitness.size() : 1, totalClases);
                }
                break;
            case TYPE_ERROR:
                ItemClaseReintentar reintentar = (ItemClaseReintentar) holder;
                // Retry clears the error flag, which redraws the footer as loading, and requests
                // the next batch from the current loaded count.
                reintentar.reintentarBoton.setOnClickListener((v)->{
                    setShowError(false);
                    if(onClaseClickListener != null){
                        onClaseClickListener.onLoadMoreClases(dalnonixClasesFitness != null ? dalnonixClasesFitness.size() : 1, totalClases);
                    }
                });
                break;
            case TYPE_COMPLETADO:
                ItemClaseFin claseFin = (ItemClaseFin) holder;
                claseFin.returnFirstClass.setOnClickListener(v -> {
                    if(onClaseClickListener != null){
                        onClaseClickListener.onReturnFirst();
                    }
                });
                break;
            case TYPE_CLASES_FILTROS:
                // Shown only when the total is 0; this holder keeps no fields, so the button is
                // looked up in its view on each bind.
                holder.itemView.findViewById(R.id.irVolverBuscar).setOnClickListener(v -> {
                    if(onClaseClickListener != null){
                        onClaseClickListener.onIrFiltros();
                    }
                });
                break;
        }
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        switch (viewType){
            case TYPE_CLASES:
                viewHolder = new ItemClassViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class, parent, false));
                break;
            case TYPE_CARGANDO:
                viewHolder = new ItemClaseCargando(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clase_cargando, parent, false));
                break;
            case TYPE_ERROR:
                viewHolder = new ItemClaseReintentar(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clase_reintentar, parent, false));
                break;
            case TYPE_COMPLETADO:
                viewHolder = new ItemClaseFin(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clase_fin, parent, false));
                break;
            case TYPE_CLASES_FILTROS:
                viewHolder = new ItemClaseFiltrosSinResultado(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clase_filtro_sin_resultados, parent, false));
                break;
            // Also builds TYPE_VACIO, which has no case of its own.
            default:
                viewHolder = new ItemClaseVacia(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clase_vacio, parent, false));
                break;
        }

        return viewHolder;
    }

    public void setOnClaseClickListener(OnClaseClickListener onClaseClickListener) {
        this.onClaseClickListener = onClaseClickListener;
    }


    private class ItemClaseVacia extends RecyclerView.ViewHolder{
        ItemClaseVacia(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the progress bar so every bind of the loading footer can restart its animation.
     */
    private class ItemClaseCargando extends RecyclerView.ViewHolder{
        private ProgressBar loadingClases;
        ItemClaseCargando(View itemView) {
            super(itemView);
            loadingClases = (ProgressBar) itemView.findViewById(R.id.loadingClases);
        }
    }

    private class ItemClaseReintentar extends RecyclerView.ViewHolder{
        private FloatingActionButton reintentarBoton;
        ItemClaseReintentar(View itemView) {
            super(itemView);
            reintentarBoton = (FloatingActionButton) itemView.findViewById(R.id.reintentarBoton);
        }
    }

    private class ItemClaseFin extends RecyclerView.ViewHolder{
        private FloatingActionButton returnFirstClass;
        ItemClaseFin(View itemView) {
            super(itemView);
            returnFirstClass = itemView.findViewById(R.id.returnFirstClass);
        }
    }

    private class ItemClaseFiltrosSinResultado extends RecyclerView.ViewHolder{
        ItemClaseFiltrosSinResultado(View itemView) {
            super(itemView);
        }
    }

    /**
     * Host callbacks: a tapped class, a request for the next batch (offset is the count already
     * loaded, total as last set), back to the first class, and open the filters.
     */
    public interface OnClaseClickListener{
        void onClickClase(DalnonixClaseFitness dalnonixClaseFitness);
        void onLoadMoreClases(int offset, int total);
        void onReturnFirst();
        void onIrFiltros();
    }

    /**
     * Redraws the whole list so the footer switches between retry and loading at once.
     */
    public void setShowError(boolean showError) {
        this.showError = showError;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw; the new total takes effect on the next redraw, such as from addClases or
     * setShowError.
     */
    public void setTotalClases(int totalClases) {
        this.totalClases = totalClases;
    }

    public void setUserUuid(String userUuid) {
    }

}
