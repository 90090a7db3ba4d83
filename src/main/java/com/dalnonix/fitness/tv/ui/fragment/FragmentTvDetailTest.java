/*
 * Shows one fitness class on a TV details screen and starts its level test from there. getInstance
 * stores a partial class in the arguments, and onCreate either fetches the full class from the
 * server or, when the view model already holds one, builds the rows at once. Both paths end in
 * refreshViewDetailClase, which builds a single overview row with the small thumbnail and one
 * start action. That action either offers pairing first or opens TestVideoTvActivity, depending on
 * how many sensors the shared manager reports as connected. The window background starts as the
 * colour set in onAttach and becomes a blurred big thumbnail once that image loads.
 */
package com.dalnonix.fitness.tv.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewLogoPresenter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.SparseArrayObjectAdapter;
import androidx.lifecycle.ViewModelProviders;

import b.a.b.f.ConnectionResponseListener;
import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.fitness.core_ui.model.viewmodel.ClaseDetalleViewModel;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.tv.ui.activity.PairingTvActivity;
import com.dalnonix.fitness.tv.ui.activity.TestVideoTvActivity;
import com.dalnonix.fitness.tv.ui.dialog.DialogTvConectarDispositivoTest;
import com.dalnonix.fitness.tv.ui.presenter.DetailClassPresenter;
import com.dalnonix.views.manager.ManagerDalnonixImages;

public class FragmentTvDetailTest extends DetailsSupportFragment {

