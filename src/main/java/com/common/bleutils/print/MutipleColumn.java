/*
 * Public, mutable fields with no checks: any column, or its text, may be null, and weights are not
 * validated.
 */
package com.common.bleutils.print;

/**
 * A three-column receipt row (left, middle, right), each column with its relative width.
 */
public class MutipleColumn {
    public ColumnData leftColumn;
    public ColumnData middleColumn;
    public ColumnData rightColumn;

    public MutipleColumn(ColumnData leftColumn, ColumnData middleColumn, ColumnData rightColumn) {
        this.leftColumn = leftColumn;
        this.middleColumn = middleColumn;
        this.rightColumn = rightColumn;
    }

    /**
     * Pairs a column's text with its weight; both fields are public and can change after
     * construction.
     */
    public static class ColumnData {
        public int weight;
        public String text;

        public ColumnData(int weight, String text) {
            this.weight = weight;
            this.text = text;
        }
    }
}
