/*
 * Hosts the drawer-based screens. onCreate wires the toolbar, the action bar and the drawer menu
 * to one NavController, using appBarConfig to mark the top-level destinations. A destination
 * listener swaps the toolbar between logo and title, and a drawer listener hides the keyboard and
 * staggers the menu items in. The Firebase messaging token is passed to the Moxy-injected
 * presenter. The presenter calls back through MainView to toggle the progress overlay and to fill
 * the drawer titles from AppStrings and from observed section data.
 */
package com.app.main

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.app.BuildConfig
import com.app.R
import com.app.base.BaseMvpActivity
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setVisible
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.zalnetia.core.db.model.Section
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.main.MainPresenter
import com.zalnetia.core.screens.main.MainView
import com.zalnetia.translation.AppStrings
import moxy.presenter.InjectPresenter

class MainActivity : BaseMvpActivity(), AppBarConfiguration.OnNavigateUpListener, MainView {

    /**
     * appBarConfig treats these destinations as roots, so the toolbar shows the drawer toggle on
     * them instead of an up arrow.
     */
    val topLevelDestinations = setOf(R.id.profile, R.id.home, R.id.earnedFragment,
        R.id.mapFragment, R.id.contactUsFragment, R.id.inviteFragment, R.id.coffeeReview)

    @InjectPresenter
    lateinit var presenter: MainPresenter

