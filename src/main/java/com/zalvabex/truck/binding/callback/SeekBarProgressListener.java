/*
 * Adapts the data-binding seek bar progress listener so that every progress change reaches the
 * callback together with a position fixed at construction.
 */
package com.zalvabex.truck.binding.callback;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

public final class SeekBarProgressListener implements SeekBarBindingAdapter.OnProgressChanged {
    final SeekProgressCallback callback;
    final int position;

    public interface SeekProgressCallback {
        void onSeekProgress(int position, SeekBar seekBar, int progress, boolean fromUser);
    }

    public SeekBarProgressListener(SeekProgressCallback seekProgressCallback, int position) {
        this.callback = seekProgressCallback;
        this.position = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar, progress and fromUser flag pass through unchanged and only the stored
        // position is added, so a listener made with position 3 reports 3 for every change it
        // sees.
        this.callback.onSeekProgress(this.position, seekBar, progress, fromUser);
    }
}
