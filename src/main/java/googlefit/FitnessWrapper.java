package googlefit;

import android.content.Context;

import com.google.android.gms.fitness.request.SessionInsertRequest;

/**
 * One workout of the app turned into a Google Fit session insert.
 */
public abstract class FitnessWrapper<T> {

    protected T activityData;

    public FitnessWrapper(T activityData) {
        this.activityData = activityData;
    }

    public abstract SessionInsertRequest getSessionInsert(Context context);
}
