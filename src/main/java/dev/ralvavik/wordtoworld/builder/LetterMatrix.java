/*
 * Builds, once when the class loads, a table that maps each of A to Z and 0 to 9 to a grid of
 * booleans parsed from five row strings, with '#' becoming true. get() upper-cases its character
 * before the lookup, and getWidth() reads the column count of the grid it finds, or a fixed 3 when
 * there is none. The map is filled only by the static block through shape() and is never written
 * afterwards, so lookups need no setup.
 */
package dev.ralvavik.wordtoworld.builder;

import java.util.HashMap;
import java.util.Map;

/**
 * Block shapes of A to Z and 0 to 9, five rows tall with row 0 at the top; '#' marks a block.
 */
public final class LetterMatrix {

    /** Width reserved for a character without a shape, so the letters after it keep their places. */
    private static final int DEFAULT_WIDTH = 3;
    /**
     * Keys are only upper-case letters and digits. Every grid has 5 rows; most are 3 columns wide,
     * N is 4 and M and W are 5.
     */
    private static final Map<Character, boolean[][]> SHAPES = new HashMap<>();

    static {
        // Each string is one row read left to right as columns 0 upward, and the first string is
        // the top row of the glyph.
        shape('A', "###", "#.#", "###", "#.#", "#.#");
        shape('B', "##.", "#.#", "##.", "#.#", "##.");
        shape('C', "###", "#..", "#..", "#..", "###");
        shape('D', "##.", "#.#", "#.#", "#.#", "##.");
        shape('E', "###", "#..", "###", "#..", "###");
        shape('F', "###", "#..", "###", "#..", "#..");
        shape('G', "###", "#..", "#.#", "#.#", "###");
        shape('H', "#.#", "#.#", "###", "#.#", "#.#");
        shape('I', "###", ".#.", ".#.", ".#.", "###");
        shape('J', "..#", "..#", "..#", "#.#", "###");
        shape('K', "#.#", "#.#", "##.", "#.#", "#.#");
        shape('L', "#..", "#..", "#..", "#..", "###");
        shape('M', "#...#", "##.##", "#.#.#", "#...#", "#...#");
        shape('N', "#..#", "##.#", "#.##", "#..#", "#..#");
        shape('O', "###", "#.#", "#.#", "#.#", "###");
        shape('P', "###", "#.#", "###", "#..", "#..");
        shape('Q', "###", "#.#", "#.#", "###", "..#");
        shape('R', "###", "#.#", "##.", "#.#", "#.#");
        shape('S', "###", "#..", "###", "..#", "###");
        shape('T', "###", ".#.", ".#.", ".#.", ".#.");
        shape('U', "#.#", "#.#", "#.#", "#.#", "###");
        shape('V', "#.#", "#.#", "#.#", "#.#", ".#.");
        shape('W', "#...#", "#...#", "#.#.#", "##.##", "#...#");
        shape('X', "#.#", "#.#", ".#.", "#.#", "#.#");
        shape('Y', "#.#", "#.#", ".#.", ".#.", ".#.");
        shape('Z', "###", "..#", ".#.", "#..", "###");
        shape('0', "###", "#.#", "#.#", "#.#", "###");
        shape('1', ".#.", "##.", ".#.", ".#.", "###");
        shape('2', "###", "..#", "###", "#..", "###");
        shape('3', "###", "..#", "###", "..#", "###");
        shape('4', "#.#", "#.#", "###", "..#", "..#");
        shape('5', "###", "#..", "###", "..#", "###");
        shape('6', "###", "#..", "###", "#.#", "###");
        shape('7', "###", "..#", "..#", "..#", "..#");
        shape('8', "###", "#.#", "###", "#.#", "###");
        shape('9', "###", "#.#", "###", "..#", "###");
    }

    private LetterMatrix() {}

    /**
     * The grid width comes from the first row, so every row must have that length: a longer row
     * indexes past the bound and throws, and a shorter one leaves false cells at its end. Any
     * character but '#' counts as empty. A character registered twice keeps only its later shape,
     * because put overwrites.
     */
    private static void shape(char c, String... rows) {
        boolean[][] matrix = new boolean[rows.length][rows[0].length()];
        for (int r = 0; r < rows.length; r++) {
            for (int col = 0; col < rows[r].length(); col++) {
                matrix[r][col] = rows[r].charAt(col) == '#';
            }
        }
        SHAPES.put(c, matrix);
    }

    /**
     * Returns the shape as [row][column], or null when the character has none. A lower-case letter
     * takes its capital's shape.
     */
    public static boolean[][] get(char c) {
        // Upper-casing lets 'h' and 'H' share one entry, and digits pass through unchanged. A
        // character with no entry, such as '?' or a space, returns null. The stored array itself
        // is returned, so writing into it changes the shape for every later caller.
        return SHAPES.get(Character.toUpperCase(c));
    }

    /**
     * Gives the width of the character's cell in blocks, so the caller can advance to the next
     * letter's position. For example, 'w' is upper-cased to 'W' and gives 5, '1' gives 3, and ' '
     * has no grid and gives DEFAULT_WIDTH, 3. Reading matrix[0] relies on every stored grid having
     * at least one row.
     */
    public static int getWidth(char c) {
        boolean[][] matrix = get(c);
        return matrix == null ? DEFAULT_WIDTH : matrix[0].length;
    }
}
