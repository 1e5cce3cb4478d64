/*
 * Bridges a Unity game and Android by subclassing the Unity player activity and exposing static
 * methods that the C# side calls by name, with results sent back through
 * UnityPlayer.UnitySendMessage to the object named by unityTargetObjectName. onCreate stores the
 * application context and this instance in static fields, which every static helper uses, so those
 * helpers only work after onCreate has run. Lifecycle and touch callbacks are also passed to the
 * NmssSa library while EnableNMSS is set. The static helpers cover Play Games achievements and
 * leaderboards, runtime permissions, a download notification on its own channel, window-size
 * reports, deep-link sharing and DNS lookup.
 */
package com.zalvovan.survivalgb;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.zalvovan.AppEvents;
import com.zalvovan.unity.NMGUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.net.InetAddress;

import nmss.app.NmssSa;

public class SurvivalActivity extends NMGUnityPlayerActivity {
    /**
     * Notification channel id used both when the channel is created in onCreate and when
     * ShowDownloadNotification builds its notification, so the two must match.
     */
    static String CHANNEL_ID = "DownloadNotiChannel";
    /**
     * One fixed notification id, so each ShowDownloadNotification call replaces the previous
     * notification rather than stacking a new one, and HideDownloadNotification removes it by the
     * same id.
     */
    static int notificationId = 2;
    private static final boolean EnableDebugLog = false;

    // C# <-> Java 통신 시 사용되는 오브젝트 이름
    public static String unityTargetObjectName = "PlatformManager";
    /**
     * Log tag used only by the deep-link sharing code.
     */
    private static final String TAG = "survivalgb";

    /**
     * Application context captured in onCreate; the notification, app-name and sign-out helpers
     * read it.
     */
    private static Context context;
    /**
     * The running instance, captured in onCreate; the permission, Play Games and share helpers
     * pass it to the platform APIs.
     */
    private static SurvivalActivity activity;
    // NMSS 사용 여부
    private static final boolean EnableNMSS = true;

