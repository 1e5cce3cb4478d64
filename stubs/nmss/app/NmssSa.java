// Stand-in for the security SDK's NmssSa, which no registry serves and which is not rebuilt here:
// it logs each call, and computes a certificate value from the key and the APK file given to run.
package nmss.app;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NmssSa {
    public static final String TAG = "NmssSa";
    private static final NmssSa instance = new NmssSa();

    private String apkPath;

    public static NmssSa getInstObj() {
        return instance;
    }

    public void init(Activity activity, Object listener) {
        Log.i(TAG, "init " + activity.getClass().getName());
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void run(String apkPath) {
        this.apkPath = apkPath;
        Log.i(TAG, "run " + apkPath);
    }

    public String getCertValue(String key) {
        Log.i(TAG, "getCertValue " + key);
        if (apkPath == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(key.getBytes("UTF-8"));
            digest.update(Files.readAllBytes(Paths.get(apkPath)));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    public void detectApkIntgError(boolean checkApk, boolean report) {
        Log.i(TAG, "detectApkIntgError " + checkApk + " " + report);
    }

    public void GetPoint(float x, float y) {
        Log.i(TAG, "GetPoint " + x + " " + y);
    }
}
