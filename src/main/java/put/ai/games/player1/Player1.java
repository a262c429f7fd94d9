/*
 * A game-playing agent picks each move with a fixed-depth minimax search over the shared board,
 * then scores the positions it reaches by rewarding its own runs of equal stones along rows and
 * columns and penalising the opponent's runs. nextMove tries each legal move on the board and
 * calls minMax, which recurses by doing and undoing moves on that same board. At the leaves,
 * minMax calls value, and value calls count to weight each run. A main method plays two instances
 * of the agent against each other on a 7-by-7 grid.
 */
package put.ai.games.player1;

import java.util.List;
import java.util.Random;

import put.ai.games.game.Board;
import put.ai.games.game.GridBoard;
import put.ai.games.game.Move;
import put.ai.games.game.Player;

public class Player1 extends Player {
    /**
     * The fixed seed makes the random first move the same on every run.
     */
    private Random random = new Random(0xdeadbeef);

    @Override
    public String getName() {
        return "Anna Nowak 100001 Piotr Lis 100002";
    }
    /**
     * Counts the calls to nextMove on this instance, so only the first call takes the random
     * branch.
     */
    int ile=0;
    @Override
    public Move nextMove(Board board) {
        Color myColor = getColor();
        Color opponentColor = getOpponent(getColor());
        List<Move> moves = board.getMovesFor(myColor);
        Move best = null;
        int current;
        // The starting value lies below any score that value can return for a real position, so
        // the first move tried always replaces it.
        int bestvalue = -1000000;
        int size = board.getSize();


            ile++;
            // the first move is picked at random
            if (ile == 1)
                return moves.get(random.nextInt(moves.size()));

            // The board is changed in place, so each doMove must be matched by undoMove before the
            // next move is tried.
            for (Move x : moves) {
                board.doMove(x);
                current = minMax(board, myColor, opponentColor, 1, size, true);
                board.undoMove(x);
                // Because the test is >=, a later move with an equal score replaces an earlier
                // one, so ties go to the last move in the list.
                if (current >= bestvalue) {
                    best = x;
                    bestvalue = current;
                }
            }
            // This is null only when the move list is empty.
            return best;

        

    }


    /**
     * Returns the minimax score of the board from the agent's side, using the same board to do and
     * undo moves. The side to move is the opponent when opponent is true, and the agent otherwise.
     * With deep 1 and opponent true, as called from nextMove, the opponent replies and then the
     * agent moves once more before value is applied. This makes three plies in total, counting the
     * root move.
     */
    public int minMax(Board board, Color myColor, Color opponentColor, int deep, int size, boolean opponent) {


        int bestvalue, current;
        // At depth zero, each move is applied and the result is scored by value, with no further
        // search. If a side has no moves, this returns +1000000 for the opponent and -1000000 for
        // the agent.
        if (deep == 0) {
            if (opponent) {
                bestvalue = 1000000;
                List<Move> moves = board.getMovesFor(opponentColor);
                for (Move x : moves) {
                    board.doMove(x);
                    current = value(board, myColor, size);
                    board.undoMove(x);
                    if (current <= bestvalue) {

                        bestvalue = current;
                    }
                }
                return bestvalue;
            }
            else {
                bestvalue = -1000000;
                List<Move> moves = board.getMovesFor(myColor);
                for (Move x : moves) {
                    board.doMove(x);
                    current = value(board, myColor, size);
                    board.undoMove(x);
                    if (current >= bestvalue) {

                        bestvalue = current;
                    }
                }
                return bestvalue;
            }

        } else {

            if (opponent) {
                bestvalue = 1000000;
                List<Move> moves = board.getMovesFor(opponentColor);
                for (Move x : moves) {
                    board.doMove(x);
                    // The opponent branch always hands the next level to the agent.
                    current = minMax(board, myColor, opponentColor, deep - 1, size, false);
                    board.undoMove(x);
                    if (current <= bestvalue) {
                        bestvalue = current;
                    }
                }
                return bestvalue;
            }
            bestvalue = -1000000;
            List<Move> moves = board.getMovesFor(myColor);
            for (Move x : moves) {
                board.doMove(x);
                // Here opponent is false, so !opponent passes true and gives the turn back to the
                // opponent.
                current = minMax(board, myColor, opponentColor, deep - 1, size, !opponent);
                board.undoMove(x);
                if (current >= bestvalue) {
                    bestvalue = current;
                }
            }
            return bestvalue;
        }


    }


