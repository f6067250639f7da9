package com.zalnetia.core.screens.registration

import android.location.Location
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

/**
 * The presenter reads latitude and longitude when it sorts, so callers should set them before
 * calling sortingStoreList.
 */
@InjectViewState
class StoresPresenter constructor(
        private val storeRepository: StoreRepository
) : BasePresenter<StoresView>() {

    /**
     * Until set, distances are measured from the point 0.0, 0.0.
     */
    var latitude = 0.0
    var longitude = 0.0

    /** при первом отображении этой вью*/
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs only on first attach. Later reloads go through uploadAllStoresFromApiAndSaveInDb.
        loadStores()
    }

    /** сохранение ключа id магазина и открытие вью*/
    fun clickOnStore(store: Store) {
        /** сохранение ключа магазина*/
        storeRepository.saveStoreId(outletId = store.externalId)

        /** клик по магазину*/
        viewState.clickOnSelectedStore(store = store)
    }

    /** загрузка всех магазинов*/
    private fun loadStores() {
        // Results are observed on the main thread so defaultErrorHandler can reach the view. The
        // subscription is disposed on stop.
        disposeOnStop(storeRepository.loadStores()

            /**  в основном потоке */
            .observeOn(AndroidSchedulers.mainThread())

            /** подписываемся, результат не используется */
            .subscribe({ }, defaultErrorHandler))
    }

    /**  вычисление расстояния до каждого магазина списка*/
    fun displaySortedListInConsole(sortedList: List<Store>) {

        for (item in sortedList) {

            // Location.distanceBetween writes the distance into index 0, so a length of 1 is
            // enough.
            val distanceInMeters = FloatArray(1)

            /**  вычисление расстояния*/
            Location.distanceBetween(latitude, longitude,
                    item.latitude?.toDouble() ?: 0.0, item.longitude?.toDouble() ?: 0.0,
                    distanceInMeters)
        }
    }

    /**  сортировка списка магазинов по удаленности от текущей геолокации,
     * по возрастанию*/
    fun sortingStoreList(list: List<Store?>): List<Store?> {
        /** сортировка по расстоянию от latitude и longitude*/
        val sortedList = list.sortedWith(Comparator { store, store1 ->

            /** полученное расстояние в метрах*/
            val distanceInMetersInt = FloatArray(1)
            val distanceInMetersExt = FloatArray(1)

            /** вычисление расстояния от геолокации до каждого из сравниваемых сторов*/
            Location.distanceBetween(latitude, longitude,
                    store?.latitude?.toDouble() ?: 0.0,
                    store?.longitude?.toDouble() ?: 0.0, distanceInMetersInt)

            // A null store or null coordinate is measured as the point 0.0, 0.0. The distances are
            // compared directly, so only stores at the same distance compare equal. sortedWith is
            // stable, so such stores keep their input order.
            Location.distanceBetween(latitude, longitude,
                    store1?.latitude?.toDouble() ?: 0.0,
                    store1?.longitude?.toDouble() ?: 0.0, distanceInMetersExt)

            /** сравнение расстояний, результат int*/
            distanceInMetersInt[0].compareTo(distanceInMetersExt[0])
        })

        return sortedList
    }

    /** новая загрузка списка магазинов с db*/
    fun getAllStores() {
        viewState.initStores(listStores = storeRepository.getStores())
    }

    /** новая загрузка списка магазинов с db*/
    fun getAllStoresWhere(query: String) {
        viewState.initStores(listStores = storeRepository.getStoresByQuery(query = query))
    }

    /** показ стора в header*/
    fun showStore(storeId: Long) {
        viewState.showStore(store = storeRepository.getStoreById(id = storeId))
    }

    fun getPaymentConfiguration() {
        viewState.getPaymentConfiguration(storeRepository.getPaymentConfiguration())
    }

    /**
     * Calls the same load as first attach, so it can be repeated to refresh.
     */
    fun uploadAllStoresFromApiAndSaveInDb() {
        loadStores()
    }
}