    /**
     * The class travels in the arguments under "extra_clase", and onCreate reads the same key, so
     * both must change together. Putting it in a Bundle requires DalnonixClaseFitness to be
     * Serializable.
     */
    public static FragmentTvDetailTest getInstance(DalnonixClaseFitness dalnonixClaseFitness){
        Bundle args = new Bundle();
        args.putSerializable("extra_clase", dalnonixClaseFitness);

        FragmentTvDetailTest fragment = new FragmentTvDetailTest();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Obtained with ViewModelProviders.of(this), so it belongs to this fragment and survives
     * configuration changes. It carries the fetched class and the sensors manager between
     * recreations.
     */
    private ClaseDetalleViewModel claseDetalleViewModel;
    /**
     * Replaced on every refreshViewDetailClase call, so each call discards the rows built before.
     */
    private ArrayObjectAdapter mAdapterDetail;

    /**
     * Reached only from the start action or the dialog it opens, and that action exists only after
     * the view model holds the fetched class. The extra is therefore the full class, not the
     * partial one from the arguments.
     */
    final void iniciarTestNivel(){
        Intent intent = new Intent(getActivity(), TestVideoTvActivity.class);
        intent.putExtra("extra_clase", claseDetalleViewModel.getDalnonixClaseFitness());
        startActivity(intent);
    }

    /**
     * Requests the full class from the JSON URL of the argument. On success it stores the result,
     * loads the blurred background and builds the rows, unless the fragment has already left its
     * activity. A null item or an error response leaves the screen with no rows.
     */
    private void refreshDataDetailClase(final DalnonixClaseFitness dalnonixClaseFitnessMini){

        // The callback arrives later, possibly after the fragment has left its activity; the
        // activity check below covers that case.
        ManagerApiWebFitness.getInscance(getContext())
                .requestClassDetail(dalnonixClaseFitnessMini.getJsonUrl(), new ConnectionResponseListener<DalnonixClaseFitness>() {
                    @Override
                    public void onResponseOk(DalnonixClaseFitness item) {
                        if(item != null) {

                            // Stored before the activity check, so a recreated fragment that
                            // reuses this view model takes the else branch in onCreate and builds
                            // the rows without asking the server again.
                            claseDetalleViewModel.setDalnonixClaseFitness(item);

                            //Cargamos el fondo difuminado
                            FragmentActivity activity = getActivity();
                            // Left before the answer came: there is no screen to build.
                            if (activity == null) {
                                return;
                            }
                            // The background uses the argument's big thumbnail, while the overview
                            // row uses the small thumbnail of the fetched class.
                            Uri uri = Uri.parse(dalnonixClaseFitnessMini.getBigThumbnailUrl());
                            ManagerDalnonixImages.ImageOptions options = new ManagerDalnonixImages.ImageOptions();
                            options.setOnImagenListener(new ManagerDalnonixImages.OnImagenListener() {
                                @Override
                                public void onImagenCargada(Drawable drawable) {
                                    // A failed load hands null: the plain colour stays.
                                    if (getActivity() == null || drawable == null) {
                                        return;
                                    }
                                    // The cast expects the loader to hand back a BitmapDrawable.
                                    // The blurred copy replaces the colour set in onAttach.
                                    Bitmap bitmap = ManagerDalnonixImages.blurImagen(getActivity(), ((BitmapDrawable)drawable).getBitmap(), 0.6f, 16f);
                                    BackgroundManager.getInstance(getActivity()).setBitmap(bitmap);
                                }
                            });
                            // The load runs asynchronously, which is why the listener checks
                            // getActivity() again before it uses the activity.
                            ManagerDalnonixImages.loadImagen(activity, uri, options);

                            // The rows are built right away, without waiting for the background
                            // image.
                            refreshViewDetailClase();
                        }
                    }

                    @Override
                    public void onResponseError(String error, int id) {

                    }
                });
    }

    /**
     * Needs a non-null class in the view model, since it reads its thumbnail and wraps it in the
     * row. It is called after a successful fetch and from onCreate when the class is already
     * stored.
     */
    private void refreshViewDetailClase(){
        showTitle(false);

        FullWidthDetailsOverviewRowPresenter fullWidthDetailsOverviewRowPresenter = new FullWidthDetailsOverviewRowPresenter(new DetailClassPresenter(),
                new MovieDetailsOverviewLogoPresenter(getActivity(), claseDetalleViewModel.getDalnonixClaseFitness().getSmallThumbnailUrl()));
        // The overview row starts half expanded, with the list below it partly visible.
        fullWidthDetailsOverviewRowPresenter.setInitialState(FullWidthDetailsOverviewRowPresenter.STATE_HALF);
        fullWidthDetailsOverviewRowPresenter.setBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.background_activity));
        fullWidthDetailsOverviewRowPresenter.setOnActionClickedListener(new OnActionClickedListener() {
            @Override
            public void onActionClicked(Action action) {
                // Matches id 0, the only action added below; a click on any other id does nothing.
                if(action.getId() == 0){
                    Log.v("DALNONIX_FITNESS", "Se quiere iniciar la clase...");

                    // With getConnectedDevices() empty, a guided-step dialog offers either pairing or starting
                    // anyway. Otherwise the test starts at once.
                    if(claseDetalleViewModel.getManagerDalnonixSensors().getConnectedDevices().size() == 0){
                        DialogTvConectarDispositivoTest dialogTvConectarDispositivo = new DialogTvConectarDispositivoTest();
                        dialogTvConectarDispositivo.setOnDialogConectarDispositivoListener(
                                new DialogTvConectarDispositivoTest.OnDialogConectarDispositivoListener() {
                                    @Override
                                    public void onConectarDispositivo() {
                                        Intent intent = new Intent(getContext(), PairingTvActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onEmpezarClase() {
                                        iniciarTestNivel();
                                    }
                                });
                        // Added into R.id.frameLayoutContainer, so the host activity's layout must
                        // contain a view with that id.
                        GuidedStepSupportFragment.add(getFragmentManager(), dialogTvConectarDispositivo, R.id.frameLayoutContainer);

                    }else{
                        iniciarTestNivel();
                    }
                }
            }
        });

        // Every row type placed in mAdapterDetail needs a presenter registered here. Only a
        // DetailsOverviewRow is added below.
        ClassPresenterSelector mPresenterSelector = new ClassPresenterSelector();
        mPresenterSelector.addClassPresenter(DetailsOverviewRow.class, fullWidthDetailsOverviewRowPresenter);
        mPresenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter());
        mAdapterDetail = new ArrayObjectAdapter(mPresenterSelector);
        setAdapter(mAdapterDetail);

        final DetailsOverviewRow rowOptions = new DetailsOverviewRow(claseDetalleViewModel.getDalnonixClaseFitness());
        //Descargamos Imagen
        FragmentActivity activity = getActivity();
        Uri uri = Uri.parse(claseDetalleViewModel.getDalnonixClaseFitness().getSmallThumbnailUrl());
        ManagerDalnonixImages.ImageOptions options = new ManagerDalnonixImages.ImageOptions();
        options.setOnImagenListener(new ManagerDalnonixImages.OnImagenListener() {
            @Override
            public void onImagenCargada(Drawable drawable) {
                // Setting the drawable after the row is in the adapter makes the row rebind, so
                // the logo appears whenever the download finishes.
                rowOptions.setImageDrawable(drawable);
            }
        });
        ManagerDalnonixImages.loadImagen(activity, uri, options);

        SparseArrayObjectAdapter actionAdapter = new SparseArrayObjectAdapter();
        // Both the key and the action id are 0, which ties this button to the id check in the
        // click listener.
        actionAdapter.set(0, new Action(0, getString(R.string.clase_detalle_iniciar_clase)));
        rowOptions.setActionsAdapter(actionAdapter);
        mAdapterDetail.add(rowOptions);
    }

