/*
 * Hosts a play session: a banner ad above a GameView built with this activity, plus a games client
 * that connects in onStart. return_to_menu ends the session with RESULT_OK, while game_completed
 * opens the completion screen on top of this one.
 */
package pb.PushBlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.games.GamesClient;

public class PushBlockPlayingActivity extends Activity implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener
{
	protected GamesClient mGamesClient;
	private GameView mGameView;	
	
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState); 
		
		setContentView(R.layout.playing_layout);
		// The client asks for the games OAuth scope and shows its popups at the top center; this
		// activity serves as both its connection and its failure listener.
		mGamesClient = new GamesClient.Builder(this,this,this).setScopes("https://www.googleapis.com/auth/games").setGravityForPopups(Gravity.TOP|Gravity.CENTER_HORIZONTAL).create();
		
		//AdMob
		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.banner_playingActivity_id));
		adView.setAdSize(AdSize.SMART_BANNER);

		LinearLayout playLinearLayout = findViewById(R.id.layout_play1);
		mGameView = new GameView(this, this);
		
		// Adding the ad first puts it before the game view in the layout.
		playLinearLayout.addView(adView);
		playLinearLayout.addView(mGameView);
		
	    Bundle extras = new Bundle();
		extras.putString("color_bg", "29d218");
		extras.putString("color_bg_top", "29d218");
		extras.putString("color_border", "182ed2");
		extras.putString("color_link", "000080");
		extras.putString("color_text", "808080");
		extras.putString("color_url", "008000");

		AdMobExtras adMobExtras = new AdMobExtras(extras);
		// This uses the same color extras and emulator test device as the menu, with this screen's
		// own ad unit.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addNetworkExtras(adMobExtras).build();
	    adView.loadAd(adRequest);
	}
	
	public void return_to_menu()
	{
		Intent returnIntent = new Intent();
		setResult(RESULT_OK, returnIntent);
		finish();
	}
	
	public void game_completed()
	{
		Intent myIntent = new Intent(getBaseContext(), PushBlockCompletedActivity.class);
		// This activity is not finished here, so pressing the completion screen's menu button
		// comes back to it.
		startActivityForResult(myIntent, 0);
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
		mGamesClient.connect();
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
	public void onDisconnected()
	{
	}
}
