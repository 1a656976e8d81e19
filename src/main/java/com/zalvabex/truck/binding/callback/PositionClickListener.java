/*
 * Binds a fixed list position to a view click: each click forwards the clicked view and the
 * position stored at construction to the supplied callback.
 */
package com.zalvabex.truck.binding.callback;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final PositionClickCallback callback;
    final int position;

    public interface PositionClickCallback {
        void onItemClick(int position, View view);
    }

    public PositionClickListener(PositionClickCallback positionClickCallback, int position) {
        this.callback = positionClickCallback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback is not checked for null when stored, so a null callback fails only here, on
        // the first click.
        this.callback.onItemClick(position, v);
    }
}
