/*
 * Draws a row header with an icon and a label, both read from the HeaderItem of the ListRow being
 * bound.
 */
package com.dalnonix.fitness.tv.ui.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;

import com.dalnonix.fitness.R;
import com.dalnonix.views.TextViewDalnonix;

public class CategoryHeaderPresenter extends RowHeaderPresenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_icon_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The bound item must be a ListRow; any other row type fails this cast.
        HeaderItem headerItem = ((ListRow) item).getHeaderItem();

        View mRootView = viewHolder.view;
        // header_icon must be an AppCompatImageView in item_icon_header, or this cast fails.
        final AppCompatImageView mIconView = (AppCompatImageView) mRootView.findViewById(R.id.header_icon);

        // header_label in item_icon_header must be a TextViewDalnonix for this cast to succeed.
        final TextView mLabelView = (TextViewDalnonix) mRootView.findViewById(R.id.header_label);
        // the header id holds the icon's drawable resource
        mIconView.setImageResource((int) headerItem.getId());
        // A null header name leaves the label empty.
        mLabelView.setText(headerItem.getName());
    }
}
