/*
 * Callbacks a profile screen uses to report going back or asking for premium.
 */
package com.dalnonix.registrousuarios.ui.fragments.dialog

interface BackFromProfile {
    fun onBackFromProfile()
    fun onShowPremium()
}
