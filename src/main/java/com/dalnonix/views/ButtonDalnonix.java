package com.dalnonix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

import com.dalnonix.fitness.R;

/**
 * Interface Button para Dalnonix, basada en AppCompatButton,
 * que permitirá cargar la fuente de estilo de forma más rápida,
 * y usando los valores de {@link Typeface#DEFAULT} como
 * fuentes por defecto solo que implementa los valores de
 * los recursos de tipo de fuente usando {@link ResourcesCompat#getFont(Context, int)}
 * por defecto se usará la fuente definida en:
 *
 * {@code R.font.roboto_medium}
 */
public class ButtonDalnonix extends AppCompatButton {

    /**
     * Constructor junto al contexto de la aplicación y el conjunto de atributos definidos
     * en la etiqueta xml del nuevo View {@link AttributeSet}
     * Si este es llamado desde un código en Java, el conjunto de atributos es null.
     *
     * @param context contexto actual de la aplicación
     * @param attrs   conjunto de atributos de la etiqueta xml si se declaró en una vista XML.
     */
    public ButtonDalnonix(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A font is only applied when attrs is non-null. A button built from code keeps the
        // AppCompatButton typeface.
        init(context, attrs);
    }

    /**
     * Método de inicialización que comprueba que tipo de fuente debemos implementar para el texto
     * del {@link ButtonDalnonix} se apoya del método {@link #setTypeface(Typeface)}
     * @param context contexto actual de la aplicación
     * @param attrs   conjunto de atributos de la etiqueta xml si se declaró en una vista XML.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = context
                    .getTheme()
                    .obtainStyledAttributes(attrs,
                            R.styleable.ButtonDalnonix,
                            0,
                            0);
            try {
                // If the XML omits fontButtomDalnonix, roboto_medium is used.
                final int fontId = typedArray.getResourceId(R.styleable.ButtonDalnonix_fontButtomDalnonix,
                                                            R.font.roboto_medium);
                setTypeface(ResourcesCompat.getFont(getContext(), fontId));
            } finally {
                // Recycling in finally returns the TypedArray even if loading the font throws.
                typedArray.recycle();
            }
        }
    }
}
