/*
 * Declares the Koin module that wires the core layer: one shared HTTP client, REST service,
 * database and set of repositories, plus presenters and interactors built fresh on each request.
 * Each definition calls a private Scope builder further down, which either constructs its type
 * directly from get()-resolved arguments or hands the scope and a parameter holder to a Definition
 * or Factory object of this package. Dependencies are resolved by type when an instance is
 * created, so the first request for a repository can pull in the service, then the HTTP client,
 * then the database the client asks for. Only five presenter definitions read caller-supplied
 * parameters; the rest ignore them.
 */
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

import com.zalnetia.api.controller.RestController
import com.zalnetia.core.network.createOkHttpClient
import com.zalnetia.core.utils.SimpleCountryProvider

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Koin builds a definition only when it is first requested, so the order of lines here does not
 * set construction order; the get() calls inside each builder do.
 */
val coreModule = module {

    // single keeps one instance for the life of the Koin application, so every get() of these
    // types, here or in any screen, returns that same object.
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

    // factory builds a new instance on every request, so each screen or caller that injects a
    // presenter gets its own and no presenter state is shared through this module.
    factory<RegistrationPresenter> { registrationPresenter() }
    factory<TermsPresenter> { termsPresenter() }
    factory<EnterPinPresenter> { enterPinPresenter() }
    factory<CouponPresenter> { couponPresenter() }
    // CountryProvider is registered as a factory, so each RegistrationPresenter receives a new
    // SimpleCountryProvider when it is built.
    factory<CountryProvider> { countryProvider() }
    factory<ProfilePresenter> { profilePresenter() }
    factory<EditProfilePresenter> { editProfilePresenter() }
    factory<ConsentsSettingsPresenter> { consentsSettingsPresenter() }
    factory<GroupActivationPresenter> { groupActivationPresenter() }
    // The caller must pass the section id as the first definition parameter, for example
    // parametersOf(42L); params[0] is taken as the Long sectionId, so a missing value or one of
    // another type fails when the presenter is requested.
    factory<InvitePresenter> { params -> invitePresenter(sectionId = params[0]) }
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
    // it is the caller's DefinitionParameters, handed unchanged to the Factory object; this line
    // and those for deals, promos and orders are the only Factory-backed definitions that see
    // caller parameters.
    factory<CouponsForActionPresenter> { couponsForActionPresenter(it) }
    factory<DealsPresenter> { dealsPresenter(it) }
    factory<ContactUsPresenter> { contactUsPresenter() }
    factory<InitializeConsentsPresenter> { initializeConsentsPresenter() }
    factory<DealsRedeemPresenter> { dealsRedeemPresenter() }
    factory<PromosPresenter> { promosPresenter(it) }
    factory<OrdersPresenter> { ordersPresenter(it) }
    factory<ProfileStoresPresenter> { profileStoresPresenter() }

    // Interactors are factories too, so RegistrationPresenter and MasterConsentsPresenter each get
    // a separate RegistrationInteractor rather than sharing one.
    factory<RegistrationInteractor> { registrationInteractor() }
    factory<ConsentsInteractor> { consentsInteractor() }
}

// The builders the module calls. Most hand over to the Definition / Factory objects of this package;
// the others build their type directly.

private fun Scope.okHttpClient(): OkHttpClient = createOkHttpClient(
    context = androidContext(),
    dataBase = get()
)

/**
 * Runs once under its single definition; resolving httpClient first builds or reuses the shared
 * OkHttpClient, so every call through the service goes through that one client.
 */
private fun Scope.zalneTiaService(): ZalneTiaService =
    RestController(httpClient = get(), coreConf.baseUrl, coreConf.salt).getService()

/**
 * These singles give the Definition or Factory object only the scope and an empty holder, so it
 * resolves its own dependencies and never sees caller parameters.
 */
private fun Scope.liquidDatabase() = LiquidDatabaseFactory(this, emptyParametersHolder())
private fun Scope.authRepository() = AuthRepositoryDefinition(this, emptyParametersHolder())
private fun Scope.contentRepository() = ContentRepositoryDefinition(this, emptyParametersHolder())
private fun Scope.storeRepository() = StoreRepositoryDefinition(this, emptyParametersHolder())
private fun Scope.inviteRepository() = InviteRepositoryDefinition(this, emptyParametersHolder())
private fun Scope.ratingRepository() = RatingRepositoryDefinition(this, emptyParametersHolder())
private fun Scope.statisticsRepository() = StatisticsRepositoryDefinition(this, emptyParametersHolder())
/**
 * Built directly: resolving service and database means the first request for PointsRepository can
 * also create the ZalneTiaService, and through it the OkHttpClient.
 */