    /**
     * Returns true once onCreate has stored an instance in activity.
     */
    public static boolean IsGameRunning() {
        return activity != null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        context = getApplicationContext();
        // Both statics are set before anything else runs, because the permission helpers called a
        // few lines below read activity.
        activity = this;

        // NmssSa is initialised before the Unity player's own onCreate runs.
        if (EnableNMSS) {
            NmssSa.getInstObj().init(this, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The request is made only when shouldShowRequestPermissionRationale returns false for
            // POST_NOTIFICATIONS; it uses request code 1, which onRequestPermissionsResult does
            // not forward to Unity.
            if ( !shouldRequestPermission_POST_NOTIFICATIONS() ) {
                requestPermission_POST_NOTIFICATIONS();
            }
        }
        // The channel is created on every launch, ahead of any ShowDownloadNotification call.
        createDownloadNotificationChannel();
        super.onCreate(bundle);
    }

    @Override
    protected void onPause(){
        if (EnableNMSS)
        {
            NmssSa.getInstObj().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume(){
        if (EnableNMSS)
        {
            NmssSa.getInstObj().onResume();
        }

        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Sends an empty payload so the C# side learns the activity has become visible.
        UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveOnStartEvent", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this resultCode triggers the sign-out-and-notify path. Every other result,
        // including the request code 0 that the achievement and leaderboard screens use, is
        // reported to Unity as an error string.
        if (resultCode == 10001)
        {
            // 구글 로그아웃 처리 후 Unity에 알림
            GoogleSignInOptions signInOption = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
            GoogleSignInClient signInClient = GoogleSignIn.getClient(context, signInOption);
            if (signInClient != null)
            {
                // signOut returns a Task that is not awaited, so the callback to Unity can arrive
                // before the sign-out has finished.
                signInClient.signOut();
            }
            UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveGoogleSignoutCallback", "");
        }
        else {
            // For example, request 0 with result -1 gives "onActivityResult requestCode=0
            // resultCode=-1".
            String messageToUnity = "onActivityResult requestCode=" + requestCode
                    + " resultCode=" + resultCode;
            UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveErrorMessage", messageToUnity);
        }
    }

    /**
     * Passes the given path to NmssSa.run and returns 1 no matter what happens.
     */
    public static int Nmss_Run(String path_apk) {
        NmssSa.getInstObj().run(path_apk);
        return 1;
    }

    public static String Nmss_GetCertValue(String key) {
        return NmssSa.getInstObj().getCertValue(key);
    }

    public static void Nmssf() {
        NmssSa.getInstObj().detectApkIntgError(true, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (EnableNMSS) {
            // Only ACTION_DOWN coordinates are passed to NmssSa; moves and releases are ignored.
            // Every event still reaches the superclass afterwards.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    float x = event.getX();
                    float y = event.getY();
                    NmssSa.getInstObj().GetPoint(x, y);
                    break;
                default:
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reports the current grant state of RECORD_AUDIO. Unity calls this after the permission
     * callback, because that callback carries no grant result.
     */
    public static boolean isMicPermission() {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean shouldRequestMicPermission() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Request code 2 is the only code that onRequestPermissionsResult forwards to Unity. The
     * method returns true once the request has been issued, not when it is granted.
     */
    public static boolean requestMicPermission() {
        ActivityCompat.requestPermissions( activity, new String[]{Manifest.permission.RECORD_AUDIO}, 2);
        return true;
    }

    public static boolean shouldRequestPermission_POST_NOTIFICATIONS() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS);
    }

    public static boolean requestPermission_POST_NOTIFICATIONS() {
        ActivityCompat.requestPermissions( activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The message carries only the request code (for example "requestCode=2"), so the outcome
        // has to be read afterwards through isMicPermission.
        if ( requestCode==2) {
            UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveAndroidMicPermissionResult", "requestCode=" + requestCode);
        }
    }

    public static void LoadAchievement()
    {
        AchievementsClient achievementsClient = PlayGames.getAchievementsClient(activity);
        if (achievementsClient == null)
        {
            // Failure is reported as "f, " and success entries as "s, " plus an id, so the C# side
            // can split each LoadAchievementResult message on the comma.
            String messageToUnity = "f, ";
            UnityPlayer.UnitySendMessage(unityTargetObjectName, "LoadAchievementResult", messageToUnity);
            return;
        }
        // The false argument asks for data that may come from the local cache rather than forcing
        // a reload from the server.
        Task<AnnotatedData<AchievementBuffer>> task = achievementsClient.load(false);
        task.addOnCompleteListener(activity, new OnCompleteListener<AnnotatedData<AchievementBuffer>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<AchievementBuffer>> task) {

                // Progress and diagnostic lines go to ReceiveErrorMessage; only unlocked
                // achievement ids go to LoadAchievementResult.
                String messageToUnity = "requestAchievements; task complete";
                UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveErrorMessage", messageToUnity);

                if (task.isSuccessful()) {

                    AnnotatedData<AchievementBuffer> data = task.getResult();

                    // One LoadAchievementResult message is sent for each unlocked achievement, so
                    // Unity collects the ids one by one and gets no end marker.
                    for (Achievement a : data.get()) {

                        messageToUnity = "Reading achievement " + a;
                        UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveErrorMessage", messageToUnity);
                        if (a.getState() == Achievement.STATE_UNLOCKED)
                        {
                            messageToUnity = "s, " + a.getAchievementId();
                            UnityPlayer.UnitySendMessage(unityTargetObjectName, "LoadAchievementResult", messageToUnity);
                        }
                        else
                        {
                            messageToUnity = "Achievement is NOT unlocked. " + a.getAchievementId();
                            UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveErrorMessage", messageToUnity);
                        }
                    }
                    // The buffer is released after the loop, once no Achievement from it is used
                    // any more.
                    data.get().release();
                } else {

                    messageToUnity = "requestAchievements ; task failed";
                    UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveErrorMessage", messageToUnity);
                }
            }
        });
    }

    public static void UnlockAchievement (String achievementId)
    {
        //해당 아이디의 업적 해제
        AchievementsClient achievementsClient = PlayGames.getAchievementsClient(activity);
        if (achievementsClient == null)
        {
            String messageToUnity = "UnlockAchievement() failed2.";
            UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveErrorMessage", messageToUnity);
            return;
        }
        // The unlock is fire-and-forget: no listener is attached, so a failure is not reported to
        // Unity.
        achievementsClient.unlock(achievementId);
    }

    public static void ShowAchievement ()
    {
        //업적 UI 출력
        AchievementsClient achievementsClient = PlayGames.getAchievementsClient(activity);
        if (achievementsClient == null)
        {
            String messageToUnity = "ShowAchievement() failed2.";
            UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveErrorMessage", messageToUnity);
            return;
        }
        // The intent is fetched asynchronously. The screen is started from the success listener
        // with request code 0, which onActivityResult later reports as an error string.
        Task<Intent> intentTask = achievementsClient.getAchievementsIntent();
        intentTask.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                activity.startActivityForResult(intent, 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                String messageToUnity = "ShowAchievement() failed3.";
                UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveErrorMessage", messageToUnity);
            }
        });
    }

    public static void UpdateLeaderboardScore(String leaderboard_id, int score)
    {
        LeaderboardsClient leaderboardsClient = PlayGames.getLeaderboardsClient(activity);
        if (leaderboardsClient == null)
        {
            String messageToUnity = "UpdateLeaderboardScore() failed2.";
            UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveErrorMessage", messageToUnity);
            return;
        }
        // The score is submitted without a listener, so only a missing client is reported back to
        // Unity.
        leaderboardsClient.submitScore(leaderboard_id,score);
    }

    public static void ShowLeaderboard(String leaderboard_id)
    {
        LeaderboardsClient leaderboardsClient = PlayGames.getLeaderboardsClient(activity);
        if (leaderboardsClient == null)
        {
            String messageToUnity = "ShowLeaderboard() failed2.";
            UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveErrorMessage", messageToUnity);
            return;
        }
        // leaderboard_id is not used here; this always opens the list of all leaderboards.
        Task<Intent> intentTask = leaderboardsClient.getAllLeaderboardsIntent();

        //리더보드UI 출력
        intentTask.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                activity.startActivityForResult(intent, 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                String messageToUnity = "ShowLeaderboard() failed3.";
                UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveErrorMessage", messageToUnity);
            }
        });
    }

