/*
 * Holds typed references to the views of a classes screen layout, from the drawer and toolbar
 * through the class list and filter panel to the sensor message bar. It also holds a protected
 * TrafficLightViewModel that a subclass reads when it binds. The constructor only passes the
 * observed-slot count on to ViewDataBinding and stores each view as given. The subclass that
 * builds it decides which views exist and which are null.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public abstract class FragmentClasesBinding extends androidx.databinding.ViewDataBinding {
  /**
   * There is no setter here. FragmentClasesBindingImpl treats a null value as no data and shows
   * its defaults.
   */
  protected com.dalnonix.fitness.ui.devices.TrafficLightViewModel mTrafficLightViewModel;

  public final TextViewDalnonix allClasesTitle;

  /**
   * FragmentClasesBindingImpl passes null for this field and for blurLayout, botonPrincipalLine,
   * dialogFilters, floatingFiltersButtonTablet, menuButton and toolbarViewTv, so check those
   * before use.
   */
  public final AppBarLayout appBarLayout;

  public final MaterialCardView bannerClases;

  public final CoordinatorLayout blurLayout;

  public final ButtonDalnonix botonPrincipalLine;

  public final RelativeLayout capaFiltrosClases;

  public final RecyclerView contenedorFiltrosClases;

  public final FrameLayout dialogFilters;

  public final DrawerLayout drawerLayout;

  public final ExtendedFloatingActionButton floatingFiltersButton;

  public final FloatingActionButton floatingFiltersButtonTablet;

  /**
   * Container of the sensor message. Its visibility follows the view model's message flag.
   */
  public final ConstraintLayout layoutSensorMessage;

  public final RecyclerView listadoClases;

  public final ImageButton menuButton;

  public final NavigationView navegacionMenu;

  public final SwipeRefreshLayout swipeLayoutClases;

  /**
   * Typed as a plain View, so only View methods can be used without a cast.
   */
  public final View timeProgressLayout;

  public final LinearLayout timeProgressLayoutWrapper;

  public final androidx.appcompat.widget.Toolbar toolbarView;

  public final ConstraintLayout toolbarViewTv;

  public final ImageButton trafficLightIcon;

  /**
   * Its text, text color and background tint are all driven from the view model.
   */
  public final TextView trafficLightMessage;

  /**
   * _localFieldCount sizes the table of observed LiveData slots in ViewDataBinding, and
   * FragmentClasesBindingImpl passes 4. The view arguments are stored exactly as given, nulls
   * included.
   */
  protected FragmentClasesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewDalnonix allClasesTitle, AppBarLayout appBarLayout, MaterialCardView bannerClases,
      CoordinatorLayout blurLayout, ButtonDalnonix botonPrincipalLine,
      RelativeLayout capaFiltrosClases, RecyclerView contenedorFiltrosClases,
      FrameLayout dialogFilters, DrawerLayout drawerLayout,
      ExtendedFloatingActionButton floatingFiltersButton,
      FloatingActionButton floatingFiltersButtonTablet, ConstraintLayout layoutSensorMessage,
      RecyclerView listadoClases, ImageButton menuButton, NavigationView navegacionMenu,
      SwipeRefreshLayout swipeLayoutClases, View timeProgressLayout,
      LinearLayout timeProgressLayoutWrapper, androidx.appcompat.widget.Toolbar toolbarView,
      ConstraintLayout toolbarViewTv, ImageButton trafficLightIcon, TextView trafficLightMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allClasesTitle = allClasesTitle;
    this.appBarLayout = appBarLayout;
    this.bannerClases = bannerClases;
    this.blurLayout = blurLayout;
    this.botonPrincipalLine = botonPrincipalLine;
    this.capaFiltrosClases = capaFiltrosClases;
    this.contenedorFiltrosClases = contenedorFiltrosClases;
    this.dialogFilters = dialogFilters;
    this.drawerLayout = drawerLayout;
    this.floatingFiltersButton = floatingFiltersButton;
    this.floatingFiltersButtonTablet = floatingFiltersButtonTablet;
    this.layoutSensorMessage = layoutSensorMessage;
    this.listadoClases = listadoClases;
    this.menuButton = menuButton;
    this.navegacionMenu = navegacionMenu;
    this.swipeLayoutClases = swipeLayoutClases;
    this.timeProgressLayout = timeProgressLayout;
    this.timeProgressLayoutWrapper = timeProgressLayoutWrapper;
    this.toolbarView = toolbarView;
    this.toolbarViewTv = toolbarViewTv;
    this.trafficLightIcon = trafficLightIcon;
    this.trafficLightMessage = trafficLightMessage;
  }
}
