/*
 * Feeds a RecyclerView with fitness activities loaded in batches, followed by one footer row that
 * shows either a spinning loader or an end marker. Binding the loader row asks the listener for
 * more data. The caller then appends results with addActivities and reports the server total with
 * setTotalActivities, which decides whether the footer is a loader or an end row. A long press
 * enters multi-selection mode, keyed by activity UUID. In that mode taps toggle rows, the listener
 * hears each count change, and emptying the selection leaves the mode.
 */
package com.dalnonix.fitness.ui.adapter.miactividad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.fitness.R;
import com.dalnonix.views.viewholder.ItemActivityViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MiActividadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Callbacks to the hosting screen; every call site checks for a null listener, so the adapter
	 * also works without one.
	 */
	public interface OnClickItemMyActivity {
		void onClick(DalnonixActivityFitness dalnonixActivityFitness);
	
		/**
		 * Called each time the loading row is bound, with the number of activities already loaded
		 * (1 when no list exists yet) and the current totalActivities.
		 */
		void onLoadMoreActivities(int actualPage, int total);
	
		void onMultiSelectionCount(int selected);
	
		void onMultiSelectionMode(boolean isMode);
	}

	/**
	 * Loaded activities in display order; null until the first addActivities call. Month headers
	 * compare each item only with the one before it, so a month that reappears after a different
	 * month gets a second header.
	 */
	private ArrayList<DalnonixActivityFitness> activitiesFitness;

	/**
	 * Server total: -1 until set, 0 for none. With an empty list any nonzero value keeps a loading
	 * row. With items loaded, the footer becomes the end row once this is at most the loaded
	 * count, which includes -1.
	 */
	private int totalActivities = -1;
	private OnClickItemMyActivity onClickActivityListener;

	private boolean isMultiSelection = false;
	/**
	 * UUIDs of the selected activities; replaced by a new list each time a long press starts
	 * selection mode, and left unchanged when the mode is turned off.
	 */
	private ArrayList<String> uuidsSelected;

	/**
	 * Appends rather than replaces, so batches build up in order; a null argument still creates
	 * the list and redraws.
	 */
	public void addActivities(ArrayList<DalnonixActivityFitness> activitiesToAdd) {
		if (activitiesFitness == null) {
			activitiesFitness = new ArrayList<>();
		}
		if (activitiesToAdd != null) {
			activitiesFitness.addAll(activitiesToAdd);
		}
		notifyDataSetChanged();
	}

	/**
	 * Resetting the total to -1 makes the empty adapter show one loading row again, and binding
	 * that row requests activities anew.
	 */
	public void clearActivities() {
		totalActivities = -1;
		if (activitiesFitness != null) {
			activitiesFitness.clear();
		}
		notifyDataSetChanged();
	}

	public ArrayList<DalnonixActivityFitness> getActivitiesFitness() {
		return activitiesFitness;
	}

	/**
	 * Walks the loaded list and keeps the activities whose UUID is selected, so the result follows
	 * display order, not selection order; it is empty when nothing was ever selected.
	 */
	public ArrayList<DalnonixActivityFitness> getActivituesSelected() {
		ArrayList<DalnonixActivityFitness> actividadesSel = new ArrayList<>();
		for (DalnonixActivityFitness actividad : activitiesFitness) {
			if (uuidsSelected != null && uuidsSelected.contains(actividad.getActivityUuid())) {
				actividadesSel.add(actividad);
			}
		}
		return actividadesSel;
	}

	/**
	 * Returns null for positions past the last activity, which includes the footer row.
	 */
	public DalnonixActivityFitness getItem(int position) {
		if (activitiesFitness != null && activitiesFitness.size() > 0 && position < activitiesFitness.size()) {
			return activitiesFitness.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {

		// One extra footer row follows the loaded items. Example: 3 items give 4 rows; no items
		// with total -1 give 1 loading row; no items with total 0 give no rows at all.
		if (activitiesFitness != null && activitiesFitness.size() > 0) {
			return activitiesFitness.size() + 1;
		}
		if (totalActivities != 0) {
			return 1;
		} else {
			return 0;
		}
	}

	// 0: activity, 1: loading more, 2: end of list
	@Override
	public int getItemViewType(int position) {

		// Example with 50 items loaded and total 120: positions 0 to 49 are activities and
		// position 50 is a loading row; once 120 are loaded, position 120 becomes the end row.
		if (activitiesFitness != null && activitiesFitness.size() > 0) {
			if (position < activitiesFitness.size()) {
				return 0;
			} else if (totalActivities <= activitiesFitness.size()) {
				return 2;
			} else {
				return 1;
			}
		} else {
			if (totalActivities != 0) {
				return 1;
			} else {
				return 2;
			}
		}
	}

	/**
	 * Counts full blocks of 50 loaded items and adds 1: 0 to 49 items give 1, 50 to 99 give 2, and
	 * 120 give 3.
	 */
	public int getPage() {
		if (activitiesFitness != null && activitiesFitness.size() > 0) {
			return 1 + activitiesFitness.size() / 50;
		} else {
			return 1;
		}
	}

	/**
	 * Copies the selection into an array in selection order; returns an empty array, never null,
	 * when nothing is selected.
	 */
	public String[] getUuidsSelected() {
		String[] uuids = new String[0];
		if (uuidsSelected != null && uuidsSelected.size() > 0) {
			uuids = new String[uuidsSelected.size()];
			for (int i = 0; i < uuids.length; i++) {
				uuids[i] = uuidsSelected.get(i);
			}
		}
		return uuids;
	}

	public boolean isMultiSelection() {
		return isMultiSelection;
	}

	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		switch (viewType) {
			case 0:
				final DalnonixActivityFitness dalnonixActivityFitness = activitiesFitness.get(position);
				ItemActivityViewHolder itemActivityViewHolder = (ItemActivityViewHolder) holder;
				itemActivityViewHolder.itemActivityTitle.setText(dalnonixActivityFitness.getClassName());
				// HH gives hours 0 to 23, so midnight shows as 00:00.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM - HH:mm", Locale.getDefault());
				itemActivityViewHolder.itemActivityDescripcion.setText(simpleDateFormat.format(dalnonixActivityFitness.getStartTime()));
				// Divides milliseconds down to whole minutes, truncating: 5,400,000 ms shows as 90
				// min and 59,999 ms as 0 min.
				itemActivityViewHolder.itemActivityText.setText(String.format(Locale.getDefault(), "%d min", dalnonixActivityFitness.getClassDuration() / 1000L / 60L));
				
				// FTP classes set both meter percentages to 100 and show the achieved watts. Other
				// classes reset the mini value to 0, since holders are reused, and show the
				// achieved percentage.
				if ("FTP".equals(dalnonixActivityFitness.getClassType())) {
					itemActivityViewHolder.itemActivityMeterProgress.setPorcentajeMini(100);
					itemActivityViewHolder.itemActivityMeterProgress.setPorcentaje(100);
					itemActivityViewHolder.itemActivityMeterProgress.setTextMain(dalnonixActivityFitness.getFtpAchieved() + "W");
				} else {
					itemActivityViewHolder.itemActivityMeterProgress.setPorcentajeMini(0);
					itemActivityViewHolder.itemActivityMeterProgress.setPorcentaje(dalnonixActivityFitness.getPercentAchieved());
					itemActivityViewHolder.itemActivityMeterProgress.setTextMain(dalnonixActivityFitness.getPercentAchieved() + "%");
				}
				
				Calendar calendarHoy = Calendar.getInstance();
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(dalnonixActivityFitness.getStartTime());
				// A month header appears above an item only when its month or year differs from
				// the previous item's, so the first row never gets one. Visibility is set in every
				// branch because recycled holders keep their last state.
				if (position != 0) {
					DalnonixActivityFitness dalnonixActivityFitnessPrevio = activitiesFitness.get(position - 1);
					Calendar calendarPrevio = Calendar.getInstance();
					calendarPrevio.setTimeInMillis(dalnonixActivityFitnessPrevio.getStartTime());
					if (calendarPrevio.get(Calendar.MONTH) != calendar.get(Calendar.MONTH)
							|| calendarPrevio.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
						itemActivityViewHolder.itemActivityLayoutLabel.setVisibility(View.VISIBLE);
						// The year is appended only when the activity's year differs from the
						// current year.
						String label = calendarHoy.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) ? "MMMM" : "MMMM, yyyy";
						SimpleDateFormat formatLabel = new SimpleDateFormat(label, Locale.getDefault());
						String mesNombre = formatLabel.format(new Date(calendar.getTimeInMillis()));
						// Capitalises the first letter, since some locales format month names in
						// lower case.
						mesNombre = mesNombre.substring(0, 1).toUpperCase() + mesNombre.substring(1);
						itemActivityViewHolder.itemActivityLabel.setText(mesNombre);
					} else {
						itemActivityViewHolder.itemActivityLayoutLabel.setVisibility(View.GONE);
					}
				} else {
					itemActivityViewHolder.itemActivityLayoutLabel.setVisibility(View.GONE);
				}
				
				// The listeners read the activity back from the tag, so they act on the item last
				// bound to this view.
				holder.itemView.setTag(dalnonixActivityFitness);
				holder.itemView.setOnClickListener(view -> {
					DalnonixActivityFitness actividad = (DalnonixActivityFitness) view.getTag();
					// In selection mode a tap toggles this UUID and reports the new count before
					// any mode change. An emptied selection leaves the mode, which redraws through
					// setMultiSelection; otherwise all rows redraw to update their marks.
					if (isMultiSelection) {
						if (uuidsSelected.contains(actividad.getActivityUuid())) {
							uuidsSelected.remove(actividad.getActivityUuid());
						} else {
							uuidsSelected.add(actividad.getActivityUuid());
						}
						if (onClickActivityListener != null) {
							onClickActivityListener.onMultiSelectionCount(uuidsSelected.size());
						}
						if (uuidsSelected.size() == 0) {
							setMultiSelection(false);
						} else {
							notifyDataSetChanged();
						}
					} else {
						if (onClickActivityListener != null) {
							onClickActivityListener.onClick(actividad);
						}
					}
				});
				
				holder.itemView.setOnLongClickListener(view -> {
					DalnonixActivityFitness actividad = (DalnonixActivityFitness) view.getTag();
					// A long press outside selection mode starts a fresh selection holding just
					// this item and enters the mode before reporting a count of 1; inside the mode
					// it toggles the item like a tap.
					if (!isMultiSelection) {
						uuidsSelected = new ArrayList<>();
						uuidsSelected.add(actividad.getActivityUuid());
						setMultiSelection(true);
						if (onClickActivityListener != null) {
							onClickActivityListener.onMultiSelectionCount(uuidsSelected.size());
						}
					} else {
						if (uuidsSelected.contains(actividad.getActivityUuid())) {
							uuidsSelected.remove(actividad.getActivityUuid());
						} else {
							uuidsSelected.add(actividad.getActivityUuid());
						}
						if (onClickActivityListener != null) {
							onClickActivityListener.onMultiSelectionCount(uuidsSelected.size());
						}
						if (uuidsSelected.size() == 0) {
							setMultiSelection(false);
						} else {
							notifyDataSetChanged();
						}
					}
					// Returning true consumes the long press, so the tap listener does not also
					// fire.
					return true;
				});
				// INVISIBLE keeps the mark's layout space, so rows keep their size as marks appear
				// and disappear.
				if (isMultiSelection && uuidsSelected != null && uuidsSelected.contains(dalnonixActivityFitness.getActivityUuid())) {
					itemActivityViewHolder.itemActivitySelected.setVisibility(View.VISIBLE);
				} else {
					itemActivityViewHolder.itemActivitySelected.setVisibility(View.INVISIBLE);
				}
				break;
			case 1:
				MiActividadCargando miActividadCagando = (MiActividadCargando) holder;
				// Binding the loading row both starts the spinner and requests more activities, so
				// every rebind of this row, for example after notifyDataSetChanged, issues another
				// request.
				Animation animation = AnimationUtils.loadAnimation(miActividadCagando.itemView.getContext(), R.anim.rotate);
				miActividadCagando.loadingActividades.startAnimation(animation);
				if (onClickActivityListener != null) {
					onClickActivityListener.onLoadMoreActivities(activitiesFitness != null ? activitiesFitness.size() : 1, totalActivities);
				}
				break;
			// The end row has nothing to bind.
			default:
		}
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		switch (viewType) {
			case 0:
				return new ItemActivityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false));
			case 1:
				return new MiActividadCargando(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mi_actividad_cargando, parent, false));
			case 2:
				return new MiActividadFin(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mi_actividad_fin, parent, false));
			// Unknown view types fall back to an activity row.
			default:
				return new ItemActivityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false));
		}
	}

	/**
	 * Changing mode redraws every row so all selection marks update; the selection list itself is
	 * kept.
	 */
	public void setMultiSelection(boolean isMultiSelection) {
		this.isMultiSelection = isMultiSelection;
		if (onClickActivityListener != null) {
			onClickActivityListener.onMultiSelectionMode(this.isMultiSelection);
		}
		notifyDataSetChanged();
	}

	public void setOnClickActivityListener(OnClickItemMyActivity onClickActivityListener) {
		this.onClickActivityListener = onClickActivityListener;
	}

	/**
	 * Does not redraw; the new total takes effect at the next count or bind, so setting it before
	 * addActivities lets that call's redraw use it.
	 */
	public void setTotalActivities(int totalActivities) {
		this.totalActivities = totalActivities;
	}

	/**
	 * Loading footer; holds the progress bar that binding animates.
	 */
	private class MiActividadCargando extends RecyclerView.ViewHolder {
		private ProgressBar loadingActividades;
		
		MiActividadCargando(@NonNull View itemView) {
			super(itemView);
			loadingActividades = itemView.findViewById(R.id.loadingActividades);
		}
	}

	private class MiActividadFin extends RecyclerView.ViewHolder {
		MiActividadFin(@NonNull View itemView) {
			super(itemView);
		}
	}
}
