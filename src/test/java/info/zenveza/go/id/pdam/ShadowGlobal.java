/*
 * Robolectric shadow that lets a test force Global.isVPNConnected to report a VPN through the
 * static vpn flag. When the flag is unset it falls through to the real method.
 */
package info.zenveza.go.id.pdam;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Lets a test report a VPN as Global.isVPNConnected would with a tun interface up; otherwise the
 * real check runs. Registered for every test in robolectric.properties, so all tests share one
 * Robolectric sandbox (ObjectBox's native library loads into one class loader only).
 */
@Implements(Global.class)
public class ShadowGlobal {

    /**
     * Static, and nothing here clears it. A test that sets it should reset it, or later tests in
     * the same sandbox see a VPN.
     */
    public static boolean vpn;

    @Implementation
    protected static boolean isVPNConnected() {
        // If vpn is true the real check never runs. Otherwise the @Direct reflector calls the
        // original method instead of this shadow, so it does not recurse.
        return vpn || reflector(GlobalReflector.class).isVPNConnected();
    }

    @ForType(Global.class)
    interface GlobalReflector {
        @Static
        @Direct
        boolean isVPNConnected();
    }
}
