/*
 * Holds one class row of a RecyclerView, storing its image, name, instructor, workout profile
 * graph, language, level and premium flag views. The views are looked up by ID once when the
 * holder is made. Adapters fill these public fields for each bound position, and a field is null
 * if its ID is absent from the inflated layout.
 */
package com.dalnonix.views.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonix.fitness.R;
import com.dalnonix.views.TextViewDalnonix;
import com.dalnonix.views.graph.WorkoutProfileSmallView;

public class ItemClassViewHolder extends RecyclerView.ViewHolder {

    public AppCompatImageView itemClassImage;

    public TextViewDalnonix classItemName;

    public TextViewDalnonix classItemInstructor;

    public WorkoutProfileSmallView classItemProfile;

    public TextViewDalnonix classItemLanguage;

    public TextViewDalnonix classItemLevel;

    public AppCompatImageView classItemPremiumFlag;

    public ItemClassViewHolder(@NonNull View itemView) {
        super(itemView);

        itemClassImage = itemView.findViewById(R.id.itemClassImage);
        classItemName = itemView.findViewById(R.id.classItemName);
        classItemInstructor = itemView.findViewById(R.id.classItemInstructor);
        classItemProfile = itemView.findViewById(R.id.classItemProfile);
        classItemLanguage = itemView.findViewById(R.id.classItemLanguage);
        classItemLevel = itemView.findViewById(R.id.classItemLevel);
        classItemPremiumFlag = itemView.findViewById(R.id.classItemPremiumFlag);
    }
}
