/*
 * Shows the logged user's profile in a full-screen dialog and lets it be edited in place. onCreate
 * loads the user once into ProfileUserViewModel. onCreateView binds the views and gives each
 * profile row an edit dialog; the dialog's result is written into that held user, and
 * refreshUserData then redraws the screen. The first toolbar menu item toggles between edit and
 * save, and its title doubles as the edit-mode flag that onBackPressed reads; saving runs
 * updateWebUserProfile in a coroutine. Avatar changes pass a camera file path or an album bitmap
 * to EditAvatarFragment through the activity-scoped EditAvatarViewModel, and the listener
 * registered there uploads the result.
 */
package com.dalnonix.registrousuarios.ui.fragments.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalnonix.apiweb.volley.Status
import com.dalnonix.fitness.basic.Gender
import com.dalnonix.fitness.basic.WeightUnit
import com.dalnonix.fitness.basic.isTv
import com.dalnonix.fitness.basic.kilograms
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.DalnonixUserDateFormat
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios
import com.dalnonix.registrousuarios.R
import com.dalnonix.registrousuarios.manager.RegisterUtils
import com.dalnonix.registrousuarios.model.RegistroUserManager
import com.dalnonix.registrousuarios.model.viewmodel.EditAvatarViewModel
import com.dalnonix.registrousuarios.model.viewmodel.ProfileUserViewModel
import com.dalnonix.registrousuarios.ui.dialog.DialogCancelUpdateProfile
import com.dalnonix.registrousuarios.ui.dialog.DialogUserAvatarSource
import com.dalnonix.registrousuarios.ui.dialog.DialogUserFcMax
import com.dalnonix.registrousuarios.ui.dialog.DialogUserGender
import com.dalnonix.registrousuarios.ui.dialog.DialogUserMetrics
import com.dalnonix.registrousuarios.ui.dialog.DialogUserNacimiento
import com.dalnonix.registrousuarios.ui.dialog.DialogUserName
import com.dalnonix.registrousuarios.ui.dialog.DialogUserPeso
import com.dalnonix.registrousuarios.ui.dialog.DialogUserTraining
import com.dalnonix.registrousuarios.ui.dialog.DialogUserUpf
import com.dalnonix.views.ButtonDalnonix
import com.dalnonix.views.CircleImageDalnonixView
import com.dalnonix.views.TextViewDalnonix
import com.dalnonix.views.dialog.DialogDalnonix
import com.dalnonix.views.manager.DalnonixViewsUtil
import com.dalnonix.views.manager.ManagerDalnonixImages
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.math.roundToInt

/**
 * Hilt injects userManager when the fragment attaches, so it is ready in onCreateView and in the
 * click handlers but must not be read before attachment.
 */
@AndroidEntryPoint
class ProfileUserFragment : Hilt_ProfileUserFragment() {
    /**
     * Screen views are looked up in onCreateView and stay null until then. refreshUserData,
     * disableEdit, enableEdit and getToolbarNavigationButton dereference them with !!, so they may
     * only run after onCreateView.
     */
    private var txtNombre: TextViewDalnonix? = null
    private var txtSurname: TextViewDalnonix? = null
    private var txtSexo: TextViewDalnonix? = null
    private var txtPeso: TextViewDalnonix? = null
    private var txtAge: TextViewDalnonix? = null
    private var txtTraining: TextViewDalnonix? = null
    private var txtUpf: TextViewDalnonix? = null
    private var txtFcMax: TextViewDalnonix? = null
    private var txtMetric: TextViewDalnonix? = null
    /**
     * Tappable rows, one per profile field. Each gets a click listener in onCreateView that opens
     * the matching edit dialog, and disableEdit turns their clickability off outside edit mode.
     */
    private var capaNombre: LinearLayout? = null
    private var capaApellido: LinearLayout? = null
    private var capaPeso: LinearLayout? = null
    private var capaEdad: LinearLayout? = null
    private var capaTraining: LinearLayout? = null
    private var capaUPF: LinearLayout? = null
    private var capaFCMax: LinearLayout? = null
    private var capaMetrics: LinearLayout? = null
    /**
     * Arrow icons beside the rows; their visibility is the visible sign of edit mode, shown by
     * enableEdit and hidden by disableEdit.
     */
    private var arrowName: AppCompatImageView? = null
    private var arrowSurname: AppCompatImageView? = null
    private var arrowGender: AppCompatImageView? = null
    private var arrowWeight: AppCompatImageView? = null
    private var arrowAge: AppCompatImageView? = null
    private var arrowTraining: AppCompatImageView? = null
    private var arrowFtp: AppCompatImageView? = null
    private var arrowHr: AppCompatImageView? = null
    private var arrowMetrics: AppCompatImageView? = null
    /**
     * Tapping the avatar opens the photo source chooser, but only while edit mode has made it
     * clickable.
     */
    private var userAvatar: CircleImageDalnonixView? = null
    private var emailUser: TextViewDalnonix? = null
    private var nameSurnameUser: TextViewDalnonix? = null
    /**
     * Shows Premium or Free from the session roles; tapping it calls backFromProfile, so a
     * listener must have been set.
     */
    private var premiumUser: TextViewDalnonix? = null
    private var capaGender: LinearLayout? = null
    private var toolbarView: Toolbar? = null
    /**
     * Set only through setBackListener. The premium tap and the CTA confirmation dereference it
     * with !!, so it must be set before the user can tap those.
     */
    private var backFromProfile: BackFromProfile? = null
    private var accionPrincipalPerfil: ButtonDalnonix? = null
    private var editPhoto: AppCompatImageView? = null
    /**
     * Scoped to this fragment and kept across configuration changes. It holds the edited user and
     * session pair, the CTA text, the last camera file path and the photo source in use, so all of
     * these survive a rotation.
     */
    private val viewModel: ProfileUserViewModel by viewModels()
    /**
     * Scoped to the activity, so any fragment of the same activity that asks for
     * EditAvatarViewModel by activityViewModels gets this same instance; the path, bitmap and
     * listener are put here before EditAvatarFragment is shown.
     */
    private val editAvatarFragmentViewModel: EditAvatarViewModel by activityViewModels()

