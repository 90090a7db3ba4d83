/*
 * Forwards long clicks the same way, with the sourceId fixed at construction. The Listener's
 * boolean is returned to the view unchanged, where true reports the long click as consumed.
 */
package com.dalnonix.fitness.generated.callback;

public final class OnLongClickListener implements android.view.View.OnLongClickListener{
    final Listener mListener;
    final int mSourceId;
    public OnLongClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0);
    }

    @Override
    public boolean onLongClick(android.view.View arg0) {
        return this.mListener._internalCallbackOnLongClick(mSourceId, arg0);
    }
}
