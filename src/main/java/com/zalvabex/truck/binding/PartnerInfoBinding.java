/*
 * Abstract base for a binding that shows a product item view model in a title and a subtitle text
 * view. Subclasses supply both views through the constructor and implement setViewModel.
 * getViewModel returns whatever is in mViewModel, which is null until a subclass stores a model.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.ProductItemViewModel;

public abstract class PartnerInfoBinding extends ViewDataBinding {

	/**
	 * localFieldCount is passed to ViewDataBinding as the number of observable slots a subclass
	 * may register.
	 */
	protected PartnerInfoBinding(Object bindingComponent, View root, int localFieldCount,
			AppCompatTextView titleText, AppCompatTextView subtitleText) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	public final AppCompatTextView titleText;
	public final AppCompatTextView subtitleText;

	public abstract void setViewModel(@Nullable ProductItemViewModel ViewModel);

	protected ProductItemViewModel mViewModel;

	@Nullable
	public ProductItemViewModel getViewModel() {
		return mViewModel;
	}

}
