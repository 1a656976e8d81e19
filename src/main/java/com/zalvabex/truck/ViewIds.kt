package com.zalvabex.truck

import com.zalvabex.truck.crtPartner.R

/**
 * The ids of the views that the screens look up by name. Each name is the R.id of the same name;
 * the filter tag containers are the layouts' brand/address/country tag containers.
 */
object ViewIds {

    @JvmField val toolbar = R.id.toolbar

    @JvmField val bottomNavigation = R.id.bottomNavigation
    @JvmField val bottom_navigation = R.id.bottom_navigation

    @JvmField val drawerLayout = R.id.drawerLayout
    @JvmField val drawer_layout = R.id.drawer_layout

    @JvmField val termsConditions = R.id.termsConditions
    @JvmField val terms_conditions = R.id.terms_conditions

    @JvmField val privacyPolicy = R.id.privacyPolicy
    @JvmField val privacy_policy = R.id.privacy_policy

    @JvmField val language = R.id.language
    @JvmField val language_settings_item = R.id.language_settings_item

    @JvmField val versionLabel = R.id.versionLabel
    @JvmField val version_label = R.id.version_label

    @JvmField val profile = R.id.profile
    @JvmField val changeTruck = R.id.changeTruck
    @JvmField val changeTruckSeparator = R.id.changeTruckSeparator
    @JvmField val aboutItem = R.id.aboutItem
    @JvmField val supportItem = R.id.supportItem
    @JvmField val logout = R.id.logout
    @JvmField val driverName = R.id.driverName
    @JvmField val truckNumber = R.id.truckNumber
    @JvmField val sign_in = R.id.sign_in

    @JvmField val searchInput = R.id.searchInput
    @JvmField val autoCompleteInput = R.id.autoCompleteInput

    @JvmField val brandTags = R.id.brand_tag_container
    @JvmField val addressTags = R.id.address_tag_container
    @JvmField val countryTags = R.id.country_tag_container
}