    /**
     * From profile or coffeeReview, Back pops the stack down to home and keeps home, since
     * inclusive is false. Every other destination gets the default back handling.
     */
    override fun onBackPressed() {
        if (findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.profile ||
                findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.coffeeReview) {
            findNavController(R.id.nav_host_fragment).popBackStack(R.id.home, false)
            return
        }
        super.onBackPressed()
    }
    /**
     * The lazy delegate defers the DrawerLayout lookup until first use, which is in onCreate after
     * setContentView. The fallback lambda returns false, so an up action the controller cannot
     * handle is reported as not handled.
     */
    private val appBarConfig: AppBarConfiguration by lazy {
        val config = findViewById<DrawerLayout>(R.id.drawerLayout)
        val set = HashSet<Int>()
        set.addAll(topLevelDestinations)
        AppBarConfiguration(set, config) { false }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The toolbar must be the support action bar before setupActionBarWithNavController, which
        // drives the title through supportActionBar.
        setSupportActionBar(findViewById(R.id.toolbar))

        val controller = findNavController(R.id.nav_host_fragment)
        findViewById<Toolbar>(R.id.toolbar)
            .setupWithNavController(controller, appBarConfig)
        NavigationUI.setupActionBarWithNavController(this, controller, appBarConfig)


        val navigationView = findViewById<NavigationView>(R.id.navView)

        // Tapping a drawer item navigates to the destination with the same id, and the item of the
        // current destination is shown as checked.
        navigationView.setupWithNavController(controller)

        // A destination with a non-empty label shows it as the title and hides the logo. For
        // example, a label "Map" gives hasLabel true. A null or empty label hides the title and
        // shows the logo instead.
        controller.addOnDestinationChangedListener{ _, destination, _ ->
            if (supportActionBar != null) {
                val hasLabel = !(destination.label.isNullOrEmpty())
                findViewById<ImageView>(R.id.toolbarLogo).setVisible(!hasLabel)
                supportActionBar?.setDisplayShowTitleEnabled(hasLabel)
            }
        }
        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                // This runs on every drawer state change, so starting to drag the drawer always
                // dismisses the keyboard.
                hideKeyboard()
                // While the drawer starts opening, slide the menu items in one after another
                if (newState == DrawerLayout.STATE_SETTLING && !findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(findViewById<NavigationView>(R.id.navView))) {
                    // The NavigationView's first child is expected to be the NavigationMenuView
                    // that holds the item views.
                    val navigation =  findViewById<FrameLayout>(R.id.navView).getChildAt(0) as NavigationMenuView
                    val count =  navigation.childCount

                    if(count > 0)
                    for (i in 0 until navigation.childCount) {
                        val child = navigation.getChildAt(i)
                        val animation: Animation = AnimationUtils.loadAnimation(this@MainActivity, android.R.anim.slide_in_left)
                        // Item i animates for i*50 ms. Item 0 therefore appears at once and item 3
                        // slides in over 150 ms, which gives the cascade.
                        animation.duration = (i * 50).toLong()
                        child.startAnimation(animation)
                    }
                }
            }
        })

        // The token request is asynchronous. Only a successful result is sent to the presenter,
        // together with the version name, and a failed task is dropped.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task: Task<String?> ->
                if (task.isSuccessful) {
                    val token = task.result
                    presenter.registerDevice(token!!, BuildConfig.VERSION_NAME)
                }
            })
        
    }

    /**
     * Profile is opened only when it is not already showing, so repeated header taps don't stack
     * duplicate profile entries. The drawer closes in both cases.
     */
    fun onLeftMenuHeaderClocked(view: View)
    {
        if (findNavController(R.id.nav_host_fragment).currentDestination?.id != R.id.profile)
            findNavController(R.id.nav_host_fragment).navigate(R.id.profile, null)

        findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()
    }



    /**
     * A menu item whose id matches a navigation destination navigates there. Any other item goes
     * to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return (NavigationUI.onNavDestinationSelected(item,findNavController(R.id.nav_host_fragment)) ||
                super.onOptionsItemSelected(item))
    }

    /**
     * This overload takes the graph's start destination as its top level. Up opens the drawer
     * there and navigates up from any other destination.
     */
    override fun onSupportNavigateUp(): Boolean {
        return NavigationUI.navigateUp(findNavController(R.id.nav_host_fragment), findViewById<DrawerLayout>(R.id.drawerLayout))
    }

    /**
     * Here true shows the logo and hides the title. That is the reverse of hasLabel in the
     * destination listener.
     */
    fun setToolbarLogo(hasLabel: Boolean) {
        findViewById<ImageView>(R.id.toolbarLogo).setVisible(hasLabel)
        supportActionBar?.setDisplayShowTitleEnabled(!hasLabel)
    }

    override fun showProgress(show: Boolean, id: String?) {
        findViewById<FrameLayout>(R.id.progressBar).setVisible(show)
        // The empty listener makes the visible overlay consume taps, so views underneath can't be
        // clicked while progress shows.
        findViewById<FrameLayout>(R.id.progressBar).setOnClickListener { }
    }

    /**
     * The fixed labels are set at once from AppStrings. The section-backed items are retitled on
     * each LiveData emission while the activity's lifecycle is active.
     */
    override fun showSectionName(sectionName: LiveData<List<Section>>) {

        val view = findViewById<NavigationView>(R.id.navView).getHeaderView(0);
        view.findViewById<TextView>(R.id.myPageTitle)?.text = AppStrings.titleMyPage
        view.findViewById<TextView>(R.id.myPageText)?.text = AppStrings.titleMyPageSubText

        findViewById<NavigationView>(R.id.navView).menu.findItem(R.id.home).title = AppStrings.titleHomeSection
        findViewById<NavigationView>(R.id.navView).menu.findItem(R.id.mapFragment).title = AppStrings.titleStoreSection
        findViewById<NavigationView>(R.id.navView).menu.findItem(R.id.inviteFragment).title = AppStrings.titleFriendReferalSection
        findViewById<NavigationView>(R.id.navView).menu.findItem(R.id.contactUsFragment).title = AppStrings.titleContactUsSection
        findViewById<NavigationView>(R.id.navView).menu.findItem(R.id.coffeeReview).title = AppStrings.titleCoffeeReviewSection
        sectionName.observe(this, Observer { sections: List<Section> ->
            sections.forEach {
                // Section ids map to menu items as follows: Loyalty to cardsFragment, Offers to
                // actionsFragment, Coupons to offersFragment and Rewards to earnedFragment.
                // Sections with any other id are ignored.
                if (it.sectionId == Sections.Loyalty.number)
                    findViewById<NavigationView>(R.id.navView).menu.findItem(R.id.cardsFragment).title = it.sectionName
                else if (it.sectionId == Sections.Offers.number)
                    findViewById<NavigationView>(R.id.navView).menu.findItem(R.id.actionsFragment).title = it.sectionName
                else if (it.sectionId == Sections.Coupons.number)
                    findViewById<NavigationView>(R.id.navView).menu.findItem(R.id.offersFragment).title = it.sectionName
                else if (it.sectionId == Sections.Rewards.number)
                    findViewById<NavigationView>(R.id.navView).menu.findItem(R.id.earnedFragment).title = it.sectionName
            }
        })
    }
}
