/*
 * Reacts to a broadcast by sending the current language from Utils.getLanguage to
 * MainPresenter.updateUserCulture.
 */
package com.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnetia.core.utils.Utils

class LocaleChangeReceiver : BroadcastReceiver() {
    /**
     * Lazy, so no Koin lookup happens when the receiver is constructed, only on its first
     * onReceive.
     */
    private val localeChangeHelper: LocaleChangeHelper by lazy { LocaleChangeHelper() }

    override fun onReceive(context: Context, intent: Intent) {
        localeChangeHelper.presenter.updateUserCulture(Utils.getLanguage(context))
    }
}
