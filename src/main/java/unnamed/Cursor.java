package unnamed;

/**
 * A position: x and y of a component, or column and row of a caret.
 */
public final class Cursor {
    private final int column, row;

    public Cursor(int column, int row) {
        this.column = column;
        this.row = row;
    }

    public final int getColumn() { return column; }
    public final int getRow() { return row; }
}
