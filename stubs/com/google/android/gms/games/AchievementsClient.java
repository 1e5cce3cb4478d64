// Stand-in for the Play Games v2 achievements client: an in-memory store of unlocked
// achievements; its screen is an Intent of this stand-in's own action.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AchievementsClient {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.stub.SHOW_ACHIEVEMENTS";

    private final Set<String> unlocked = new LinkedHashSet<>();

    public synchronized void unlock(String achievementId) {
        unlocked.add(achievementId);
    }

    /**
     * This stub returns only the unlocked ids, each with the unlocked state. Play Games answers
     * with every achievement of the game, each in its own state.
     */
    public synchronized Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        List<Achievement> achievements = new ArrayList<>();
        for (String id : unlocked) {
            achievements.add(new Achievement(id, Achievement.STATE_UNLOCKED));
        }
        return Tasks.forResult(new AnnotatedData<>(new AchievementBuffer(achievements)));
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent(ACTION_SHOW_ACHIEVEMENTS));
    }
}
