/*
 * Holds one device row of a RecyclerView, storing its icon, selection mark, title, description and
 * check box as public fields. The views are looked up by ID when the holder is built, so a
 * recycled row can be rebound without searching the view tree again. Any field is null if the
 * layout lacks that ID.
 */
package com.dalnonix.views.viewholder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonix.fitness.R;
import com.dalnonix.views.TextViewDalnonix;

public class ItemDeviceViewHolder extends RecyclerView.ViewHolder {

    public AppCompatImageView itemDeviceIcon;

    public AppCompatImageView itemDeviceSelected;

    public TextViewDalnonix itemDeviceTitle;

    public TextViewDalnonix itemDeviceDescription;

    public AppCompatCheckBox itemDeviceCheck;



    public ItemDeviceViewHolder(@NonNull View itemView) {
        super(itemView);

        itemDeviceIcon = itemView.findViewById(R.id.itemDeviceIcon);
        itemDeviceSelected = itemView.findViewById(R.id.itemDeviceSelected);
        itemDeviceTitle = itemView.findViewById(R.id.itemDeviceTitle);
        itemDeviceDescription = itemView.findViewById(R.id.itemDeviceDescription);
        itemDeviceCheck = itemView.findViewById(R.id.itemDeviceCheck);
        ProgressBar itemDeviceProgress = itemView.findViewById(R.id.itemDeviceProgress);
    }
}
