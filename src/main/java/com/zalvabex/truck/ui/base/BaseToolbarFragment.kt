/*
 * Activity base that builds a toolbar from a menu resource with an optional back arrow, search and
 * support-call items. updateToolbar is the entry point: it clears menu and icon, re-inflates when
 * visible, then applies search visibility, and the support item follows the view model's feature
 * flag. onStart calls onToolbarReady for subclasses.
 */
package com.zalvabex.truck.ui.base

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.util.tintMenuIcon
import com.zalvabex.truck.viewmodel.BaseViewModel

abstract class BaseToolbarFragment<VM : BaseViewModel> : BaseActivity<VM>() {

    abstract fun getToolbar(): Toolbar?

    protected open fun getLogoView(): View? = findViewById(R.id.toolbar_logo)

    private fun clearToolbar(){
        // Resetting menu and navigation icon means a later call without back navigation leaves no
        // stale arrow.
        getToolbar()?.let {
            it.menu.clear()
            it.navigationIcon = null
        }
    }

    private fun setBackNavigation(backNavigation: Boolean){
        // False does nothing, relying on clearToolbar having removed an earlier icon.
        if(backNavigation){
            getToolbar()?.apply {
                setNavigationIcon(R.mipmap.ic_back)
                setNavigationOnClickListener { navigateBack() }
            }
        }
    }

    private fun setupToolbar(visible: Boolean, backNavigation: Boolean){
        getToolbar()?.let {
            if(visible){
                it.visibility = View.VISIBLE
                // Clearing before inflating keeps items from being added twice on repeated calls.
                it.menu.clear()
                it.title = ""
                it.inflateMenu(R.menu.toolbar_menu)
                // Known ids return true; unknown ids return false, reporting the click as not
                // consumed.
                it.setOnMenuItemClickListener { item ->
                    when(item?.itemId){
                        R.id.navigate_to_station_filter -> viewModel.onViewReady()
                        R.id.call_support -> requestCallPermission()
                        else -> return@setOnMenuItemClickListener false
                    }
                    return@setOnMenuItemClickListener true
                }
                updateSupportItem()
                setBackNavigation(backNavigation)
            }
            else{
                it.visibility = View.GONE
            }
        }
    }

    override fun setLogoVisible(visible: Boolean){
        // INVISIBLE rather than GONE keeps the logo's space in the layout.
        getLogoView()?.visibility =
                if(visible) View.VISIBLE
                else View.INVISIBLE
    }

    override fun setSearchVisible(visible: Boolean){
        getToolbar()?.menu?.findItem(R.id.navigate_to_station_filter)?.apply {
            isVisible = visible
        }
    }

    open fun tintSearchIcon(applied: Boolean){
        getToolbar()?.menu?.findItem(R.id.navigate_to_station_filter)?.apply {
            // Picks the applied or normal colour for the search item; nothing happens if the item
            // is absent.
            if(applied) tintMenuIcon(this@BaseToolbarFragment, this, R.color.search_icon_applied_color)
            else tintMenuIcon(this@BaseToolbarFragment, this, R.color.search_icon_normal_color)
        }
    }

    /**
     * Enables or disables every item of the toolbar menu, leaving their visibility as it is.
     */
    open fun setToolbarActionsEnabled(enabled: Boolean){
        getToolbar()?.menu?.let { menu ->
            for (i in 0 until menu.size()) menu.getItem(i).isEnabled = enabled
        }
    }

    open fun onToolbarReady(){}

    override fun onStart() {
        super.onStart()
        onToolbarReady()
    }

    open fun navigateBack() {
        // Calls the superclass back handling directly, so an onBackPressed override in a subclass
        // is not run.
        super.onBackPressed()
    }

    open fun updateSupportItem() {
        getToolbar()?.menu?.findItem(R.id.call_support)?.apply {
            // Hidden unless the view model reports the support-phone feature enabled.
            isVisible = viewModel.isSupportPhoneFeatureEnabled()
        }
    }

    open fun updateToolbar(
        visible: Boolean,
        backNavigation: Boolean,
        searchVisible: Boolean
    ){
        clearToolbar()
        setupToolbar(visible, backNavigation)
        // Runs last because setupToolbar re-inflates the menu, which would reset the item's
        // visibility.
        setSearchVisible(searchVisible)
    }
}
