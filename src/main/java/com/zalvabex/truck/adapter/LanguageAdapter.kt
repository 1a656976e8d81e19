/*
 * Shows a list of language view models as rows where one language at a time is marked selected.
 * The chosen language is held in selectedLanguage, which starts as storedLanguage. Each bind marks
 * a row when its language matches and records that row's position. A click moves the choice and
 * rebinds the old and new rows. resolvedSelectedLanguage reads the result back through
 * selectedPosition.
 */
package com.zalvabex.truck.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.CheckBoxBinding
import com.zalvabex.truck.model.Language
import com.zalvabex.truck.viewmodel2.LanguageSelectionViewModel

class LanguageAdapter(
    private val storedLanguage: Language,
    private val languageList: List<LanguageSelectionViewModel>
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Index of the marked row and of the row marked before it. Both start at NO_POSITION (-1) and
     * stay there until a matching row is bound or a row is clicked.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    private var previousPosition = RecyclerView.NO_POSITION

    private var selectedLanguage = storedLanguage

    // Falls back to the stored language while nothing is selected
    val resolvedSelectedLanguage: Language
        get() {
            val model = languageList.getOrNull(selectedPosition)
            return model?.language ?: storedLanguage
        }

    override fun getItemCount(): Int {
        return languageList.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.bind(languageList[position], position)
        // Taps read holder.adapterPosition rather than the position captured at bind time, so the
        // index is taken when the tap happens.
        holder.binding.root.setOnClickListener {
            previousPosition = selectedPosition
            selectedPosition = holder.adapterPosition
            selectedLanguage = languageList[selectedPosition].language
            // The first tap has no earlier row to redraw. Notifying both rows reruns bind, which
            // clears isSelected on the old row and sets it on the new one.
            if (previousPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(previousPosition)
            }
            notifyItemChanged(selectedPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding: CheckBoxBinding = DataBindingUtil
            .inflate(LayoutInflater.from(parent.context), R.layout.language_setting_item_layout, parent, false)
        return LanguageViewHolder(binding)
    }

    inner class LanguageViewHolder(val binding: CheckBoxBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: LanguageSelectionViewModel, position: Int) {
            if (selectedLanguage == viewModel.language) {
                viewModel.isSelected = true
                selectedPosition = position
            } else{
                viewModel.isSelected = false
            }
            binding.viewModel = viewModel
        }
    }
}
