/*
 * Builds the app's dialog from layout_dialog_dalnonix, with a title, body text and one or two
 * buttons. Callers pass strings and click listeners through the setters. onCreate copies them into
 * the views once, so later setter calls do not change a dialog that has already been created. Each
 * button runs its optional listener and then dismisses the dialog. onStart sets the window width
 * to a fraction of the screen's shorter side, and the height wraps the content.
 */
package com.dalnonix.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.fitness.R;
import com.dalnonix.views.TextViewDalnonix;

/**
 * Gestiona los dialogs de la aplicacion.
 */
public class DialogDalnonix extends Dialog {

    private String titulo;
    private String texto;
    private String textoAceptar;
    private String textoCancelar;
    private View.OnClickListener onClickListenerAceptar;
    private View.OnClickListener onClickListenerCancelar;

    /**
     * The no-title feature has to be requested before setContentView, so these two calls must stay
     * in this order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_dalnonix);

        // The views are cast to the app's own subclasses, so a layout whose ids point to other
        // view types throws ClassCastException here.
        TextView tituloTextView = (TextViewDalnonix) findViewById(R.id.tituloDialog);
        TextView textoTextView = (TextViewDalnonix) findViewById(R.id.textoDialog);
        Button cancelarButton = (ButtonDalnonix) findViewById(R.id.botonCancelar);
        Button aceptarButton = (ButtonDalnonix) findViewById(R.id.botonAceptar);

        tituloTextView.setText(titulo);
        textoTextView.setText(texto);
        // Both button labels are parsed as HTML so markup in them is rendered, while title and
        // text are set as plain strings. A dialog given no cancel text shows its OK button alone.
        aceptarButton.setText(Html.fromHtml(textoAceptar));
        if (textoCancelar != null) {
            cancelarButton.setText(Html.fromHtml(textoCancelar));
        } else {
            cancelarButton.setVisibility(View.GONE);
        }

        // The caller's listener runs first, if one is set, and the dialog is dismissed only after
        // it returns.
        cancelarButton.setOnClickListener(v -> {
            if (onClickListenerCancelar != null) {
                onClickListenerCancelar.onClick(v);
            }
            dismiss();
        });

        aceptarButton.setOnClickListener(v -> {
            if (onClickListenerAceptar != null) {
                onClickListenerAceptar.onClick(v);
            }
            dismiss();
        });
    }

    /**
     * The size is applied on every start, using the display metrics current at that moment.
     */
    @Override
    protected void onStart() {
        super.onStart();

        Window window = getWindow();
        if (window != null) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            TypedValue value = new TypedValue();
            getContext().getResources().getValue(R.dimen.dialog_width_factor, value, true);
            float percentWidth = value.getFloat();
            int dialogWidth = metrics.widthPixels > metrics.heightPixels ? metrics.heightPixels : metrics.widthPixels;
            // Example: on a 1080x1920 screen with a factor of 0.9, the shorter side of 1080 gives
            // a width of 972 pixels, and the int cast truncates any fraction.
            dialogWidth = (int)(dialogWidth * percentWidth);
            window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public DialogDalnonix(Context context) {
        super(context);
    }

    /**
     * These setters only take effect if they are called before the dialog is first created.
     */
    public void setOnClickListenerAceptar(View.OnClickListener onClickListenerAceptar) {
        this.onClickListenerAceptar = onClickListenerAceptar;
    }

    public void setOnClickListenerCancelar(View.OnClickListener onClickListenerCancelar) {
        this.onClickListenerCancelar = onClickListenerCancelar;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public void setTextoAceptar(String textoAceptar) {
        this.textoAceptar = textoAceptar;
    }

    public void setTextoCancelar(String textoCancelar) {
        this.textoCancelar = textoCancelar;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
}
