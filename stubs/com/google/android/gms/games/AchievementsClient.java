// Stand-in for Play Games Services' AchievementsClient: unlocks and step counts are kept in memory, where a test can read them.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AchievementsClient {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    private static final Set<String> unlockedIds = new HashSet<>();
    private static final Map<String, Integer> steps = new HashMap<>();

    AchievementsClient() {
    }

    public void unlock(String id) {
        synchronized (AchievementsClient.class) {
            unlockedIds.add(id);
        }
    }

    public void increment(String id, int numSteps) {
        synchronized (AchievementsClient.class) {
            Integer done = steps.get(id);
            steps.put(id, (done == null ? 0 : done) + numSteps);
        }
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent(ACTION_SHOW_ACHIEVEMENTS));
    }

    /** Test-only: the achievement ids unlocked so far. */
    public static synchronized Set<String> getUnlockedIds() {
        return new HashSet<>(unlockedIds);
    }

    /** Test-only: the steps added to an achievement so far (0 if none). */
    public static synchronized int getSteps(String id) {
        Integer done = steps.get(id);
        return done == null ? 0 : done;
    }

    /** Test-only: forgets every unlock and step. */
    public static synchronized void reset() {
        unlockedIds.clear();
        steps.clear();
    }
}
