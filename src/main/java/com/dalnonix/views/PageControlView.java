package com.dalnonix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.dalnonix.fitness.R;

/**
 * Declaración de Paginador de pasos para Dalnonix este se usa como una vista
 * donde el propio genera los componentes y se deberán usar los set para definir los parámetros
 * {@link #setCurrentStep(int)},
 * {@link #setFuente(int)},
 * {@link #setNumSteps(int)}
 */

public class PageControlView extends LinearLayout {


    private int numSteps;

    private int currentStep;

    private int fuente = R.font.roboto_medium;
    /**
     * A colour resource id, used both as the text colour and as the connector background.
     */
    private final int colorSecondary = R.color.secondary;

    /**
     * Contructor junto al contexto de la aplicación y el conjunto de atributos definidos
     * en la etiqueta xml del nuevo ViewLayout {@link AttributeSet}
     * Si este es llamado desde un código en Java, el conjunto de atributos es null.
     *
     * @param context contexto actual de la aplicación
     * @param attrs   conjunto de atributos de la etiqueta xml si se declaró en una vista xml.
     */
    public PageControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Método de carga de atributos definidos en la vista o uso de valores
     * por defecto si el profesional los omite al uso del paginador.
     *
     * @param context Contexto actual de la aplicación
     * @param attrs   conjunto de atributos de la etiqueta xml si se declaró en una vista xml el control PageControlView
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PageControlView, 0, 0);
            try {
                numSteps = a.getInt(R.styleable.PageControlView_numSteps, 0);
                currentStep = a.getInt(R.styleable.PageControlView_currentStep, 0);
                fuente = a.getResourceId(R.styleable.PageControlView_fontPaginador, R.font.roboto_medium);
            } finally {
                a.recycle();
            }
        }
        // The children are built immediately. Without attrs numSteps is 0, so the row is empty
        // until setNumSteps is called.
        repintarVista();
    }

    /**
     * Método que integra los templates necesarios para ser utilizados para dibujar el paginador
     * se usan los templates primero para el elemento activo además de usar un color activo
     * y agregar el template de número en el centro del control, para que este cuente con el número
     * de página relativo al actual, seguido del cual se agregan el color secondario del proyecto y se usa
     * el template para el lado derecho del paginador.
     */
    public void repintarVista() {
        final float scale = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        // Every setter rebuilds the whole row, so the old children are removed first to avoid
        // duplicates.
        removeAllViews();
        // Circles are 24dp square and connectors 8x1dp. At density 3 that is 72px circles and
        // 24x3px lines. One params instance is shared by every circle.
        final LayoutParams params = new LayoutParams((int) (24 * scale),
                (int) (24 * scale));
        params.gravity = Gravity.CENTER;
        final LayoutParams paramsLine = new LayoutParams((int) (8 * scale),
                (int) (1 * scale));
        paramsLine.gravity = Gravity.CENTER;
        // Builds numSteps circles and numSteps - 1 connectors between them. For example, 4 steps
        // give 7 children.
        for (int i = 0; i < numSteps; i++) {
            // Built without attrs, so TextViewDalnonix applies no font of its own. The typeface is
            // set explicitly below.
            TextViewDalnonix textView = new TextViewDalnonix(getContext());
            textView.setLayoutParams(params);
            textView.setId(View.generateViewId());
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(ResourcesCompat.getFont(getContext(), fuente));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            // currentStep is 0-based and the label is 1-based. Earlier steps show only the check
            // drawable, with no text. currentStep at or above numSteps marks all steps as done,
            // and a negative value marks none.
            if (i == currentStep) {
                textView.setText(String.valueOf(i + 1));
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_paginador_current));
            } else if (i > currentStep) {
                textView.setText(String.valueOf(i + 1));
                textView.setTextColor(ContextCompat.getColor(getContext(), colorSecondary));
                textView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_paginador_default));
            } else {
                textView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_paginador_check));
            }
            addView(textView);
            // No connector is added after the last circle.
            if ((i + 1) != numSteps) {
                View view = new View(getContext());
                view.setBackgroundResource(colorSecondary);
                view.setLayoutParams(paramsLine);
                addView(view);
            }
        }
    }

    /**
     * Método para definir el paso actual, el cual se marcará como paso activo, lo que definirá el color
     * y además del valor de página activa.
     *
     * @param currentStep Paso actual que se definirá como paso activo el cual usará el template circular item_paginador_current
     */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        repintarVista();
    }

    /**
     * Método para definir la fuente por id de tipo Font usado para el paginador,
     * este debe ser añadido a la vista de forma manual antes de poder ser usado en
     * el valor fuente que se requiera al paginador. Para el uso de esta fuente por defecto se
     * debe usar el valor:
     * {@code R.font.roboto_medium}
     *
     * @param fuente id de tipo de fuente de la carpeta res.
     */
    public void setFuente(int fuente) {
        this.fuente = fuente;
        repintarVista();
    }

    /**
     * Método para establecer el número de pasos total que abarcará el paginador
     *
     * @param numSteps Número total de pasos, lo que definirá todo el arreglo que generará la vista.
     */
    public void setNumSteps(int numSteps) {
        this.numSteps = numSteps;
        repintarVista();
    }
}
