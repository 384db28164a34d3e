package pb.connection;

import com.google.example.games.basegameutils.GameHelper;

/**
 * Holds the Play Games helper that the menu creates and its buttons use.
 */
public class GoogleConnection
{
	/**
	 * Null until assigned. All code shares this one static helper.
	 */
	public static GameHelper mGameHelper;
}
