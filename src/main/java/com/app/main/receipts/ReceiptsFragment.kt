/*
 * Shows the receipts as a checkable list and sends the checked ones through the presenter. The
 * presenter pushes data into showReceipts, as LiveData that is unwrapped into plain lists. The
 * adapter owns the checked receipt ids, and every path that changes them ends by setting
 * forwardButton's enabled state. checkEmail and saveEmail each receive a copy of those ids, and
 * showSuccessDialog clears them.
 */
package com.app.main.receipts

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.base.BaseMvpFragment
import com.app.util.extensions.setVisible
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.receipt.ReceiptPresenter
import com.zalnetia.core.screens.receipt.ReceiptView
import com.zalnetia.translation.AppStrings
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_receipts.*
import moxy.presenter.InjectPresenter

/**
 * The receipts list (date, store, total; newest first) and forwarding the checked receipts by
 * e-mail. The presenter asks for an e-mail first when the user has none saved.
 */
class ReceiptsFragment : BaseMvpFragment(), ReceiptView {

    override val layoutId = R.layout.fragment_receipts

    @InjectPresenter
    lateinit var presenter: ReceiptPresenter

    /**
     * Because the adapter belongs to the fragment rather than the view, it and its checked ids
     * survive a destroyed and recreated view.
     */
    private val adapter = ReceiptsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        receiptsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        receiptsRecyclerView.adapter = adapter
        emptyView.text = AppStrings.noContent
        forwardButton.text = AppStrings.send
        // On a recreated view the kept selection can already be non-empty, so the button's state
        // is computed here instead of being assumed off.
        forwardButton.isEnabled = adapter.selectedIds.isNotEmpty()
        // toList hands over a copy, so later taps do not change the ids already passed to the
        // presenter.
        forwardButton.setOnClickListener { presenter.checkEmail(adapter.selectedIds.toList()) }
        // GET receipts; the list then follows the stored receipts.
        presenter.loadReceipts()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it stops it from keeping the destroyed
        // RecyclerView registered.
        receiptsRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun showReceipts(receipts: LiveData<List<Receipt?>>) {
        // Observing with viewLifecycleOwner stops updates once the view is gone. Null entries are
        // dropped before the list overload runs.
        receipts.observe(viewLifecycleOwner, Observer { showReceipts(it.filterNotNull()) })
    }

    /**
     * Example: with a and b checked and a new list of b and c, only b stays checked and the button
     * stays enabled. An empty list clears the selection, shows emptyView and disables the button.
     */
    override fun showReceipts(receipts: List<Receipt>) {
        adapter.items = receipts
        // Checked receipts that are no longer listed are dropped.
        adapter.selectedIds.retainAll(receipts.map { it.id })
        adapter.notifyDataSetChanged()
        // Adapter state is updated even without a view, and only the view calls below are skipped.
        view ?: return
        emptyView.setVisible(receipts.isEmpty())
        receiptsRecyclerView.setVisible(receipts.isNotEmpty())
        forwardButton.isEnabled = adapter.selectedIds.isNotEmpty()
    }

    override fun showReceipt(receipt: LiveData<Receipt?>) {
    }

    override fun showUserPayment(user: LiveData<User?>) {
    }

    override fun showEnterEmailDialog() {
        // With no context, for example after detach, no dialog appears and the selection is kept.
        val ctx = context ?: return
        val email = EditText(ctx).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        AlertDialog.Builder(ctx, R.style.DefaultAlertDialogStyle)
            .setTitle(AppStrings.myPageReceipts)
            .setView(email)
            .setPositiveButton(AppStrings.send) { dialog, _ ->
                dialog.dismiss()
                // The ids are read when Send is tapped, and the address is trimmed of surrounding
                // spaces.
                presenter.saveEmail(email.text.toString().trim(), adapter.selectedIds.toList())
            }
            .setNegativeButton(AppStrings.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    override fun showSuccessDialog() {
        adapter.selectedIds.clear()
        adapter.notifyDataSetChanged()
        // The synthetic forwardButton needs a live view, hence the null check.
        view?.let { forwardButton.isEnabled = false }
        val ctx = context ?: return
        AlertDialog.Builder(ctx, R.style.DefaultAlertDialogStyle)
            .setTitle(AppStrings.myPageReceipts)
            .setMessage(AppStrings.done)
            .setPositiveButton(AppStrings.ok) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * Progress appears only when ReceiptsActivity hosts the fragment; under any other host these
     * calls do nothing.
     */
    override fun showProgress(visible: Boolean) {
        (activity as? ReceiptsActivity)?.showProgress(visible, null)
    }

    override fun showProgress(show: Boolean, message: String?) {
        (activity as? ReceiptsActivity)?.showProgress(show, message)
    }

    /**
     * Runs on each checkbox change, which can come after the view is gone.
     */
    private fun onSelectionChanged() {
        view?.let { forwardButton.isEnabled = adapter.selectedIds.isNotEmpty() }
    }

    inner class ReceiptsAdapter : RecyclerView.Adapter<ReceiptsAdapter.ViewHolder>() {

        var items: List<Receipt> = emptyList()
        /**
         * A linked set ignores duplicate ids and keeps them in the order they were checked, which
         * is the order sent.
         */
        val selectedIds: MutableSet<String> = linkedSetOf()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_receipt, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            val data = item.receipt
            // The timestamp is read as epoch milliseconds and formatted as a short date and time
            // in the default locale. A null value gives an empty string.
            holder.date.text = data?.transactionDateTime?.let {
                DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(it))
            }.orEmpty()
            holder.store.text = data?.store?.storeName.orEmpty()
            holder.total.text = data?.let {
                // Example: totalToPay 12.5 and currency EUR give "12.50 EUR". A null currency
                // gives "12.50 ", which trim turns into "12.50".
                String.format(Locale.getDefault(), "%.2f %s", it.totalToPay, it.currency.orEmpty()).trim()
            }.orEmpty()
            // The listener is cleared first so that setting the recycled box's state does not
            // count as a tap.
            holder.selected.setOnCheckedChangeListener(null)
            holder.selected.isChecked = item.id in selectedIds
            // The listener captures this bind's item, so a recycled box always toggles the id of
            // the row it currently shows.
            holder.selected.setOnCheckedChangeListener { _, checked ->
                if (checked) selectedIds.add(item.id) else selectedIds.remove(item.id)
                onSelectionChanged()
            }
            // A tap on the row toggles the box, which fires the listener above.
            holder.itemView.setOnClickListener { holder.selected.toggle() }
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val selected: CheckBox = view.findViewById(R.id.receiptSelected)
            val date: TextView = view.findViewById(R.id.receiptDate)
            val store: TextView = view.findViewById(R.id.receiptStore)
            val total: TextView = view.findViewById(R.id.receiptTotal)
        }
    }
}
