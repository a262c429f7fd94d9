// Stand-in of the game framework: the board as a player sees it, written from what Player1 calls.
package put.ai.games.game;

import java.util.List;

public interface Board {

    List<Move> getMovesFor(Player.Color color);

    void doMove(Move move);

    void undoMove(Move move);

    Player.Color getState(int x, int y);

    int getSize();
}
