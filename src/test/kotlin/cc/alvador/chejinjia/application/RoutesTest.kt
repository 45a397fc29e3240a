/*
 * Checks the route table and service registry through lib.route. A registered Activity path starts
 * that activity carrying its extras. A Fragment path hands back an instance holding them as
 * arguments. A service fetched twice is one object whose init ran once.
 */
package cc.alvador.chejinjia.application

import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.common.provider.ILaunchService
import cc.alvador.chejinjia.launch.login.LoginActivity
import cc.alvador.chejinjia.user.UserFragment
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.route.IServiceProvider
import cc.alvador.lib.route.Router
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The route table and service registry the app fills at start, used through lib.route. */
class RoutesTest : AppTest() {
    @Test
    fun aPathOpensItsActivityWithItsExtras() {
        // The application context is not an Activity, so the intent also gets
        // FLAG_ACTIVITY_NEW_TASK; next() then starts the recorded intent as a real LoginActivity.
        RouteNavigator("/launch/login").withString("sf", "川").withBoolean("flag", true).navigate(app)
        val login = next(LoginActivity::class.java)
        val args = RouteRequest(login)
        assertEquals("川", args.getString("sf"))
        assertTrue(args.getBoolean("flag"))
        // A missing key reads as the default, and an unregistered path logs and returns null
        // instead of starting anything.
        assertEquals("", args.getString("missing"))
        assertNull(RouteNavigator("/no/such/path").navigate(app))
    }

    @Test
    fun aFragmentPathReturnsTheFragmentWithItsArguments() {
        // A Fragment target is returned unshown with a copy of the extras as its arguments, which
        // is why the cast to UserFragment works.
        val fragment = RouteNavigator("/user/user").withString("tag", "mine").navigate(app) as UserFragment
        assertEquals("mine", RouteRequest(fragment).getString("tag"))
    }

    interface ICounted : IServiceProvider
    class Counted : ICounted {
        var inits = 0
        /**
         * Overriding init replaces the default that calls initialize, so this counter sees every
         * call Router makes.
         */
        override fun init(context: Context) { inits++ }
    }

    @Test
    fun aServiceInterfaceYieldsOneInstanceInitialisedOnce() {
        Router.registerService(ICounted::class.java) { Counted() }
        val counted = Router.getService(ICounted::class.java) as Counted
        assertSame(counted, Router.getService(ICounted::class.java))
        // The second fetch returns the cached instance, and initialised already holds ICounted, so
        // init is not run again.
        assertEquals(1, counted.inits)

        // This test registers nothing for ILaunchService, so the lookup relies on the app's own
        // registration.
        val first = Router.getService(ILaunchService::class.java)!!
        assertSame(first, Router.RouteManager.getService(ILaunchService::class.java))
        assertTrue(first.toWelcomePage() is RouteNavigator)
    }
}
