/*
 * Keeps a local database of stores, shop offers and shop categories in step with a remote service,
 * and runs the service calls that need the signed-in user's id. Fetch methods download data from
 * the service and, on success, replace the matching table inside a database transaction, so the
 * delete and the inserts are applied together. User-bound calls first read the current user from
 * the auth table, then chain the service call using that user's id. Work runs on the RxJava io
 * scheduler. Methods that return LiveData subscribe internally and post the result when it
 * arrives.
 */
package com.zalnetia.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.request.ProcessShopBasketRawReq
import com.zalnetia.api.models.request.ProcessShopBasketReq
import com.zalnetia.api.models.request.toProcessShopBasketReq
import com.zalnetia.api.models.response.GetJustShopCategoriesResp
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.api.models.response.GetProcessShopBasketResponse
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse
import com.zalnetia.api.models.response.GetShopCategoriesResponse
import com.zalnetia.api.models.response.GetStoresResponse
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.db.ShopCategoryModel
import com.zalnetia.core.db.toCategoriesDB
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.StoreId
import com.zalnetia.core.db.model.User
import com.zalnetia.core.db.model.toShopOfferModel
import com.zalnetia.core.db.model.toStore
import com.zalnetia.core.utils.Utils
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

class StoreRepository(private var service: ZalneTiaService, private var database: LiquidDatabase) {

    private val TAG = StoreRepository::class.java.simpleName

