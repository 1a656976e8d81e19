/*
 * Static binding adapters, marked @JvmStatic so binding classes reach them as plain static
 * methods, that push bound values onto views: Picasso image loads, HTML into a WebView, listeners,
 * scroll requests, sliding panel state and a pressed-state oval background. Most take the view
 * first and a nullable value second, and treat null either as do nothing or as clear. No state is
 * shared between calls apart from the logger. The adding functions (panel slide, scroll listener,
 * item decoration, text watcher) register one more instance on every call. Snap scrolling goes
 * through RecyclerView.smoothSnapToPosition, and the last four functions only forward to earlier
 * ones.
 */
package com.zalvabex.truck.binding2

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.Colors
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.state.ScreenState
import com.zalvabex.truck.station.detail.PanelDismissListener
import com.zalvabex.truck.station.detail.StationActionListener
import com.zalvabex.truck.ui.view.CodeInputLayout
import com.zalvabex.truck.ui.view.ExpandableStationView
import com.zalvabex.truck.ui.view.LimitsView
import com.zalvabex.truck.ui.view.TouchableWrapper
import com.zalvabex.truck.util.AnimationHelper
import com.zalvabex.truck.util.Logger
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

object BindingAdapters {

    /**
     * Only moveCursorToEnd and smoothSnapToPositionSafely write to this logger.
     */
    private val log = Logger.forClass(this::class.java)


    /**
     * A null or empty url skips Picasso and shows the placeholder at once, so a null placeholder
     * clears the image. For a real url, Picasso shows the placeholder while loading and the error
     * drawable on failure, each only when it is supplied.
     */
    @JvmStatic
    fun loadImageWithPlaceholder(
        imageView: AppCompatImageView,
        url: String?,
        placeholderDrawable: Drawable?,
        errorDrawable: Drawable?
    ) {
        if (url.isNullOrEmpty()) {
            imageView.setImageDrawable(placeholderDrawable)
        } else {
            // When url is non-empty, a null placeholderDrawable means no placeholder is set.
            if (errorDrawable != null) {
                Picasso
                    .get()
                    .load(url)
                    .apply { placeholderDrawable?.let { placeholder(it) } }
                    .error(errorDrawable)
                    .into(imageView)
            } else {
                Picasso
                    .get()
                    .load(url)
                    .apply { placeholderDrawable?.let { placeholder(it) } }
                    .into(imageView)
            }
        }
    }

    @JvmStatic
    fun loadHtmlContent(webView: WebView, content: String?) {
        // Null content leaves the WebView showing what it already had. The null base URL gives the
        // HTML no site to resolve relative links against.
        content ?: return
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
    }

    @JvmStatic
    fun loadRoundedImage(
        imageView: AppCompatImageView,
        url: String?,
        defaultRes: Drawable?
    ) {
        // With no url the view is hidden entirely rather than showing the default drawable.
        if (url.isNullOrEmpty()) {
            imageView.visibility = View.GONE
        } else {
            // Picasso sets defaultRes as the error image, and the callback's onError then sets the
            // view GONE, so a failed load ends hidden.
            if (defaultRes != null) {
                imageView.visibility = View.VISIBLE
                // Corners use the corner_round_radius dimension in pixels with a zero margin.
                // fit() waits until the view has been measured, and centerCrop then fills those
                // bounds.
                Picasso
                    .get()
                    .load(url)
                    .transform(
                        RoundedCornersTransformation(
                            imageView.context.resources.getDimensionPixelSize(R.dimen.corner_round_radius).toFloat(),
                            0F
                        )
                    )
                    .fit()
                    .centerCrop()
                    .error(defaultRes)
                    .into(imageView, object : Callback {
                        override fun onSuccess() {}

                        override fun onError(e: Exception?) {
                            imageView.visibility = View.GONE
                        }
                    })
            } else {
                // Without a default drawable there is no callback, so a failed load leaves the
                // view VISIBLE.
                imageView.visibility = View.VISIBLE
                Picasso
                    .get()
                    .load(url)
                    .transform(
                        RoundedCornersTransformation(
                            imageView.context.resources.getDimensionPixelSize(R.dimen.corner_round_radius).toFloat(),
                            0F
                        )
                    )
                    .fit()
                    .centerCrop()
                    .into(imageView)
            }
        }
    }

    @JvmStatic
    fun setFabImageResource(imageView: FloatingActionButton, imageRes: Int) {
        imageView.setImageResource(imageRes)
    }

    @JvmStatic
    fun setStation(expandableStationView: ExpandableStationView, products: Station?) {
        expandableStationView.station = products
    }


