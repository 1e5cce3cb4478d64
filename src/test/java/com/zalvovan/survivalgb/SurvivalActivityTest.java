/*
 * Runs SurvivalActivity under Robolectric and checks, one behaviour per test, what it sends to
 * Unity, what it asks Android for, which notifications it posts and what it tells the security
 * module. UnityPlayer.UnitySendMessage writes each message to the log as "object method message",
 * so sent() reads those lines back to see what Unity would hear. Most tests start the game with
 * launch(), which keeps the controller so a test can drive later lifecycle steps or new intents.
 * Tests that depend on the main looper call idle() before they assert.
 */
package com.zalvovan.survivalgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;

import com.unity3d.player.UnityPlayer;
import com.zalvovan.AppEvents;

import nmss.app.NmssSa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurvivalActivityTest {
    private ActivityController<SurvivalActivity> controller;

    /**
     * setup() takes the activity through create, start, resume and visible, and window focus is
     * then given as Android would. The controller is kept in the field so tests can later pause,
     * restart or send a new intent to the same activity.
     */
    private SurvivalActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(SurvivalActivity.class, intent).setup().windowFocusChanged(true);
        return controller.get();
    }

    private SurvivalActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** The texts that the game has sent to Unity's method, in order. */
    private static List<String> sent(String method) {
        // Cutting this prefix leaves only the message. For example, a log line "X
        // ReceiveOnStartEvent " followed by an empty message yields "", which is the list that
        // launchStartsTheGameAndReportsEachStart expects.
        String prefix = SurvivalActivity.unityTargetObjectName + " " + method + " ";
        List<String> texts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            if (item.msg.startsWith(prefix)) {
                texts.add(item.msg.substring(prefix.length()));
            }
        }
        return texts;
    }

    private static List<String> logged(String tag) {
        List<String> texts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            texts.add(item.msg);
        }
        return texts;
    }

    private static void idle() {
        // Runs what has been posted to the main looper, so callbacks the game queued there have
        // run before the test asserts on their output.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchStartsTheGameAndReportsEachStart() {
        SurvivalActivity game = launch();
        assertTrue(SurvivalActivity.IsGameRunning());
        assertNotNull(game.getSystemService(NotificationManager.class).getNotificationChannel("DownloadNotiChannel"));
        assertEquals(Arrays.asList(""), sent("ReceiveOnStartEvent"));

        // restart() runs onRestart and onStart again, so a second start event is expected, one for
        // each start.
        controller.pause().stop().restart();
        assertEquals(2, sent("ReceiveOnStartEvent").size());
    }

    @Test
    public void securityModuleHearsLifecycleTouchDownsAndRun() throws Exception {
        SurvivalActivity game = launch();
        controller.pause().resume();
        // containsAll ignores order and any other calls logged under NmssSa.TAG.
        assertTrue(logged(NmssSa.TAG).containsAll(Arrays.asList(
                "init " + SurvivalActivity.class.getName(), "onPause", "onResume")));

        // obtain takes downTime, eventTime, action, x, y and metaState. Only the ACTION_DOWN point
        // at (3, 4) is expected to reach GetPoint; the move to (5, 6) must not.
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3f, 4f, 0));
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5f, 6f, 0));
        assertTrue(logged(NmssSa.TAG).contains("GetPoint 3.0 4.0"));
        assertFalse(logged(NmssSa.TAG).contains("GetPoint 5.0 6.0"));

        // Nmss_Run is given a real file, because NmssSa's getCertValue reads the file's bytes and
        // returns null when it cannot.
        File apk = File.createTempFile("game", ".apk");
        Files.write(apk.toPath(), new byte[] {1, 2, 3});
        assertEquals(1, SurvivalActivity.Nmss_Run(apk.getPath()));
        String value = SurvivalActivity.Nmss_GetCertValue("key1");
        assertNotNull(value);
        // The value is a hash of the key together with the file, so two keys over the same file
        // must give different values.
        assertNotEquals(value, SurvivalActivity.Nmss_GetCertValue("key2"));
    }

    @Test
    public void micPermissionIsAskedWithCode2AndOnlyCode2IsReported() {
        SurvivalActivity game = launch();
        ShadowActivity shadow = shadowOf(game);
        // The user answers the notification request of the launch (code 1).
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, null);
        // The answer to request code 1 must not be passed to Unity as a mic result.
        assertEquals(Arrays.asList(), sent("ReceiveAndroidMicPermissionResult"));

        assertFalse(SurvivalActivity.isMicPermission());
        // Returns true because the permission is not yet granted, as the previous line checks, and
        // a request is made.
        assertTrue(SurvivalActivity.requestMicPermission());
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(2, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));
        assertEquals(Arrays.asList(), sent("ReceiveAndroidMicPermissionResult"));

        // This started activity is the mic request made with code 2. Its answer is the only one
        // that must be reported, as "requestCode=2".
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("requestCode=2"), sent("ReceiveAndroidMicPermissionResult"));
    }

    @Test
    public void launchAsksForNotificationsWithCode1() {
        // After launch, the last permission request is expected to be for notifications, with code
        // 1.
        ShadowActivity.PermissionsRequest asked = shadowOf(launch()).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS), Arrays.asList(asked.requestedPermissions));
    }

    @Test
    public void downloadNotificationIsReplacedThenHidden() {
        SurvivalActivity game = launch();
        NotificationManager manager = game.getSystemService(NotificationManager.class);
        SurvivalActivity.ShowDownloadNotification("Download", "10%");
        // The second call must replace the first notification under the same id, 2, not add a
        // second one. The shown text is then "50%".
        SurvivalActivity.ShowDownloadNotification("Download", "50%");

        StatusBarNotification[] shown = manager.getActiveNotifications();
        assertEquals(1, shown.length);
        assertEquals(2, shown[0].getId());
        Notification notification = shown[0].getNotification();
        assertEquals("DownloadNotiChannel", notification.getChannelId());
        assertEquals("50%", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(com.unity3d.player.R.drawable.push_icon, notification.getSmallIcon().getResId());
        assertNotNull(notification.getLargeIcon());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SurvivalActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent brings the running activity forward. getFlags() must equal
        // REORDER_TO_FRONT exactly, so no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, tap.getFlags());

        SurvivalActivity.HideDownloadNotification();
        assertEquals(0, manager.getActiveNotifications().length);
    }

    @Test
    public void achievementsLoadOnlyWhatIsUnlockedAndShowWithCode0() {
        SurvivalActivity game = launch();
        SurvivalActivity.LoadAchievement();
        idle();
        // With nothing unlocked, the load is reported as an error string, and no
        // LoadAchievementResult is sent.
        assertEquals(Arrays.asList("requestAchievements; task complete"), sent("ReceiveErrorMessage"));
        assertEquals(Arrays.asList(), sent("LoadAchievementResult"));

        SurvivalActivity.UnlockAchievement("ach_a");
        SurvivalActivity.UnlockAchievement("ach_b");
        SurvivalActivity.LoadAchievement();
        idle();
        // Each unlocked id is sent as "s, id", in the order the ids were unlocked.
        assertEquals(Arrays.asList("s, ach_a", "s, ach_b"), sent("LoadAchievementResult"));

        SurvivalActivity.ShowAchievement();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        // The achievements screen is started for a result with request code 0.
        assertEquals(0, started.requestCode);
    }

    @Test
    public void leaderboardKeepsTheBestScoreAndShowsWithCode0() {
        SurvivalActivity game = launch();
        SurvivalActivity.UpdateLeaderboardScore("lb_main", 300);
        // The lower second score must not replace 300, because the leaderboard keeps the best
        // score for each id.
        SurvivalActivity.UpdateLeaderboardScore("lb_main", 200);
        SurvivalActivity.ShowLeaderboard("lb_main");
        idle();
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        // The leaderboards intent carries each best score as a long extra keyed by leaderboard id.
        // The default of 0 would show that the score was never submitted.
        assertEquals(300L, started.intent.getLongExtra("lb_main", 0));
    }

    @Test
    public void activityResult10001SignsOutAndOthersAreReported() {
        SurvivalActivity game = launch();
        // 10001 is the result code handled as a sign-out; it must not also be reported as an
        // error.
        game.onActivityResult(0, 10001, null);
        assertEquals(Arrays.asList(""), sent("ReceiveGoogleSignoutCallback"));
        assertEquals(Arrays.asList(), sent("ReceiveErrorMessage"));

        game.onActivityResult(0, -1, null);
        // Any other result is reported as an error text that names both codes. The sign-out count
        // stays at one.
        assertEquals(Arrays.asList("onActivityResult requestCode=0 resultCode=-1"), sent("ReceiveErrorMessage"));
        assertEquals(1, sent("ReceiveGoogleSignoutCallback").size());
    }

    @Test
    public void onlyRealWindowSizeChangesAreReported() {
        // The flag is static, so it can keep a value left by an earlier launch in the same
        // process. It is cleared before launching so that this launch starts from false.
        SurvivalActivity.resizedcallbackadded = false;
        View decor = launch().getWindow().getDecorView();
        decor.layout(0, 0, 1080, 2400);
        // A layout at the same 1080 by 2400 size must not be reported a second time. Each real
        // change is sent as "width;height".
        decor.layout(0, 0, 1080, 2400);
        decor.layout(0, 0, 2400, 1080);
        assertEquals(Arrays.asList("1080;2400", "2400;1080"), sent("ReceiveDeviceResolutionChange"));
    }

    @Test
    public void appNameIsTheManifestLabelAndSdkIsTheDevices() throws Exception {
        SurvivalActivity game = launch();
        assertEquals(game.getString(com.unity3d.player.R.string.app_name), SurvivalActivity.GetAppName());
        Method sdk = SurvivalActivity.class.getDeclaredMethod("GetDeviceVersionSDKINT");
        sdk.setAccessible(true);
        // GetDeviceVersionSDKINT is private, hence the reflection. It is expected to return 35,
        // the API level this Robolectric run reports.
        assertEquals(35, sdk.invoke(game));
    }

    private static void assertShares(Intent chooser, String text, String title) {
        // Expects a chooser that carries the title and wraps an ACTION_SEND of plain text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void inviteLinksAtLaunchAndWhileRunningOpenAShareChooser() {
        // Removes any listener an earlier test set, so the launch link cannot be handled at once
        // and stays pending in AppEvents.
        AppEvents.setDeepLinkListener(null);
        SurvivalActivity game = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("survivalgb://invite?invitemessage=Join%20me&title=Invite")));
        // At launch, only the notification permission request may start; the invite link must not
        // open anything yet.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(game).getNextStartedActivity().getAction());
        assertNull(shadowOf(game).getNextStartedActivity());

        SurvivalActivity.SetDeepLinkDelegateOsShare();
        // Once the delegate is set, the pending link is handled. The query values are decoded, so
        // "Join%20me" becomes "Join me".
        assertShares(shadowOf(game).getNextStartedActivity(), "Join me", "Invite");

        // A link that arrives while the game is running must open a share chooser right away.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("survivalgb://invite?invitemessage=Again&title=T2")));
        assertShares(shadowOf(game).getNextStartedActivity(), "Again", "T2");

        controller.newIntent(new Intent(Intent.ACTION_MAIN));
        // An intent with no data carries no link, so nothing starts.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void dnsLookupListsAddressesOrFails() {
        SurvivalActivity.ResolveDNSNative("localhost");
        SurvivalActivity.ResolveDNSNative("no-such-host.invalid");
        List<String> answers = sent("ParseAddrStringAndCallback");
        // Each address of localhost is expected to end with ';', so "a;" or "a;b;" both match.
        assertTrue(answers.get(0), answers.get(0).matches("([^;]+;)+"));
        // The .invalid top-level domain never resolves, so the lookup must fail and send "FAILED".
        assertEquals("FAILED", answers.get(1));
    }

    @Test
    public void purchaseUrlIsPassedToUnity() {
        SurvivalActivity.SendPCPurchaseURL("https://shop.example/buy?id=7");
        // The URL must reach Unity unchanged.
        assertEquals(Arrays.asList("https://shop.example/buy?id=7"), sent("ReceivePCIAPMessage"));
    }

    @Test
    public void killAppKillsTheProcessAfterTheCallerReturns() throws Exception {
        launch();
        SurvivalActivity.KillApp();
        int pid = android.os.Process.myPid();
        // KillApp must return before the process is killed.
        assertFalse(ShadowProcess.wasKilled(pid));
        // Polls for up to about one second (50 checks, 20 ms apart) for the kill, which happens on
        // another thread after KillApp returns.
        for (int i = 0; i < 50 && !ShadowProcess.wasKilled(pid); i++) {
            Thread.sleep(20);
        }
        assertTrue(ShadowProcess.wasKilled(pid));
    }
}
