/*
 * Stores a fixed set of arguments and replays them into one of two rendering calls each time it is
 * invoked with a composer and a change mask. The constructor that ran sets kind, and kind picks
 * the branch in render. Kind 0 forwards everything to l_2.d. Kind 1 may skip the call, and
 * otherwise forwards to o4_2.d. The fields are typed loosely and cast back in render, so what each
 * field holds depends on the constructor used.
 */
package app.ui2

import app.ui2.w0_2
import app.ui2.x0_2
import e1.r1_2
import x1.o4_2
import x1.t3_2

class ComposableWrapper : Function2<z1.n_2, Int, Unit> {
    val kind: Int
    val intParam: Int
    val subject: Any
    val content: Function3<*, *, *, *>
    val lambda: Function<*>
    val third: Any
    val fourth: Any
    val fifth: Any

    constructor(
        intParam: Int,
        function: Function2<*, *, *>,
        content: Function3<*, *, *, *>,
        function1: Function2<*, *, *>,
        function2: Function2<*, *, *>,
        fourth: t3_2,
        function3: Function2<*, *, *>
    ) {
        // Here function goes into subject, function1 into lambda, function2 into third and
        // function3 into fifth, and the kind-1 branch of render casts them back in that order.
        kind = 1
        this.intParam = intParam
        subject = function
        this.content = content
        lambda = function1
        third = function2
        this.fourth = fourth
        fifth = function3
    }

    constructor(
        subject: r1_2<*>,
        lambda: Function1<*, *>,
        third: l2.p_2,
        fourth: w0_2,
        fifth: x0_2,
        content: Function3<*, *, *, *>,
        intParam: Int
    ) {
        kind = 0
        this.subject = subject
        this.lambda = lambda
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.content = content
        this.intParam = intParam
    }

    fun render(composer: z1.n_2, changed: Int) {
        when (kind) {
            // The OR sets the lowest bit of intParam before z1.s_2.m sees it. The incoming changed
            // mask is not forwarded in this branch.
            0 -> kotlin.jvm.internal.l_2.d(
                subject as r1_2<*>,
                lambda as Function1<*, *>,
                third as l2.p_2,
                fourth as w0_2,
                fifth as x0_2,
                content,
                composer,
                z1.s_2.m(intParam or 1)
            )
            else -> {
                // Skip when nothing changed and the composer may skip this group.
                if ((changed and 3) == 2) {
                    // The cast is needed to reach B and P, so a composer that is not a z1.r_2
                    // throws here whenever the skip test passes.
                    val composerImpl = composer as z1.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // The last argument is always 0, whatever changed was.
                o4_2.d(
                    intParam,
                    subject as Function2<*, *, *>,
                    content,
                    lambda as Function2<*, *, *>,
                    third as Function2<*, *, *>,
                    fourth as t3_2,
                    fifth as Function2<*, *, *>,
                    composer,
                    0
                )
            }
        }
    }

    override fun invoke(composer: z1.n_2, changed: Int) {
        render(composer, changed)
    }
}