    /**
     * Used only to build the ManagerDalnonixRegistroUsuarios instance that receives the CTA
     * action; loading the user goes through viewModel.userManager instead.
     */
    @Inject
    lateinit var userManager: RegistroUserManager

    /**
     * Must be called by the host before the premium label or the CTA confirmation can be tapped;
     * there is no fallback when it is missing.
     */
    fun setBackListener(listener: BackFromProfile) {
        backFromProfile = listener
    }

    /**
     * Runs for each fragment instance, including after recreation, and restores what the view
     * model kept: the editor listener, the CTA text and the user.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE with theme 0 keeps the default dialog theme; onStart then stretches the
        // window to full screen.
        setStyle(STYLE_NO_TITLE, 0)
        isCancelable = true
        // After recreation the registered listener still belongs to the destroyed fragment, so the
        // one matching the last photo source is registered again. Source 1 means an album picture
        // and 0 means a camera shot, as set by onPhotoAlbumSelected and onAvatarPhotoSelected. A
        // null source means no editor was opened, and nothing is registered.
        if (viewModel.photoSource != null) {
            if (viewModel.photoSource == 1) {
                editAvatarFragmentViewModel.setEditAvatarListener(albumListener())
            } else if (viewModel.photoSource == 0) {
                editAvatarFragmentViewModel.setEditAvatarListener(photoListener())
            }
        }
        // The key is present only when getInstance got a non-empty text; without it onCreate does
        // not set textoCTA and the CTA button gets no listener.
        if (arguments != null && requireArguments().containsKey("ctaTexto")) {
            viewModel.textoCTA = requireArguments().getString("ctaTexto")
        }
        // The user is fetched only when the view model holds none, so edits kept in the view model
        // are not overwritten after a rotation. runBlocking blocks the calling thread until
        // getLoggedUser returns.
        if (viewModel.dalnonixUser.first == null) {
            val loggedUser = runBlocking {
                viewModel.userManager.getLoggedUser()
            }
            // The screen edits the object returned by clone(), paired with the session. If no user
            // is logged in, the pair holds null and onCreateView dismisses the dialog.
            viewModel.dalnonixUser = Pair(
                if (loggedUser.first == null) {
                    null
                } else {
                    loggedUser.first!!.clone() as DalnonixUser
                }, loggedUser.second
            )
        }
    }

    /**
     * Builds the toolbar, binds every view and wires the row dialogs. When the view model holds no
     * user it dismisses instead, and in every case it ends in read-only mode through disableEdit.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_profile_user, container, false)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbarView)
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar, since onStart makes the window fill the whole screen.
        toolbar.setPadding(0, DalnonixViewsUtil.getStatusBarHeight(toolbar.context), 0, 0)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Menu item 0 is the edit/save toggle. Every branch below reads and writes its title, and
        // onBackPressed compares that title with the save label to tell whether edit mode is on.
        toolbar.inflateMenu(R.menu.menu_profile)
        // On TV the toggle is driven through the item's action view, which is treated as a
        // TextView and given its own size, padding, focus and click handling; elsewhere the
        // ordinary menu click listener is used.
        if (requireContext().isTv) {
            val editItem = toolbar.menu.getItem(0).actionView
            val textEdicion = editItem as TextView
            // getDp converts with the system display metrics: on a density of 2.0, getDp(10) gives
            // 20f and getDp(16).roundToInt() gives 32.
            textEdicion.setTextSize(getDp(10))
            textEdicion.setPadding(
                getDp(16).roundToInt(),
                getDp(8).roundToInt(),
                getDp(16).roundToInt(),
                getDp(8).roundToInt()
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Makes the action view reachable by the remote's focus navigation; the focusable
                // property exists only from API 26.
                textEdicion.focusable = View.FOCUSABLE
            }
            textEdicion.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_menu_background_like,
                requireContext().theme
            )
            // The label is painted white with a span, but the click handler compares its plain
            // string, so the span does not affect the mode check.
            val textoEdicion = SpannableString(resources.getString(R.string.perfil_usuario_editar))
            textoEdicion.setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                textoEdicion.length,
                0
            )
            textEdicion.text = textoEdicion
            textEdicion.isClickable = true
            textEdicion.setOnClickListener {
                // While a save is running the item is disabled, and this check makes the action
                // view ignore taps until the coroutine re-enables it.
                if (!toolbar.menu.getItem(0).isEnabled) return@setOnClickListener
                // The current label is the mode. The edit label means read-only, so a tap switches
                // to edit mode with a yellow save label; any other label means a save.
                if (textEdicion.text.toString() == resources.getString(R.string.perfil_usuario_editar)) {
                    val spannable = SpannableString(
                        resources.getString(R.string.perfil_usuario_avatar_upload_save_button_text)
                    )
                    spannable.setSpan(ForegroundColorSpan(Color.YELLOW), 0, spannable.length, 0)
                    textEdicion.text = spannable
                    // The item title is set as well as the view text, because onBackPressed reads
                    // the title to detect unsaved edits.
                    toolbar.menu.getItem(0).title = spannable
                    enableEdit()
                } else {
                    // Saving is skipped when there is no user. The label flips back and the rows
                    // lock at once, while the upload continues in the coroutine with the progress
                    // bar showing.
                    if (viewModel.dalnonixUser.first != null) {
                        toolbar.menu.getItem(0).isEnabled = false
                        progressBar.visibility = View.VISIBLE
                        // lifecycleScope is the fragment's scope, so the coroutine is cancelled
                        // when the fragment is destroyed. The progress bar and the item state are
                        // restored only after updateWebUserProfile resumes.
                        lifecycleScope.launch {
                            updateWebUserProfile()
                            progressBar.visibility = View.GONE
                            toolbar.menu.getItem(0).isEnabled = true
                        }
                    }
                    val spannable = SpannableString(
                        resources.getString(R.string.perfil_usuario_editar)
                    )
                    spannable.setSpan(ForegroundColorSpan(Color.WHITE), 0, spannable.length, 0)
                    textEdicion.text = spannable
                    toolbar.menu.getItem(0).title = spannable
                    disableEdit()
                }
            }
        } else {
            val spannable =
                SpannableString(resources.getString(R.string.perfil_usuario_editar))
            spannable.setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                spannable.length,
                0
            )
            toolbar.menu.getItem(0).title = spannable
            // Same toggle as the TV branch, read from the clicked item's title; returning true
            // marks the click as handled.
            toolbar.setOnMenuItemClickListener { item ->
                if (item.title.toString() == resources.getString(R.string.perfil_usuario_editar)) {
                    val saveText = SpannableString(
                        resources.getString(R.string.perfil_usuario_avatar_upload_save_button_text)
                    )
                    saveText.setSpan(ForegroundColorSpan(Color.YELLOW), 0, saveText.length, 0)
                    item.title = saveText
                    enableEdit()
                } else {
                    if (viewModel.dalnonixUser.first != null) {
                        // Disabling the item blocks another save until the coroutine ends and
                        // re-enables it.
                        item.isEnabled = false
                        progressBar.visibility = View.VISIBLE
                        lifecycleScope.launch {
                            updateWebUserProfile()
                            progressBar.visibility = View.GONE
                            toolbar.menu.getItem(0).isEnabled = true
                        }
                    }
                    val editText = SpannableString(resources.getString(R.string.perfil_usuario_editar))
                    editText.setSpan(ForegroundColorSpan(Color.WHITE), 0, editText.length, 0)
                    item.title = editText
                    disableEdit()
                }
                true
            }
        }
        // Stored so that getToolbarNavigationButton and onBackPressed can reach the toolbar later.
        toolbarView = toolbar
        if (requireContext().isTv) {
            // On TV the back arrow gets a background drawable; the button is found by scanning the
            // toolbar's children for the one that shows the navigation icon.
            getToolbarNavigationButton()?.background =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_menu_background,
                    requireContext().theme
                )
        }
        userAvatar = view.findViewById(R.id.avatarUsuario)
        emailUser = view.findViewById(R.id.user_email)
        nameSurnameUser = view.findViewById(R.id.user_name_surname)
        premiumUser = view.findViewById(R.id.user_is_premium)
        txtNombre = view.findViewById(R.id.txtNombre)
        txtSurname = view.findViewById(R.id.txtApellido)
        txtSexo = view.findViewById(R.id.txtSexo)
        txtPeso = view.findViewById(R.id.txtPeso)
        txtTraining = view.findViewById(R.id.txtTraining)
        txtAge = view.findViewById(R.id.txtEdad)
        txtUpf = view.findViewById(R.id.txtUpf)
        txtFcMax = view.findViewById(R.id.txtFcMax)
        txtMetric = view.findViewById(R.id.txtMetric)
        capaNombre = view.findViewById(R.id.capaNombre)
        arrowName = view.findViewById(R.id.arrow_name)
        capaApellido = view.findViewById(R.id.capaApellido)
        capaPeso = view.findViewById(R.id.capaPeso)
        capaEdad = view.findViewById(R.id.capaEdad)
        capaTraining = view.findViewById(R.id.capaTraining)
        capaUPF = view.findViewById(R.id.capaUPF)
        capaFCMax = view.findViewById(R.id.capaFCMax)
        capaMetrics = view.findViewById(R.id.capaMetrics)
        arrowSurname = view.findViewById(R.id.arrow_surname)
        capaGender = view.findViewById(R.id.capaGender)
        arrowGender = view.findViewById(R.id.arrow_gender)
        arrowWeight = view.findViewById(R.id.arrow_weight)
        arrowAge = view.findViewById(R.id.arrow_age)
        arrowTraining = view.findViewById(R.id.arrow_training)
        arrowFtp = view.findViewById(R.id.arrow_ftp)
        arrowHr = view.findViewById(R.id.arrow_hrmax)
        arrowMetrics = view.findViewById(R.id.arrow_metrics)
        editPhoto = view.findViewById(R.id.avatar_user_edit)
        accionPrincipalPerfil = view.findViewById(R.id.accionPrincipalPerfil)
        // All wiring below assumes a loaded user. With none, the dialog is dismissed and the views
        // are left without listeners.
        if (viewModel.dalnonixUser.first != null) {
            if (activity != null) {
                // The avatar is loaded only from a non-null URL and only while the fragment is
                // attached, with force refresh requested. The drawable is applied only when the
                // loader returns one; otherwise the layout's image stays.
                if (viewModel.dalnonixUser.first!!.avatarUrl != null) {
                    ManagerDalnonixImages.loadImagen(
                        requireActivity(),
                        Uri.parse(viewModel.dalnonixUser.first!!.avatarUrl),
                        ManagerDalnonixImages
                            .ImageOptions()
                            .setOnImagenListener { drawable ->
                                if (drawable != null) {
                                    userAvatar!!.setImageDrawable(drawable)
                                }
                            }
                            .setForceRefresh(true)
                    )
                }
            }
            userAvatar!!.setOnClickListener { onDialogAvatarSourceClicked() }
            premiumUser!!.setOnClickListener {
                backFromProfile!!.onShowPremium()
            }
            // Each row dialog is seeded from the held user. On confirm it writes into that same
            // object and calls refreshUserData; nothing is sent to the server until the save label
            // is tapped.
            capaNombre!!.setOnClickListener {
                val name = DialogUserName(it.context)
                name.setName(viewModel.dalnonixUser.first!!.firstName)
                name.setSurname(viewModel.dalnonixUser.first!!.surname)
                // Name and surname share DialogUserName. This row shows only the name field and
                // keeps only firstName from the result, leaving surname untouched.
                name.setNameShow(true)
                name.setOnDialogUserNameListener(object :
                    DialogUserName.OnDialogUserNameListener {
                    override fun onNameSurname(firstName: String?, surname: String?) {
                        viewModel.dalnonixUser.first!!.firstName = firstName
                        refreshUserData()
                    }
                })
                name.show()
            }
            capaApellido!!.setOnClickListener {
                val name = DialogUserName(it.context)
                name.setName(viewModel.dalnonixUser.first!!.firstName)
                name.setSurname(viewModel.dalnonixUser.first!!.surname)
                // Mirror of the name row: only the surname field is shown, and only surname is
                // written back.
                name.setSurnameShow(true)
                name.setOnDialogUserNameListener(object :
                    DialogUserName.OnDialogUserNameListener {
                    override fun onNameSurname(firstName: String?, surname: String?) {
                        viewModel.dalnonixUser.first!!.surname = surname
                        refreshUserData()
                    }
                })
                name.show()
            }
            capaGender!!.setOnClickListener {
                val gender = DialogUserGender(it.context)
                gender.setGender(viewModel.dalnonixUser.first!!.gender)
                gender.setOnDialogUserGenderListener { genero ->
                    viewModel.dalnonixUser.first!!.gender = genero
                    refreshUserData()
                }
                gender.show()
            }
            capaPeso!!.setOnClickListener {
                val peso = DialogUserPeso(it.context)
                // The dialog is seeded with the weight in whole kilograms (72.6 kg becomes 73)
                // plus the display unit. Its result is always stored through .kilograms, so the
                // value it hands back is taken as kilograms.
                val currentCalc = viewModel.dalnonixUser.first!!.weight.inKilograms.roundToInt()
                peso.setPeso(currentCalc, viewModel.dalnonixUser.first!!.weightUnit)
                peso.setOnDialogPesoListener { i ->
                    viewModel.dalnonixUser.first!!.weight = i.kilograms
                    refreshUserData()
                }
                peso.show()
            }
            capaEdad!!.setOnClickListener {
                val nacimiento = DialogUserNacimiento(it.context)
                // A missing birth date seeds the dialog with 0 millis. The chosen millis are
                // wrapped in a new Calendar in the default time zone.
                nacimiento.setFechaNacimiento((viewModel.dalnonixUser.first!!.dateOfBirth?.timeInMillis) ?: 0L)
                nacimiento.setOnDialogNacimientoListener { fecha ->
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = fecha
                    viewModel.dalnonixUser.first!!.dateOfBirth = calendar
                    refreshUserData()
                }
                nacimiento.show()
            }
            capaTraining!!.setOnClickListener {
                val training = DialogUserTraining(it.context)
                training.setTrainingHours(viewModel.dalnonixUser.first!!.weeklyTrainingLevel)
                training.setOnDialogUserTrainingListener { hours ->
                    viewModel.dalnonixUser.first!!.weeklyTrainingLevel = hours
                    refreshUserData()
                }
                training.show()
            }
            capaUPF!!.setOnClickListener {
                val upf = DialogUserUpf(it.context)
                // The FTP shown and edited is the stored one when above 0, otherwise virtualFtp. A
                // result is clamped to 0..999, so 1200 is stored as 999, and storing 0 makes the
                // row fall back to virtualFtp again.
                val ftp =
                    if (viewModel.dalnonixUser.first!!.ftp > 0) viewModel.dalnonixUser.first!!.ftp else viewModel.dalnonixUser.first!!.virtualFtp
                upf.setUpf(ftp.toInt())
                upf.setOnDialogUserUpfListener { hours ->
                    viewModel.dalnonixUser.first!!.ftp =
                        hours.toDouble().coerceIn(0.0, 999.0)
                    refreshUserData()
                }
                upf.show()
            }
            capaFCMax!!.setOnClickListener {
                val fcmax = DialogUserFcMax(it.context)
                // The maximum heart rate is truncated to an Int for the dialog and clamped on
                // return to 0..239, so 250 is stored as 239.
                fcmax.setFcmax(viewModel.dalnonixUser.first!!.maxHr.toInt())
                fcmax.setOnDialogUserUFCMaxListener { fc ->
                    viewModel.dalnonixUser.first!!.maxHr = fc.toFloat().coerceIn(0f, 239f)
                    refreshUserData()
                }
                fcmax.show()
            }
            capaMetrics!!.setOnClickListener {
                val metric = DialogUserMetrics(it.context)
                // The dialog works with date format indexes: 0 is day-month-year, 1 is
                // year-month-day and 2 is month-day-year. The mapping back below must use the same
                // indexes, and any other index falls back to day-month-year.
                metric.setFormatoFecha(
                    when (viewModel.dalnonixUser.first!!.dateFormat) {
                        DalnonixUserDateFormat.DayMonthYear -> 0
                        DalnonixUserDateFormat.YearMonthDay -> 1
                        DalnonixUserDateFormat.MonthDayYear -> 2
                    }
                )
                metric.setUnidadesMedida(viewModel.dalnonixUser.first!!.weightUnit)
                metric.setOnDialogUserMetricsListener { unidadesPeso, unidadesMedida ->
                    viewModel.dalnonixUser.first!!.weightUnit = unidadesPeso
                    viewModel.dalnonixUser.first!!.dateFormat = when (unidadesMedida) {
                        0 -> DalnonixUserDateFormat.DayMonthYear
                        1 -> DalnonixUserDateFormat.YearMonthDay
                        2 -> DalnonixUserDateFormat.MonthDayYear
                        else -> DalnonixUserDateFormat.DayMonthYear
                    }
                    refreshUserData()
                }
                metric.show()
            }
            // Fills the labels once before the view is returned; later calls come from the row
            // dialogs.
            refreshUserData()
            // The button is shown for any loaded user, but it only gets an action when a CTA text
            // was passed in.
            accionPrincipalPerfil!!.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(viewModel.textoCTA)) {
                accionPrincipalPerfil!!.text = viewModel.textoCTA
                accionPrincipalPerfil!!.setOnClickListener {
                    val dialog = DialogDalnonix(requireContext())
                    dialog.setTitulo(getString(R.string.logout_confirmation_dialog_title))
                    dialog.setTexto(getString(R.string.logout_confirmation_dialog_message))
                    dialog.setTextoCancelar(
                        "<u>" + getString(R.string.logout_confirmation_dialog_cancel_button) + "</u>")
                    dialog.setTextoAceptar(
                        getString(R.string.logout_confirmation_dialog_continue_button))
                    // Accepting notifies the host first, then reports action_profile_user_cta to
                    // ManagerDalnonixRegistroUsuarios, then closes this dialog.
                    dialog.setOnClickListenerAceptar {
                        backFromProfile!!.onBackFromProfile()
                        ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager)
                            .onAction("action_profile_user_cta")
                        dismiss()
                    }
                    dialog.show()
                }
            }
        } else {
            dismiss()
        }
        // Runs after all click listeners are set, because setOnClickListener turns clickable back
        // on; this call leaves the screen read-only until the edit label is tapped. It also runs
        // when the dialog was dismissed above, since the views were already found.
        disableEdit()
        return view
    }

    /**
     * Rewrites all profile labels from the held user each time a row dialog confirms.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshUserData() {
        // dalnonixUser.second must be non-null here. onCreateView only checks first.
        val isVip = isUserPremium(requireContext(), viewModel.dalnonixUser.second!!)
        premiumUser!!.text = if (isVip) "Premium" else "Free"
        emailUser!!.text = viewModel.dalnonixUser.first!!.username
        nameSurnameUser!!.text =
            "${viewModel.dalnonixUser.first!!.firstName} ${viewModel.dalnonixUser.first!!.surname}"
        txtNombre!!.text = viewModel.dalnonixUser.first!!.firstName
        txtSurname!!.text = viewModel.dalnonixUser.first!!.surname
        val sexo =
            if (viewModel.dalnonixUser.first!!.gender == Gender.Male) R.string.MALE else R.string.FEMALE
        txtSexo!!.text = getString(sexo)
        // Weight is shown in whole kilograms by default and replaced by whole pounds when the
        // user's unit is anything other than Kilogram.
        txtPeso!!.text =
            "${viewModel.dalnonixUser.first!!.weight.toInt(WeightUnit.Kilogram)} KG"
        if (viewModel.dalnonixUser.first!!.weightUnit != WeightUnit.Kilogram) {
            val lb = "${viewModel.dalnonixUser.first!!.weight.toInt(WeightUnit.Pound)} LB"
            txtPeso!!.text = lb
        }
        // Training levels 1 to 4 use the array entry with the same index, and level 5 uses entry
        // 0; any other level leaves the previous text in place.
        val arrayHoras = resources.getStringArray(R.array.register_info_horas_semana)
        when (viewModel.dalnonixUser.first!!.weeklyTrainingLevel) {
            1 -> txtTraining!!.text = arrayHoras[1]
            2 -> txtTraining!!.text = arrayHoras[2]
            3 -> txtTraining!!.text = arrayHoras[3]
            4 -> txtTraining!!.text = arrayHoras[4]
            5 -> txtTraining!!.text = arrayHoras[0]
        }
        // Age is whole years from the birth date to now, and a missing date counts from 0 millis.
        // Any exception is printed and leaves the age label as it was.
        try {
            val edad = RegisterUtils.getDiffYears(
                Date(viewModel.dalnonixUser.first!!.dateOfBirth?.timeInMillis ?: 0L),
                Date()
            )
            txtAge!!.text = edad.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Same fallback as the FTP dialog: the stored FTP when above 0, otherwise virtualFtp,
        // truncated to an Int.
        txtUpf!!.text = "${(if (viewModel.dalnonixUser.first!!.ftp > 0) viewModel.dalnonixUser.first!!.ftp else viewModel.dalnonixUser.first!!.virtualFtp).toInt()} WATT"
        txtFcMax!!.text = "${viewModel.dalnonixUser.first!!.maxHr.toInt()} PPM"
        // Builds the metrics label from unit and date format: Pound with MonthDayYear gives Lb -
        // MM/DD/YY, and an unmatched unit adds nothing.
        var unidadMedida = when (viewModel.dalnonixUser.first!!.weightUnit) {
            WeightUnit.Kilogram -> "Kg - "
            WeightUnit.Pound -> "Lb - "
            else -> ""
        }
        unidadMedida += when (viewModel.dalnonixUser.first!!.dateFormat) {
            DalnonixUserDateFormat.DayMonthYear -> "DD/MM/YY"
            DalnonixUserDateFormat.YearMonthDay -> "YY/MM/DD"
            DalnonixUserDateFormat.MonthDayYear -> "MM/DD/YY"
            else -> ""
        }
        txtMetric!!.text = unidadMedida
    }

    /**
     * Suspends until the profile request reports SUCCESS or ERROR. Both toolbar handlers wait on
     * it before hiding the progress bar and re-enabling the save item. It requires both a user and
     * a session in the view model.
     */
    private suspend fun updateWebUserProfile() {
        val gc = GregorianCalendar.getInstance()
        // Sets the stored birth date to 01:00 local time on its day before sending, and writes that
        // value back into the user. A birth date held as 00:00 local time goes out as 01:00 on the same day.
        // On success the whole user is replaced by the server's response.
        gc.timeInMillis = viewModel.dalnonixUser.first!!.dateOfBirth?.timeInMillis ?: 0L
        gc.set(Calendar.HOUR_OF_DAY, 1)
        gc.set(Calendar.MINUTE, 0)
        gc.set(Calendar.SECOND, 0)
        gc.set(Calendar.MILLISECOND, 0)
        viewModel.dalnonixUser.first!!.dateOfBirth = gc
        // The LiveData result is observed with viewLifecycleOwner and resolves the continuation.
        // Statuses other than SUCCESS and ERROR fall to the empty branch, and the coroutine keeps
        // waiting.
        suspendCancellableCoroutine<Unit> { cancellableContinuation ->
            val sendMessage = viewModel.requestSendProfileData(
                viewModel.dalnonixUser.first!!,
                viewModel.dalnonixUser.second!!
            )
                sendMessage.observe(viewLifecycleOwner) {
                    when (it?.status) {
                        Status.SUCCESS -> {
                            try {
                                // A SUCCESS carrying no data throws on !!. The exception is
                                // caught, reported to Crashlytics, and the caller still resumes,
                                // leaving the local user as edited.
                                viewModel.dalnonixUser = Pair(it?.data!!, viewModel.dalnonixUser.second)
                                lifecycleScope.launch {
                                    cancellableContinuation.resume(Unit)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().recordException(e)
                                cancellableContinuation.resume(Unit)
                            }
                        }

                        // On failure the locally edited user is kept, so the screen still shows
                        // the unsaved values; the error is shown as a toast and reported before
                        // the caller resumes.
                        Status.ERROR -> {
                            Log.e(
                                "DALNONIX_REGISTRO",
                                "Error al actualizar el usuario. Codigo: "
                            )
                            Toast.makeText(
                                requireContext(),
                                "Error al actualizar el usuario.",
                                Toast.LENGTH_SHORT
                            ).show()
                            FirebaseCrashlytics.getInstance().recordException(Exception(it?.message))
                            cancellableContinuation.resume(Unit)
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Makes the screen read-only: rows stop taking clicks, and their arrows are hidden with
     * INVISIBLE, which keeps their space so the layout does not shift between modes. Called at the
     * end of onCreateView and after every save tap.
     */
    fun disableEdit() {
        capaNombre!!.isClickable = false
        arrowName!!.visibility = View.INVISIBLE
        capaApellido!!.isClickable = false
        arrowSurname!!.visibility = View.INVISIBLE
        capaGender!!.isClickable = false
        arrowGender!!.visibility = View.INVISIBLE
        capaPeso!!.isClickable = false
        arrowWeight!!.visibility = View.INVISIBLE
        capaEdad!!.isClickable = false
        arrowAge!!.visibility = View.INVISIBLE
        capaUPF!!.isClickable = false
        arrowFtp!!.visibility = View.INVISIBLE
        capaFCMax!!.isClickable = false
        arrowHr!!.visibility = View.INVISIBLE
        capaMetrics!!.isClickable = false
        arrowMetrics!!.visibility = View.INVISIBLE
        capaTraining!!.isClickable = false
        arrowTraining!!.visibility = View.INVISIBLE
        editPhoto!!.visibility = View.INVISIBLE
        // Taps on the avatar are blocked in read-only mode; alpha is reset to 1 here, and
        // enableEdit leaves it unchanged.
        userAvatar!!.isClickable = false
        userAvatar!!.alpha = 1f
    }

    /**
     * Undoes disableEdit: the rows, their arrows, the photo edit icon and the avatar, whose tap
     * chooses a new photo.
     */
    fun enableEdit() {
        capaNombre!!.isClickable = true
        arrowName!!.visibility = View.VISIBLE
        capaApellido!!.isClickable = true
        arrowSurname!!.visibility = View.VISIBLE
        capaGender!!.isClickable = true
        arrowGender!!.visibility = View.VISIBLE
        capaPeso!!.isClickable = true
        arrowWeight!!.visibility = View.VISIBLE
        capaEdad!!.isClickable = true
        arrowAge!!.visibility = View.VISIBLE
        capaUPF!!.isClickable = true
        arrowFtp!!.visibility = View.VISIBLE
        capaFCMax!!.isClickable = true
        arrowHr!!.visibility = View.VISIBLE
        capaMetrics!!.isClickable = true
        arrowMetrics!!.visibility = View.VISIBLE
        capaTraining!!.isClickable = true
        arrowTraining!!.visibility = View.VISIBLE
        editPhoto!!.visibility = View.VISIBLE
        userAvatar!!.isClickable = true
    }

    /**
     * Uses the system display metrics rather than the fragment's resources, so the result ignores
     * any density override on the context.
     */
    private fun getDp(number: Number): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            number.toFloat(), Resources.getSystem().displayMetrics
        )

    /**
     * Requires toolbarView, so it is only valid after onCreateView. It compares each ImageButton
     * child's drawable with the navigation icon; Drawable does not override equals, so only the
     * very same drawable object matches. Returns null when none matches.
     */
    fun getToolbarNavigationButton(): ImageButton? {
        val size: Int = toolbarView!!.childCount
        for (i in 0 until size) {
            val child: View = toolbarView!!.getChildAt(i)
            if (child is ImageButton) {
                if (child.drawable == toolbarView!!.navigationIcon) {
                    return child
                }
            }
        }
        return null
    }

    /**
     * Shared by the toolbar arrow and the dialog's back key. In edit mode, detected by the
     * toggle's title being the save label, it asks for confirmation before closing; closing this
     * way leaves the edits only in the view model and sends nothing.
     */
    private fun onBackPressed() {
        if (toolbarView?.menu?.getItem(0)?.title.toString() == resources.getString(R.string.perfil_usuario_avatar_upload_save_button_text)) {
            val dialog = DialogCancelUpdateProfile(requireContext())
            dialog.setOnDialogCancelEditListener { dismiss() }
            dialog.show()
        } else {
            dismiss()
        }
    }

    /**
     * True only when reading the session's roles succeeds and they include Gold; an exception
     * while reading them counts as not premium.
     */
    fun isUserPremium(context: Context, dalnonixUser: UserSession): Boolean {
        var isPremium = false
        try {
            isPremium = dalnonixUser.roles.contains(DalnonixUserRole.Gold)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isPremium
    }

    /**
     * Continues the camera flow and does nothing unless onFromCamera stored a file path. It
     * records source 0, hands the path to the shared view model with no bitmap and registers
     * photoListener. Only then does it show EditAvatarFragment, so the editor finds its inputs in
     * place.
     */
    fun onAvatarPhotoSelected() {
        val currentPhotoPath = viewModel.currentPhotoPath
        if (!TextUtils.isEmpty(currentPhotoPath)) {
            viewModel.photoSource = 0
            editAvatarFragmentViewModel.setPath(currentPhotoPath)
            editAvatarFragmentViewModel.setBitmap(null)
            editAvatarFragmentViewModel.setEditAvatarListener(photoListener())
            val editAvatarFragment = EditAvatarFragment()
            editAvatarFragment.show(childFragmentManager, "EditAvatarFragment")
        }
    }

    /**
     * Continues the album flow with the picked image Uri. A null Uri, a detached fragment or an
     * IOException while decoding leaves bitmap null, and nothing opens. Otherwise it records
     * source 1, sets the bitmap, clears the path and shows the editor with albumListener.
     */
    fun onPhotoAlbumSelected(uri: Uri?) {
        var bitmap: Bitmap?
        try {
            bitmap = if (activity == null || uri == null) {
                null
            } else MediaStore.Images.Media.getBitmap(
                requireActivity().contentResolver,
                uri
            )
        } catch (e: IOException) {
            e.printStackTrace()
            bitmap = null
        }
        if (bitmap != null) {
            viewModel.photoSource = 1
            editAvatarFragmentViewModel.setBitmap(bitmap)
            editAvatarFragmentViewModel.setPath(null)
            editAvatarFragmentViewModel.setEditAvatarListener(albumListener())
            val editAvatarFragment = EditAvatarFragment()
            editAvatarFragment.show(childFragmentManager, "EditAvatarFragment")
        }
    }

    /**
     * Listener for album images: previews the returned bitmap, uploads it, and closes the editor
     * when the upload reports SUCCESS or ERROR, showing a toast on ERROR. A null bitmap leaves the
     * editor open.
     */
    private fun albumListener(): EditAvatarFragment.EditAvatarListener {
        return object : EditAvatarFragment.EditAvatarListener {
            override fun onImageSelected(
                fragmentRef: DialogFragment,
                bitmap: Bitmap?,
                context: Context?
            ) {
                if (bitmap != null) {
                    val scaledBitmap: Bitmap?
                    userAvatar!!.setImageBitmap(bitmap)
                    val baos = ByteArrayOutputStream()
                    // Only the height is checked, and the bitmap is forced to 512x512. A 1080x1920
                    // picture becomes 512x512 without keeping its aspect ratio, while a 1920x400
                    // one is sent unscaled.
                    scaledBitmap = if (bitmap.height > 512) {
                        Bitmap.createScaledBitmap(bitmap, 512, 512, false)
                    } else {
                        bitmap
                    }
                    // PNG is lossless, so the quality value 100 has no effect on the bytes.
                    scaledBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, baos)
                    val data: ByteArray = baos.toByteArray()
                    val profileUserRef =
                        viewModel.dalnonixUser.first!!
                    // Without a context no upload is made and the editor is just closed; the
                    // avatar preview set above stays.
                    if (context != null) {
                        viewModel.uploadAvatarUser(
                            context,
                            profileUserRef, data
                        ).observe(
                            viewLifecycleOwner
                        ) {
                            when (it?.status) {
                                Status.SUCCESS -> {
                                    Log.v("DALNONIX_REGISTRO", "¡Avatar de usuario actualizado!")
                                    fragmentRef!!.dismiss()
                                }

                                Status.ERROR -> {
                                    Log.e(
                                        "DALNONIX_REGISTRO",
                                        "Error al actualizar el avatar de usuario. Codigo: " + it?.message
                                    )
                                    fragmentRef!!.dismiss()
                                    Toast.makeText(
                                        context, "No se ha podido subir el nuevo avatar",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                                else -> {}
                            }
                        }
                    } else {
                        fragmentRef!!.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Listener for camera shots. It follows the same flow as albumListener with a 640 pixel limit,
     * and an ERROR only closes the editor, with no toast.
     */
    private fun photoListener(): EditAvatarFragment.EditAvatarListener {
        return object : EditAvatarFragment.EditAvatarListener {
            override fun onImageSelected(
                fragmentRef: DialogFragment,
                bitmap: Bitmap?,
                context: Context?
            ) {
                if (bitmap != null) {
                    var scaledBitmap: Bitmap? = null
                    userAvatar!!.setImageBitmap(bitmap)
                    val baos = ByteArrayOutputStream()
                    // Same height-only test as the album path: a 3000x4000 shot becomes 640x640,
                    // while a 4000x600 one is sent as is.
                    scaledBitmap = if (bitmap.height > 640) {
                        Bitmap.createScaledBitmap(bitmap, 640, 640, false)
                    } else {
                        bitmap
                    }
                    scaledBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, baos)
                    val data = baos.toByteArray()
                    if (context != null) {
                        viewModel.uploadAvatarUser(
                            context,
                            viewModel.dalnonixUser.first!!, data
                        ).observe(
                            viewLifecycleOwner
                        ) {
                            when (it?.status) {
                                Status.SUCCESS -> {
                                    Log.v("DALNONIX_REGISTRO", "¡Avatar de usuario actualizado!")
                                    fragmentRef!!.dismiss()
                                }

                                Status.ERROR -> {
                                    Log.e(
                                        "DALNONIX_REGISTRO",
                                        "Error al actualizar el avatar de usuario. Codigo: " + it?.message
                                    )
                                    fragmentRef!!.dismiss()
                                }

                                else -> {}
                            }
                        }
                    } else {
                        fragmentRef!!.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Routes the dialog's back key to the fragment's onBackPressed, so leaving edit mode with the
     * back key also asks for confirmation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                this@ProfileUserFragment.onBackPressed()
            }
        }
    }

    /**
     * Clears the window background and stretches the window to match the parent in both
     * directions, so the dialog covers the screen; this is why onCreateView pads the toolbar by
     * the status bar height.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            if (dialog!!.window != null) {
                dialog!!.window!!.setBackgroundDrawable(null)
                dialog!!.window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    /**
     * Offers album or camera. Both start the picker from the activity, so the result reaches the
     * activity's onActivityResult under request code 1002 or 1003 rather than this fragment.
     */
    private fun onDialogAvatarSourceClicked() {
        if (activity != null) {
            val dialog = DialogUserAvatarSource(requireActivity())
            dialog.setOnDialogUserAvatarSourceListener(object :
                DialogUserAvatarSource.OnDialogUserAvatarSourceListener {
                override fun onFromAlbum() {
                    if (activity != null) {
                        val intent = Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                        requireActivity().startActivityForResult(
                            Intent.createChooser(
                                intent,
                                requireActivity().resources.getString(R.string.perfil_usuario_upload_avatar_album_select)
                            ),
                            1002
                        )
                    }
                }

                override fun onFromCamera() {
                    if (activity != null) {
                        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        if (takePictureIntent.resolveActivity(requireActivity().packageManager) != null) {
                            // The camera writes into a temp file in the app's external pictures
                            // directory. Its path is kept in the view model, so it survives if the
                            // activity is recreated while the camera runs, and
                            // onAvatarPhotoSelected reads it later.
                            var photoFile: File? = null
                            try {
                                photoFile = File.createTempFile(
                                    // prefix
                                    "dalnonix_avatar_",
                                    // suffix
                                    ".jpg",  // directory
                                    requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                )
                                viewModel.currentPhotoPath = photoFile.absolutePath
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            // If the file cannot be created, the intent is still sent but without
                            // EXTRA_OUTPUT, and currentPhotoPath keeps its previous value.
                            var uri: Uri? = null
                            if (photoFile != null) {
                                // FileProvider turns the file into a content Uri under the
                                // authority from the profile_avatar_authority string, which must
                                // match the provider declared for the app.
                                uri =
                                    FileProvider.getUriForFile(
                                        requireActivity(),
                                        getString(R.string.profile_avatar_authority),
                                        photoFile
                                    )
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                            }
                            // On API 21 and below the Uri is attached as ClipData with read and
                            // write grant flags, since on those versions the EXTRA_OUTPUT extra
                            // alone does not carry the URI permission to the camera app.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                                val clipData = ClipData.newRawUri("", uri)
                                takePictureIntent.clipData = clipData
                                takePictureIntent.addFlags(
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                )
                            }
                            requireActivity()
                                .startActivityForResult(
                                    takePictureIntent,
                                    1003
                                )
                        }
                    }
                }
            })
            dialog.show()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(textoCTA: String?): ProfileUserFragment {
            val fragment = ProfileUserFragment()
            if (!TextUtils.isEmpty(textoCTA)) {
                val bundle = Bundle()
                bundle.putString("ctaTexto", textoCTA)
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
