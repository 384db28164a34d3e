/*
 * Runs the main menu. It warns and closes when there is no connected network, builds the game
 * helper held in a static field of GoogleConnection, shows a version credit line and a banner ad,
 * and routes menu buttons to the rules, play, leaderboard and achievements screens. The helper's
 * lifecycle is driven from here: onStart signs in, onStop stops it, onActivityResult forwards
 * results to it, and onDestroy signs out. All of these read the static field, so onCreate must set
 * it first.
 */
package pb.PushBlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.GameHelper;

import pb.connection.GoogleConnection;

public class PushBlockMainActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,GooglePlayServicesClient.ConnectionCallbacks
{
	private TextView textAuthorrights;
	
	private AlertDialog.Builder noInternetConnectionDialog;
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The dialog can only be closed with its OK button, which finishes the activity; onCreate
		// still goes on below, so the helper, layout and ad are set up while the dialog shows.
		if(!isNetworkAvailable())
		{
			noInternetConnectionDialog = new AlertDialog.Builder(this);
			noInternetConnectionDialog.setIcon(R.drawable.badanswer);
			noInternetConnectionDialog.setMessage("You must have internet connection to play this game.");
			noInternetConnectionDialog.setTitle("No internet connection");
			noInternetConnectionDialog.setCancelable(false);
			noInternetConnectionDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int arg1) 
				{
					PushBlockMainActivity.this.finish();
				}});
			noInternetConnectionDialog.show();
		}
		
		// The listener's callbacks are empty, so the result of sign-in is only seen later, by
		// checking getGamesClient().isConnected().
		GoogleConnection.mGameHelper = new GameHelper(this);
		GameHelper.GameHelperListener listener = new GameHelper.GameHelperListener() 
		{
			@Override
			public void onSignInSucceeded(){}
			@Override
			public void onSignInFailed(){}
		};
		GoogleConnection.mGameHelper.setup(listener);
		
		setContentView(R.layout.main_layout);
		
		textAuthorrights = findViewById(R.id.textAuthorrights1);
		// The installed version name sits between the two strings; if a lookup fails, the
		// exception is printed and the text stays as the layout set it.
		try{textAuthorrights.setText(getResources().getString(R.string.authorrights1)
				+" "+getPackageManager().getPackageInfo(getPackageName(), 0).versionName+" "
				+getResources().getString(R.string.authorrights2));}
		catch(Resources.NotFoundException e){e.printStackTrace();}
		catch(PackageManager.NameNotFoundException e){e.printStackTrace();}
		
		//AdMob
		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.banner_mainActivity_id));
		adView.setAdSize(AdSize.SMART_BANNER);

		// The banner is appended as the last child, after whatever this layout already holds.
		LinearLayout linearLayout02 = findViewById(R.id.linearLayout02);
		linearLayout02.addView(adView);
		
	    // The extras pass hex RGB colors, written without a leading #, for the ad's background,
	    // border, link, text and URL.
	    Bundle extras = new Bundle();
		extras.putString("color_bg", "29d218");
		extras.putString("color_bg_top", "29d218");
		extras.putString("color_border", "182ed2");
		extras.putString("color_link", "000080");
		extras.putString("color_text", "808080");
		extras.putString("color_url", "008000");

		AdMobExtras adMobExtras = new AdMobExtras(extras);
		// Emulators are registered as test devices, so they get test ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addNetworkExtras(adMobExtras).build();
	    adView.loadAd(adRequest);
	}
	
	@Override
	public void onConnected(Bundle arg0) 
	{
	}
	@Override
	public void onConnectionFailed(ConnectionResult arg0) 
	{
	}
	@Override
	public void onConnectionSuspended(int arg0)
	{
	}
	@Override
	public void onDisconnected()
	{
	}
	
	/**
	 * Each screen starts with request code 0, and its result arrives in onActivityResult, which
	 * also hands it to the helper.
	 */
	public void button1Handler(View v)
	{
		switch(v.getId())
		{
			case R.id.ButtonGameRules:
				Intent myIntent1 = new Intent(v.getContext(), PushBlockRulesActivity.class);
				startActivityForResult(myIntent1, 0);
			break;
			case R.id.ButtonStartNewGame:
				Intent myIntent2 = new Intent(v.getContext(), PushBlockPlayingActivity.class);
				startActivityForResult(myIntent2, 0);
			break;
			case R.id.ButtonHighScores:
				// The leaderboard and achievements need a connected games client; if it is not
				// connected, the helper shows an alert and nothing starts.
				if(GoogleConnection.mGameHelper.getGamesClient().isConnected())
				{
					startActivityForResult(GoogleConnection.mGameHelper.getGamesClient().getLeaderboardIntent(getResources().
							getString(R.string.leaderboard_globalhighscore)), 0);
				}
				else GoogleConnection.mGameHelper.showAlert("No Google Play Services connection", "You must be connected to Google Play Services to view Higscores table.");
			break;
			case R.id.ButtonQuitGame:
				finish();
			break;
			case R.id.imageButtonAchievement:
				if(GoogleConnection.mGameHelper.getGamesClient().isConnected())
				{
					startActivityForResult(GoogleConnection.mGameHelper.getGamesClient().getAchievementsIntent(), 0);
				}
				else GoogleConnection.mGameHelper.showAlert("No Google Play Services connection", "You must be connected to Google Play Services to view Achievements.");
			break;
		}
	}
	
	private boolean isNetworkAvailable() 
	{
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // A missing active network makes getActiveNetworkInfo return null, which gives false, as
	    // does a network that is not connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		GoogleConnection.mGameHelper.onStart(this);
		// A user-initiated sign-in starts only when onStart did not sign in, so returning to the
		// menu keeps the session.
		if(!GoogleConnection.mGameHelper.getGamesClient().isConnected())
			GoogleConnection.mGameHelper.beginUserInitiatedSignIn();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		// This pairs with the helper's onStart call, so the connection follows the time the
		// activity is visible.
		GoogleConnection.mGameHelper.onStop();
	}	
	
	@Override
	public void onDestroy()
	{
		// adView is null only if onCreate ended before creating it; signOut runs on every destroy.
		if(adView != null)
	      adView.destroy();
		GoogleConnection.mGameHelper.signOut();
		super.onDestroy();
	}
	
	@Override
    protected void onActivityResult(int request, int response, Intent data)
	{
        super.onActivityResult(request, response, data);
        // Forwarding lets the helper handle results of activities it started, such as sign-in,
        // along with those of the menu's own screens.
        GoogleConnection.mGameHelper.onActivityResult(request, response, data);
     } 
}
