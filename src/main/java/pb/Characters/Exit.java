/*
 * Holds an exit's position, an opened flag that starts at 0, and a state value that
 * changeExitState flips in sign.
 */
package pb.Characters;

public class Exit extends Character {

	private int opened = 0;
	private int exitState;
	
	public Exit(int x, int y, int state) {
		super(x, y);
		this.exitState = state;
	}
	
	public int getOpened() {
		return opened;
	}
	
	public void setOpened(int value) {
		opened = value;
	}
	
	public int getExitState() {
		return exitState;
	}

	public void setExitState(int value) {
		exitState = value;
	}
	
	/**
	 * Negation swaps a value with its opposite, such as 1 and -1; a state of 0 stays 0.
	 */
	public void changeExitState() {
		exitState *= -1;
	}
}
