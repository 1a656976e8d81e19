/*
 * Forwards every text change from a data-binding text listener to the callback, with the position
 * given at construction placed first.
 */
package com.zalvabex.truck.binding.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {
    final TextChangeCallback callback;
    final int position;

    public TextChangeListener(TextChangeCallback textChangeCallback, int position) {
        this.callback = textChangeCallback;
        this.position = position;
    }

    public interface TextChangeCallback {
        void onTextEdited(int position, CharSequence charSequence, int start, int before, int count);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // start, before and count keep their TextWatcher meaning: the before characters starting
        // at start were replaced by count new ones.
        this.callback.onTextEdited(this.position, s, start, before, count);
    }
}
