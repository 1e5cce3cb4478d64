package com.zalvovan;

import android.net.Uri;

/**
 * Passes the links that open the game to the listener that Unity sets. A link that comes before
 * any listener is kept until one is set.
 */
public class AppEvents {
    public interface DeepLinkListener {
        void onDeepLink(Uri uri);
    }

    private static DeepLinkListener deepLinkListener;
    private static Uri pendingDeepLink;

    public static void setDeepLinkListener(DeepLinkListener listener) {
        deepLinkListener = listener;
        Uri uri = pendingDeepLink;
        pendingDeepLink = null;
        handleDeepLink(uri);
    }

    public static void handleDeepLink(Uri uri) {
        if (uri == null) {
            return;
        }
        if (deepLinkListener == null) {
            pendingDeepLink = uri;
        } else {
            deepLinkListener.onDeepLink(uri);
        }
    }
}
