/*
 * Tests Player1 on a GridBoard, where a move only puts a stone on an empty cell and nothing ends
 * the game. Helpers place stones through the board's own moves and check that nextMove leaves the
 * board as it found it. The tests cover the first and later moves, the scores from value, minMax
 * and count, and a full game run through main.
 */
package put.ai.games.player1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import put.ai.games.game.Board;
import put.ai.games.game.GridBoard;
import put.ai.games.game.Move;
import put.ai.games.game.Player.Color;

class Player1Test {
    private static final Color MY = Color.PLAYER1;
    private static final Color OPP = Color.PLAYER2;

    private static Player1 player() {
        Player1 player = new Player1();
        player.setColor(MY);
        return player;
    }

    /** Places a stone of the given colour on (x, y) through the board's own moves. */
    private static void put(Board board, Color color, int x, int y) {
        // Each move is tried and undone until one fills (x, y); if (x, y) is already taken, every
        // move is undone and the board stays as it was.
        for (Move move : board.getMovesFor(color)) {
            board.doMove(move);
            if (board.getState(x, y) == color) {
                return;
            }
            board.undoMove(move);
        }
    }

    /** Plays the player's next move and returns the board as a string afterwards. */
    private static String play(Player1 player, Board board) {
        String before = board.toString();
        Move move = player.nextMove(board);
        assertNotNull(move);
        // nextMove must leave the board exactly as it was given, so the chosen move is applied
        // only here.
        assertEquals(before, board.toString());
        board.doMove(move);
        return board.toString();
    }

    @Test
    void firstMoveIsALegalMoveThatIsTheSameOnEveryRun() {
        String after = play(player(), new GridBoard(5));
        // A 5×5 board has 25 cells, so one move leaves 24 empty '.' cells and one 'X'.
        assertEquals(24, after.chars().filter(c -> c == '.').count());
        assertEquals(1, after.chars().filter(c -> c == 'X').count());
        // A fresh player on a fresh board must choose the same cell.
        assertEquals(after, play(player(), new GridBoard(5)));
    }

    @Test
    void laterMoveCompletesOwnFourAndBlocksOpponentsFour() {
        Board board = new GridBoard(7);
        for (int y = 0; y < 4; y++) {
            put(board, MY, 0, y);
        }
        put(board, OPP, 3, 3);
        put(board, OPP, 5, 1);
        Player1 player = player();
        // The result of this first call is discarded, so the move that play checks is the player's
        // second call.
        player.nextMove(board);
        play(player, board);
        assertEquals(MY, board.getState(0, 4));

        board = new GridBoard(7);
        for (int y = 0; y < 4; y++) {
            put(board, OPP, 6, y);
        }
        put(board, MY, 2, 2);
        put(board, MY, 4, 5);
        player.nextMove(board);
        play(player, board);
        assertEquals(MY, board.getState(6, 4));
    }

    @Test
    void laterMoveWithTwoEmptyCellsIsNotNull() {
        Board board = new GridBoard(3);
        for (int cell = 0; cell < 7; cell++) {
            // The cells go (0,0) MY, (0,1) OPP, (0,2) MY, (1,0) OPP, (1,1) MY, (1,2) OPP, (2,0)
            // MY, which leaves only (2,1) and (2,2) empty.
            put(board, cell % 2 == 0 ? MY : OPP, cell / 3, cell % 3);
        }
        Player1 player = player();
        player.nextMove(board);
        String after = play(player, board);
        assertEquals(1, after.chars().filter(c -> c == '.').count());
    }

    @Test
    void valueScoresRunsOfTwoOrMoreInRowsAndColumns() {
        Board board = new GridBoard(5);
        for (int y = 0; y < 5; y++) {
            put(board, MY, 0, y);
        }
        assertEquals(1000, player().value(board, MY, 5));
        assertEquals(-1500, player().value(board, OPP, 5));
        put(board, OPP, 2, 2);
        put(board, OPP, 3, 2);
        // Two opponent stones in a run of two lower the score from 1000 to 995.
        assertEquals(995, player().value(board, MY, 5));
    }

    @Test
    void minMaxAtDepthZeroScoresFromMyColour() {
        Board board = new GridBoard(7);
        for (int y = 0; y < 4; y++) {
            put(board, OPP, 0, y);
        }
        // The same four opponent stones are scored with the colours swapped: at most -1500 one way
        // and at least 1000 the other.
        assertTrue(player().minMax(board, MY, OPP, 0, 7, true) <= -1500);
        assertTrue(player().minMax(board, OPP, MY, 0, 7, false) >= 1000);
    }

    @Test
    void minMaxReturnsTheStartingBoundWhenASideHasNoMoves() {
        Board board = new GridBoard(2);
        for (int cell = 0; cell < 4; cell++) {
            put(board, MY, cell / 2, cell % 2);
        }
        // A full 2×2 board has no moves for either side.
        assertEquals(1000000, player().minMax(board, MY, OPP, 0, 2, true));
        assertEquals(-1000000, player().minMax(board, MY, OPP, 1, 2, false));
    }

    @Test
    void countWeighsOpponentRunsMore() {
        assertEquals(150, player().count(4, true));
        assertEquals(-300, player().count(4, false));
        assertEquals(0, player().count(1, true));
    }

    @Test
    void mainPlaysAGameToAFullBoard() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output goes to a buffer, and the finally block puts the old stream back even if main
        // throws.
        System.setOut(new PrintStream(printed));
        try {
            Player1.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String[] lines = printed.toString().split("\n");
        assertEquals(player().getName() + " PLAYER1", lines[0]);
        assertEquals(player().getName() + " PLAYER2", lines[1]);
        // There are two name lines, then seven rows of only 'X' and 'O', which is a full 7×7
        // board.
        assertEquals(9, lines.length);
        for (int row = 2; row < 9; row++) {
            assertTrue(lines[row].matches("[XO]{7}"), lines[row]);
        }
    }
}
