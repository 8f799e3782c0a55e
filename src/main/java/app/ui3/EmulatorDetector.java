/*
 * Reports an emulator only when Build.HARDWARE equals one exact string.
 */
package app.ui3;

import android.os.Build;

public class EmulatorDetector {

    public static boolean isEmulator() {
        return Build.HARDWARE.equals("android_x86_64");
    }
}
