/*
 * Defines the Gson-mapped data classes for a receipt. ReceiptModel holds an id, a format and an
 * optional receipt string. The nested classes describe receipt contents: totals, store, sales
 * lines, payments and customer. ReceiptDataModel links them by holding one StoreModel, lists of
 * SaleslinesModel and PaymentsModel, and one CustomerModel. Each JSON key comes from
 * @SerializedName rather than the Kotlin name, so a property can be renamed without changing the
 * JSON, while editing an annotation string changes it.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

/**
 * Only receipt is declared nullable here; id and format are non-null Strings.
 */
data class ReceiptModel(
    @SerializedName("ReceiptId") val id: String,
    @SerializedName("Format") val format: String,
    @SerializedName("Receipt") val receipt: String?,
) {
    /**
     * All monetary amounts are Double, and transactionDateTime is kept as a raw String with no
     * date parsing here. Saleslines and customer are declared non-null, while store, payments,
     * currency and metadata are nullable.
     */
    data class ReceiptDataModel(
        @SerializedName("ReceiptId") val receiptId: String,
        @SerializedName("SubTotal") val subTotal: Double,
        @SerializedName("RebateOnSubTotal") val rebateOnSubTotal: Double,
        @SerializedName("TenderOnSubTotal") val tenderOnSubTotal: Double,
        @SerializedName("TaxSetupId") val taxSetupId: Double,
        @SerializedName("TaxAmount") val taxAmount: Double,
        @SerializedName("TotalToPay") val totalToPay: Double,
        @SerializedName("Currency") val currency: String?,
        @SerializedName("TransactionDateTime") val transactionDateTime: String,
        @SerializedName("Metadata") val metadata: String?,
        @SerializedName("Store") val store: StoreModel?,
        @SerializedName("Saleslines") val saleslines: List<SaleslinesModel>,
        @SerializedName("Payments") val payments: List<PaymentsModel>?,
        @SerializedName("Customer") val customer: CustomerModel,
    )

    /**
     * EmployeeId is the only non-String field and the only non-nullable one in this class.
     */
    data class StoreModel(
        @SerializedName("StoreId") val storeId: String?,
        @SerializedName("ExternalStoreId") val externalStoreId: String?,
        @SerializedName("StoreName") val storeName: String?,
        @SerializedName("GLN") val gln: String?,
        @SerializedName("OrganizationNumber") val organizationNumber: String?,
        @SerializedName("POSId") val posId: String?,
        @SerializedName("EmployeeId") val employeeId: Long,
        @SerializedName("EmployeeName") val employeeName: String?,
    )

    /**
     * Quantity is a Double, so fractional amounts fit. TaxPercentage is a nullable whole number,
     * unlike the Double amount fields.
     */
    data class SaleslinesModel(
        @SerializedName("Description") val description: String,
        @SerializedName("EAN") val ean: String?,
        @SerializedName("ProductCode") val productCode: String?,
        @SerializedName("PLU") val plu: String?,
        @SerializedName("Quantity") val quantity: Double,
        @SerializedName("Unit") val unit: String,
        @SerializedName("Brand") val brand: String?,
        @SerializedName("SalesPrice") val salesPrice: Double,
        @SerializedName("TotalLinePrice") val totalLinePrice: Double,
        @SerializedName("Rebate") val rebate: Double,
        @SerializedName("Tender") val tender: Double,
        @SerializedName("RebatedPrice") val rebatedPrice: Double,
        @SerializedName("TaxAmount") val taxAmount: Double,
        @SerializedName("TaxPercentage") val taxPercentage: Int?,
        @SerializedName("Comment") val comment: String?,
    )

    /**
     * Keys here are lowercase snake_case, unlike the PascalCase keys of the receipt, store and
     * sales line classes. Gson matches keys case-sensitively, so the incoming JSON must use these
     * exact spellings. ProcessingFee is an Int, while amount and tipAmount are Doubles.
     */
    data class PaymentsModel(
        @SerializedName("type") val type: String,
        @SerializedName("card_issuer") val cardIssuer: String?,
        @SerializedName("card_issuer_country") val cardIssuerCountry: String?,
        @SerializedName("terminal_id") val terminalId: String?,
        @SerializedName("terminal_print") val terminalPrint: String?,
        @SerializedName("transaction_id") val transactionId: String?,
        @SerializedName("ref_auth") val refAuth: String?,
        @SerializedName("ref") val ref: String?,
        @SerializedName("auth") val auth: String?,
        @SerializedName("bax") val bax: String?,
        @SerializedName("censored_card_number") val censoredCardNumber: String?,
        @SerializedName("card_token") val cardToken: String?,
        @SerializedName("amount") val amount: Double,
        @SerializedName("tip_amount") val tipAmount: Double,
        @SerializedName("processing_fee") val processingFee: Int,
        @SerializedName("currency") val currency: String,
    )

    /**
     * Also uses snake_case keys. Every field is nullable, and birthdate stays an unparsed String.
     */
    data class CustomerModel(
        @SerializedName("id") val id: String?,
        @SerializedName("loyalty_id") val loyaltyId: String?,
        @SerializedName("msn") val msn: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("gender") val gender: String?,
        @SerializedName("birthdate") val birthdate: String?,
    )
}
