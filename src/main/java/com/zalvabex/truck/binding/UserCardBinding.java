/*
 * Fills seven text views of a user card from a UserInfo: the card number, company, name and phone,
 * and the truck's brand, model and number. The model is observed under one local field. Either a
 * whole-object change or a new model sets bit 1, and executeBindings then copies all seven strings
 * at once, clearing them when no model is set.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.station.detail.UserInfo;

public class UserCardBinding extends ProfileInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views found by lookup rather than by tag, placed at slots 8 to 14. They are handed to
     * the superclass, but nothing here writes to them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.user_avatar, 8);
        sparseIntArray.put(R.id.user_truck_number, 9);
        sparseIntArray.put(R.id.user_truck_make, 10);
        sparseIntArray.put(R.id.user_truck_model, 11);
        sparseIntArray.put(R.id.user_phone, 12);
        sparseIntArray.put(R.id.user_company, 13);
        sparseIntArray.put(R.id.user_card_number, 14);
    }

    private final ConstraintLayout mRoot;
    /**
     * Bits: 1 model, 2 full rebind; either one leads to the same full text update. Starting at -1
     * keeps everything pending until invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public UserCardBinding(DataBindingComponent component, View root) {
        // Fifteen slots: 0 is the root, 1 to 7 are the bound text views and 8 to 14 are the views
        // looked up by id.
        this(component, root, ViewDataBinding.mapBindings(component, root, 15, sIncludes, sViewsWithIds));
    }

    private UserCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One local field, used for the UserInfo registered at slot 0.
        super(component, root, 1, (AppCompatImageView) bindings[8], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[2]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        this.distanceText.setTag(null);
        this.emailText.setTag(null);
        this.countText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 matches mask 3 just as bit 1 does, so invalidation rewrites all seven texts.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so a change from any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModel((UserInfo) object, fieldId);
    }

    @Override // com.zalvabex.truck.binding.ProfileInfoBinding
    public void setViewModel(UserInfo model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((UserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeModel(UserInfo model, int fieldId) {
        // A change reported for a single property id returns false and schedules nothing. Only
        // fieldId 0, a whole-object change, sets bit 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String cardNumber;
        String truckCarNumber;
        String truckCarBrand;
        String truckCarModel;
        String userPhone;
        String userCompany;
        String userName;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserInfo model = this.model;
        // A null model writes null to every text rather than keeping the old values, for example
        // after setViewModel(null).
        if ((dirtyFlags & 3) == 0 || model == null) {
            truckCarBrand = null;
            userCompany = null;
            userName = null;
            userPhone = null;
            truckCarModel = null;
            truckCarNumber = null;
            cardNumber = null;
        } else {
            truckCarBrand = model.getTruckCarBrand();
            userCompany = model.getUserCompany();
            userName = model.getUserName();
            userPhone = model.getUserPhone();
            truckCarModel = model.getTruckCarModel();
            truckCarNumber = model.getTruckCarNumber();
            cardNumber = model.getCardNumber();
        }
        if ((dirtyFlags & 3) != 0) {
            // Mapping by field: subtitleText gets the card number, priceText the company, dateText
            // the name, distanceText the phone, emailText the truck brand, countText the truck
            // model and amountText the truck number.
            TextViewBindingAdapter.setText(this.subtitleText, cardNumber);
            TextViewBindingAdapter.setText(this.priceText, userCompany);
            TextViewBindingAdapter.setText(this.dateText, userName);
            TextViewBindingAdapter.setText(this.distanceText, userPhone);
            TextViewBindingAdapter.setText(this.emailText, truckCarBrand);
            TextViewBindingAdapter.setText(this.countText, truckCarModel);
            TextViewBindingAdapter.setText(this.amountText, truckCarNumber);
        }
    }
}
