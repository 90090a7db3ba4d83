/*
 * Drives a multi-page profile questionnaire in a ViewPager, storing each answer on the user held
 * by the activity-scoped ParQViewModel so it survives the view being rebuilt. The listener given
 * to ProfileFragmentAdapter receives birth date, sex, weight and weekly training, and its confirm
 * callback derives age, maximum heart rate and FTP before saving the user through
 * RegistroUserManager. Moving forward from the last page marks risks as accepted, sends the
 * profile and observes the result, showing a progress dialog while loading and reporting
 * completion to ManagerDalnonixRegistroUsuarios on success. Going back steps one page back or
 * leaves the flow, and each page change resizes the header image and switches toolbar items.
 */
package com.dalnonix.registrousuarios.ui.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.dalnonix.apiweb.volley.Status
import com.dalnonix.fitness.basic.Gender
import com.dalnonix.fitness.basic.WeightUnit
import com.dalnonix.fitness.basic.isTv
import com.dalnonix.fitness.basic.kilograms
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios
import com.dalnonix.registrousuarios.R
import com.dalnonix.registrousuarios.manager.RegisterUtils
import com.dalnonix.registrousuarios.model.RegistroUserManager
import com.dalnonix.registrousuarios.model.viewmodel.ParQViewModel
import com.dalnonix.registrousuarios.ui.adapter.ProfileFragmentAdapter
import com.dalnonix.registrousuarios.ui.fragments.dialog.HelpParQFragment
import com.dalnonix.views.PageControlView
import com.dalnonix.views.manager.DalnonixViewsUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class ParQFragment: Hilt_ParQFragment() {

    /**
     * Shared with the host activity, so the user pair and indexPage outlive this fragment's view
     * and restore the current page on recreation.
     */
    private val parQViewModel: ParQViewModel by activityViewModels()
    private lateinit var paginasProfile: ViewPager
    private lateinit var imagenParQ: ImageView
    private lateinit var capaPaginador: View
    private lateinit var paginadorView: PageControlView
    /**
     * Fractions of the screen height read from dimension resources in onCreate; the header image
     * height is heightPixels times one of them.
     */
    private var propImageBig: Float = 0f
    private var propImageSmall: Float = 0f
    private lateinit var toolbarView: Toolbar
    @Inject
    lateinit var userManager: RegistroUserManager
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Set while a profile send is in flight so repeated nextPage calls on the last page start only
     * one request; cleared on error and in onDestroyView.
     */
    private var enviandoPerfil = false

    companion object {
        @JvmStatic
        fun getInstance() = ParQFragment()
    }

    /**
     * Builds the dialog only when none exists, so the message is set once; later calls while it
     * exists reuse the old message and just show it again.
     */
    private fun mostrarCargando(mensaje: String) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(activity)
            mProgressDialog?.setMessage(mensaje);
            mProgressDialog!!.isIndeterminate = true
        }

        mProgressDialog!!.show();
    }

    /**
     * Releases the dialog only when it is showing, then drops the reference so the next
     * mostrarCargando builds a fresh one.
     */
    private fun ocultarCargando() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.hide()
                mProgressDialog!!.dismiss()
                mProgressDialog = null
            }
        }
    }

    /**
     * Always reports the back press as handled: on any page after the first it steps back one
     * page, and on the first it resets the saved index and leaves the flow as incomplete.
     */
    fun onBackPressed(): Boolean {
        if (paginasProfile.currentItem > 0) {
            paginasProfile.currentItem = paginasProfile.currentItem - 1
        } else {
            parQViewModel.indexPage = 0
            ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager).onUserBioProfileNoComplete()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The logged user is loaded only when the view model has none yet; runBlocking holds
        // onCreate until getLoggedUser returns, so the listeners below can read
        // dalnonixUser.first.
        if (parQViewModel.dalnonixUser.first == null)
            parQViewModel.dalnonixUser = runBlocking { userManager.getLoggedUser() }

        val resources = this@ParQFragment.resources
        val outValueBig = TypedValue()
        // Passing true resolves references, and .float reads the value as a plain float, so these
        // resources are fractions rather than sizes in pixels.
        resources.getValue(R.dimen.parq_image_big_top, outValueBig, true)
        propImageBig = outValueBig.float
        val outValueSmall = TypedValue()
        resources.getValue(R.dimen.parq_image_small_top, outValueSmall, true)
        propImageSmall = outValueSmall.float
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_par_q, container, false)
        // Kept so the listeners below can reach the fragment's members explicitly from inside
        // their own object scopes.
        val fragment = this

        toolbarView = rootView.findViewById(R.id.toolbarView)
        toolbarView.setNavigationIcon(R.drawable.ic_arrow_back_dark)
        toolbarView.setTitleTextColor(ContextCompat.getColor(toolbarView.context, R.color.black))
        // Top padding equal to the status bar height keeps the toolbar content below it.
        toolbarView.setPadding(0, DalnonixViewsUtil.getStatusBarHeight(toolbarView.context), 0, 0)
        // Same rule as onBackPressed: on the first page it resets the index and exits as
        // incomplete, otherwise it moves back one page.
        toolbarView.setNavigationOnClickListener(View.OnClickListener { view->
            if (fragment.paginasProfile.currentItem == 0) {
                fragment.parQViewModel.indexPage = 0
                ManagerDalnonixRegistroUsuarios.getInstance(fragment.activity, fragment.userManager)
                    .onUserBioProfileNoComplete()
            } else
                fragment.paginasProfile.currentItem = fragment.paginasProfile.currentItem - 1
        })
        toolbarView.inflateMenu(R.menu.menu_parq)
        // Help starts hidden; onPageSelected shows it only on pages past index 5.
        toolbarView.getMenu().findItem(R.id.menu_parq_ayuda).setVisible(false);
        toolbarView.setOnMenuItemClickListener (Toolbar.OnMenuItemClickListener { item ->
            if (fragment.activity != null) {
                if (item.itemId == R.id.menu_parq_cancelar) {
                    fragment.parQViewModel.indexPage = 0
                    ManagerDalnonixRegistroUsuarios.getInstance(fragment.activity, fragment.userManager)
                        .onUserBioProfileNoComplete()
                } else if (item.itemId == R.id.menu_parq_ayuda) {
                    val fm: FragmentManager = fragment.requireActivity().getSupportFragmentManager()
                    val dialog = HelpParQFragment()
                    dialog.show(fm, "HelpParQFragment")
                }
            }
            true
        })

        paginasProfile = rootView.findViewById(R.id.paginasProfile)
        imagenParQ = rootView.findViewById(R.id.imagenParQ)
        capaPaginador = rootView.findViewById(R.id.capaPaginador)
        paginadorView = rootView.findViewById(R.id.paginadorView)

        var metrics =  DisplayMetrics()
        // With no activity the metrics keep heightPixels at 0, so the image height computed from
        // them is 0.
        if (activity != null) {
            fragment.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        }
        val layoutParams = imagenParQ.layoutParams as RelativeLayout.LayoutParams
        // If the resource held 0.4 on a 1920-pixel-high screen, the image would be 768 pixels
        // high.
        layoutParams.height = (metrics.heightPixels * propImageBig).toInt()
        imagenParQ.layoutParams = layoutParams

        val adapter = ProfileFragmentAdapter(childFragmentManager)
        adapter.setUserDataListener(object : ProfileFragmentAdapter.ProfileUserDataListener {
            override fun onNacimientoUser(timestamp: Long) {
                // The stored date is the picked timestamp plus 3,600,000 ms, one hour.
                parQViewModel.dalnonixUser.first!!.dateOfBirth = Calendar.getInstance().apply {
                    timeInMillis = timestamp + 3600000
                }
            }

            override fun onSexUser(sex: Gender) {
                parQViewModel.dalnonixUser.first!!.gender = sex
            }

            override fun onPesoUser(unidades: WeightUnit, peso: Int) {
                parQViewModel.dalnonixUser.first!!.weightUnit = unidades
                parQViewModel.dalnonixUser.first!!.weight = peso.kilograms
            }

            override fun onEntrenamientoUser(tiempoEntrenando: Int) {
                parQViewModel.dalnonixUser.first!!.weeklyTrainingLevel = tiempoEntrenando
            }

            override fun onConfirmarPerfil() {
                // Any exception while computing the age makes it fall back to 30 before the
                // heart-rate and FTP formulas run.
                var edad = 0
                try {
                    val now = Calendar.getInstance()
                    val timeinMillis = parQViewModel.dalnonixUser.first!!.dateOfBirth?.timeInMillis ?: 0
                    val mDob = Calendar.getInstance()
                    mDob.setTimeInMillis(timeinMillis)
                    // Age is the difference in calendar years, less one if the birthday has not
                    // come yet this year: born December 1990, checked in January 2024, gives 33.
                    // A null date of birth falls back to 0 ms, so the age counts from 1970.
                    edad = now.get(Calendar.YEAR) - mDob.get(Calendar.YEAR)
                    if (now.get(Calendar.MONTH) < mDob.get(Calendar.MONTH) ||
                        (now.get(Calendar.MONTH) == mDob.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < mDob.get(Calendar.DAY_OF_MONTH)))
                        edad--
                } catch (e: Exception) {
                    e.printStackTrace()
                    edad = 30
                }

                // Uses gender and the age computed above; weight and weekly training level feed
                // only the FTP values that follow.
                parQViewModel.dalnonixUser.first!!.maxHr = RegisterUtils.getFCMax(parQViewModel.dalnonixUser.first!!.gender, edad).toFloat()
                parQViewModel.dalnonixUser.first!!.virtualFtp =
                    RegisterUtils.getVirtualFTP(parQViewModel.dalnonixUser.first!!.gender, parQViewModel.dalnonixUser.first!!.weeklyTrainingLevel,
                        parQViewModel.dalnonixUser.first!!.weight.inKilograms.roundToInt(), edad)
                // ftp gets the same getVirtualFTP result as virtualFtp, from the same gender,
                // training level, rounded kilograms and age.
                parQViewModel.dalnonixUser.first!!.ftp =
                    RegisterUtils.getVirtualFTP(parQViewModel.dalnonixUser.first!!.gender, parQViewModel.dalnonixUser.first!!.weeklyTrainingLevel,
                        parQViewModel.dalnonixUser.first!!.weight.inKilograms.roundToInt(), edad)
                // Waits for the server to take the update: the next page, shown right after this,
                // reads the user back from it.
                runBlocking {
                    userManager.updateUser(parQViewModel.dalnonixUser.first!!, parQViewModel.dalnonixUser.second)
                }
            }

            override fun nextPage() {
                val currentItem = paginasProfile.currentItem
                // Moves forward when a later page exists; for example, with 7 pages, index 5 goes
                // to 6, and index 6 falls through to the send branch.
                if (paginasProfile.adapter != null && currentItem + 1 < paginasProfile.adapter!!.count) {
                    paginasProfile.currentItem = currentItem + 1
                } else if (!enviandoPerfil && paginasProfile.adapter != null && currentItem == paginasProfile.adapter!!.count - 1) {
                    enviandoPerfil = true
                    // Set on the user before it is passed to requestSendProfileData, so the sent
                    // profile carries the accepted-risks flag.
                    parQViewModel.dalnonixUser.first!!.risksAccepted = true
                    Log.d("USER SAVE IS RISK: ", parQViewModel.dalnonixUser.first!!.risksAccepted.toString())
                    // The observer is bound to the view lifecycle, so updates stop when the view
                    // is destroyed; onDestroyView then clears the dialog and the flag.
                    fragment.parQViewModel.requestSendProfileData(fragment.parQViewModel.dalnonixUser.second, fragment.parQViewModel.dalnonixUser.first!!).observe(fragment.viewLifecycleOwner, Observer { it ->
                        it?.let {
                            when (it.status) {
                                Status.SUCCESS -> {
                                    Log.v("DALNONIX_REGISTRO", "SE HAN ACTUALIZADO LOS DATOS DEL USUARIO.")
                                    fragment.ocultarCargando()
                                    fragment.parQViewModel.indexPage = 0
                                    // The user is saved again through userManager before
                                    // onUserBioProfileComplete runs, so the local copy is up to
                                    // date when the flow moves on.
                                    fragment.lifecycleScope.launch {
                                        userManager.updateUser(fragment.parQViewModel.dalnonixUser.first!!, fragment.parQViewModel.dalnonixUser.second)
                                        ManagerDalnonixRegistroUsuarios.getInstance(fragment.activity, fragment.userManager).onUserBioProfileComplete()
                                    }
                                }
                                Status.ERROR -> {
                                    Log.e("DALNONIX_REGISTRO", "NO SE HA PODIDO GUARDAR LOS DATOS: ${it.message}")
                                    fragment.ocultarCargando()
                                    // Clearing the flag lets the next nextPage call on the last
                                    // page send the profile again.
                                    fragment.enviandoPerfil = false
                                }
                                Status.LOADING -> {
                                    fragment.mostrarCargando(fragment.getString(R.string.loading))
                                }
                                else -> {}
                            }
                        }
                    })
                }
            }
        })
        paginasProfile.adapter = adapter

        paginasProfile.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(position: Int) {}
            override fun onPageSelected(position: Int) {
                // Saved in the view model so onCreateView can reopen this page after the view is
                // rebuilt.
                parQViewModel.indexPage = position
                var metrics =  DisplayMetrics()
                if (activity != null) {
                    fragment.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                }
                // Page 0 hides the toolbar, uses the big image, shows indicator step 0 and hides
                // both menu items.
                if (position == 0) {
                    toolbarView.visibility = View.INVISIBLE
                    val layoutParams = imagenParQ.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.height = (metrics.heightPixels * propImageBig).toInt()
                    imagenParQ.layoutParams = layoutParams
                    capaPaginador.visibility = View.VISIBLE
                    paginadorView.setCurrentStep(0)
                    toolbarView.getMenu().findItem(R.id.menu_parq_cancelar).setVisible(false);
                    toolbarView.getMenu().findItem(R.id.menu_parq_ayuda).setVisible(false);
                }
                else if (position in 1..5) {
                    if (!requireContext().isTv)
                        toolbarView.visibility = View.VISIBLE
                    capaPaginador.visibility = View.VISIBLE
                    paginadorView.setCurrentStep(position)
                    val layoutParams = imagenParQ.layoutParams as RelativeLayout.LayoutParams
                    // Page 5 shrinks the image to the small fraction while still showing the page
                    // indicator.
                    if (position == 5)
                        layoutParams.height = (metrics.heightPixels * propImageSmall).toInt()
                    else
                        layoutParams.height = (metrics.heightPixels * propImageBig).toInt()
                    imagenParQ.layoutParams = layoutParams
                    toolbarView.getMenu().findItem(R.id.menu_parq_cancelar).setVisible(true)
                    toolbarView.getMenu().findItem(R.id.menu_parq_ayuda).setVisible(false);
                }
                else {
                    if (!requireContext().isTv)
                        toolbarView.visibility = View.VISIBLE
                    val layoutParams = imagenParQ.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.height = (metrics.heightPixels * propImageSmall).toInt()
                    imagenParQ.layoutParams = layoutParams
                    capaPaginador.visibility = View.INVISIBLE
                    toolbarView.getMenu().findItem(R.id.menu_parq_cancelar).setVisible(true);
                    toolbarView.getMenu().findItem(R.id.menu_parq_ayuda).setVisible(true);
                }
            }
        })
        // The listener is already attached, so restoring a non-zero index runs onPageSelected and
        // its layout for that page.
        paginasProfile.currentItem = parQViewModel.indexPage
        // Toolbar visibility is also set directly here for the restored page, hidden on page 0 and
        // shown elsewhere unless the device is a TV.
        if (paginasProfile.currentItem == 0) {
            toolbarView.visibility = View.INVISIBLE
        } else {
            if (!requireContext().isTv)
                toolbarView.visibility = View.VISIBLE
        }

        return rootView
    }

    override fun onDestroyView() {
        // Dismisses any open dialog with the view and resets the send flag, since a request that
        // is still running no longer updates this view.
        mProgressDialog?.dismiss()
        mProgressDialog = null
        enviandoPerfil = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // If no user could be loaded, the session is closed when the fragment resumes, since the
        // page listeners would otherwise fail on dalnonixUser.first.
        if (parQViewModel.dalnonixUser.first == null) {
            ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager).cerrarSesion(activity)
        }
    }
}
