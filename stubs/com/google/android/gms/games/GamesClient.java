// Stand-in for the Play Games client (Play services, not served by Maven Central).
// Signing in always succeeds on this machine; scores and achievements are only logged.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesClient;

public class GamesClient {
    private static final String TAG = "GamesClient";

    private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
    private boolean connected;

    private GamesClient(GooglePlayServicesClient.ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Reports onConnected before connect() returns, with a null hint; the real client connects
     * asynchronously and calls back later.
     */
    public void connect() {
        connected = true;
        callbacks.onConnected(null);
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i(TAG, "submitScore " + leaderboardId + " " + score);
    }

    public void unlockAchievement(String achievementId) {
        Log.i(TAG, "unlockAchievement " + achievementId);
    }

    public Intent getLeaderboardIntent(String leaderboardId) {
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboard", leaderboardId);
    }

    public Intent getAchievementsIntent() {
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }

    public static final class Builder {
        private final GooglePlayServicesClient.ConnectionCallbacks callbacks;

        public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
                GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
            this.callbacks = callbacks;
        }

        public Builder setScopes(String... scopes) {
            return this;
        }

        public Builder setGravityForPopups(int gravity) {
            return this;
        }

        public GamesClient create() {
            return new GamesClient(callbacks);
        }
    }
}