    // scores runs of equal stones along rows (x, y) and columns (y, x)
    public int value(Board board, Color myColor, int size) {
        int value = 0;
        int multi = 1;
        int multi2 = 1;
        Color lastColor, lastColor2;
        for (int x = 0; x < size; x++) {
            lastColor = Color.EMPTY;
            lastColor2 = Color.EMPTY;
            multi = 1;
            multi2 = 1;
            for (int y = 0; y < size; y++) {
                // At the last cell of a line, a run of stones that reaches the edge is scored with
                // count(multi + 1).
                if (y == size - 1) {
                    // Example on a line of 7 cells ending in A A A: at y=4 the colour changes, so
                    // multi becomes 1; at y=5 multi becomes 2; at y=6 the colour still matches, so
                    // count(3) is applied.
                    if (board.getState(x, y) != lastColor) {
                        if (multi > 1 && lastColor != Color.EMPTY) {
                            value += count(multi, lastColor == myColor);
                        }
                        lastColor = board.getState(x, y);
                        multi = 1;
                    } else if (lastColor != Color.EMPTY) {
                        value += count(multi + 1, lastColor == myColor);
                    }
                    if (board.getState(y, x) != lastColor2) {
                        if (multi2 > 1 && lastColor2 != Color.EMPTY) {
                            value += count(multi2, lastColor2 == myColor);
                        }
                        lastColor2 = board.getState(y, x);
                        multi2 = 1;
                    } else if (lastColor2 != Color.EMPTY) {
                        value += count(multi2 + 1, lastColor2 == myColor);
                    }

                } else {

                    // A run is scored only when a different cell ends it, or at the line's end.
                    // Runs of one stone and runs of empty cells add nothing.
                    if (board.getState(x, y) != lastColor) {
                        if (multi > 1 && lastColor != Color.EMPTY) {
                            value += count(multi, lastColor == myColor);
                        }
                        lastColor = board.getState(x, y);
                        multi = 1;
                    } else {
                        multi++;
                    }
                    if (board.getState(y, x) != lastColor2) {
                        if (multi2 > 1 && lastColor2 != Color.EMPTY) {
                            value += count(multi2, lastColor2 == myColor);
                        }
                        lastColor2 = board.getState(y, x);
                        multi2 = 1;
                    } else {
                        multi2++;
                    }

                }

            }


        }
        return value;
    }

    /**
     * Opponent runs are weighted more heavily than the agent's runs of the same length, so
     * blocking is preferred to building. For example, a four costs -300 for the opponent but earns
     * only +150 for the agent.
     */
    public int count(int multi, boolean myColor) {
        if (myColor) {
            if (multi == 2)
                return 4;
            if (multi == 3)
                return 8;
            if (multi == 4)
                return 150;
            if (multi >= 5)
                return 1000;
        } else {
            if (multi == 2)
                return -5;
            if (multi == 3)
                return -10;
            if (multi == 4)
                return -300;
            if (multi >= 5)
                return -1500;
        }
        // A run length of 1 or less scores 0.
        return 0;
    }

    public static void main(String[] args) {
        Board board = new GridBoard(7);
        Player[] players = {new Player1(), new Player1()};
        players[0].setColor(Color.PLAYER1);
        players[1].setColor(Color.PLAYER2);
        for (Player player : players) {
            System.out.println(player.getName() + " " + player.getColor());
        }
        // Turns alternate between index 0 and 1, and the loop stops as soon as the side to move
        // has no legal moves.
        for (int turn = 0; !board.getMovesFor(players[turn % 2].getColor()).isEmpty(); turn++) {
            board.doMove(players[turn % 2].nextMove(board));
        }
        System.out.print(board);
    }
}