    @JvmStatic
    fun setLimitsData(limitsView: LimitsView, refuelData: RefuelData?, listener: PanelDismissListener?) {
        limitsView.listener = listener
        limitsView.refuelData = refuelData
    }

    /**
     * Scrolls to the position and then one item further in the scroll direction,
     * so that a neighbouring item stays visible.
     */
    @JvmStatic
    fun scrollToCenteredPosition(recyclerView: RecyclerView, scroll: Boolean, position: Int) {
        // When scroll is false nothing happens. The middle comes from the items visible before the
        // scroll moves. For example, visible 10..20 gives middle 15: position 18 ends at 19,
        // position 12 at 11, and position 15 gets no second scroll. Position 0 stays at 0. The
        // second smoothScrollToPosition replaces the smooth scroll started just before it.
        if (scroll) {
            // A LinearLayoutManager is required, because any other manager makes this cast throw
            // ClassCastException.
            val manager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView.smoothScrollToPosition(position)
            val middlePosition = (manager.findFirstVisibleItemPosition() + manager.findLastVisibleItemPosition()) / 2
            if (position > middlePosition) {
                recyclerView.smoothScrollToPosition(position + 1)
            } else if (position < middlePosition) {
                recyclerView.smoothScrollToPosition(if (position > 0) position - 1 else 0)
            }
        }
    }

    @JvmStatic
    fun scrollWhenUpdating(recyclerView: RecyclerView, position: Int, state: ScreenState?) {
        // Scrolls only while the state is UPDATING; null and every other state are ignored.
        if (ScreenState.UPDATING == state) {
            recyclerView.smoothScrollToPosition(position)
        }
    }

    @JvmStatic
    fun setAuthorized(expandableStationView: ExpandableStationView, authorized: Boolean) {
        expandableStationView.authorized = authorized
    }

    @JvmStatic
    fun setRefuelNotForbidden(expandableStationView: ExpandableStationView, forbidden: Boolean) {
        expandableStationView.refuelNotForbidden = forbidden
    }

    @JvmStatic
    fun setStationListener(expandableStationView: ExpandableStationView, listener: StationActionListener?) {
        expandableStationView.listener = listener
    }

    @JvmStatic
    fun addPanelSlideListener(slidingUpPanelLayout: SlidingUpPanelLayout, listener: SlidingUpPanelLayout.PanelSlideListener?) {
        // A null listener is skipped, but the arrow animation listener is still added, once per
        // call.
        if (listener != null) slidingUpPanelLayout.addPanelSlideListener(listener)
        setupArrowAnimation(slidingUpPanelLayout)
    }


    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun setTouchListener(layout: TouchableWrapper, onTouchListener: View.OnTouchListener?) {
        layout.setOnTouchListener(onTouchListener)
    }

    @JvmStatic
    fun setKeyListener(autoCompleteTextView: AppCompatAutoCompleteTextView, listener: View.OnKeyListener?) {
        autoCompleteTextView.setOnKeyListener(listener)
    }

    @JvmStatic
    fun setPanelStateIfNotNull(slidingUpPanelLayout: SlidingUpPanelLayout, state: SlidingUpPanelLayout.PanelState?) {
        // Null keeps the panel's current state instead of overwriting it.
        if (state != null) {
            slidingUpPanelLayout.panelState = state
        }
    }

