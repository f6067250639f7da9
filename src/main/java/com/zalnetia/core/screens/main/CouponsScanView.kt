/*
 * Declares the screen contract a presenter drives to show coupon sections, result and error
 * dialogs, confirmation and upgrade bottom sheets, and sharing alerts. The interface-level
 * annotation makes Moxy's one-execution strategy the default for every method declared here: each
 * call is queued until a view receives it once.
 */
package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.api.models.response.Identifier
import com.zalnetia.api.models.response.UpsellingOptionsResponse
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PlateNumber
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface CouponsScanView : BaseView {

    fun showSectionName (sectionName: LiveData<String>)

    fun showSectionData (section: LiveData<List<Coupon>>)

    /**
     * Callers that omit limit get false, and overrides such as the state class inherit that
     * default because Kotlin overrides cannot restate it.
     */
    fun showErrorDialog (message: String?, limit: Boolean = false)

    /**
     * Empty default bodies let a view implementation ignore these calls, while the presenter can
     * still issue them through the state class.
     */
    fun showSuccessDialog(storeName: String, beverageName: String, date: String) {}

    fun showConfirmationDialog(storeName: String, beverageName: String, date: String, code: String?) {}

    fun showWashCodeDialog (code: String?) {}

    fun showBottomUpgradeView (options: List<UpsellingOptionsResponse>, storeId: Long)

    fun clickStayInSide(storeId: Long, upSel: UpsellingOptionsResponse?) {}

    fun showNoUpsellingError() {}

    fun showBottomConfirmViewId(store: Store, plate: List<Identifier>?){}

    fun showBottomConfirmView(store: Store, plates: List<Identifier>?, canAddIdentifier: Boolean?, identifierMessage: String?) {}

    fun showBottomConfirmView(store: Store, plate: List<PlateNumber>?){}

    fun showBottomConfirmView (store: Store, plate: PlateNumber?) {}

    fun showShareAlert (template: String?)

    fun showAlreadySharedAlert(coupon: Coupon)

    fun showCouldNotShareAlert(template: String?)

    fun showSharePanel(coupon: Coupon)

    fun showShareAlertResultMessage (resultMessage: String) {}

}
