package com.dalnonix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputLayout;

import com.dalnonix.fitness.R;

/**
 * Interface EditText para Dalnonix, basada en TextInputLayout,
 * integrando también con un EditText dentro del mismo además del
 * poder asignar los valores de fuente independientes de los de la librería.
 * Se usan las fuentes definidas con {@link ResourcesCompat#getFont(Context, int)}
 * sin necesidad de sobreescribir ninguna clase en el tema.
 * por defecto se usará la fuente definida en:
 * <p>
 * {@code R.font.roboto_light}
 */
public class EditTextDalnonix extends TextInputLayout {


    /**
     * The field that actually holds the text. It is created in init and added as the child of this
     * layout.
     */
    private AppCompatEditText appCompatEditText;


    /**
     * Constructor junto al contexto de la aplicación y el conjunto de atributos definidos
     * en la etiqueta xml del nuevo View {@link AttributeSet}
     * Si este es llamado desde un código en Java, el conjunto de atributos es null.
     *
     * @param context contexto actual de la aplicación
     * @param attrs   conjunto de atributos de la etiqueta xml si se declaró en una vista XML.
     */
    public EditTextDalnonix(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Método de inicialización que comprueba que tipo de fuente debemos implementar para el texto
     * del {@link EditTextDalnonix} se apoya de los métodos de TextInputLayout, al agregar un EditText
     * global dentro del mismo {@link EditTextDalnonix} por lo cual el agregar su estilo especial se
     * aplicará a EditText
     *
     * @param context contexto actual de la aplicación
     * @param attrs   conjunto de atributos de la etiqueta xml si se declaró en una vista XML.
     */
    private void init(Context context, AttributeSet attrs) {
        // The inner field gets the same XML attributes, so things like inputType or text given on
        // this tag apply to it.
        appCompatEditText = new AppCompatEditText(context, attrs);
        // The hint from the shared attributes is removed from the inner field, so the layout's own
        // hint is the one shown.
        appCompatEditText.setHint(null);
        // The shared attributes also carry this layout's android:id. A generated id keeps the
        // child from having the same id.
        appCompatEditText.setId(View.generateViewId());
        if (attrs != null) {
            final TypedArray typedArray = context
                    .getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.EditTextDalnonix, 0, 0);

            try {
                final int fontId = typedArray.getResourceId(R.styleable.EditTextDalnonix_fontEditTextDalnonix,
                        R.font.roboto_light);
                appCompatEditText.setTypeface(ResourcesCompat.getFont(getContext(), fontId));
            } finally {
                typedArray.recycle();
            }
        }
        // The field is added only after its typeface is set. Adding it makes TextInputLayout take
        // it as its EditText.
        addView(appCompatEditText);
    }

    /**
     * Método para obtener el valor del texto escrito en el EditText global de la clase {@link EditTextDalnonix}
     * el cual se ha ligado al contenedor TextInputLayout {@link TextInputLayout#addView(View)}
     *
     * @return {@link Editable} objeto editable con el texto escrito en el interior del EditText.
     */
    public Editable getText() {
        // Returns null when the inner field does not exist.
        return appCompatEditText != null ? appCompatEditText.getText() : null;
    }

    /**
     * Método para asignar un texto template al EditText global de la clase {@link EditTextDalnonix}
     * que se debe ligar al contenedor TextInputLayout {@link TextInputLayout#addView(View)}
     *
     * @param texto secuencia de caracteres a insertar en el editText {@link EditText#setText(CharSequence)}
     */
    public void setText(CharSequence texto) {
        if (appCompatEditText != null) {
            appCompatEditText.setText(texto);
        }
    }

    /**
     * Método de acceso al EditText global de la clase {@link EditTextDalnonix},
     * para asignar nuevas propiedades al mismo.
     *
     * @return AppCompatEditText {@link AppCompatEditText}
     */
    public AppCompatEditText getAppCompatEditText() {
        return appCompatEditText;
    }

}
