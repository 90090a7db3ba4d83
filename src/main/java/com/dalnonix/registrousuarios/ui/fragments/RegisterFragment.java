/*
 * Shows a sign-up form, checks its fields when they lose focus and again on submit, and sends a
 * registration request through ManagerApiWebUser. onCreateView binds the views and wires the
 * toolbar back button, the submit button, the terms link and one shared focus listener, then
 * restores any typed text from the saved bundle. On submit, comprobarCampos runs first. If it
 * passes, a progress dialog opens, a DalnonixUser is built from the form, and a listener is passed
 * whose callbacks hide the dialog and then either show an error snackbar or store the returned
 * user and switch the registration manager's mode. The field views, toolbar and progress dialog
 * are fields shared by these callbacks, so the callbacks check isAdded before touching them.
 */
package com.dalnonix.registrousuarios.ui.fragments;

import android.app.ProgressDialog;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.user.ManagerApiWebUser;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios;
import com.dalnonix.registrousuarios.R;
import com.dalnonix.registrousuarios.manager.AnalyticsRegisterManager;
import com.dalnonix.registrousuarios.manager.RegisterUtils;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.EditTextDalnonix;
import com.dalnonix.views.manager.DalnonixViewsUtil;
import com.google.android.material.snackbar.Snackbar;

/**
 * <p>Fragmento que se muestra para realizar los registros</p>
 */
public class RegisterFragment extends Fragment {

    /**
     * Bound in onCreateView. The focus listener compares views against these exact references to
     * pick a validation type, so they must be assigned before any field can lose focus.
     */
    private EditTextDalnonix txtEmail, txtPassword, txtPassword2, txtName, txtSurname;
    private CheckBox switchTac;
    /**
     * Built lazily by mostrarCargando and set back to null by ocultarCargando, so null means no
     * dialog has been built since the last hide.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Anchor for each snackbar in this fragment; its top padding is set to the status bar height
     * in onCreateView.
     */
    Toolbar toolbarView;

    // region FIELD

