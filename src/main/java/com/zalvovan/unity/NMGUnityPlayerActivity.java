package com.zalvovan.unity;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.zalvovan.AppEvents;

/**
 * The game's base activity: hands the link that opened the game to AppEvents, at launch and
 * when a running game is opened again.
 */
public class NMGUnityPlayerActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppEvents.handleDeepLink(getIntent().getData());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        AppEvents.handleDeepLink(intent.getData());
    }
}
