/*
 * Koin module wiring the app's object graph: a database, an OkHttpClient built on it, a REST
 * service using that client, repositories over the service and database, and the screen
 * presenters. Definitions are resolved by type through get() when first requested, so their order
 * here does not matter. Everything above the presenters is a single, shared by all consumers;
 * presenters and the country provider are factories, built fresh on each injection.
 */
package com.zalnetia.core.di

import com.zalnetia.api.controller.RestController
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.core.network.createOkHttpClient
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.InviteRepository
import com.zalnetia.core.repository.PointsRepository
import com.zalnetia.core.repository.ReceiptsRepository
import com.zalnetia.core.repository.TranslationRepository
import com.zalnetia.core.screens.consents.MasterConsentsPresenter
import com.zalnetia.core.screens.invite.InvitePresenter
import com.zalnetia.core.screens.main.coupons.CouponPresenter
import com.zalnetia.core.screens.pin.EnterPinPresenter
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import com.zalnetia.core.screens.profile.EditProfilePresenter
import com.zalnetia.core.screens.profile.GroupActivationPresenter
import com.zalnetia.core.screens.profile.ProfilePresenter
import com.zalnetia.core.screens.registration.RegistrationPresenter
import com.zalnetia.core.screens.terms.TermsPresenter
import com.zalnetia.core.utils.CountryProvider
import com.zalnetia.core.utils.SimpleCountryProvider
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val coreModule = module {
    // Database
    single { createDatabase(get()) }

    // Network
    single<OkHttpClient> {
        // The client receives the application context and a database resolved from this container
        // by its parameter type.
        createOkHttpClient(
            context = androidContext(),
            db = get()
        )
    }
    // Declared as a single, so every repository shares one service and therefore one HTTP client.
    single<ZalneTiaService>{
        createRestController(client = get())
    }

    // Repository
    single { AuthRepository(apiService = get(), liquidDatabase = get()) }
    single { ContentRepository(apiService = get(), liquidDatabase = get()) }
    single { InviteRepository(apiService = get(), liquidDatabase = get()) }
    single { PointsRepository(apiService = get(), liquidDatabase = get()) }
    single { ReceiptsRepository(apiService = get(), liquidDatabase = get()) }
    // Unlike the other repositories, this one takes the Android context instead of the database.
    single { TranslationRepository(apiService = get(), context = androidContext()) }

    //Presenters
    factory { RegistrationPresenter(interactor = get(), countryProvider = get()) }
    factory { TermsPresenter(authRepository = get(), ) }
    factory { EnterPinPresenter(authRepository = get()) }
    factory { CouponPresenter(contentRepository = get()) }
    // Bound to the CountryProvider interface so that get() requests for that type resolve here.
    factory<CountryProvider>{SimpleCountryProvider(context = androidContext())}
    factory { ProfilePresenter(authRepository = get(),) }
    factory { EditProfilePresenter(authRepository = get()) }
    factory { ConsentsSettingsPresenter(authRepository = get(), consentsInteractor = get()) }
    factory { GroupActivationPresenter(authRepository = get()) }
    // bucketId is taken from the definition parameters passed by the caller; the other
    // arguments are resolved by type.
    factory { params -> InvitePresenter(
            bucketId = params[0],
            inviteRepository = get(),
            contentRepository = get()
        )

    }
    factory { MasterConsentsPresenter(interactor = get(), db = get()) }

}

/**
 * Returns only the controller's service, built with the shared client plus coreConf's baseUrl and
 * salt; the controller object itself is not registered.
 */
fun createRestController(client: OkHttpClient): ZalneTiaService{
    return RestController(okHttpClient = client,coreConf.baseUrl, coreConf.salt).service
}