private fun Scope.pointsRepository() = PointsRepository(service = get(), database = get())
private fun Scope.receiptsRepository() = ReceiptsRepository(service = get(), database = get())
/**
 * androidContext() needs the Android context registered when Koin was started; without it this
 * builder fails when TranslationRepository is first requested.
 */
private fun Scope.translationRepository() = TranslationRepository(service = get(), appContext = androidContext())

/**
 * Both arguments resolve factories, so each new RegistrationPresenter comes with a fresh
 * RegistrationInteractor and CountryProvider.
 */
private fun Scope.registrationPresenter() = RegistrationPresenter(registrationInteractor = get(), countryProvider = get())
private fun Scope.termsPresenter() = TermsPresenter(authRepository = get(), )
private fun Scope.enterPinPresenter() = EnterPinPresenter(authRepository = get())
private fun Scope.couponPresenter() = CouponPresenter(contentRepository = get())
/**
 * The declared return type keeps the factory typed as the CountryProvider interface while the
 * instance built is a SimpleCountryProvider.
 */
private fun Scope.countryProvider(): CountryProvider = SimpleCountryProvider(context = androidContext())
private fun Scope.profilePresenter() = ProfilePresenter(authRepository = get(),)
private fun Scope.editProfilePresenter() = EditProfilePresenter(authRepository = get())
private fun Scope.consentsSettingsPresenter() = ConsentsSettingsPresenter(authRepository = get(), consentsInteractor = get())
private fun Scope.groupActivationPresenter() = GroupActivationPresenter(authRepository = get())
// sectionId is taken from the definition parameters passed by the caller; the other arguments are
// resolved by type.
private fun Scope.invitePresenter(sectionId: Long) = InvitePresenter(
    sectionId = sectionId,
    inviteRepository = get(),
    contentRepository = get()
)
/**
 * Pairs a per-request RegistrationInteractor with the shared database single, so separate
 * MasterConsentsPresenter instances see the same database but not the same interactor.
 */
private fun Scope.masterConsentsPresenter() = MasterConsentsPresenter(registrationInteractor = get(), database = get())
/**
 * From here on each presenter comes from its Factory object; the empty holder means any parameters
 * a caller passes for these definitions are dropped.
 */
private fun Scope.mainPresenter() = MainPresenterFactory(this, emptyParametersHolder())
private fun Scope.ratingPresenter() = RatingPresenterFactory(this, emptyParametersHolder())
private fun Scope.statisticsPresenter() = StatisticsPresenterFactory(this, emptyParametersHolder())
private fun Scope.storeStatisticsPresenter() = StoreStatisticsPresenterFactory(this, emptyParametersHolder())
private fun Scope.pointsPresenter() = PointsPresenterFactory(this, emptyParametersHolder())
private fun Scope.unauthorizedUserPresenter() = UnauthorizedUserPresenterFactory(this, emptyParametersHolder())
private fun Scope.receiptPresenter() = ReceiptPresenterFactory(this, emptyParametersHolder())
private fun Scope.countryPresenter() = CountryPresenterFactory(this, emptyParametersHolder())
private fun Scope.storePresenter() = StorePresenterFactory(this, emptyParametersHolder())
private fun Scope.storesPresenter() = StoresPresenterFactory(this, emptyParametersHolder())
/**
 * Forwards the caller's parameters unchanged; what they must contain is decided by the Factory
 * object, not by this module.
 */
private fun Scope.couponsForActionPresenter(params: DefinitionParameters) = CouponsForActionPresenterFactory(this, params)
private fun Scope.dealsPresenter(params: DefinitionParameters) = DealsPresenterFactory(this, params)
private fun Scope.contactUsPresenter() = ContactUsPresenterFactory(this, emptyParametersHolder())
private fun Scope.initializeConsentsPresenter() = InitializeConsentsPresenterFactory(this, emptyParametersHolder())
private fun Scope.dealsRedeemPresenter() = DealsRedeemPresenterFactory(this, emptyParametersHolder())
private fun Scope.promosPresenter(params: DefinitionParameters) = PromosPresenterFactory(this, params)
private fun Scope.ordersPresenter(params: DefinitionParameters) = OrdersPresenterFactory(this, params)
private fun Scope.profileStoresPresenter() = ProfileStoresPresenterFactory(this, emptyParametersHolder())
/**
 * Interactors use the same Factory pattern with no caller parameters, and a new one is made for
 * every presenter that asks for it.
 */
private fun Scope.registrationInteractor() = RegistrationInteractorFactory(this, emptyParametersHolder())
private fun Scope.consentsInteractor() = ConsentsInteractorFactory(this, emptyParametersHolder())