    /**
     * doOnSuccess runs before the subscriber's onSuccess, so by the time the caller receives the
     * response, the stores table already holds exactly those stores.
     */
    fun getSingleStores(): Single<GetStoresResponse> {

        return service.getStores()
                .subscribeOn(Schedulers.io())
                .doOnSuccess { response -> replaceStoresInTransaction(response) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Deleting before saving means a response with an empty store list leaves the table empty, not
     * unchanged.
     */
    private fun replaceStoresInTransaction(response: GetStoresResponse) {
        database.runInTransaction {
            database.storeDao().deleteAll()
            val stores = ArrayList<Store>()
            response.stores.forEach {
                stores.add(it.toStore())
            }
            database.storeDao().saveAll(stores)
        }
    }

    /**
     * Returns the DAO's LiveData as is; observers are updated by whatever that query emits.
     */
    fun getStoreIds(): LiveData<List<StoreId>> {
        return database.storeIdDao().loadAll()
    }

    /**
     * Unlike getStoreIds, this is a one-shot read that runs when subscribed, on an io thread.
     */
    fun getStoreIdsRx(): Single<List<StoreId>> {
        return database.storeIdDao().loadAllRx()
                .map { storeIds -> storeIds }
                .subscribeOn(Schedulers.io())
    }

    fun getStores(): LiveData<List<Store>> {
        return database.storeDao().loadAll()
    }

    fun getStoresByIds(ids: ArrayList<Long>): LiveData<List<Store>> {
        return database.storeDao().getStoresByIds(ids)
    }

    fun getStoresByQuery(query: String): LiveData<List<Store>> {
        return database.storeDao().loadBySearch(query)
    }

    fun getStoreById(id: Long): LiveData<Store> {
        return database.storeDao().loadById(id)
    }

    /**
     * Synchronous read that returns null when no row matches, so it must not be called on the main
     * thread if the DAO blocks.
     */
    fun getStoreByExternalId(id: Long): Store? {
        return database.storeDao().loadByExternalId(id)
    }

    fun getStore(outletId: Long): Store? {
        return database.storeDao().loadStoreById(outletId)
    }

    /**
     * Returns at once and the write happens later on an io thread, so a read made right after this
     * call may not see the new id yet. The row is built with 0 as its first field and the given
     * outlet id.
     */
    fun saveStoreId(outletId: Long) {
        Schedulers.io().scheduleDirect { database.storeIdDao().deleteAndInsertInTransaction(StoreId(0, outletId)) }
    }

    /**
     * Same request as getSingleStores, but the save goes through the DAO's combined
     * delete-and-insert call, which runs inside this repository's own transaction.
     */
    fun loadStores(): Single<GetStoresResponse> {
        return service.getStores()
                .subscribeOn(Schedulers.io())
                .doOnSuccess { loadStoresInTransaction(it) }
    }

    /**
     * Every item in the response becomes one Store row; the list is built in full before the DAO
     * call.
     */
    private fun loadStoresInTransaction(response: GetStoresResponse) {
        database.runInTransaction {
            val stores = ArrayList<Store>()
            response.stores.forEach {
                stores.add(it.toStore())
            }
            database.storeDao().deleteAndInsertInTransaction(stores)
        }
    }

    fun getShopOffer(orderId: Int): LiveData<ShopOfferModel> {
        return database.shopOffersDao().loadShopOfferByOrderId(orderId)
    }

    /**
     * No subscribeOn here, unlike getShopOffersRx, so the thread is set by the DAO or by the
     * caller.
     */
    fun getShopOfferRx(orderId: Int): Single<ShopOfferModel> {
        return database.shopOffersDao().loadShopOfferByOrderIdRx(orderId)
    }

    fun getShopOffers(): LiveData<List<ShopOfferModel>> {
        return database.shopOffersDao().loadAllOffers()
    }

    fun getShopOffersRx(): Single<List<ShopOfferModel>> {
        return database.shopOffersDao().loadAllOffersRx()
                .subscribeOn(Schedulers.io())
    }

    /**
     * Reads the current user on io, asks the service for that user's offers, then saves them
     * before passing the unchanged response downstream. Because the save happens inside map, an
     * exception while saving fails the Single instead of emitting the response.
     */
    fun loadShopOffers(): Single<GetShopCategoriesResponse> {

        return database
                .authDao()
                .getCurrentUser()
                .subscribeOn(Schedulers.io())
                .flatMap { user -> loadShopOffersSource(user) }
                .map { response ->
                    loadShopOffersInTransaction(response)
                    response
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * The user id is force-unwrapped, so a stored user without an id makes this throw inside
     * flatMap, and the Single fails.
     */
    private fun loadShopOffersSource(user: User): SingleSource<GetShopCategoriesResponse> = service.getShopOffers(user.userId!!)

    /**
     * Flattens all categories into one table, tagging each offer with its category's name and id.
     * For example, two categories with 3 and 2 offers give 5 rows, and every earlier row is
     * deleted first.
     */
    private fun loadShopOffersInTransaction(response: GetShopCategoriesResponse) {
        database.runInTransaction {
            database.shopOffersDao().deleteAll()
            val shopOffers = ArrayList<ShopOfferModel>()
            response.categories.forEach { category ->
                val categoryShopOffers = ArrayList<ShopOfferModel>()
                category.shopOffers.forEach { offer ->
                    categoryShopOffers.add(toShopOfferModel(offer, category.name, category.id))
                }
                shopOffers.addAll(categoryShopOffers)
            }

            database.shopOffersDao().saveAll(shopOffers)
        }
    }
    /**
     * Starts the request itself and returns nothing, so callers cannot wait for it. lang is passed
     * to every category conversion. Because the delete happens only in doOnSuccess, a failed
     * request leaves the old categories in place and only logs the error.
     */
    fun loadJustShopCategory(lang: String = "") {
        service.getJustShopCategories()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { response ->
                database.runInTransaction {
                    database.shopCategoriesDao().deleteAll()
                    val categories = ArrayList<ShopCategoryModel>()
                    response.categoriesFromInet.forEach { serviceModel ->
                        categories.add(serviceModel.toCategoriesDB(lang))
                    }
                    database.shopCategoriesDao().saveAll(categories)
                }
            }
            .subscribe({

            }, {
                Utils.logError()
            })
    }

    /**
     * Reads only the local table; it reflects the server only after loadJustShopCategory or
     * getShopCategoriesFromNetAndSaveInDb has saved data.
     */
    fun getCategories(): LiveData<List<ShopCategoryModel>> {
        return database.shopCategoriesDao().loadAllCategories()
    }

    fun getCategoriesRx(): Single<List<ShopCategoryModel>>{
        return database.shopCategoriesDao().loadAllCategoriesRx()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns an empty MutableLiveData at once and fills it later with postValue, which allows
     * setting it from the io thread. If there is no user or the user has no id, it never gets a
     * value, and errors from either step are ignored.
     */
    fun getPaymentConfiguration(): MutableLiveData<GetPaymentConfigurationResponse> {

        val conf: MutableLiveData<GetPaymentConfigurationResponse> = MutableLiveData()

        database
                .authDao()
                .getCurrentUser()
                .subscribeOn(Schedulers.io())
                .doOnSuccess { currentUser ->
                    if (currentUser != null) {
                        currentUser.userId?.let {
                            service
                                    .getPaymentConfiguration(it)
                                    .subscribeOn(Schedulers.io())
                                    .doOnSuccess {
                                        conf.postValue(it)
                                    }
                                    .subscribe({

                                    }, {

                                    })
                        }
                    }
                }
                .subscribe({

                }, {

                })

        return conf
    }

    /**
     * Same lookup as getPaymentConfiguration, but nothing runs until the caller subscribes, and
     * failures reach the caller's error handler.
     */
    fun getPaymentConfigurationRx(): Single<GetPaymentConfigurationResponse> {
        return database
                .authDao()
                .getCurrentUser()
                .flatMap { user ->
                    user.userId?.let {
                        return@flatMap service
                                .getPaymentConfiguration(it)
                                .subscribeOn(Schedulers.io())
                    }
                }
                .map { it -> it }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Sends an already built request as is; no user lookup is involved.
     */
    fun processShopBasket(reqRaw: ProcessShopBasketReq): Single<GetProcessShopBasketResponse> {
        return service.postProcessShopBasket(reqRaw)
                .map { it -> it }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Writes the current user's id into the caller's reqRaw object, converts it to the request
     * model, then posts it. The conversion can return null, which is why it is null-checked before
     * the service call.
     */
    fun processShopBasketRx(reqRaw: ProcessShopBasketRawReq): Single<GetProcessShopBasketResponse> {

        return database.authDao()
                .getCurrentUser()
                .flatMap { user ->
                    user.userId?.let {
                        reqRaw.userId = it

                        val reqModel = reqRaw.toProcessShopBasketReq()

                        return@flatMap reqModel?.let {
                            return@let service
                                    .postProcessShopBasket(reqModel)
                                    .subscribeOn(Schedulers.io())
                        }
                                ?.map { it -> it }
                                ?.subscribeOn(Schedulers.io())
                    }
                }
    }

    /**
     * Same pattern as getPaymentConfiguration: the caller observes the returned LiveData, which
     * gets the verification result for this bill and code. Errors are logged rather than posted.
     */
    fun sendRequestUrlGetPromoCodes(bill: Int, strCode: String): MutableLiveData<GetPromoCodeVerifyResponse> {
        val promo: MutableLiveData<GetPromoCodeVerifyResponse> = MutableLiveData()

        database
                .authDao()
                .getCurrentUser()
                .subscribeOn(Schedulers.io())
                .doOnSuccess { user ->
                    if (user != null) {
                        user.userId?.let {
                            service
                                    .verifyPromoCode(it, bill, strCode)
                                    .subscribeOn(Schedulers.io())
                                    .doOnSuccess { promo.postValue(it) }
                                    .subscribe({

                                    }, {
                                        Utils.logError()
                                    })
                        }
                    }
                }
                .subscribe({

                }, {
                    Utils.logError()
                })

        return promo
    }

    /**
     * Subscription is left to the caller; the user lookup and the verification run in sequence,
     * with the promo code check using the stored user's id.
     */
    fun sendRequestUrlGetPromoCodesRx(bill: Int, strCode: String): Single<GetPromoCodeVerifyResponse> {
        return database.authDao()
                .getCurrentUser()
                .flatMap { user ->
                    return@flatMap user.userId?.let {
                        service.verifyPromoCode(it, bill, strCode)
                                .subscribeOn(Schedulers.io())
                    }
                }
                .map { it -> it }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Emits true only when the profile fetched from the service has at least one payment method; a
     * null or empty list gives false.
     */
    fun userCheckConfig(): Single<Boolean> {
        return database.authDao()
                .getCurrentUser()
                .flatMap { user -> userCheckConfigSource(user) }
                .map { user -> !user.paymentMethods.isNullOrEmpty() }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Returns null when the stored user has no id, in which case no profile request is made.
     */
    private fun userCheckConfigSource(user: User): SingleSource<UserModel>? {
        val userId = user.userId ?: return null
        return service.getUserProfile(userId)
    }

    /**
     * Replaces the categories table with the converted server list, then emits a freshly converted
     * list built from the same response. Both conversions use the same lang, so with "en" the
     * saved and emitted lists match item by item.
     */
    fun getShopCategoriesFromNetAndSaveInDb(lang: String = "") : Single<List<ShopCategoryModel>>{
        return  service.getJustShopCategories()
            .map { response ->
                database.shopCategoriesDao().deleteAndInsertInTransaction(
                    response.categoriesFromInet.map { model ->
                        model.toCategoriesDB(lang)
                    }
                )

                // This second conversion is what the Single emits; the list passed to the DAO is
                // not reused.
                response.categoriesFromInet.map { model ->
                    model.toCategoriesDB(lang)
                }

            }
            .subscribeOn(Schedulers.io())
    }


}
