/*
 * Shows the active class filters as a row of removable chips. setClaseFitnessOptions flattens the
 * options into (key, value) pairs, one per comma-separated value, and keeps the instructor
 * candidates used to name instructor chips. Position 0 is a clear-all chip and every later
 * position shows pair position-1, with text and icon chosen by its key. Close icons report either
 * the single removed pair or a clear-all to OnFilterClasesListener.
 */
package com.dalnonix.fitness.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitnessOptions;
import com.dalnonix.apiweb.fitness.bean.DalnonixInstructorFitness;
import com.dalnonix.fitness.R;
import com.dalnonix.views.manager.ManagerDalnonixImages;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One (key, value) pair per filter chip in option order, rebuilt from scratch on each
     * setClaseFitnessOptions call.
     */
    private ArrayList<Pair<String, String>>             filtros;
    /**
     * Candidates from the "instructorUuids" option, searched by uuid for chip names and avatars;
     * only replaced when new options contain that key.
     */
    private ArrayList<DalnonixInstructorFitness>           instructoresFitness;
    private OnFilterClasesListener onFilterClasesListener;

    @Override
    public int getItemCount() {

        // The clear chip plus one per filter, so 3 filters give 4 items; with no filters the count
        // is 0 and the clear chip is hidden too.
        return filtros!= null && filtros.size() > 0 ? filtros.size()+1 : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 0 uses the clear-all layout at position 0; type 1 is a filter chip.
        return position > 0 && filtros != null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ItemFilter chip = (ItemFilter) holder;
        if(position == 0){
            chip.chipFilter.setOnCloseIconClickListener((v)->{
                    if(onFilterClasesListener != null)
                        onFilterClasesListener.onFilterClear();
            });
        } else {
            Pair<String, String> filtro = filtros.get(position-1);
            // This exact pair object is what the avatar callback compares the tag against.
            chip.chipFilter.setTag(filtro);

            // Keys other than the four below leave the chip's text and icon as they were last
            // bound.
            switch (filtro.first){

                case "languages":

                    chip.chipFilter.setChipIconVisible(false);
                    // 12 dp converted to pixels with the screen density; at density 2.0 this is 24
                    // px.
                    chip.chipFilter.setChipStartPadding(12 * chip.itemView.getContext().getResources().getDisplayMetrics().density);


                    // Only "es" and "en" set a label; other values keep the previous text.
                    switch(filtro.second){
                        case "es":
                            chip.chipFilter.setText(R.string.clases_filter_espanol);
                            break;
                        case "en":
                            chip.chipFilter.setText(R.string.clases_filter_ingles);
                            break;
                    }
                    chip.chipFilter.setChipIcon(null);
                    break;

                case "levels":
                    chip.chipFilter.setChipIconVisible(false);
                    chip.chipFilter.setChipStartPadding(12 * chip.itemView.getContext().getResources().getDisplayMetrics().density);

                    // Levels "0" to "3" have labels; other values set no text.
                    switch (filtro.second){
                        case "0":
                            chip.chipFilter.setText(R.string.clases_filter_facil);
                            break;
                        case "1":
                            chip.chipFilter.setText(R.string.clases_filter_medio);
                            break;
                        case "2":
                            chip.chipFilter.setText(R.string.clases_filter_dificil);
                            break;
                        case "3":
                            chip.chipFilter.setText(R.string.clases_filter_muy_dificil);
                            break;
                    }
                    break;

                case "instructorUuids":
                    chip.chipFilter.setChipIconVisible(true);
                    chip.chipFilter.setChipStartPadding(8 * chip.itemView.getContext().getResources().getDisplayMetrics().density);
                    chip.chipFilter.setChipIconSizeResource(R.dimen.size_chip_icon_instructor);

                    // Linear search for the candidate whose uuid equals the value; a match sets
                    // the default icon at once, starts the avatar load and shows the name, and no
                    // match leaves the text unchanged.
                    if(instructoresFitness != null){
                        for(DalnonixInstructorFitness instructorFitness : instructoresFitness){
                            if(filtro.second.equals(instructorFitness.getUuid())){
                                chip.chipFilter.setChipIcon(ContextCompat.getDrawable((chip.chipFilter.getContext()), R.drawable.ic_instructor_default));
                                // The avatar is skipped when the URL is empty or the literal
                                // string "null", leaving the default icon.
                                if(!TextUtils.isEmpty(instructorFitness.getAvatarUrl()) && !"null".equals(instructorFitness.getAvatarUrl())){
                                    // The cast requires the list to be inflated from an Activity
                                    // context.
                                    Activity activity = (Activity) chip.chipFilter.getContext();
                                    Uri uri = Uri.parse(instructorFitness.getAvatarUrl());
                                    ManagerDalnonixImages.ImageOptions imageOptions = new ManagerDalnonixImages.ImageOptions();
                                    imageOptions.setOnImagenListener((drawable)->{
                                        // Identity check on the tag: if the chip was recycled for
                                        // another filter its tag is a different pair, so the late
                                        // avatar is dropped.
                                        if(drawable != null && chip.chipFilter.getTag() == filtro){
                                            chip.chipFilter.setChipIcon(drawable);
                                        }
                                    });
                                    ManagerDalnonixImages.loadImagen(activity, uri, imageOptions);
                                }
                                chip.chipFilter.setText(instructorFitness.getName());
                            }
                        }
                    }

                    break;

                case "durations":
                    chip.chipFilter.setChipIconVisible(false);
                    chip.chipFilter.setChipStartPadding(12 * chip.itemView.getContext().getResources().getDisplayMetrics().density);

                    // The value is milliseconds, divided by 60000 in integer division: "1800000"
                    // gives "30 min" and "90000" gives "1 min".
                    String texto = (Long.parseLong(filtro.second) / 60000) + " min";
                    chip.chipFilter.setText(texto);
                    chip.chipFilter.setChipIcon(null);
                    break;
            }


            chip.chipFilter.setOnCloseIconClickListener((v)->{
                if(onFilterClasesListener != null)
                    onFilterClasesListener.onFilterRemove(filtro.first, filtro.second);
            });
        }
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        // Both types use the same holder and differ only in layout; the default branch is not
        // reached with types 0 and 1.
        switch (viewType){
            case 0:
                viewHolder = new ItemFilter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filtro_clear, parent, false));
                break;
            case 1:
                viewHolder = new ItemFilter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filtro, parent, false));
                break;
            default:
                viewHolder = new ItemFilter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filtro_clear, parent, false));
                break;
        }

        return viewHolder;
    }

    /**
     * Each option's value is split on commas, so "levels" with "0,2" yields ("levels","0") and
     * ("levels","2"); null options leave an empty list and zero items.
     */
    public void setClaseFitnessOptions(DalnonixClaseFitnessOptions options) {
        filtros = new ArrayList<>();
        //añadimos los filtros solo si tiene
        if(options != null){
            for(String key : options.getKeys()){
                DalnonixClaseFitnessOptions.Options claseFitnessOptions = options.getOption(key);
                if("instructorUuids".equals(key)){
                    this.instructoresFitness = claseFitnessOptions.getCandidates();
                }
                String[] values = claseFitnessOptions.getValue().split(",");
                for(String value : values){
                    filtros.add(new Pair<>(key, value));
                }
            }
        }
        notifyDataSetChanged();
    }

    private class ItemFilter extends RecyclerView.ViewHolder{
        private Chip chipFilter;

        public ItemFilter(@NonNull View itemView) {
            super(itemView);
            // Both layouts must contain a Chip with this id, since every holder is of this class.
            chipFilter = (Chip) itemView.findViewById(R.id.chipFilter);
        }
    }

    public void setOnFilterClasesListener(OnFilterClasesListener onFilterClasesListener) {
        this.onFilterClasesListener = onFilterClasesListener;
    }

    public interface OnFilterClasesListener{
        void onFilterRemove(String key, String value);
        void onFilterClear();
    }
}
