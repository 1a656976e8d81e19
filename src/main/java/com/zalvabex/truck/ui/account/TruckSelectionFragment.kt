/*
 * Shows the truck selection list, driven by TruckSelectionPresenter. onCreate reads optional login
 * data from the arguments. setupBinding passes that data and a refuel flag to the presenter before
 * binding it. A global layout listener on the root view clears the search field's focus whenever
 * the keyboard is measured as hidden. It is added in onViewCreated and removed in onDestroyView.
 * The back button either navigates back through the presenter or is swallowed, depending on the
 * login data and whether the list is empty.
 */
package com.zalvabex.truck.ui.account

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.ListScreenBinding2
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.temp.LoginData
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.hideKeyboard
import com.zalvabex.truck.truckselection.TruckSelectionPresenter

class TruckSelectionFragment : BaseFragment<TruckSelectionPresenter>()
{

  /**
   * Null when no LOGIN_DATA argument was given. When it is null, the back press always navigates
   * back.
   */
  private var loginData: LoginData? = null

  /**
   * The root view and the listener are kept together so onDestroyView removes the same listener
   * from the same view's observer it was added to.
   */
  private var keyboardRootView: View? = null
  private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

  companion object Factory
  {
    private val logger = Logger.forClass(TruckSelectionFragment::class.java)

    fun newInstanceWithLogin(data: LoginData?): TruckSelectionFragment
    {
      val fragment = TruckSelectionFragment()
      val arguments = Bundle()
      // data may be null. putParcelable then stores null, and onCreate reads null back.
      arguments.putParcelable("LOGIN_DATA", data)
      fragment.arguments = arguments
      return fragment
    }

    // Uses the given bundle as it is. LOGIN_DATA and truck_selection_screen_on_refuel are read
    // from it, and either may be missing.
    fun newInstanceFromArgs(arguments: Bundle?): TruckSelectionFragment
    {
      val fragment = TruckSelectionFragment()
      fragment.arguments = arguments
      return fragment
    }
  }

  override fun initDependencies()
  {
    viewModel = ViewModelProviders
        .of(this, this.viewModelFactory)
        .get(TruckSelectionPresenter::class.java)
  }

  override fun getLayoutId() = R.layout.fragment_truck_selection

  override fun setupBinding(binding: ViewDataBinding)
  {
    viewModel.setLoginData(loginData)
    // getBoolean gives false for an absent key, and the elvis operator covers null arguments, so
    // the default is not refuel mode.
    viewModel.setRefuelMode(arguments?.getBoolean("truck_selection_screen_on_refuel") ?: false)
    val panelBinding = binding as ListScreenBinding2
    panelBinding.setViewModel(viewModel)
  }

  override fun onCreate(savedInstanceState: Bundle?)
  {
    super.onCreate(savedInstanceState)
    loginData = arguments?.getParcelable("LOGIN_DATA")
  }

  override fun onStart()
  {
    super.onStart()
    // Starts each visible period with the search field unfocused.
    clearSearchFocus()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?)
  {
    super.onViewCreated(view, savedInstanceState)
    listener?.setLogoVisible(true)
    registerKeyboardListener()
  }

  // Drops the search field's focus whenever the soft keyboard gets hidden
  private fun registerKeyboardListener()
  {
    // This runs on every layout pass of the root view. keyboardShown treats more than 100dp
    // between the view bottom and the visible frame bottom as an open keyboard. For example, at
    // density 3 the gap must exceed 300px.
    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
      searchText()?.let { search ->
        search.rootView?.let {
          if (!it.keyboardShown())
          {
            clearSearchFocus()
          }
        }
      }
    }
    keyboardListener = layoutListener
    keyboardRootView = view?.rootView
    keyboardRootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
  }

  override fun onDestroyView()
  {
    // The listener is removed before super, so the root view's observer stops calling back once
    // this fragment's view is gone. Clearing the fields also drops the references to the old view.
    keyboardListener?.let { keyboardRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
    keyboardListener = null
    keyboardRootView = null
    super.onDestroyView()
  }

  private fun clearSearchFocus()
  {
    // clearFocus is posted to the field's queue, so it runs after the current callback ends, not
    // inside the layout pass that triggered it.
    searchText()?.let { search ->
      search.post(ClearFocusRunnable(search))
    }
  }

  private fun searchText(): AppCompatEditText?
  {
    return view?.findViewById(R.id.search_field)
  }

  /**
   * A nested class, not inner, so the runnable holds only the field and not the fragment.
   */
  private class ClearFocusRunnable(private val view: AppCompatEditText) : Runnable
  {
    override fun run()
    {
      view.clearFocus()
    }
  }

  override fun showEmpty()
  {
    val search = searchText()!!
    // The keyboard is hidden only when keyboardShown reports it as open. Otherwise nothing
    // happens.
    if (search.rootView.keyboardShown())
    {
      hideKeyboard(search)
    }
  }

  override fun handleBackPress(): Boolean
  {
    // If there is no login data, or the list has items, the presenter navigates back. With login
    // data and an empty list it does nothing. Both paths return true.
    if (loginData == null || !viewModel.isEmptyList)
    {
      viewModel.navigateBack()
      return true
    }
    return true
  }
}
