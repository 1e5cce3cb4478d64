// Stand-in for the Play Games v2 service, which no registry serves here: the clients keep
// achievements and scores in memory for the life of the process.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    private static final AchievementsClient achievementsClient = new AchievementsClient();
    private static final LeaderboardsClient leaderboardsClient = new LeaderboardsClient();

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return achievementsClient;
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return leaderboardsClient;
    }
}
