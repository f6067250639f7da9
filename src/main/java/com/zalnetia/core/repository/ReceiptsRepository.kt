/*
 * Keeps receipts, stores and the current user in step between the backend service and the local
 * database, and hands database LiveData to the UI. loadReceipts reads the current user, fetches
 * that user's receipts and replaces the cached receipts with them. loadReceiptsWithStores first
 * loads the store list into the shared stores field, then fetches receipts and fills in each
 * receipt's store name, reading that field. Database rewrites requested from outside go through a
 * single-thread executor. loadUserEmail saves the fetched profile into the stored user and returns
 * its first email.
 */
package com.zalnetia.core.repository

import androidx.lifecycle.LiveData
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.StoreModel
import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.request.ReceiptForwardRequest
import com.zalnetia.api.models.response.GetReceiptsResponse
import com.zalnetia.api.models.response.GetStoresResponse
import com.zalnetia.api.models.response.ReceiptForwardResponse
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.db.model.ReceiptStore
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.User
import com.zalnetia.core.db.model.toReceipt
import com.zalnetia.core.db.model.toStore
import com.zalnetia.core.db.model.toUser
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Repository for receipts.
 * Simple example of loading a list of entities from backend service, storing to database,
 * and displaying these entities from database.
 *
 * @property service backend service
 * @property database database
 */
