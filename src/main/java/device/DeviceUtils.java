/*
 * The app's signing identity is read from the package manager and reduced to a hex MD5 string,
 * with every failure folded into an empty result.
 */
package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class DeviceUtils {

    /**
     * The MD5 of the app's signing certificate in upper-case hex, or "" when there is none.
     */
    public static String getMd5(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first signature is hashed when the package has more than one.
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X prints each byte as two upper-case digits, so byte -1 gives FF. The 16-byte
                // digest therefore yields 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
