/*
 * Fills the details screen's description with a class's title, instructor name and description,
 * each in the secondary color. A null item leaves the three text views as they were.
 */
package com.dalnonix.fitness.tv.ui.presenter;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.fitness.R;

public class DetailClassPresenter extends AbstractDetailsDescriptionPresenter {
    @Override
    protected void onBindDescription(ViewHolder viewHolder, Object item) {
        DalnonixClaseFitness dalnonixClaseFitness = (DalnonixClaseFitness) item;

        // Any non-null item must be a DalnonixClaseFitness, since the cast above runs before this
        // check.
        if (dalnonixClaseFitness != null) {
            viewHolder.getTitle().setText(dalnonixClaseFitness.getTitle());
            viewHolder.getTitle().setTextColor(ContextCompat.getColor(viewHolder.view.getContext(), R.color.secondary));
            viewHolder.getSubtitle().setText(dalnonixClaseFitness.getInstructorName());
            viewHolder.getSubtitle().setTextColor(ContextCompat.getColor(viewHolder.view.getContext(), R.color.secondary));
            viewHolder.getBody().setText(dalnonixClaseFitness.getDescription());
            viewHolder.getBody().setTextColor(ContextCompat.getColor(viewHolder.view.getContext(), R.color.secondary));
        }
    }
}
