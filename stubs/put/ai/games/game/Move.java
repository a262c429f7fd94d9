// Stand-in of the game framework: a move, a stone of one colour on one cell; Player1 calls nothing on it.
package put.ai.games.game;

public class Move {
    final int x;
    final int y;
    final Player.Color color;

    Move(int x, int y, Player.Color color) {
        this.x = x;
        this.y = y;
        this.color = color;
    }
}
