package com.zalvovan.survivalgb;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * The start: does Unity's part. Launches SurvivalActivity from its launcher intent, or from the
 * link given as -Dlink=URI, then calls its methods by name as -Dcalls="Name arg arg;Name;..."
 * gives them, printing what each returns and starts, and what the game sends to Unity.
 * A MotionEvent parameter takes three arguments: action, x and y. Two calls are Android's part:
 * "open URI" opens the running game with a link, "resize W H" lays its window out at that size.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        String link = System.getProperty("link");
        Intent intent = link == null || link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ActivityController<SurvivalActivity> controller = Robolectric.buildActivity(SurvivalActivity.class, intent)
                .setup().windowFocusChanged(true);
        SurvivalActivity game = controller.get();
        printChanges(game);
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split(" +");
            if (words[0].isEmpty()) {
                continue;
            }
            if (words[0].equals("open")) { // Android opens the running game with a link
                controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(words[1])));
                printChanges(game);
                continue;
            }
            if (words[0].equals("resize")) { // Android lays the window out at a new size
                game.getWindow().getDecorView().layout(0, 0, Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                continue;
            }
            Object[] args = null;
            Method method = null;
            for (Class<?> c = SurvivalActivity.class; args == null && c != null; c = c.getSuperclass()) {
                for (Method candidate : c.getDeclaredMethods()) {
                    if (args == null && candidate.getName().equals(words[0])) {
                        method = candidate;
                        args = arguments(candidate.getParameterTypes(), words);
                    }
                }
            }
            if (args == null) {
                throw new IllegalArgumentException("no method for " + call);
            }
            method.setAccessible(true);
            Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : game, args);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("> " + call.trim() + " returned " + result);
            printChanges(game);
        }
        Thread.sleep(200); // lets a KillApp call's thread run
        System.out.println("> process killed: " + ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** Each String, int or boolean parameter takes one word, a MotionEvent three; others are null. */
    private static Object[] arguments(Class<?>[] types, String[] words) {
        Object[] args = new Object[types.length];
        int next = 1;
        try {
            for (int i = 0; i < types.length; i++) {
                if (types[i] == MotionEvent.class) {
                    args[i] = MotionEvent.obtain(0, 0, Integer.parseInt(words[next]),
                            Float.parseFloat(words[next + 1]), Float.parseFloat(words[next + 2]), 0);
                    next += 3;
                } else if (types[i] == int.class) {
                    args[i] = Integer.parseInt(words[next++]);
                } else if (types[i] == boolean.class) {
                    args[i] = Boolean.parseBoolean(words[next++]);
                } else if (types[i] == String.class) {
                    args[i] = words[next++];
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
        return next == words.length ? args : null;
    }

    private ShadowActivity.PermissionsRequest permissionPrinted;
    private String notificationsPrinted = "";

    private void printChanges(SurvivalActivity game) {
        ShadowActivity shadow = shadowOf(game);
        ShadowActivity.IntentForResult started;
        while ((started = shadow.getNextStartedActivityForResult()) != null) {
            Intent shared = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("> started " + started.intent + " " + started.intent.getExtras()
                    + (shared == null ? "" : " sharing " + shared.getExtras()) + " requestCode=" + started.requestCode);
        }
        StringBuilder shown = new StringBuilder();
        for (StatusBarNotification posted : game.getSystemService(NotificationManager.class).getActiveNotifications()) {
            shown.append(" id=").append(posted.getId()).append(' ').append(posted.getNotification().extras);
        }
        if (!shown.toString().equals(notificationsPrinted)) {
            notificationsPrinted = shown.toString();
            System.out.println("> notifications:" + notificationsPrinted);
        }
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        if (asked != null && asked != permissionPrinted) {
            permissionPrinted = asked;
            System.out.println("> permission asked " + Arrays.toString(asked.requestedPermissions)
                    + " requestCode=" + asked.requestCode);
        }
    }
}
