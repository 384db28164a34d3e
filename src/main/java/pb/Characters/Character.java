package pb.Characters;

/**
 * Base of every object placed on a level: its cell, as column x and row y.
 */
public class Character {

	/**
	 * Column and row of the cell. The constructor and setters store any int unchecked.
	 */
	private int positionX;
	private int positionY;

	public Character(int x, int y) {
		this.positionX = x;
		this.positionY = y;
	}

	public int getPositionX() {
		return positionX;
	}

	public void setPositionX(int x) {
		positionX = x;
	}

	public int getPositionY() {
		return positionY;
	}

	public void setPositionY(int y) {
		positionY = y;
	}
}
