/*
 * Draws a card per fitness class with its duration and title, instructor, difficulty, language and
 * a thumbnail fetched through ManagerDalnonixImages. Each card caches its child views in
 * ItemClassViewHolder. Because cards are reused, the thumbnail URL is kept as the image view's tag
 * and checked in the load callback, so a late image for an earlier class is dropped.
 */
package com.dalnonix.fitness.tv.ui.presenter;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.Presenter;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.fitness.core.model.beans.Constantes;
import com.dalnonix.fitness.R;
import com.dalnonix.views.TextViewDalnonix;
import com.dalnonix.views.manager.ManagerDalnonixImages;

import java.util.Date;

public class ClassesPresenter extends Presenter {
    private Activity activity;

    /**
     * The activity is kept only to be passed to ManagerDalnonixImages.loadImagen.
     */
    public ClassesPresenter(Activity context) {
        activity = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View cardView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_class, parent, false);

        Resources res = parent.getResources();
        // Class cards use their own grid_class_item dimensions, separate from the general menu
        // cards.
        int width = res.getDimensionPixelSize(R.dimen.grid_class_item_width);
        int height = res.getDimensionPixelSize(R.dimen.grid_class_item_height);
        cardView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // Creating ItemClassViewHolder here is what makes the cast in onBindViewHolder hold.
        return new ItemClassViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ItemClassViewHolder holder = (ItemClassViewHolder) viewHolder;
        DalnonixClaseFitness mClassItem = (DalnonixClaseFitness) item;

        // A null or empty title becomes an empty string, so only the duration prefix is shown.
        String nombreClase = TextUtils.isEmpty(mClassItem.getTitle()) ? "" : mClassItem.getTitle();
        // getDuration() is taken as milliseconds by Date and formatted with
        // Constantes.formatoMinutos; that output, an apostrophe and a space go before the title,
        // e.g. output "30" and title "Core" give "30' Core".
        nombreClase = Constantes.formatoMinutos.format(new Date(mClassItem.getDuration())) + "' " + nombreClase;
        holder.nombreClase.setText(nombreClase);

        String nombreInstructor = TextUtils.isEmpty(mClassItem.getInstructorName()) ? "" : mClassItem.getInstructorName();
        holder.nombreInstructorClase.setText(nombreInstructor);

        // Levels 0 to 4 map to five icons and strings; any other level leaves the icon and text
        // from the card's previous bind.
        switch (mClassItem.getLevel()) {
            case 0:
                holder.iconDificultadClase.setImageResource(R.drawable.ic_nivel_1);
                holder.dificultadClase.setText(R.string.nivel_facil);
                break;
            case 1:
                holder.iconDificultadClase.setImageResource(R.drawable.ic_nivel_2);
                holder.dificultadClase.setText(R.string.nivel_medio);
                break;
            case 2:
                holder.iconDificultadClase.setImageResource(R.drawable.ic_nivel_3);
                holder.dificultadClase.setText(R.string.nivel_dificil);
                break;
            case 3:
                holder.iconDificultadClase.setImageResource(R.drawable.ic_nivel_4);
                holder.dificultadClase.setText(R.string.nivel_muy_dificil);
                break;
            case 4:
                holder.iconDificultadClase.setImageResource(R.drawable.ic_nivel_5);
                holder.dificultadClase.setText(R.string.nivel_extreme);
                break;
        }

        // getLanguage() must not be null. Any value that contains "es" once lower-cased, such as
        // "ES" or "es-MX", shows Spanish; every other value shows English.
        if (mClassItem.getLanguage().toLowerCase().contains("es")) {
            holder.idiomaClase.setText(R.string.idioma_espanol);
        } else {
            holder.idiomaClase.setText(R.string.idioma_ingles);
        }

        // The old thumbnail is cleared first so a reused card does not show the previous class's
        // image while the new one loads.
        holder.imagenClase.setImageDrawable(null);
        // The tag records which URL this view now waits for; the callback below compares against
        // it.
        holder.imagenClase.setTag(mClassItem.getSmallThumbnailUrl());
        ManagerDalnonixImages.ImageOptions opcionMenu = new ManagerDalnonixImages.ImageOptions();
        opcionMenu.setForceRefresh(false);
        // only apply the image if the view has not been rebound to another class meanwhile
        opcionMenu.setOnImagenListener(imagen -> {
            String url = (String) holder.imagenClase.getTag();
            // A null image, an empty tag or a tag changed by a later bind means the result is
            // ignored.
            if (imagen != null && !TextUtils.isEmpty(url) && url.equals(mClassItem.getSmallThumbnailUrl())) {
                holder.imagenClase.setImageDrawable(imagen);
            }
        });
        // The thumbnail URL is parsed straight into a Uri; the loaded image reaches the listener
        // set on opcionMenu.
        ManagerDalnonixImages.loadImagen(
                activity,
                Uri.parse(mClassItem.getSmallThumbnailUrl()),
                opcionMenu);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * Looks up the card's child views once when the card is created, so binds do not search the
     * view tree again.
     */
    private class ItemClassViewHolder extends Presenter.ViewHolder {
        private AppCompatImageView imagenClase;
        private TextViewDalnonix nombreClase;
        private TextViewDalnonix nombreInstructorClase;
        private TextViewDalnonix idiomaClase;
        private AppCompatImageView iconDificultadClase;
        private TextViewDalnonix dificultadClase;

        ItemClassViewHolder(View view) {
            super(view);
            imagenClase = (AppCompatImageView) view.findViewById(R.id.imagenClase);
            nombreClase = (TextViewDalnonix) view.findViewById(R.id.nombreClase);
            nombreInstructorClase = (TextViewDalnonix) view.findViewById(R.id.nombreInstructorClase);
            TextViewDalnonix idiomaIconClase = (TextViewDalnonix) view.findViewById(R.id.idiomaIconClase);
            idiomaClase = (TextViewDalnonix) view.findViewById(R.id.idiomaClase);
            iconDificultadClase = (AppCompatImageView) view.findViewById(R.id.iconDificultadClase);
            dificultadClase = (TextViewDalnonix) view.findViewById(R.id.dificultadClase);
        }
    }
}