    private final View.OnFocusChangeListener mFieldOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Verifico y cambio el UI en caso de que el dato sea incorrecto
            if (!hasFocus) {
                // Type stays 0 for any view other than the five fields. For example, txtPassword2
                // losing focus passes 4, the same type as txtPassword, so both fields are checked
                // by one rule.
                int type = 0;

                if(v == txtName) {
                    type = 1;
                } else if(v == txtSurname) {
                    type = 2;
                } else if(v == txtEmail) {
                    type = 3;
                } else if(v == txtPassword || v == txtPassword2) {
                    type = 4;
                }

                // The selected state marks a field as wrong. A valid value clears the mark, and
                // this is the only place that clears a mark set by comprobarCampos.
                if (RegisterUtils.isField(((EditTextDalnonix) v).getText().toString(), type)) {
                    v.setSelected(false);
                } else {
                    v.setSelected(true);
                }
            }
        }
    };

    // endregion

    // region PRIVATE

    /**
     * Metodo con el cual comprobamos si los campos están correctos
     *
     * @return true si todos los campos son correctos
     */
    private boolean comprobarCampos() {
        // Every check runs even after one fails, so all failing views are marked in one pass.
        final String mail = txtEmail.getText().toString();
        final String password = txtPassword.getText().toString();
        final String passwordRep = txtPassword2.getText().toString();

        // Each failing check overwrites error, so later checks win the message. For example, an
        // invalid email with the terms unchecked reports only the email error, though both views
        // get marked.
        String error = null;

        if(!switchTac.isChecked()){
            error = getString(com.dalnonix.fitness.R.string.register_error_terms_not_accepted);
            switchTac.setSelected(true);
        }

        if (!password.equals(passwordRep)) {
            error = getString(com.dalnonix.fitness.R.string.register_error_password_not_match);
            txtPassword2.setSelected(true);
        }

        if (!RegisterUtils.isPassword(password)) {
            error = getString(com.dalnonix.fitness.R.string.register_error_password_too_short);
            txtPassword.setSelected(true);
        }

        if (!RegisterUtils.isEmail(mail)) {
            error = getString(R.string.register_error_mail_invalid);
            txtEmail.setSelected(true);
        }

        if (error != null) {
            Snackbar snackbar = Snackbar.make(toolbarView, error, Snackbar.LENGTH_LONG);

            // The error colour is applied only while an activity is attached, since
            // ContextCompat.getColor needs a context; otherwise the snackbar keeps its default
            // colours.
            if(getActivity() != null) {
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.error));
            }

            snackbar.show();
            return false;
        } else {
            return true;
        }
    }

    // endregion

    // region PUBLIC

    public static RegisterFragment getInstance() {
        // Returns a new fragment without arguments on each call.
        return new RegisterFragment();
    }

    // endregion

    // region INTERNAL - CARGANDO

    private void mostrarCargando(String mensaje) {
        // An existing dialog is shown again with its old message, so mensaje only takes effect
        // when the dialog is first built.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(mensaje);
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    final void ocultarCargando() {
        // Acts only on a dialog that is showing. Clearing the field makes the next mostrarCargando
        // build a fresh dialog with the new message.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    // endregion

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(com.dalnonix.fitness.R.layout.fragment_registro, container, false);

        toolbarView = view.findViewById(R.id.toolbarView);

        txtEmail = view.findViewById(R.id.txtEmail);
        txtPassword = view.findViewById(R.id.txtPassword);
        txtPassword2 = view.findViewById(com.dalnonix.fitness.R.id.txtPassword2);
        txtName = view.findViewById(com.dalnonix.fitness.R.id.txtName);
        txtSurname = view.findViewById(com.dalnonix.fitness.R.id.txtSurname);
        switchTac = view.findViewById(com.dalnonix.fitness.R.id.switchTac);
        Button btnEnter = view.findViewById(com.dalnonix.fitness.R.id.btnEnter);
        ButtonDalnonix btnIrTC = view.findViewById(com.dalnonix.fitness.R.id.irTerminosCondiciones);

        toolbarView.setNavigationIcon(R.drawable.ic_arrow_back_dark);
        toolbarView.setBackgroundResource(R.color.transparent);
        toolbarView.setTitleTextColor(ContextCompat.getColor(toolbarView.getContext(), R.color.black));
        // Logs the back analytics event first and then delegates to the activity's back handling;
        // with no activity attached, only the event is sent.
        toolbarView.setNavigationOnClickListener(v -> {
            AnalyticsRegisterManager.registerBackButton(getContext());
            if(getActivity() != null) getActivity().onBackPressed();
        });

        // Deja sitio para la barra de estado
        toolbarView.setPadding(0, DalnonixViewsUtil.getStatusBarHeight(toolbarView.getContext()), 0, 0);

        // The keyboard is hidden on every tap, whether or not validation passes.
        btnEnter.setOnClickListener(v -> {
            RegisterUtils.hideKeyboard(getActivity());

            if (comprobarCampos()) {
                mostrarCargando(getString(R.string.loading));

                // The email field fills the username. The password is not set on the user object;
                // it is passed separately to requestRegister.
                final DalnonixUser usuario = new DalnonixUser();
                usuario.setClientId(getResources().getString(R.string.dalnonix_client_id_native));
                usuario.setFirstName(txtName.getText().toString());
                usuario.setSurname(txtSurname.getText().toString());
                usuario.setUsername(txtEmail.getText().toString());

                final String pass = txtPassword.getText().toString();

                // Envio el evento de analitica
                AnalyticsRegisterManager.registerSignupButton(getActivity(), usuario.getFirstName(),
                        usuario.getSurname(), usuario.getUsername());

                // The response can arrive after the fragment is detached, which is why both
                // callbacks check isAdded before touching views or the activity.
                ManagerApiWebUser.getInstance(getActivity()).requestRegister(getActivity(), usuario, pass,
                        new ConnectionResponseListener<DalnonixUser>() {
                            @Override
                            public void onResponseError(String error, int responseCode) {
                                // Only the response code is logged. The error text is not shown;
                                // the user sees the generic register_error_general message.
                                Log.e("DALNONIX_REGISTRO", "ERROR AL REALIZAR EL REGISTRO: " + responseCode);

                                if (isAdded()) {
                                    ocultarCargando();

                                    if (getActivity() != null) {
                                        // Mostramos el error
                                        Snackbar snackbar = Snackbar.make(toolbarView, com.dalnonix.fitness.R.string.register_error_general, Snackbar.LENGTH_LONG);
                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.error));
                                        snackbar.show();
                                    }
                                }
                            }

                            @Override
                            public void onResponseOk(DalnonixUser usuario) {
                                Log.d("DALNONIX_REGISTRO", "REGISTRO CORRECTO!!");

                                if (isAdded()) {
                                    // The user returned by the server, which shadows the one built
                                    // from the form, is what gets saved locally and sent to
                                    // analytics.
                                    ocultarCargando();

                                    // Se guarda el usuario en la base de datos DALNONIX
                                    ManagerDalnonixDataRegistro.getInstance(getActivity()).guardarUsuario(usuario);
                                    // Switches the registration manager's mode only after the user
                                    // is stored locally.
                                    ManagerDalnonixRegistroUsuarios.getInstance(getActivity()).setMode(4);

                                    // Establecer el dalnonix user y enviar el evento de analitica
                                    AnalyticsRegisterManager.setDalnonixRegisterUser(usuario);
                                    AnalyticsRegisterManager.registerSignupSucess(getActivity(), usuario.getFirstName(),
                                            usuario.getSurname(), usuario.getUsername());
                                }
                            }
                        });
            }
        });

        // Adds the underline with a bitwise OR so the paint flags already set are kept.
        btnIrTC.setPaintFlags(btnIrTC.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnIrTC.setOnClickListener(v -> {
            if(getActivity() != null) {
                // Opens the terms URL in a Custom Tab with white toolbars; nothing happens while
                // detached.
                final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                        .setToolbarColor(ContextCompat.getColor(getActivity(), R.color.white))
                        .setSecondaryToolbarColor(ContextCompat.getColor(getActivity(), R.color.white))
                        .build();

                customTabsIntent.launchUrl(getActivity(), Uri.parse(getString(com.dalnonix.fitness.R.string.register_conditions_url)));
            }
        });

        // All five fields share one listener, which tells them apart by reference.
        txtName.setOnFocusChangeListener(mFieldOnFocusChangeListener);
        txtSurname.setOnFocusChangeListener(mFieldOnFocusChangeListener);
        txtEmail.setOnFocusChangeListener(mFieldOnFocusChangeListener);
        txtPassword.setOnFocusChangeListener(mFieldOnFocusChangeListener);
        txtPassword2.setOnFocusChangeListener(mFieldOnFocusChangeListener);

        // Si tengo los datos guardados, los recupero
        if (savedInstanceState != null) {
            txtName.setText(savedInstanceState.getString("firstName", ""));
            txtSurname.setText(savedInstanceState.getString("surname", ""));
            txtEmail.setText(savedInstanceState.getString("username", ""));
            txtPassword.setText(savedInstanceState.getString("pass", ""));
            txtPassword2.setText(savedInstanceState.getString("pass2", ""));
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keys written here are read back in onCreateView; renaming one on only one side loses
        // that field on recreation.
        super.onSaveInstanceState(outState);

        // Si me cierran la app guardo los datos
        outState.putString("firstName", txtName.getText().toString());
        outState.putString("surname", txtSurname.getText().toString());
        outState.putString("username", txtEmail.getText().toString());
        outState.putString("pass", txtPassword.getText().toString());
        outState.putString("pass2", txtPassword2.getText().toString());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Envio el evento de analitica
        AnalyticsRegisterManager.registerView(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Dismisses the progress dialog before the view is torn down so it does not stay on screen
        // while a request is still pending.
        ocultarCargando();
        super.onDestroyView();
    }

}
