// Stand-in for the Play Games v2 leaderboards client: keeps the best score of each leaderboard in
// memory; its screen is an Intent of this stand-in's own action that carries those scores.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.stub.SHOW_LEADERBOARDS";

    private final Map<String, Long> bestScores = new HashMap<>();

    public synchronized void submitScore(String leaderboardId, long score) {
        bestScores.merge(leaderboardId, score, Math::max);
    }

    public synchronized Task<Intent> getAllLeaderboardsIntent() {
        Intent intent = new Intent(ACTION_SHOW_LEADERBOARDS);
        for (Map.Entry<String, Long> entry : bestScores.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue().longValue());
        }
        return Tasks.forResult(intent);
    }
}
