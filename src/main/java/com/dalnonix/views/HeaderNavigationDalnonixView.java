/*
 * Builds a horizontal row in code: a circular avatar, then a title that takes the remaining width.
 * Two setters pass the title text and the avatar drawable on to the child views.
 */
package com.dalnonix.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Header of the side navigation menu: the user's avatar and a title with the user's name.
 */
public class HeaderNavigationDalnonixView extends LinearLayout {

    private final CircleImageDalnonixView userAvatar;
    private final TextViewDalnonix userNavTitle;

    public HeaderNavigationDalnonixView(Context context) {
        super(context);
        // Sizes are dp multiplied by density, so at density 2 the padding is 32 px and the avatar
        // 96 px square.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        int sizeAvatar = (int) (48 * density);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);
        // Makes the whole row take taps and pressed state, not just its children.
        setClickable(true);

        userAvatar = new CircleImageDalnonixView(context);
        addView(userAvatar, new LayoutParams(sizeAvatar, sizeAvatar));

        userNavTitle = new TextViewDalnonix(context);
        // Width 0 with weight 1 gives the title all the width left after the avatar and its start
        // margin.
        LayoutParams paramsTitle = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        paramsTitle.setMarginStart(padding);
        addView(userNavTitle, paramsTitle);
    }

    public void setUserNavTitle(String title) {
        userNavTitle.setText(title);
    }

    public void setUserAvatarDalnonix(Drawable avatar) {
        userAvatar.setImageDrawable(avatar);
    }
}
