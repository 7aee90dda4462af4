package quarania.com.sanchar;

import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * No Play services here: the ad SDKs' advertising id service cannot be bound, as on a device
 * without them (Robolectric would otherwise connect them to a null binder). Registered in
 * robolectric.properties, so it holds from the start of every test, before the application is
 * created, also for an SDK thread left over from the previous test.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowContextImplWithoutPlayServices extends ShadowContextImpl {
    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return !"com.google.android.gms.ads.identifier.service.START".equals(service.getAction())
                && super.bindService(service, conn, flags);
    }
}
