package com.dalnonix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Clase NoSwipeViewPagerDalnonix, que permite la gestión del comportamiento deslizar entre
 * fragmentos que residan en la clase que extiende de {@link ViewPager} estableciendo los métodos
 * necesarios para que esto sea habilitado o no según el profesional lo considere.
 */
public class NoSwipeViewPagerDalnonix extends ViewPager {

    /**
     * Swiping is locked by default. Paging by touch needs setSwipeLocked(false). setCurrentItem
     * still works either way.
     */
    private boolean swipeLocked = true;

    /**
     * Contructor junto al contexto de la aplicación y el conjunto de atributos definidos
     * en la etiqueta xml del nuevo ViewLayout {@link AttributeSet}
     * Si este es llamado desde un código en Java, el conjunto de atributos es null.
     *
     * @param context contexto actual de la aplicación
     * @param attrs   conjunto de atributos de la etiqueta xml si se declaró en una vista xml.
     */
    public NoSwipeViewPagerDalnonix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hacia la derecha, si no hay otra vista a la que pasar el foco se consume el evento
     * sin cambiar de página.
     */
    @Override
    public boolean arrowScroll(int direction) {
        // Only the right arrow is handled. When no focusable view lies to the right, the key is
        // consumed and the page stays the same. Other directions use the default behaviour.
        if (direction == View.FOCUS_RIGHT) {
            View currentFocused = findFocus();
            if (currentFocused == this) {
                currentFocused = null;
            }
            final View nextFocused = FocusFinder.getInstance().findNextFocus(this, currentFocused, direction);
            if (nextFocused == null || nextFocused == currentFocused) {
                return true;
            }
        }
        return super.arrowScroll(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reporting no horizontal scroll while locked lets parents and nested scrollers take
        // horizontal gestures.
        return !swipeLocked && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while locked leaves touches to the page's children and ignores them in
        // the pager itself.
        return !swipeLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeLocked && super.onTouchEvent(event);
    }

    /**
     * Método para definir la propiedad bloqueada a la gestión de detalles táctiles para el cambio
     * de Fragmentos.
     *
     * @param locked <b>true</b> estará bloqueando el cambio de fragmentos a través de la detección de un evento táctil.
     */
    public void setSwipeLocked(boolean locked) {
        swipeLocked = locked;
    }
}