    private void createDownloadNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Download Notification";
            String description = "Download Notification Description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Channels exist only from API 26 (O), so older devices skip this and post the
            // notification without one.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);

            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setLightColor(Color.BLUE);
            channel.enableLights(true);
            channel.enableVibration(true);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Creating a channel that already exists with the same id is allowed, which makes this
            // call safe to repeat on each onCreate.
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void ShowDownloadNotification(String title, String text) {
        Intent intent = new Intent(context, SurvivalActivity.class);
        // REORDER_TO_FRONT brings the existing activity forward when the notification is tapped,
        // rather than starting a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
        // FLAG_IMMUTABLE is needed on newer Android versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(com.unity3d.player.R.drawable.push_icon)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.unity3d.player.R.drawable.a3_icon))
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Posts under the fixed notificationId, replacing any download notification already shown.
        notificationManager.notify(notificationId, builder.build());
    }

    public static void HideDownloadNotification() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Cancels by the same fixed id; it does nothing if no notification is showing.
        notificationManager.cancel(notificationId);
    }

    static void KillApp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 100 ms pause on a background thread lets the caller return before the
                    // process is killed.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Ends the process immediately without running the activity's lifecycle callbacks.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }).start();
    }

    /**
     * Static flag, so the layout listener is attached at most once per process, even if the
     * activity is recreated.
     */
    static boolean resizedcallbackadded;
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // The decor view is read on the first window focus, when the window is known to exist,
        // rather than in onCreate.
        if(hasFocus && !resizedcallbackadded)
        {
            View decorView = getWindow().getDecorView();
            if(decorView!=null)
            {
                resizedcallbackadded = true;
                decorView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange( View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                    {
                        // Layout passes that keep the same bounds send nothing, so Unity only
                        // hears about real size changes.
                        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                            // The payload is "width;height"; for example, left 0, right 1080, top
                            // 0, bottom 2340 gives "1080;2340".
                            String resolution = Integer.toString(right - left) + ";" + Integer.toString(bottom - top);
                            UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceiveDeviceResolutionChange", resolution);
                        }
                    }
                });
            }
        }
    }

    private int GetDeviceVersionSDKINT()
    {
        return Build.VERSION.SDK_INT;
    }

    public static String GetAppName() {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label was not given as a resource, so the plain
        // nonLocalizedLabel is used instead of a localized string lookup.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    // Android 딥링크 초대발송 기능
    public static void SetDeepLinkDelegateOsShare() {
        Log.i(TAG, "SetDeepLinkDelegateOsShare");
        // Registers the listener only; sharing happens later, when AppEvents delivers a deep link.
        AppEvents.setDeepLinkListener(new AppEvents.DeepLinkListener() {
            @Override
            public void onDeepLink(Uri uri) {
                Log.i(TAG, "setDeepLinkListener, onDeepLink : " + uri.toString());
                // The invitemessage and title query parameters become the shared text and the
                // chooser title; a missing parameter yields null.
                String inviteMsg = uri.getQueryParameter("invitemessage");
                String title = uri.getQueryParameter("title");

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, inviteMsg);
                sendIntent.setType("text/plain");
                // Wrapping the send intent in a chooser makes the user pick the target app each
                // time.
                Intent shareIntent = Intent.createChooser(sendIntent, title);
                activity.startActivity(shareIntent);
            }
        });
    }

    public static void ResolveDNSNative(String url){
        try
        {
            String strFullAddrs = "";
            // getAllByName blocks for the network lookup on the calling thread, and throws when
            // the host cannot be resolved.
            InetAddress[] addrs = InetAddress.getAllByName(url);
            for (int i=0; i < addrs.length; i++)
            {
                // Each address is followed by ";", so two addresses give "a1;a2;" with a trailing
                // separator that the parser must ignore.
                strFullAddrs+=addrs[i].getHostAddress();
                strFullAddrs+=";";
            }
            UnityPlayer.UnitySendMessage(SurvivalActivity.unityTargetObjectName, "ParseAddrStringAndCallback", strFullAddrs);
        }
        catch(Exception e)
        {
            // Any exception collapses to the literal "FAILED", which the C# parser has to tell
            // apart from an address list.
            UnityPlayer.UnitySendMessage(SurvivalActivity.unityTargetObjectName, "ParseAddrStringAndCallback","FAILED");

        }
    }

    // C# 구매요청 callback UnitySendMessage
    public static void SendPCPurchaseURL(String purchaseURL) {
        // Passes the purchase URL through to Unity unchanged.
        UnityPlayer.UnitySendMessage(unityTargetObjectName, "ReceivePCIAPMessage", purchaseURL);
    }
}