    /**
     * The guard on isAttached keeps the same window from being attached twice. The colour set at
     * the end shows until the blurred bitmap replaces it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Configuracion del fondo.
        BackgroundManager backgroundManager = BackgroundManager.getInstance(getActivity());
        if (!backgroundManager.isAttached()) {
            backgroundManager.attach(getActivity().getWindow());
        }

        backgroundManager.setColor(ContextCompat.getColor(getActivity(), R.color.background_activity));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //ViewModel
        claseDetalleViewModel = ViewModelProviders.of(this).get(ClaseDetalleViewModel.class);

        // Without the key nothing is requested and the screen stays empty.
        if (getArguments() != null && getArguments().containsKey("extra_clase")) {
            DalnonixClaseFitness dalnonixClaseFitnessMini = (DalnonixClaseFitness) getArguments()
                    .getSerializable("extra_clase");

            //Descargamos el detalle de la clase.
            if(claseDetalleViewModel.getDalnonixClaseFitness() == null) {
                // First load only: the view model keeps the class and the getInstance result across
                // recreation, so they are requested and stored just here.
                refreshDataDetailClase(dalnonixClaseFitnessMini);
                claseDetalleViewModel.setManagerDalnonixSensors(ManagerDalnonixSensors.getInstance(getContext()));
            }else{
                refreshViewDetailClase();
            }
        }
    }

    /**
     * Logo presenter that sizes the logo to the class grid card dimensions and fills it with the
     * row's image drawable.
     */
    static class MovieDetailsOverviewLogoPresenter extends DetailsOverviewLogoPresenter {

        /**
         * Exposes the parent presenter and view holder, which are protected fields of the leanback
         * base ViewHolder, so onBindViewHolder can notify the parent.
         */
        static class ViewHolder extends DetailsOverviewLogoPresenter.ViewHolder {

            public ViewHolder(View view) {
                super(view);
            }

            public FullWidthDetailsOverviewRowPresenter getParentPresenter() {
                return mParentPresenter;
            }

            public FullWidthDetailsOverviewRowPresenter.ViewHolder getParentViewHolder() {
                return mParentViewHolder;
            }
        }

        public MovieDetailsOverviewLogoPresenter(Activity activity, String urlDrawable) {
        }

        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            ImageView imageView =
                    (ImageView) LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.lb_fullwidth_details_overview_logo, parent, false);
            Resources res = parent.getResources();
            int width = res.getDimensionPixelSize(R.dimen.grid_class_item_width);
            int height = res.getDimensionPixelSize(R.dimen.grid_class_item_height);
            // Width and height come from the grid card dimensions, and CENTER_CROP fills that box,
            // cutting off whatever overflows.
            imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new MovieDetailsOverviewLogoPresenter.ViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            DetailsOverviewRow row = (DetailsOverviewRow) item;
            ImageView imageView = (ImageView) viewHolder.view;
            // The drawable is null until the download completes; the rebind triggered by
            // setImageDrawable then sets the real image.
            imageView.setImageDrawable(row.getImageDrawable());
            // isBoundToImage is true once the row has a drawable. notifyOnBindLogo then tells the
            // full-width presenter that the logo is ready to be shown and laid out.
            if (isBoundToImage((MovieDetailsOverviewLogoPresenter.ViewHolder) viewHolder, row)) {
                MovieDetailsOverviewLogoPresenter.ViewHolder vh = (MovieDetailsOverviewLogoPresenter.ViewHolder) viewHolder;
                vh.getParentPresenter().notifyOnBindLogo(vh.getParentViewHolder());
            }
        }
    }
}
