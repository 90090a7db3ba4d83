/*
 * Shows a complete, locally held list of fitness activities, each row with month header, duration
 * and progress meter, and no paging footer. The caller hands over the whole list through
 * setActivitiesFitness. Taps go to the listener, while a long press starts multi-selection mode.
 * Selection is keyed by each activity's start time rather than an id, so the selection marks and
 * getActividadessSeleccionadas treat activities that share a start time as one.
 */
package com.dalnonix.fitness.ui.adapter.miactividad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class MiActividadLocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Host callbacks; every call site checks for a null listener.
	 */
	public interface OnClickItemMyActivity {
		void onClick(DalnonixActivityFitness dalnonixActivityFitness);
	
		void onMultiSelectionCount(int selected);
	
		void onMultiSelectionMode(boolean isMode);
	}

	/**
	 * The caller's list exactly as passed to setActivitiesFitness; null until then, which gives
	 * zero rows.
	 */
	private ArrayList<DalnonixActivityFitness> activitiesFitness;
	private OnClickItemMyActivity onClickActivityListener;

	private boolean isMultiSelection = false;
	/**
	 * Selected start times; created anew by each long press that starts selection mode. Matching
	 * uses Long equality, so all activities with the same start time are marked and returned
	 * together but counted once.
	 */
	private ArrayList<Long> timeStartSelected;

	/**
	 * Returns matching activities in list order; empty when selection mode was never started.
	 */
	public ArrayList<DalnonixActivityFitness> getActividadessSeleccionadas() {
		ArrayList<DalnonixActivityFitness> actividadesSel = new ArrayList<>();
		if (timeStartSelected != null) {
			for (DalnonixActivityFitness actividad : activitiesFitness) {
				if (timeStartSelected.contains(actividad.getStartTime())) {
					actividadesSel.add(actividad);
				}
			}
		}
		return actividadesSel;
	}

	public DalnonixActivityFitness getItem(int position) {
		// getItemCount equals the list size here, since there is no footer row.
		if (activitiesFitness != null && activitiesFitness.size() > 0 && position < getItemCount()) {
			return activitiesFitness.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return activitiesFitness != null ? activitiesFitness.size() : 0;
	}

	public boolean isMultiSelection() {
		return isMultiSelection;
	}

	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
		final DalnonixActivityFitness dalnonixActivityFitness = activitiesFitness.get(position);
		ItemActivityViewHolder itemActivityViewHolder = (ItemActivityViewHolder) holder;
		itemActivityViewHolder.itemActivityTitle.setText(dalnonixActivityFitness.getClassName());
		// HH gives hours 0 to 23, so midnight shows as 00:00.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM - HH:mm", Locale.getDefault());
		itemActivityViewHolder.itemActivityDescripcion.setText(simpleDateFormat.format(dalnonixActivityFitness.getStartTime()));
		// Milliseconds down to whole minutes, truncated: 5,400,000 ms shows as 90 min.
		itemActivityViewHolder.itemActivityText.setText(String.format(Locale.getDefault(), "%d min", dalnonixActivityFitness.getClassDuration() / 1000L / 60L));
		
		// FTP classes set the main percentage to 100 and show watts; others reset the mini value
		// to 0 and show the achieved percentage.
		if ("FTP".equals(dalnonixActivityFitness.getClassType())) {
			itemActivityViewHolder.itemActivityMeterProgress.setPorcentaje(100);
			itemActivityViewHolder.itemActivityMeterProgress.setTextMain(dalnonixActivityFitness.getFtpAchieved() + "W");
		} else {
			itemActivityViewHolder.itemActivityMeterProgress.setPorcentajeMini(0);
			itemActivityViewHolder.itemActivityMeterProgress.setPorcentaje(dalnonixActivityFitness.getPercentAchieved());
			itemActivityViewHolder.itemActivityMeterProgress.setTextMain(dalnonixActivityFitness.getPercentAchieved() + "%");
		}
		
		Calendar hoy = Calendar.getInstance();
		Calendar calendarActivity = Calendar.getInstance();
		calendarActivity.setTimeInMillis(dalnonixActivityFitness.getStartTime());
		// The header shows only where month or year changes from the previous item; every branch
		// sets visibility because holders are recycled.
		if (position != 0) {
			DalnonixActivityFitness dalnonixActivityFitnessPrevio = activitiesFitness.get(position - 1);
			Calendar calendarPrevio = Calendar.getInstance();
			calendarPrevio.setTimeInMillis(dalnonixActivityFitnessPrevio.getStartTime());
			if (calendarPrevio.get(Calendar.MONTH) != calendarActivity.get(Calendar.MONTH)
					|| calendarPrevio.get(Calendar.YEAR) != calendarActivity.get(Calendar.YEAR)) {
				itemActivityViewHolder.itemActivityLayoutLabel.setVisibility(View.VISIBLE);
				String label = hoy.get(Calendar.YEAR) == calendarActivity.get(Calendar.YEAR) ? "MMMM" : "MMMM, yyyy";
				SimpleDateFormat formatLabel = new SimpleDateFormat(label, Locale.getDefault());
				String mesNombre = formatLabel.format(new Date(calendarActivity.getTimeInMillis()));
				// Capitalises the first letter, since some locales format month names in lower
				// case.
				mesNombre = mesNombre.substring(0, 1).toUpperCase() + mesNombre.substring(1);
				itemActivityViewHolder.itemActivityLabel.setText(mesNombre);
			} else {
				itemActivityViewHolder.itemActivityLayoutLabel.setVisibility(View.GONE);
			}
		} else {
			itemActivityViewHolder.itemActivityLayoutLabel.setVisibility(View.GONE);
		}
		
		// The listeners read the activity back from this tag, so they act on the item last bound
		// to the view.
		holder.itemView.setTag(dalnonixActivityFitness);
		holder.itemView.setOnClickListener(view -> {
			DalnonixActivityFitness actividad = (DalnonixActivityFitness) view.getTag();
			// In selection mode a tap toggles this start time; an emptied selection leaves the
			// mode, otherwise every row redraws to update its mark.
			if (isMultiSelection) {
				if (timeStartSelected.contains(actividad.getStartTime())) {
					// Long.valueOf selects remove(Object), so the matching start time is removed
					// rather than an element at an index.
					timeStartSelected.remove(Long.valueOf(actividad.getStartTime()));
				} else {
					timeStartSelected.add(actividad.getStartTime());
				}
				if (onClickActivityListener != null) {
					onClickActivityListener.onMultiSelectionCount(timeStartSelected.size());
				}
				if (timeStartSelected.size() == 0) {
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
			// Outside selection mode a long press starts a fresh selection with only this start
			// time and enters the mode before reporting the count; inside it, it toggles like a
			// tap.
			if (!isMultiSelection) {
				timeStartSelected = new ArrayList<>();
				timeStartSelected.add(actividad.getStartTime());
				setMultiSelection(true);
				if (onClickActivityListener != null) {
					onClickActivityListener.onMultiSelectionCount(timeStartSelected.size());
				}
			} else {
				if (timeStartSelected.contains(actividad.getStartTime())) {
					timeStartSelected.remove(Long.valueOf(actividad.getStartTime()));
				} else {
					timeStartSelected.add(actividad.getStartTime());
				}
				if (onClickActivityListener != null) {
					onClickActivityListener.onMultiSelectionCount(timeStartSelected.size());
				}
				if (timeStartSelected.size() == 0) {
					setMultiSelection(false);
				} else {
					notifyDataSetChanged();
				}
			}
			// Returning true consumes the long press, so the tap listener does not also fire.
			return true;
		});
		
		// INVISIBLE keeps the mark's layout space, so rows keep their size when marks change.
		if (isMultiSelection && (timeStartSelected != null && timeStartSelected.contains(dalnonixActivityFitness.getStartTime()))) {
			itemActivityViewHolder.itemActivitySelected.setVisibility(View.VISIBLE);
		} else {
			itemActivityViewHolder.itemActivitySelected.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Every row uses the activity layout, as this adapter has no footer types.
		return new ItemActivityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false));
	}

	/**
	 * Replaces the list without clearing the selection, so start times selected earlier stay
	 * selected if they appear in the new list.
	 */
	public void setActivitiesFitness(ArrayList<DalnonixActivityFitness> activitiesFitness) {
		this.activitiesFitness = activitiesFitness;
		notifyDataSetChanged();
	}

	/**
	 * Notifies the listener and redraws all rows. Leaving the mode keeps the stored start times,
	 * but the marks hide because binding also checks the mode.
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
}