    @JvmStatic
    fun setSwipeRefreshListener(swipeRefreshLayout: SwipeRefreshLayout, listener: SwipeRefreshLayout.OnRefreshListener?) {
        // The layout always receives this wrapper. A null listener therefore turns pull-to-refresh
        // into a no-op and replaces any listener set earlier.
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                listener?.onRefresh()
            }
        })
    }

    @JvmStatic
    fun setSwipeRefreshing(swipeRefreshLayout: SwipeRefreshLayout, showLoader: Boolean) {
        swipeRefreshLayout.isRefreshing = showLoader
    }

    @JvmStatic
    fun setupAutoComplete(
        autoCompleteTextView: AppCompatAutoCompleteTextView,
        adapter: ArrayAdapter<*>?
    ) {
        // Suggestions appear after two typed characters. Unlimited lines without horizontal
        // scrolling let long text wrap. setRawInputType asks for a plain text keyboard, so the IME
        // offers the Done action with the label below instead of a newline key.
        autoCompleteTextView.threshold = 2
        autoCompleteTextView.maxLines = Int.MAX_VALUE
        autoCompleteTextView.setHorizontallyScrolling(false)
        autoCompleteTextView.setRawInputType(InputType.TYPE_CLASS_TEXT)
        autoCompleteTextView.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE)
        autoCompleteTextView.imeOptions = EditorInfo.IME_ACTION_DONE
        autoCompleteTextView.setAdapter(adapter)
    }


    @JvmStatic
    fun setTextAndSelectEnd(autoCompleteTextView: AppCompatAutoCompleteTextView, text: String?) {
        text?.let {
            // Passing false skips the adapter's filtering, so setting the text opens no suggestion
            // dropdown. The cursor then goes after the last character. Null text leaves the field
            // untouched.
            autoCompleteTextView.setText(it, false)
            autoCompleteTextView.setSelection(it.length)
        }
    }

    @JvmStatic
    fun setCheckBoxFont(appCompatCheckBox: AppCompatCheckBox, enable: Boolean) {
        // When the flag is false the current typeface is kept. This never restores a previous
        // font.
        if (enable) {
            appCompatCheckBox.typeface = ResourcesCompat.getFont(appCompatCheckBox.context, R.font.app_font)
        }
    }

    @JvmStatic
    fun setItemAnimator(recyclerView: RecyclerView, animator: RecyclerView.ItemAnimator?) {
        // A null animator turns item animations off.
        recyclerView.itemAnimator = animator
    }

    @JvmStatic
    fun addItemDecorationIfNotNull(recyclerView: RecyclerView, decoration: RecyclerView.ItemDecoration?) {
        // Each non-null call adds another decoration, so binding the same decoration twice draws
        // it twice.
        decoration ?: return
        recyclerView.addItemDecoration(decoration)
    }

    @JvmStatic
    fun setCodeInputListener(codeInputLayout: CodeInputLayout, listener: CodeInputLayout.OnCodeEnteredListener?) {
        codeInputLayout.listener = listener
    }

    @JvmStatic
    fun setEditorActionListener(
        editText: AppCompatEditText,
        onEditorActionListener: TextView.OnEditorActionListener?
    ) {
        editText.setOnEditorActionListener(onEditorActionListener)
    }

    @JvmStatic
    fun moveCursorToEnd(view: EditText, moveCursor: Int?) {
        // The logged length is taken at call time. The runnable reads the length again 50 ms
        // later, so text changed within that delay is counted when the cursor moves to the end.
        log.logInfo("setSelectionForEditText: ${view.text.length}")
        view.postDelayed(
            object : Runnable {
                override fun run() {
                    view.setSelection(view.text.length)
                }
            },
            50
        )
    }

    @JvmStatic
    fun setItemClickListener(
        autoCompleteTextView: AppCompatAutoCompleteTextView,
        listener: AdapterView.OnItemClickListener?
    ) {
        autoCompleteTextView.onItemClickListener = listener
    }

    @JvmStatic
    fun addScrollListener(recyclerView: RecyclerView, listener: RecyclerView.OnScrollListener?) {
        // Null returns early through the elvis operator. Each non-null call registers one more
        // scroll listener.
        recyclerView.addOnScrollListener(listener ?: return)
    }

    @JvmStatic
    fun addThousandsSeparatorWatcher(editText: AppCompatEditText, enabled: Boolean) {
        if (!enabled) return
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The watcher detaches while it rewrites, so setText does not re-enter
                // afterTextChanged. It reattaches at the end.
                editText.removeTextChangedListener(this)
                // Dots become commas and only the first comma survives. For example, "1.2,3"
                // becomes "1,2,3", splits into three parts and is rebuilt as "1,23". "1.5" only
                // becomes "1,5".
                var newString = s.toString().replace(".", ",")
                val split = newString.split(",")
                if (split.size > 2) {
                    newString = ""
                    for ((index, value) in split.withIndex()) {
                        if (index == 1)
                            newString += ","
                        newString += value
                    }
                }
                // The text is replaced only when it changed, and the cursor keeps its position.
                if (newString != s.toString()) {
                    // The old cursor offset is clamped to the new length: cursor 5 in "1,2,3"
                    // lands at 4 in "1,23".
                    val cursor = editText.selectionEnd
                    editText.setText(newString)
                    editText.setSelection(minOf(cursor, newString.length).coerceAtLeast(0))
                }
                editText.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    @JvmStatic
    fun applyStationBackground(container: ConstraintLayout, colors: Colors?) {
        // Null colors leave the current background in place.
        colors ?: return

        val resources = container.resources

        // The shape is an oval with a stroke of product_border_width pixels in colors.border;
        // below Lollipop this stroke is repeated unchanged.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setStroke(
            resources.getDimensionPixelSize(R.dimen.product_border_width),
            colors.border
        )

        // On Lollipop and newer, both fill and stroke take color state lists. Pressed uses
        // refuel_station_selected_bg_color, and the empty state set matches every other state. The
        // pressed row must come first, because a ColorStateList returns the first row that
        // matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            )
            val bgColors = intArrayOf(
                ResourcesCompat.getColor(
                    resources,
                    R.color.refuel_station_selected_bg_color,
                    null
                ),
                colors.background
            )
            val borderColors = intArrayOf(
                ResourcesCompat.getColor(
                    resources,
                    R.color.refuel_station_selected_bg_color,
                    null
                ),
                colors.border
            )

            val myBgList = ColorStateList(states, bgColors)
            val myBorderList = ColorStateList(states, borderColors)
            shape.color = myBgList
            shape.setStroke(
                resources.getDimensionPixelSize(R.dimen.product_border_width),
                myBorderList
            )
        } else {
            // Below Lollipop the shape ends with plain background and border colors, so it shows
            // no pressed color.
            val bgDrawable = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_pressed),
                    ColorDrawable(ResourcesCompat.getColor(resources, R.color.refuel_station_selected_bg_color, null))
                )
                addState(intArrayOf(), ColorDrawable(colors.background))
            }

            val oldBorderDrawable = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_pressed),
                    ColorDrawable(ResourcesCompat.getColor(resources, R.color.refuel_station_selected_bg_color, null))
                )
                addState(intArrayOf(), ColorDrawable(colors.border))
            }

            shape.setStroke(
                resources.getDimensionPixelSize(R.dimen.product_border_width),
                colors.border
            )
            shape.setColor(colors.background)
        }

        container.background = shape
    }

    @JvmStatic
    fun setupArrowAnimation(slidingUpPanelLayout: SlidingUpPanelLayout) {
        // The arrow is looked up inside the panel layout. Collapsed rotates it to 180 degrees and
        // expanded back to 0, while every other state leaves it as it is.
        val arrowButton = slidingUpPanelLayout.findViewById<AppCompatImageButton>(R.id.arrow)

        slidingUpPanelLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View?, slideOffset: Float) {

            }

            override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?) {
                when (newState) {
                    SlidingUpPanelLayout.PanelState.COLLAPSED -> AnimationHelper.rotate(arrowButton, 180F)
                    SlidingUpPanelLayout.PanelState.EXPANDED -> AnimationHelper.rotate(arrowButton, 0F)
                    else -> {}
                }
            }
        })
    }

    @JvmStatic
    fun smoothScrollRecycler(recyclerView: RecyclerView, items: Int) {
        // items is passed on as the adapter position to scroll to.
        recyclerView.smoothScrollToPosition(items)
    }

    @JvmStatic
    fun scrollToTop(recyclerView: RecyclerView, items: Boolean) {
        // The flag's value is never read: each call posts a scroll to the first item, queued after
        // any pending layout pass.
        recyclerView.post {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    @JvmStatic
    fun smoothSnapToPositionSafely(recyclerView: RecyclerView, position: Int) {

        // -100 is accepted as the request to jump to the first item
        if (position < 0 && position != -100) {
            log.logWarning("smoothSnapToPosition: not valid position to scroll - $position")
        } else {
            // smoothSnapToPosition acts only on 0..9999 and -100, so a position of 10000 or more
            // passes this check and then does nothing.
            recyclerView.smoothSnapToPosition(position)
        }
    }

    @JvmStatic
    fun rotateArrowOnCollapse(view: View, state: SlidingUpPanelLayout.PanelState?) {
        // Only the collapsed state sets a rotation; any other state leaves the view's current
        // rotation.
        if (state == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            view.rotation = 180F
        }
    }

    @JvmStatic
    fun setWebViewClient(webView: WebView, webViewClient: WebViewClient?) {
        // Null installs a default WebViewClient, so pages opened from links load inside this
        // WebView instead of being handed to another app.
        webView.webViewClient = webViewClient ?: WebViewClient()
    }

    // Second names the binding classes use for the adapters above.
    @JvmStatic
    fun loadImage(imageView: AppCompatImageView, url: String?, placeholderDrawable: Drawable?, errorDrawable: Drawable?) = loadImageWithPlaceholder(imageView, url, placeholderDrawable, errorDrawable)

    @JvmStatic
    fun setOnRefreshListener(swipeRefreshLayout: SwipeRefreshLayout, listener: SwipeRefreshLayout.OnRefreshListener?) = setSwipeRefreshListener(swipeRefreshLayout, listener)

    @JvmStatic
    fun setRefreshing(swipeRefreshLayout: SwipeRefreshLayout, showLoader: Boolean) = setSwipeRefreshing(swipeRefreshLayout, showLoader)

    // The flag toggles when the full list is shown again, which scrolls it back to the top.
    @JvmStatic
    fun setListFlag(recyclerView: RecyclerView, listFlag: Boolean) = scrollToTop(recyclerView, listFlag)
}
