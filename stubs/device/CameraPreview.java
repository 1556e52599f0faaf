package device;

import android.graphics.Bitmap;

/**
 * Stands in for the device camera of the QR scanner (android.hardware.Camera preview frames):
 * the lens sees the image a test holds up with show(), one frame every 50 ms.
 */
public class CameraPreview {
    private static volatile Bitmap sImage;

    /** What is in front of the lens from now on; null for nothing. */
    public static void show(Bitmap image) {
        sImage = image;
    }

    /** Waits for the next preview frame; null when the lens sees nothing. */
    public static Bitmap nextFrame() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            return null;
        }
        return sImage;
    }
}
