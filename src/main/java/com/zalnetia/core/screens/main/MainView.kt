/*
 * Declares the main screen's view contract; its own methods default to AddToEndSingleStrategy, and
 * showUserId does nothing unless an implementation overrides it.
 */
package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Section
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface MainView : BaseView {
    fun showSectionName(sectionName: LiveData<List<Section>>)
    fun showUserId(userId: String) {}
}
