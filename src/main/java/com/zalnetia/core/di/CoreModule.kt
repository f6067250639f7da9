package com.zalnetia.core.di

import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.InviteRepository
import com.zalnetia.core.repository.PointsRepository
import com.zalnetia.core.repository.RatingRepository
import com.zalnetia.core.repository.ReceiptsRepository
import com.zalnetia.core.repository.StatisticsRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.repository.TranslationRepository
import com.zalnetia.core.screens.consents.InitializeConsentsPresenter
import com.zalnetia.core.screens.consents.MasterConsentsPresenter
import com.zalnetia.core.screens.deals.DealsPresenter
import com.zalnetia.core.screens.deals.DealsRedeemPresenter
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.screens.invite.InvitePresenter
import com.zalnetia.core.screens.main.CouponsForActionPresenter
import com.zalnetia.core.screens.main.MainPresenter
import com.zalnetia.core.screens.main.UnauthorizedUserPresenter
import com.zalnetia.core.screens.main.contact.ContactUsPresenter
import com.zalnetia.core.screens.main.coupons.CouponPresenter
import com.zalnetia.core.screens.orders.OrdersPresenter
import com.zalnetia.core.screens.pin.EnterPinPresenter
import com.zalnetia.core.screens.points.PointsPresenter
import com.zalnetia.core.screens.profile.ConsentsInteractor
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import com.zalnetia.core.screens.profile.EditProfilePresenter
import com.zalnetia.core.screens.profile.GroupActivationPresenter
import com.zalnetia.core.screens.profile.ProfilePresenter
import com.zalnetia.core.screens.profile.ProfileStoresPresenter
import com.zalnetia.core.screens.promo.PromosPresenter
import com.zalnetia.core.screens.rating.RatingPresenter
import com.zalnetia.core.screens.rating.StatisticsPresenter
import com.zalnetia.core.screens.rating.StoreStatisticsPresenter
import com.zalnetia.core.screens.receipt.ReceiptPresenter
import com.zalnetia.core.screens.registration.RegistrationInteractor
import com.zalnetia.core.screens.registration.RegistrationPresenter
import com.zalnetia.core.screens.registration.StoresPresenter
import com.zalnetia.core.screens.store.StorePresenter
import com.zalnetia.core.screens.terms.TermsPresenter
import com.zalnetia.core.utils.CountryProvider

import okhttp3.OkHttpClient

import org.koin.dsl.module

/**
 * Koin builds definitions lazily, on first request, so their order here does not set construction
 * order. Each is looked up by the type in its angle brackets.
 */
val coreModule = module {

    // A single is created once per Koin application and then shared, so everything that asks for
    // the client, service, database or a repository gets the same instance.
    single<OkHttpClient> { okHttpClient() }
    single<ZalneTiaService> { zalneTiaService() }
    single<LiquidDatabase> { liquidDatabase() }
    single<AuthRepository> { authRepository() }
    single<ContentRepository> { contentRepository() }
    single<StoreRepository> { storeRepository() }
    single<InviteRepository> { inviteRepository() }
    single<RatingRepository> { ratingRepository() }
    single<StatisticsRepository> { statisticsRepository() }
    single<PointsRepository> { pointsRepository() }
    single<ReceiptsRepository> { receiptsRepository() }
    single<TranslationRepository> { translationRepository() }

    // A factory builds a new instance on every request, so each screen gets its own presenter and
    // no presenter state carries over from an earlier screen.
    factory<RegistrationPresenter> { registrationPresenter() }
    factory<TermsPresenter> { termsPresenter() }
    factory<EnterPinPresenter> { enterPinPresenter() }
    factory<CouponPresenter> { couponPresenter() }
    // CountryProvider is also a factory, so two requests for it never return the same object.
    factory<CountryProvider> { countryProvider() }
    factory<ProfilePresenter> { profilePresenter() }
    factory<EditProfilePresenter> { editProfilePresenter() }
    factory<ConsentsSettingsPresenter> { consentsSettingsPresenter() }
    factory<GroupActivationPresenter> { groupActivationPresenter() }
    factory<InvitePresenter> { invitePresenter() }
    factory<MasterConsentsPresenter> { masterConsentsPresenter() }
    factory<MainPresenter> { mainPresenter() }
    factory<RatingPresenter> { ratingPresenter() }
    factory<StatisticsPresenter> { statisticsPresenter() }
    factory<StoreStatisticsPresenter> { storeStatisticsPresenter() }
    factory<PointsPresenter> { pointsPresenter() }
    factory<UnauthorizedUserPresenter> { unauthorizedUserPresenter() }
    factory<ReceiptPresenter> { receiptPresenter() }
    factory<CountryPresenter> { countryPresenter() }
    factory<StorePresenter> { storePresenter() }
    factory<StoresPresenter> { storesPresenter() }
    factory<CouponsForActionPresenter> { couponsForActionPresenter() }
    factory<DealsPresenter> { dealsPresenter() }
    factory<ContactUsPresenter> { contactUsPresenter() }
    factory<InitializeConsentsPresenter> { initializeConsentsPresenter() }
    factory<DealsRedeemPresenter> { dealsRedeemPresenter() }
    factory<PromosPresenter> { promosPresenter() }
    factory<OrdersPresenter> { ordersPresenter() }
    factory<ProfileStoresPresenter> { profileStoresPresenter() }

    // Interactors are created per request too, so an interactor obtained by one presenter is not
    // shared with another.
    factory<RegistrationInteractor> { registrationInteractor() }
    factory<ConsentsInteractor> { consentsInteractor() }
}
