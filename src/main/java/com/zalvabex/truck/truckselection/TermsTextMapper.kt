/*
 * Extracts the text from the response's output. It may be null, which TermsConditionsViewModel
 * turns into an empty string.
 */
package com.zalvabex.truck.truckselection

import com.zalvabex.truck.data.network.model.responce.TermsConditionsResponse
import io.reactivex.functions.Function

/**
 * Responsible for transformation of [TermsConditionsResponse] to [String].
 */
internal object TermsTextMapper : Function<TermsConditionsResponse, String?> {
    override fun apply(response: TermsConditionsResponse): String? {
        return response.output.text
    }
}
