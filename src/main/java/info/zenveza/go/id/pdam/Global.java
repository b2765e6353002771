/*
 * Holds plain static fields that screens read and write within the same process, plus a check that
 * scans the device's network interfaces.
 */
package info.zenveza.go.id.pdam;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * State shared across screens, and the VPN check the screens run on start and resume.
 */
public class Global {

    public static int notif;

    /** Article ids BeritaFragment appends on each load. */
    public static List<String> listdata1 = new ArrayList<>();

    /**
     * True when a network interface that VPN clients create (tun, ppp, pptp, ipsec, wg) is up.
     */
    public static boolean isVPNConnected() {
        try {
            // Any one matching interface that is up is enough; for example an up "tun0" returns
            // true, while a down one is skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp")
                        || name.startsWith("pptp") || name.startsWith("ipsec") || name.startsWith("wg"))) {
                    return true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }
}
