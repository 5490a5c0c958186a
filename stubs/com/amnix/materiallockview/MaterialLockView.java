/*
 * Replacement for the pattern-lock view that no registry serves: a View on which the user draws a
 * pattern by touch over a 3 by 3 grid of cells. SimplePattern is the numbers (1 to 9, row by row)
 * of the drawn cells in order. Only the members the app calls are here.
 */
package com.amnix.materiallockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialLockView extends View {

    public static final class Cell {
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        int number() {
            return row * 3 + column + 1;
        }
    }

    public static abstract class OnPatternListener {
        public void onPatternStart() {
        }

        public void onPatternCleared() {
        }

        public void onPatternCellAdded(List<Cell> pattern, String SimplePattern) {
        }

        public void onPatternDetected(List<Cell> pattern, String SimplePattern) {
        }
    }

    private final List<Cell> drawn = new ArrayList<>();
    private final StringBuilder simplePattern = new StringBuilder();
    private final Paint idlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint drawnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;

    public MaterialLockView(Context context) {
        this(context, null);
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        idlePaint.setColor(Color.LTGRAY);
        drawnPaint.setColor(Color.rgb(0, 150, 136));
        drawnPaint.setStrokeWidth(8);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        drawn.clear();
        simplePattern.setLength(0);
        invalidate();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawn.clear();
                simplePattern.setLength(0);
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                addCellAt(event.getX(), event.getY());
                if (listener != null && !drawn.isEmpty()) {
                    listener.onPatternDetected(new ArrayList<>(drawn), simplePattern.toString());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Adds the cell under (x, y) when the point lies near its centre and the cell is not drawn yet. */
    private void addCellAt(float x, float y) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        if (cellWidth <= 0 || cellHeight <= 0 || x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return;
        }
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        float radius = Math.min(cellWidth, cellHeight) / 3f;
        if (dx * dx + dy * dy > radius * radius) {
            return;
        }
        for (Cell cell : drawn) {
            if (cell.row == row && cell.column == column) {
                return;
            }
        }
        Cell cell = new Cell(row, column);
        drawn.add(cell);
        simplePattern.append(cell.number());
        invalidate();
        if (listener != null) {
            listener.onPatternCellAdded(new ArrayList<>(drawn), simplePattern.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        float radius = Math.min(cellWidth, cellHeight) / 6f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight, radius, idlePaint);
            }
        }
        Cell previous = null;
        for (Cell cell : drawn) {
            float cx = (cell.column + 0.5f) * cellWidth;
            float cy = (cell.row + 0.5f) * cellHeight;
            canvas.drawCircle(cx, cy, radius, drawnPaint);
            if (previous != null) {
                canvas.drawLine((previous.column + 0.5f) * cellWidth, (previous.row + 0.5f) * cellHeight, cx, cy,
                        drawnPaint);
            }
            previous = cell;
        }
    }
}
