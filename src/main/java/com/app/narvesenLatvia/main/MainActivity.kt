/*
 * Hosts the app's navigation, made up of a nav host fragment, a toolbar, a drawer and a side menu.
 * onCreate wires the toolbar and menu to one NavController through the shared appBarConfig and
 * relabels menu items with translated strings. It also sets the messaging token as the Crashlytics
 * user id. The Moxy-injected presenter calls back through MainView. Its showProgress calls drive a
 * keyed progress overlay, and showSectionName fills the drawer header and retitles menu items from
 * observed section data.
 */
package com.app.narvesenLatvia.main

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import com.app.R
import com.app.base.BaseMvpActivity
import com.app.util.extensions.isVisible
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.zalnetia.core.db.model.Section
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.main.MainPresenter
import com.zalnetia.core.screens.main.MainView
import com.zalnetia.translation.AppStrings

import kotlinx.android.synthetic.main.activity_main.*

import moxy.presenter.InjectPresenter

class MainActivity : BaseMvpActivity(), AppBarConfiguration.OnNavigateUpListener, MainView {
    @InjectPresenter
    lateinit var presenter: MainPresenter
    /**
     * On these destinations the toolbar shows the drawer icon instead of an Up arrow.
     */
    val topLevelDestinations = setOf(
        R.id.profile, R.id.home, R.id.couponsFragment, R.id.loyaltyFragment, R.id.rewardsFragment,
        R.id.servicesFragment, R.id.activitiesFragment, R.id.inviteFragment, R.id.mapFragment, R.id.contactUsFragment
    )
    /**
     * The property is lazy because drawerLayout is a synthetic view lookup, which only works after
     * setContentView. The fallback listener returns false, so an Up that navigation cannot handle
     * is not handled elsewhere either.
     */
    private val appBarConfig: AppBarConfiguration by lazy {
        AppBarConfiguration(HashSet(topLevelDestinations), drawerLayout) { false }
    }
    /**
     * Keys are request ids, and the one-argument showProgress uses the null key. Entries are set
     * to false but never removed.
     */
    var progressMap = hashMapOf<String?, Boolean>()

    override fun onBackPressed() {
        // Back from profile pops to home and keeps home. If home is not on the back stack,
        // popBackStack pops nothing.
        if (findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.profile) {
            findNavController(R.id.nav_host_fragment).popBackStack(R.id.home, false)
        }
        else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)
        // Copies the action bar's initial title into the custom toolbarTitle, using an empty
        // string if the title is null. The built-in title is hidden on the next line.
        setToolbarTitle((supportActionBar?.title ?: "").toString())
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setToolbarLogo(isVisible = true)
        findNavController(R.id.nav_host_fragment).apply {
            toolbar.setupWithNavController(this, appBarConfig)
            setupActionBarWithNavController(this, appBarConfig)
        }
        navView.apply {
            setupWithNavController(findNavController(R.id.nav_host_fragment))
        }
        drawerLayout.addDrawerListener(MainActivityDrawerListener(this))
        // A null tint list keeps the menu icons in their own colors.
        navView.itemIconTintList = null
        // These titles replace the menu resource labels once navigation setup is done.
        navView.menu.findItem(R.id.servicesFragment).title = AppStrings.sideBarServices
        navView.menu.findItem(R.id.mapFragment).title = AppStrings.titleStoreSection
        navView.menu.findItem(R.id.home).title = AppStrings.titleHomeSection
        navView.menu.findItem(R.id.contactUsFragment).title = AppStrings.titleContactUsSection
        FirebaseMessaging.getInstance().token.addOnCompleteListener{
                // A failed token request is ignored, and the Crashlytics user id then stays unset.
                task -> if (!task.isSuccessful) {
            return@addOnCompleteListener
        }
            val token = task.result
            FirebaseCrashlytics.getInstance().setUserId(token)
        }
    }

    fun onLeftMenuHeaderClocked(view: View) {
        // This check stops a second copy of profile from being pushed. The drawer closes either
        // way.
        if (findNavController(R.id.nav_host_fragment).currentDestination?.id != R.id.profile) {
            findNavController(R.id.nav_host_fragment).navigate(R.id.profile)
        }
        drawerLayout.closeDrawers()
    }

    /**
     * A menu item whose id matches a destination navigates there. Any other item goes to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, findNavController(R.id.nav_host_fragment)) ||
                super.onOptionsItemSelected(item)

    override fun onResume() {
        super.onResume()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clears every notification this app has posted each time the activity comes to the
        // foreground.
        notificationManager.cancelAll()
    }

    /**
     * This overload builds its configuration from the graph, so only the start destination counts
     * as top level here, not topLevelDestinations.
     */
    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(findNavController(R.id.nav_host_fragment), drawerLayout)

    /**
     * The logo and the text title are shown one at a time.
     */
    fun setToolbarLogo(isVisible: Boolean) {
        toolbarLogo?.isVisible = isVisible
        toolbarTitle?.isVisible = !isVisible
    }

    fun setToolbarTitle(title: String) {
        toolbarTitle?.text = title
    }

    override fun showProgress(isVisible: Boolean) = showProgress(isVisible, null)

    /**
     * The overlay stays up while any id is true. For example, (true,"a"), (true,"b"), (false,"a")
     * leaves it visible until "b" is set false.
     */
    override fun showProgress(isVisible: Boolean, requestId: String?) {
        progressMap[requestId] = isVisible
        progressBar.isVisible = progressMap.values.any { it }
        progressBar.setOnClickListener {
            // Consumes clicks while the overlay is shown
        }
    }

    override fun showSectionName(sectionName: LiveData<List<Section>>) {
        // The drawer header is the nav view's first header, at index 0.
        val headerView: View = navView.getHeaderView(0)
        headerView.findViewById<TextView>(R.id.myPageTitle)?.apply {
            text = AppStrings.titleMyPage
        }
        headerView.findViewById<TextView>(R.id.myPageText)?.apply {
            text = AppStrings.titleMyPageSubText
        }
        headerView.setOnClickListener {
            onLeftMenuHeaderClocked(headerView)
        }
        // The observer follows this activity's lifecycle. Section ids without a branch are
        // ignored, and each call adds another observer.
        sectionName.observe(this, {
            it.forEach { section ->
                when (section.sectionId) {
                    Sections.Loyalty.number -> navView.menu.findItem(R.id.loyaltyFragment).title =
                        section.sectionName
                    Sections.Activities.number -> navView.menu.findItem(R.id.activitiesFragment).title =
                        section.sectionName
                    Sections.Coupons.number -> navView.menu.findItem(R.id.couponsFragment).title =
                        section.sectionName
                    Sections.Rewards.number -> navView.menu.findItem(R.id.rewardsFragment).title =
                        section.sectionName
                    Sections.ReferAFriend.number -> navView.menu.findItem(R.id.inviteFragment).title =
                        section.sectionName
                }
            }
        })
    }

}
