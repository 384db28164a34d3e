// Stand-in for the Play Games sign-in helper (sample code shipped beside Play services,
// not served by Maven Central). It signs in through the GamesClient stand-in.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.games.GamesClient;

public class GameHelper implements GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener {

    public interface GameHelperListener {
        void onSignInSucceeded();

        void onSignInFailed();
    }

    private Activity activity;
    private GameHelperListener listener;
    private GamesClient gamesClient;

    public GameHelper(Activity activity) {
        this.activity = activity;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
        gamesClient = new GamesClient.Builder(activity, this, this).create();
    }

    public GamesClient getGamesClient() {
        return gamesClient;
    }

    public void onStart(Activity activity) {
        this.activity = activity;
        gamesClient.connect();
    }

    public void onStop() {
        gamesClient.disconnect();
    }

    public void signOut() {
        gamesClient.disconnect();
    }

    public void beginUserInitiatedSignIn() {
        gamesClient.connect();
    }

    /**
     * Ignores every result; the real helper uses this call to finish a sign-in resolution.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
    }

    public void showAlert(String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).create().show();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        listener.onSignInSucceeded();
    }

    @Override
    public void onDisconnected() {
        listener.onSignInFailed();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        listener.onSignInFailed();
    }
}
