/*
 * Runs MainActivity under Robolectric for a signed-in user and checks that the bottom bar and the
 * page container always change together. A tab click must swap which fragment is visible in
 * R.id.qu_page and mark that bar item selected. A second "main" route intent carrying pageNum 1
 * must bring up the evidence list and select its tab. Each switch is polled with waitUntil instead
 * of being asserted at once.
 */
package cn.dralatia.filoink.main

import android.view.View
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.profile.ProfileFragment
import cn.dralatia.filoink.evis_module.evis.EvidenceListFragment
import cn.dralatia.filoink.evis_module.homepage.HomePageFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainTest : AppTest() {

    @Test
    fun tabsSwitchPagerAndBottomBarTogetherAndPageNumSelectsItsTab() {
        // The user is set up before the activity is built, because setup() runs creation, start
        // and resume immediately.
        AppTestSupport.signedInUser("13864000001")
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Router.instance.build("main").getIntent(RuntimeEnvironment.getApplication())).setup()
        val main = controller.get()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navi)
        // single() throws if no fragment or more than one fragment in qu_page is visible, so two
        // visible pages fail the test as well.
        fun shown() = main.supportFragmentManager.fragments.single { it.id == R.id.qu_page && !it.isHidden }.javaClass
        assertEquals(HomePageFragment::class.java, shown())

        bar.findViewById<View>(R.id.navi_profile).performClick()
        waitUntil("profile tab") { shown() == ProfileFragment::class.java }
        assertEquals(R.id.navi_profile, bar.selectedItemId)

        bar.findViewById<View>(R.id.navi_home_page).performClick()
        waitUntil("home tab") { shown() == HomePageFragment::class.java }
        assertEquals(R.id.navi_home_page, bar.selectedItemId)

        // newIntent hands a second intent to the activity that is already running instead of
        // starting another one, so the tab must change in place.
        controller.newIntent(Router.instance.build("main").with("pageNum", 1).getIntent(main))
        waitUntil("evidences tab") { shown() == EvidenceListFragment::class.java }
        assertEquals(R.id.navi_evidences, bar.selectedItemId)
    }
}
