// Stand-in of the game framework: a player as the host sees it, written from what Player1 calls.
package put.ai.games.game;

public abstract class Player {

    public enum Color {
        PLAYER1, PLAYER2, EMPTY
    }

    private Color color;

    public Color getColor() {
        return color;
    }

    /** The host gives a player its colour before the game. */
    public void setColor(Color color) {
        this.color = color;
    }

    public static Color getOpponent(Color color) {
        return color == Color.PLAYER1 ? Color.PLAYER2 : Color.PLAYER1;
    }

    public abstract String getName();

    public abstract Move nextMove(Board board);
}
