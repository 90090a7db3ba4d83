/*
 * Shows the detail screen for one fitness class on TV and starts playback from it. getInstance
 * stores a summary class in the arguments. onCreate takes the fragment-scoped view model and, when
 * it holds no class yet, fetches the full class through the web API and stores it before building
 * the rows; otherwise it rebuilds the rows at once from the cached class. The single start action
 * checks the sensor manager kept in the view model: with no connected devices it opens the
 * connect-device step, else it launches the video activity.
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
import com.dalnonix.fitness.tv.ui.activity.ClaseVideoTvActivity;
import com.dalnonix.fitness.tv.ui.activity.PairingTvActivity;
import com.dalnonix.fitness.tv.ui.dialog.DialogTvConectarDispositivo;
import com.dalnonix.fitness.tv.ui.presenter.DetailClassPresenter;
import com.dalnonix.views.manager.ManagerDalnonixImages;

public class FragmentTvDetailClass extends DetailsSupportFragment {

    /**
     * Holds the single overview row; a new adapter is made each time refreshViewDetailClase runs.
     */
    private ArrayObjectAdapter mAdapterDetail;
    /**
     * Scoped to this fragment, so it outlives recreation and lets onCreate skip the fetch when it
     * already holds a class.
     */
    private ClaseDetalleViewModel claseDetalleViewModel;

    /**
     * The key extra_clase must match the one onCreate reads back.
     */
    public static FragmentTvDetailClass getInstance(DalnonixClaseFitness dalnonixClaseFitnessMini) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_clase", dalnonixClaseFitnessMini);
        FragmentTvDetailClass f = new FragmentTvDetailClass();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Launches playback with the full class from the view model, under the same extra_clase key
     * this fragment's arguments use. It is only reachable from the start action, which exists only
     * once the view model holds a class.
     */
    private void iniciarClase() {
        Intent intent = new Intent(this.getActivity(), ClaseVideoTvActivity.class);
        intent.putExtra("extra_clase", claseDetalleViewModel.getDalnonixClaseFitness());
        startActivity(intent);
    }

    /**
     * Only getJsonUrl and getBigThumbnailUrl are read from the summary; the response replaces
     * whatever the view model held. A null response or an error adds no rows, so only the plain
     * background shows.
     */
    private void refreshDataDetailClase(final DalnonixClaseFitness dalnonixClaseFitnessMini) {
        ManagerApiWebFitness.getInscance(getContext()).requestClassDetail(dalnonixClaseFitnessMini.getJsonUrl(), new ConnectionResponseListener<DalnonixClaseFitness>() {
            @Override
            public void onResponseOk(DalnonixClaseFitness response) {
                if (response != null) {
                    claseDetalleViewModel.setDalnonixClaseFitness(response);
                    FragmentActivity activity = getActivity();
                    // Left before the answer came: there is no screen to build.
                    if (activity == null) {
                        return;
                    }
                    // The background uses the summary's big thumbnail, while the row built below
                    // uses the fetched class.
                    Uri url = Uri.parse(dalnonixClaseFitnessMini.getBigThumbnailUrl());
                    ManagerDalnonixImages.ImageOptions options = new ManagerDalnonixImages.ImageOptions();
                    // Blurred big thumbnail as the screen background
                    options.setOnImagenListener(drawable -> {
                        // A failed load hands null: the plain colour stays.
                        if (getActivity() == null || drawable == null) {
                            return;
                        }
                        // The cast requires the loader to hand a BitmapDrawable; any other
                        // Drawable type throws ClassCastException.
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        BackgroundManager.getInstance(getActivity()).setBitmap(ManagerDalnonixImages.blurImagen(getActivity(), bitmap, (float) 0.6, 16));
                    });
                    ManagerDalnonixImages.loadImagen(activity, url, options);

                    // Called after the view model is updated, because refreshViewDetailClase reads
                    // the class only from there.
                    refreshViewDetailClase();
                }
            }

            @Override
            public void onResponseError(String msgError, int code) {
            }
        });
    }

    private void refreshViewDetailClase() {
        showTitle(false);
        FullWidthDetailsOverviewRowPresenter detailsPresenter;
        // DetailClassPresenter draws the description area, and the nested logo presenter draws the
        // image held by the row.
        detailsPresenter = new FullWidthDetailsOverviewRowPresenter(new DetailClassPresenter(),
                new MovieDetailsOverviewLogoPresenter(getActivity(), claseDetalleViewModel.getDalnonixClaseFitness().getSmallThumbnailUrl()));
        // Set detail background and style.
        detailsPresenter.setInitialState(FullWidthDetailsOverviewRowPresenter.STATE_HALF);
        // This is the same colour that onAttach gives the window background.
        detailsPresenter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_activity));

        detailsPresenter.setOnActionClickedListener(new OnActionClickedListener() {
            @Override
            public void onActionClicked(Action action) {
                // Id 0 is the only action added below, stored under key 0 of the sparse adapter;
                // both numbers must stay in step with this check.
                if (action.getId() == 0) {
                    Log.v("APP_LOG", "Se quiere iniciar la clase...");
                    // An empty device list from the stored sensor manager sends the user to the
                    // connect step; one or more devices start playback directly.
                    if (claseDetalleViewModel.getManagerDalnonixSensors().getConnectedDevices().size() == 0) {
                        DialogTvConectarDispositivo dialog = new DialogTvConectarDispositivo();
                        dialog.setOnDialogConectarDispositivoListener(new DialogTvConectarDispositivo.OnDialogConectarDispositivoListener() {
                            @Override
                            public void onEmpezarClase() {
                                iniciarClase();
                            }

                            @Override
                            public void onConectarDispositivo() {
                                Intent openIntent = new Intent(getContext(), PairingTvActivity.class);
                                startActivity(openIntent);
                            }
                        });
                        // The step is placed in frameLayoutContainer of the host layout; a choice
                        // there calls the listener above and then sends back to the activity.
                        GuidedStepSupportFragment.add(getFragmentManager(), dialog, R.id.frameLayoutContainer);
                    } else {
                        iniciarClase();
                    }
                }
            }
        });
        // Maps each row class to its presenter: the overview row to the details presenter, list
        // rows to the standard list presenter.
        ClassPresenterSelector mPresenterSelector = new ClassPresenterSelector();
        mPresenterSelector.addClassPresenter(DetailsOverviewRow.class, detailsPresenter);
        mPresenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter());
        mAdapterDetail = new ArrayObjectAdapter(mPresenterSelector);
        setAdapter(mAdapterDetail);

        // The row wraps the fetched class; its image stays null until the small thumbnail loads.
        final DetailsOverviewRow rowOptions = new DetailsOverviewRow(claseDetalleViewModel.getDalnonixClaseFitness());
        FragmentActivity activity = getActivity();
        Uri url = Uri.parse(claseDetalleViewModel.getDalnonixClaseFitness().getSmallThumbnailUrl());
        ManagerDalnonixImages.ImageOptions options = new ManagerDalnonixImages.ImageOptions();
        options.setOnImagenListener(new ManagerDalnonixImages.OnImagenListener() {
            @Override
            public void onImagenCargada(Drawable drawable) {
                // Setting the row image lets the details presenter rebind the logo with it.
                rowOptions.setImageDrawable(drawable);
            }
        });
        ManagerDalnonixImages.loadImagen(activity, url, options);

        SparseArrayObjectAdapter adapter = new SparseArrayObjectAdapter();
        adapter.set(0, new Action(0, getString(R.string.clase_detalle_iniciar_clase)));
        rowOptions.setActionsAdapter(adapter);
        mAdapterDetail.add(rowOptions);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        BackgroundManager backgroundManager = BackgroundManager.getInstance(getActivity());
        // The manager is shared by the activity, so when its window is already bound, for example
        // after this fragment attaches again, attach is skipped.
        if (!backgroundManager.isAttached())
            backgroundManager.attach(getActivity().getWindow());
        backgroundManager.setColor(ContextCompat.getColor(getActivity(), R.color.background_activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        claseDetalleViewModel = ViewModelProviders.of(this).get(ClaseDetalleViewModel.class);

        // No arguments, or arguments without extra_clase, leave the screen with only the
        // background.
        if (getArguments() != null) {
            if (getArguments().containsKey("extra_clase")) {
                DalnonixClaseFitness dalnonixClaseFitnessMini = (DalnonixClaseFitness) getArguments().getSerializable("extra_clase");
                // A class already in the view model means the fragment was recreated: the rows are
                // rebuilt from it and no request is sent. Only the first pass stores the sensor
                // manager, which the start action later reads from the view model.
                if (claseDetalleViewModel.getDalnonixClaseFitness() == null) {
                    refreshDataDetailClase(dalnonixClaseFitnessMini);
                    claseDetalleViewModel.setManagerDalnonixSensors(ManagerDalnonixSensors.getInstance(getContext()));
                } else {
                    refreshViewDetailClase();
                }
            }
        }

    }

    /**
     * Logo presenter that shows the row's image in an ImageView sized like a class grid item.
     */
    static class MovieDetailsOverviewLogoPresenter extends DetailsOverviewLogoPresenter {

        public MovieDetailsOverviewLogoPresenter(Activity activity, String urlImagen) {

        }

        /**
         * Exposes the parent presenter and parent view holder that leanback fills in when the logo
         * is placed in a details row.
         */
        static class ViewHolder extends DetailsOverviewLogoPresenter.ViewHolder {
            public ViewHolder(View view) {
                super(view);
            }

            @Override
            public FullWidthDetailsOverviewRowPresenter getParentPresenter() {
                return mParentPresenter;
            }

            @Override
            public FullWidthDetailsOverviewRowPresenter.ViewHolder getParentViewHolder() {
                return mParentViewHolder;
            }
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            // Binds the row image first, which may be null before the thumbnail loads, then
            // reports the bind to the parent presenter when isBoundToImage agrees, so it can lay
            // out the logo.
            DetailsOverviewRow row = (DetailsOverviewRow) item;
            ImageView imageView = (ImageView) viewHolder.view;
            imageView.setImageDrawable(row.getImageDrawable());
            // The cast holds because onCreateViewHolder only creates this ViewHolder type.
            if (isBoundToImage((ViewHolder) viewHolder, row)) {
                MovieDetailsOverviewLogoPresenter.ViewHolder vh =
                        (MovieDetailsOverviewLogoPresenter.ViewHolder) viewHolder;
                vh.getParentPresenter().notifyOnBindLogo(vh.getParentViewHolder());
            }
        }

        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            ImageView imageView =
                    (ImageView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.lb_fullwidth_details_overview_logo, parent, false);

            Resources res = parent.getResources();
            // The box takes the class grid item dimensions; CENTER_CROP fills it without
            // distortion and cuts the edges of images with another aspect ratio.
            int width = res.getDimensionPixelSize(R.dimen.grid_class_item_width);
            int height = res.getDimensionPixelSize(R.dimen.grid_class_item_height);
            imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return new MovieDetailsOverviewLogoPresenter.ViewHolder(imageView);
        }
    }
}