class ReceiptsRepository(
    private var service: ZalneTiaService,
    private var database: LiquidDatabase
) {

    /** Executor for DB writing. */
    private val dbExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Filled by fetchStoresThenReceipts and read by updateStoreName as the second source of store
     * names. It stays empty until loadReceiptsWithStores has run, and then the lookup finds
     * nothing.
     */
    private var stores: List<Store> = emptyList()

    /**
     * Gets a receipt by ID.
     * Returns a LiveData for receipt that will receive the updates from database.
     *
     * @param id receipt ID
     * @return [LiveData] with [Receipt]
     */
    fun getReceipt(id: String): LiveData<Receipt?> = database.receiptsDao().getById(id)

    /**
     * Loads a list of receipts from backend service and stores it to database.
     * Required user must be loaded from database.
     *
     * @return [Single] with [GetReceiptsResponse]
     */
    fun loadReceipts(): Single<GetReceiptsResponse> = database.authDao().getCurrentUser()
        .flatMap { fetchReceiptsForUser(this, it) }
        .map { cacheReceipts(this, it) }
        .subscribeOn(Schedulers.io())

    /**
     * The zip combiner receives Array<Any>, which is cast back to List<Receipt>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun updateAllStoreNames(result: List<Receipt>): Single<List<Receipt>> {
        // Each receipt gets its own Single subscribed on the io scheduler, so the lookups can run
        // concurrently; zip still emits results in input order.
        val singles: ArrayList<Single<Receipt>> = ArrayList()
        for (receipt: Receipt in result) {
            singles.add(updateStoreName(receipt).subscribeOn(Schedulers.io()))
        }

        // With no receipts, an empty list is returned directly rather than zipping an empty source
        // list.
        if (singles.isEmpty()) {
            return Single.just(emptyList())
        }
        return Single.zip(singles) { args: Array<Any> -> args.toList() as List<Receipt> }
    }

    /**
     * Gets a list of receipts from database form UI.
     *
     * @return [LiveData] with [List] of [Receipt]
     */
    fun getReceipts(): LiveData<List<Receipt?>> = database.receiptsDao().getAll()

    /**
     * Gets current user from database to UI.
     *
     * @return [LiveData] with [User]
     */
    fun getCurrentUser(): LiveData<User?> = database.authDao().getLiveCurrentUser()

    /**
     * Updates db receipts.
     */
    fun updateDBReceipts(receipts: List<Receipt>) {
        // Rewrites run on the single-thread executor, off the caller's thread, and one after
        // another in submission order.
        dbExecutor.execute { replaceReceipts(this, receipts) }
    }

    /**
     * Loads the list of stores synchronously from backend service.
     */
    private fun getStoresSync(): List<StoreModel> {
        // execute() blocks the calling thread; loadReceiptsWithStores subscribes its chain on the
        // io scheduler.
        val response = service.getStoresSync().execute()
        val body: GetStoresResponse? = response.body()
        // A missing body or missing stores list becomes an empty list, so callers never get null.
        var stores: List<StoreModel>? = body?.stores
        if (stores == null) {
            stores = java.util.ArrayList<StoreModel>()
        }
        return stores
    }

    /**
     * Forwards receipts via backend service.
     */
    fun forwardReceipts(receiptForwardRequest: ReceiptForwardRequest): Single<ReceiptForwardResponse> {
        return service.forwardReceipts(receiptForwardRequest)
            .doOnSuccess { result -> }
    }

    /**
     * Unlike getStoresSync, this returns null when the list is missing, and also when no store has
     * the given id.
     */
    private fun getStoreNameByIdSync(storeId: Long): String? {
        val response = service.getStoresSync().execute()
        val body = response.body()
        val stores: List<StoreModel>? = body?.stores
        if (stores == null) {
            return null
        }
        val foundStore = stores.firstOrNull { it.id == storeId }
        return foundStore?.name
    }

    /**
     * Sets the receipt's store name from the local database or, failing that,
     * from the loaded stores list.
     */
    private fun updateStoreName(receipt: Receipt): Single<Receipt> {
        // The database is queried only when the receipt's store name is null or empty. If that
        // gives no name, the stores field is searched. For example, with id "7" and no database
        // row, a listed store 7 named "X" gives "X". A non-numeric storeId makes toLong throw, and
        // the Single fails.
        return Single.fromCallable {
            val store: ReceiptStore? = receipt.receipt?.store
            if (store != null) {
                if (store.storeId != null) {
                    var storeById: Store? =
                        if (store.storeName == null || store.storeName!!.isEmpty()) {
                            database.storeDao().loadStoreById(store.storeId!!.toLong())
                        } else {
                            null
                        }
                    var storeName = if (storeById != null) {
                        storeById.name
                    } else {
                        null
                    }
                    if ((storeName == null || storeName.isEmpty())) {
                        storeById = stores.firstOrNull { it.id == store.storeId!!.toLong() }
                        storeName = if (storeById != null) {
                            storeById.name
                        } else {
                            null
                        }
                    }
                    // The passed receipt is changed in place, and the name is set to an empty
                    // string rather than null.
                    val receiptData = receipt.receipt
                    receiptData?.store
                        ?.storeName = if (storeName != null) storeName else ""
                }
            }
            return@fromCallable receipt
        }
    }

    /**
     * The result is not written to the database; the caller gets the receipts with their names
     * filled in.
     */
    fun loadReceiptsWithStores(): Single<List<Receipt>> {
        return database.authDao().getCurrentUser()
            .flatMap { fetchStoresThenReceipts(this, it) }
            .map { toReceiptList(it) }
            .flatMap { updateAllStoreNames(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The profile is saved in doOnSuccess before the mapping, so the stored user is updated even
     * though only the email is emitted.
     */
    fun loadUserEmail(userId: String): Single<String> {
        return service.getUserProfile(userId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { userModel -> saveUserEmail(this, userModel) }
            .map { model -> firstEmailOrEmpty(model) }
    }

    /**
     * These helpers get the repository as a parameter so they can reach its private service,
     * database and stores.
     */
    companion object {

        /**
         * Throws if the current user has no userId, which fails the Single.
         */
        private fun fetchReceiptsForUser(
            repo: ReceiptsRepository,
            user: User
        ): Single<GetReceiptsResponse> =
            repo.service.getReceipts(user.userId!!, "")
                .subscribeOn(Schedulers.io())

        /**
         * Replaces all cached receipts in one transaction. It runs in map, on whatever thread
         * emits the response.
         */
        private fun cacheReceipts(
            repo: ReceiptsRepository,
            response: GetReceiptsResponse
        ): GetReceiptsResponse {
            repo.database.receiptsDao()
                .deleteAndInsertInTransaction(response.receipts.map { it.toReceipt() })
            return response
        }

        private fun fetchStoresThenReceipts(
            repo: ReceiptsRepository,
            user: User
        ): Single<GetReceiptsResponse> {
            // Sets the shared stores before the receipts request, so updateStoreName can see them
            // later in the chain.
            repo.stores = repo.getStoresSync().map { it.toStore() }
            return repo.service.getReceipts(user.userId!!, "")
                .subscribeOn(Schedulers.io())
        }

        private fun toReceiptList(response: GetReceiptsResponse): List<Receipt> =
            response.receipts.map { it.toReceipt() }

        /**
         * A user row for the profile's userId must already exist, or the !! throws and the Single
         * fails.
         */
        private fun saveUserEmail(repo: ReceiptsRepository, userModel: UserModel) {
            repo.database.authDao().updateUser(
                userModel.toUser(repo.database.authDao().getByUserId(userModel.userId)!!)
            )
        }

        /**
         * A profile with no emails gives an empty string.
         */
        private fun firstEmailOrEmpty(userModel: UserModel): String {
            return if (userModel.emails.isNotEmpty()) userModel.emails[0] else ""
        }

        /**
         * Runs on dbExecutor, called from updateDBReceipts.
         */
        private fun replaceReceipts(repo: ReceiptsRepository, receipts: List<Receipt>) {
            repo.database.receiptsDao().deleteAndInsertInTransaction(receipts)
        }
    }
}
