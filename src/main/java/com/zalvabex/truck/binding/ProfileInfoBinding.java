/*
 * Declares an icon and thirteen text views for a profile card, plus a protected UserInfo slot that
 * a subclass's setViewModel fills. ProfileScreenBinding holds an instance of this type as its
 * included layout. It passes its UserInfo down through setViewModel, forwards invalidateAll and
 * the lifecycle owner, and runs this binding's pending work at the end of its own executeBindings.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.station.detail.UserInfo;

public abstract class ProfileInfoBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass's setViewModel writes it. No getter is declared in this class.
     */
    protected UserInfo model;

    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView addressText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView distanceText;
    public final AppCompatTextView phoneText;
    public final AppCompatTextView emailText;
    public final AppCompatTextView typeText;
    public final AppCompatTextView countText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView amountText;

    /**
     * The views must be given in this exact positional order. _localFieldCount goes to
     * ViewDataBinding as the count of observable slots.
     */
    protected ProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView addressText, AppCompatTextView priceText, AppCompatTextView dateText, AppCompatTextView statusText, AppCompatTextView distanceText, AppCompatTextView phoneText, AppCompatTextView emailText, AppCompatTextView typeText, AppCompatTextView countText, AppCompatTextView noteText, AppCompatTextView amountText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.addressText = addressText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.distanceText = distanceText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.typeText = typeText;
        this.countText = countText;
        this.noteText = noteText;
        this.amountText = amountText;
    }

    public abstract void setViewModel(UserInfo viewModel);

}
