/*
 * Limits annotated string parameters to the ASC or DESC constants, checked only at source level.
 */
package com.zalvabex.truck.data.network.model.enums

import androidx.annotation.StringDef

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(value = AnnotationRetention.SOURCE)
@StringDef(ASC, DESC)
annotation class OrderedBy

const val ASC = "ASC"
const val DESC = "DESC"
