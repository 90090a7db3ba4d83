package com.dalnonix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.dalnonix.fitness.R;

/**
 * Interface TextView para Dalnonix, basada en AppCompatTextView,
 * que permitirá cargar la fuente de estilo de forma más rápida,
 * y usando los valores de {@link Typeface#DEFAULT} como
 * fuentes por defecto solo que implementa los valores de
 * los recursos de tipo de fuente usando {@link ResourcesCompat#getFont(Context, int)}
 */
public class TextViewDalnonix extends AppCompatTextView {
    /**
     * Constructor básico de TextView, para crear un {@link TextViewDalnonix}
     * desde código sin conjunto de atributos.
     *
     * @param context Contexto actual de la aplicación.
     */
    public TextViewDalnonix(Context context) {
        super(context);
        // With null attrs init applies no font, so the default typeface is kept until setTypeface
        // is called.
        init(context, null);
    }

    /**
     * Constructor junto al contexto de la aplicación y el conjunto de atributos definidos
     * en la etiqueta xml del nuevo View {@link AttributeSet}
     * Si este es llamado desde un código en Java, el conjunto de atributos es null.
     *
     * @param context contexto actual de la aplicación
     * @param attrs   conjunto de atributos de la etiqueta xml si se declaró en una vista XML.
     */
    public TextViewDalnonix(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Método de inicialización que comprueba que tipo de fuente debemos implementar para el texto
     * del {@link TextViewDalnonix} se apoya del método {@link #setTypeface(Typeface)}
     *
     * @param context contexto actual de la aplicación
     * @param attrs   conjunto de atributos de la etiqueta xml si se declaró en una vista XML.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        // Only XML inflation chooses a font here.
        if (attrs != null) {
            final TypedArray typedArray = context
                    .getTheme()
                    .obtainStyledAttributes(attrs,
                            R.styleable.TextViewDalnonix,
                            0,
                            0);
            try {
                // If the XML omits fontDalnonix, roboto_medium is used.
                final int fontId = typedArray.getResourceId(R.styleable.TextViewDalnonix_fontDalnonix,
                        R.font.roboto_medium);
                setTypeface(ResourcesCompat.getFont(getContext(), fontId));
            } finally {
                // Recycling in finally returns the TypedArray even if loading the font throws.
                typedArray.recycle();
            }
        }
    }
}
