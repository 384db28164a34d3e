/*
 * Checks each menu button, the rules and completion screens, and the Play Games sign-in that the
 * menu manages. Each test builds the menu through its own ActivityController and reads the started
 * intents and dialogs from Robolectric shadows. The Play Games state is read through the static
 * GoogleConnection.mGameHelper, which the menu sets up, so every check on the connection depends
 * on the menu having been created first. Signing out through that shared helper is how two of the
 * tests reach the signed-out branch of a button.
 */
package pb.PushBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import pb.connection.GoogleConnection;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * The same banner text is expected on the menu, rules and completion screens.
	 */
	private static final String VERSION_TEXT = "Push Block version 1.0 - all rights reserved";

	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh controller. Nothing runs
	 * until setup() or create() is called.
	 */
	private final ActivityController<PushBlockMainActivity> menu = Robolectric.buildActivity(PushBlockMainActivity.class);

	private void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private GamesClient gamesClient() {
		// This reads the helper that the menu stored in the shared static field, so it works only
		// after the menu was created.
		return GoogleConnection.mGameHelper.getGamesClient();
	}

	@Test
	public void menuShowsVersionBannerAndSignsIn() {
		Activity activity = menu.setup().get();
		assertEquals(VERSION_TEXT, ((TextView) activity.findViewById(R.id.textAuthorrights1)).getText().toString());
		assertTrue(((LinearLayout) activity.findViewById(R.id.linearLayout02)).getChildAt(0) instanceof AdView);
		// The stub client connects at once when started, so the menu is signed in right after
		// setup.
		assertTrue(gamesClient().isConnected());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void returningToTheMenuKeepsTheSession() {
		final int[] signOuts = {0};
		menu.create();
		// The helper is replaced after create() and before start(), so the lifecycle calls below
		// reach this counting subclass through the shared field.
		GoogleConnection.mGameHelper = new GameHelper(menu.get()) {
			@Override
			public void signOut() {
				signOuts[0]++;
				super.signOut();
			}
		};
		GoogleConnection.mGameHelper.setup(new GameHelper.GameHelperListener() {
			@Override
			public void onSignInSucceeded() {}
			@Override
			public void onSignInFailed() {}
		});
		menu.start().resume().pause().stop().restart().resume();
		assertEquals(0, signOuts[0]);
		assertTrue(gamesClient().isConnected());
	}

	@Test
	public void withoutNetworkTheDialogOnlyClosesTheMenu() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the menu shows its dialog during setup.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity activity = menu.setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No internet connection", shadowOf(dialog).getTitle().toString());
		// The dialog cannot be cancelled, so only its button closes it, and the menu stays open
		// until then.
		assertFalse(shadowOf(dialog).isCancelable());
		assertFalse(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click's work is posted to the main looper; idling runs it, which finishes the menu.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameRulesOpenAndContinueReturns() {
		Activity activity = menu.setup().get();
		click(activity, R.id.ButtonGameRules);
		Intent intent = nextStarted(activity);
		assertEquals(PushBlockRulesActivity.class.getName(), intent.getComponent().getClassName());
		// The rules screen is built from the intent the menu sent, as the system would launch it.
		Activity rules = Robolectric.buildActivity(PushBlockRulesActivity.class, intent).setup().get();
		assertEquals(VERSION_TEXT, ((TextView) rules.findViewById(R.id.textAuthorrights2)).getText().toString());
		click(rules, R.id.ButtonContinue);
		assertEquals(Activity.RESULT_OK, shadowOf(rules).getResultCode());
		assertTrue(rules.isFinishing());
	}

	@Test
	public void startNewGameOpensTheGameUnderTheBanner() {
		Activity activity = menu.setup().get();
		click(activity, R.id.ButtonStartNewGame);
		Intent intent = nextStarted(activity);
		assertEquals(PushBlockPlayingActivity.class.getName(), intent.getComponent().getClassName());
		Activity game = Robolectric.buildActivity(PushBlockPlayingActivity.class, intent).setup().get();
		LinearLayout play = game.findViewById(R.id.layout_play1);
		// GameTest relies on this order when it takes child 1 as the game view.
		assertTrue(play.getChildAt(0) instanceof AdView);
		assertTrue(play.getChildAt(1) instanceof GameView);
	}

	@Test
	public void highScoresShowTheLeaderboardOnlyWhenSignedIn() {
		Activity activity = menu.setup().get();
		click(activity, R.id.ButtonHighScores);
		Intent intent = nextStarted(activity);
		// Intent does not override equals, so the intents are compared through their URI strings.
		assertEquals(gamesClient().getLeaderboardIntent("global-highscore").toUri(0), intent.toUri(0));

		// After sign-out, the same button starts nothing and shows an alert instead.
		GoogleConnection.mGameHelper.signOut();
		click(activity, R.id.ButtonHighScores);
		assertNull(nextStarted(activity));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Google Play Services connection", shadowOf(alert).getTitle().toString());
		assertEquals("You must be connected to Google Play Services to view Higscores table.",
				shadowOf(alert).getMessage().toString());
	}

	@Test
	public void achievementsShowOnlyWhenSignedIn() {
		Activity activity = menu.setup().get();
		click(activity, R.id.imageButtonAchievement);
		assertEquals(gamesClient().getAchievementsIntent().toUri(0), nextStarted(activity).toUri(0));

		GoogleConnection.mGameHelper.signOut();
		click(activity, R.id.imageButtonAchievement);
		assertNull(nextStarted(activity));
		assertEquals("You must be connected to Google Play Services to view Achievements.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void quitClosesTheMenuAndStopAndDestroySignOut() {
		Activity activity = menu.setup().get();
		click(activity, R.id.ButtonQuitGame);
		assertTrue(activity.isFinishing());
		// Stopping the menu disconnects the client.
		menu.pause().stop();
		assertFalse(gamesClient().isConnected());
		// Reconnecting first makes sure the disconnect seen after destroy() comes from destroy
		// itself.
		GoogleConnection.mGameHelper.beginUserInitiatedSignIn();
		menu.destroy();
		assertFalse(gamesClient().isConnected());
	}

	@Test
	public void completedScreenShowsVersionAndReturnsToMenu() {
		// The completion screen is built without an intent, so it needs no extras from the game.
		Activity completed = Robolectric.buildActivity(PushBlockCompletedActivity.class).setup().get();
		assertEquals(VERSION_TEXT, ((TextView) completed.findViewById(R.id.textAuthorrights4)).getText().toString());
		click(completed, R.id.ButtonToMenu);
		assertEquals(Activity.RESULT_OK, shadowOf(completed).getResultCode());
		assertTrue(completed.isFinishing());
	}
}
