/*
 * Declares the receipt screen's display and dialog calls, each run once per call under the
 * one-execution strategy. The two methods with empty bodies let implementers leave them out.
 */
package com.zalnetia.core.screens.receipt

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ReceiptView : BaseView {

    fun showReceipts(receipts: LiveData<List<Receipt?>>)

    /**
     * This overload takes a plain list instead of LiveData. Kotlin picks it by argument type: a
     * List<Receipt> comes here, while a LiveData argument goes to the abstract version above.
     */
    fun showReceipts(receipts: List<Receipt>) {}

    fun showReceipt(receipt: LiveData<Receipt?>)

    fun showUserPayment(user: LiveData<User?>) {}

    fun showEnterEmailDialog()

    fun showSuccessDialog()

}
