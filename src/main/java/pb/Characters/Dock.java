/*
 * Holds a dock's position; filled_docks_state is one static value shared by every Dock.
 */
package pb.Characters;

public class Dock extends Character {

	public static int filled_docks_state = 1;

	public Dock(int x, int y) {
		super(x, y);
	}
}
