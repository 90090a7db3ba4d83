/*
 * Holds one activity row of a RecyclerView, looking up its label, meter, selection mark, title,
 * description and text views by ID once, so that binding a recycled row only writes to these
 * public fields. findViewById returns null for any ID the inflated layout lacks.
 */
package com.dalnonix.views.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonix.fitness.R;
import com.dalnonix.views.TextViewDalnonix;
import com.dalnonix.views.meters.MeterProgressView;

public class ItemActivityViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout itemActivityLayoutLabel;
    public TextViewDalnonix itemActivityLabel;

    /**
     * The same meter view as above, so a bound row can set porcentaje and colours on it through
     * its setters.
     */
    public MeterProgressView itemActivityMeterProgress;

    public AppCompatImageView itemActivitySelected;

    public TextViewDalnonix itemActivityTitle;

    public TextViewDalnonix itemActivityDescripcion;

    public TextViewDalnonix itemActivityText;



    public ItemActivityViewHolder(@NonNull View itemView) {
        super(itemView);

        itemActivityLayoutLabel = itemView.findViewById(R.id.itemActivityLayoutLabel);
        itemActivityLabel = itemView.findViewById(R.id.itemActivityLabel);

        itemActivityMeterProgress = itemView.findViewById(R.id.itemActivityMeterProgress);

        itemActivitySelected = itemView.findViewById(R.id.itemActivitySelected);

        itemActivityTitle = itemView.findViewById(R.id.itemActivityTitle);

        itemActivityDescripcion = itemView.findViewById(R.id.itemActivityDescripcion);

        itemActivityText = itemView.findViewById(R.id.itemActivityText);

    }
}
