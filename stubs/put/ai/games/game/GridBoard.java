// Stand-in of the game framework: a plain square grid on which a move places a stone on an empty
// cell. It has no win rule and no other rules; it stands in for the game server.
package put.ai.games.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GridBoard implements Board {
    private final Player.Color[][] cells;

    public GridBoard(int size) {
        cells = new Player.Color[size][size];
        for (Player.Color[] row : cells) {
            Arrays.fill(row, Player.Color.EMPTY);
        }
    }

    @Override
    public List<Move> getMovesFor(Player.Color color) {
        List<Move> moves = new ArrayList<>();
        for (int x = 0; x < cells.length; x++) {
            for (int y = 0; y < cells.length; y++) {
                if (cells[x][y] == Player.Color.EMPTY) {
                    moves.add(new Move(x, y, color));
                }
            }
        }
        return moves;
    }

    @Override
    public void doMove(Move move) {
        cells[move.x][move.y] = move.color;
    }

    @Override
    public void undoMove(Move move) {
        cells[move.x][move.y] = Player.Color.EMPTY;
    }

    @Override
    public Player.Color getState(int x, int y) {
        return cells[x][y];
    }

    @Override
    public int getSize() {
        return cells.length;
    }

    /** One row a line: '.' empty, 'X' for PLAYER1, 'O' for PLAYER2. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (Player.Color[] row : cells) {
            for (Player.Color cell : row) {
                text.append(cell == Player.Color.EMPTY ? '.' : cell == Player.Color.PLAYER1 ? 'X' : 'O');
            }
            text.append('\n');
        }
        return text.toString();
    }
}
