/*
 * Coroutine body that passes the Android camera permission string to the held delegate's a method,
 * then completes with Unit without suspending; create and invoke each build a fresh copy bound to
 * a new completion.
 */
package app.camera2;

import hr.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CameraPermissionAction extends nr.i_2 implements Function2 {
    public final /* synthetic */ c.m_2 $permissions;

    public CameraPermissionAction(c.m_2 activityLauncherDelegate, lr.a_2 completion) {
        super(2, completion);
        this.$permissions = activityLauncherDelegate;
    }

    @Override
    public final lr.a_2 create(Object value, lr.a_2 completion) {
        return new CameraPermissionAction(this.$permissions, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance for this call and starts it with Unit as its initial result.
        return ((CameraPermissionAction) create((lu.g0_2) coroutineScope, (lr.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        mr.a_2 result = mr.a_2.COROUTINE_SUSPENDED;
        n_2.b($result);
        this.$permissions.a("android.permission.CAMERA");
        return Unit.INSTANCE;
    }
}
