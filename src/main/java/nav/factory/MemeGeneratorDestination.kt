package nav.factory

import cc.NavigatorRegistry
import app.meme.ui.e5_2
import app.meme.ui.n5_2
import e8.l_2
import e8.q_2
import app.navigation2.e_2
import kotlin.jvm.internal.d0_2
import ui.recomposer.n_2
import ui.recomposer.o0_2
import ui.recomposer.p3_2
import ui.recomposer.r_2
import ui.recomposer.t1_2

class MemeGeneratorDestination(
    route: String,
    userId: String
) : hg.d_2(route, userId), pf.b_2 {

    /**
     * The same rf.a_2.b arguments go into content and also to e5_2.i.
     */
    override fun b(builder: hg.c_2) {
        val arguments = rf.a_2.b
        val content = sc.e_2(this, builder, arguments, 9)
        val composableContent = h2.a_2(content, true, 428768069)
        e5_2.i(builder.c, arguments, composableContent)
    }

    // Reads each dependency from its composition local, registering a throwing default when none exists yet
    override fun a(rootEntry: l_2, navController: q_2, composer: n_2): Any {
        val composerImpl = composer as r_2
        composerImpl.U(125477877)
        // The six t(false) calls match the two U calls plus the four j.c_2.h calls, so keep these
        // counts equal when adding or removing a lookup.
        composerImpl.U(-1228648770)
        val locals = e_2.a
        val reflection = d0_2.a
        var igLocal = locals[reflection.b(ig.c_2::class.java)] as t1_2<*>?
        val policy = p3_2.a
        // A new local is stored in the shared locals map, so later calls reuse it instead of
        // creating another.
        if (igLocal == null) {
            val local = o0_2(policy, MissingProviderThrower.missingIgDependency)
            locals[reflection.b(ig.c_2::class.java)] = local
            igLocal = local
        }
        val igValue = composerImpl.m(igLocal)
        composerImpl.t(false)
        // Each value is cast to its key's type, so a provider of the wrong type throws
        // ClassCastException.
        val igDependency = igValue as ig.c_2
        // The same lookup-or-register pattern as ig follows, keyed in order on cf.d_2,
        // NavigatorRegistry, ac.a_2 and fc.a_2.
        var cfLocal = j.c_2.h(composerImpl, -1228648770, reflection, cf.d_2::class.java, locals) as t1_2<*>?
        if (cfLocal == null) {
            val local = o0_2(policy, MissingProviderThrower.missingCfDependency)
            locals[reflection.b(cf.d_2::class.java)] = local
            cfLocal = local
        }
        val cfValue = composerImpl.m(cfLocal)
        composerImpl.t(false)
        val cfDependency = cfValue as cf.d_2
        var registryLocal = j.c_2.h(composerImpl, -1228648770, reflection, NavigatorRegistry::class.java, locals) as t1_2<*>?
        if (registryLocal == null) {
            val local = o0_2(policy, MissingProviderThrower.missingNavigatorRegistry)
            locals[reflection.b(NavigatorRegistry::class.java)] = local
            registryLocal = local
        }
        val registryValue = composerImpl.m(registryLocal)
        composerImpl.t(false)
        val navigatorRegistry = registryValue as NavigatorRegistry
        var acLocal = j.c_2.h(composerImpl, -1228648770, reflection, ac.a_2::class.java, locals) as t1_2<*>?
        if (acLocal == null) {
            val local = o0_2(policy, MissingProviderThrower.missingAcDependency)
            locals[reflection.b(ac.a_2::class.java)] = local
            acLocal = local
        }
        val acValue = composerImpl.m(acLocal)
        composerImpl.t(false)
        val acDependency = acValue as ac.a_2
        var fcLocal = j.c_2.h(composerImpl, -1228648770, reflection, fc.a_2::class.java, locals) as t1_2<*>?
        if (fcLocal == null) {
            val local = o0_2(policy, MissingProviderThrower.missingFcDependency)
            locals[reflection.b(fc.a_2::class.java)] = local
            fcLocal = local
        }
        val fcValue = composerImpl.m(fcLocal)
        composerImpl.t(false)
        val fcDependency = fcValue as fc.a_2
        // All five dependencies and navController go into i2.c_2, and the result must be a qf.a_2,
        // or the cast throws.
        val viewModel = n5_2.o(
            rootEntry,
            null,
            i2.c_2(igDependency, cfDependency, navigatorRegistry, acDependency, fcDependency, navController, 1),
            composerImpl,
            8,
            2
        ) as qf.a_2
        composerImpl.t(false)
        return viewModel
    }
}
