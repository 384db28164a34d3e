/*
 * Draws a four-item text status bar (level, lives, keys and score) on an Android Canvas. The
 * constructor works out all the layout once, from the screen size, the tile width and the display
 * density. It picks between two layouts by the width-to-height ratio and stores the centre point
 * of each text cell. Draw then only builds strings and places them at those stored points, so the
 * bar must be rebuilt if the screen size or tile width changes.
 */
package pb.Status;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class StatusBar
{
    // ~ Instance fields --------------------------------------------------------------------------

    private int screen_width;
    private int screen_height;
    private int tilewidth;

    private Paint levelPaint;
    private Paint livesPaint;
    private Paint keysPaint;
    private Paint scoresPaint;

    /**
     * Width of one text cell. The cell height is always a third of it, and every cell rectangle
     * below is sized from these two values.
     */
    private int text_width;
    private int text_height;
    /**
     * Each x1/x2/y1/y2 group is the left, right, top and bottom edge of one cell. Draw never reads
     * the edges directly, only the centre points derived from them.
     */
    private int x1Level;
    private int x2Level;
    private int y1Level;
    private int y2Level;
    private int x1Lives;
    private int x2Lives;
    private int y1Lives;
    private int y2Lives;
    private int x1Keys;
    private int x2Keys;
    private int y1Keys;
    private int y2Keys;
    private int x1Scores;
    private int x2Scores;
    private int y1Scores;
    private int y2Scores;
    /**
     * Vertical distance from the baseline of the score label to the baseline of the score value:
     * half a cell height in the tall layout, a full cell height in the wide one.
     */
    private int spaceTextScores;
    /**
     * Centre of each cell, used as the text anchor. With centred alignment, x is the horizontal
     * middle of the string and y is its baseline, so each line of text sits just above the cell's
     * mid-line rather than being vertically centred.
     */
    private int x1TextLevel;
    private int y1TextLevel;
    private int x1TextLives;
    private int y1TextLives;
    private int x1TextKeys;
    private int y1TextKeys;
    private int x1TextScores;
    private int y1TextScores;

    // ~ Constructors -----------------------------------------------------------------------------

    /* ==== PUBLIC ============================================================================== */
    public StatusBar( int screen_width, int screen_height, int tilewidth, float density )
    {
        this.screen_width = screen_width;
        this.screen_height = screen_height;
        this.tilewidth = tilewidth;

        // All four paints get identical settings but are separate objects, so a change to one
        // would not affect the others. The text size is multiplied by density, so 14 becomes 42
        // pixels at density 3.0.
        this.levelPaint = new Paint();
        this.levelPaint.setAntiAlias( false );
        this.levelPaint.setColor( Color.WHITE );
        this.levelPaint.setStyle( Paint.Style.STROKE );
        this.levelPaint.setStrokeJoin( Paint.Join.ROUND );
        this.levelPaint.setTextSize( 14.0f * density );
        this.levelPaint.setTextAlign( Paint.Align.CENTER );

        this.livesPaint = new Paint();
        this.livesPaint.setAntiAlias( false );
        this.livesPaint.setColor( Color.WHITE );
        this.livesPaint.setStyle( Paint.Style.STROKE );
        this.livesPaint.setStrokeJoin( Paint.Join.ROUND );
        this.livesPaint.setTextSize( 14.0f * density );
        this.livesPaint.setTextAlign( Paint.Align.CENTER );

        this.keysPaint = new Paint();
        this.keysPaint.setAntiAlias( false );
        this.keysPaint.setColor( Color.WHITE );
        this.keysPaint.setStyle( Paint.Style.STROKE );
        this.keysPaint.setStrokeJoin( Paint.Join.ROUND );
        this.keysPaint.setTextSize( 14.0f * density );
        this.keysPaint.setTextAlign( Paint.Align.CENTER );

        this.scoresPaint = new Paint();
        this.scoresPaint.setAntiAlias( false );
        this.scoresPaint.setColor( Color.WHITE );
        this.scoresPaint.setStyle( Paint.Style.STROKE );
        this.scoresPaint.setStrokeJoin( Paint.Join.ROUND );
        this.scoresPaint.setTextSize( 14.0f * density );
        this.scoresPaint.setTextAlign( Paint.Align.CENTER );

        // The ratio is computed in double, so a zero height gives Infinity or NaN instead of an
        // exception; both fail the test and fall into the wide layout. Example: 1080x1920 gives
        // 0.5625, which selects this tall layout.
        if( ( double ) screen_width / screen_height <= 0.7 )
        {
            // Tall layout, traced with width 1080 and tile width 60: text_width 216, text_height
            // 72; the level cell spans x 432..648, with lives on its left (216..432) and keys on
            // its right (648..864).
            this.text_width = screen_width / 5;
            this.text_height = this.text_width / 3;

            this.x1Level = screen_width / 2 - this.text_width / 2;
            this.x2Level = this.x1Level + this.text_width;
            // Level, lives and keys share one row, two cell widths plus half a tile below the row
            // at tilewidth*14: 840 + 432 + 30 = 1302 in the traced example.
            this.y1Level = this.tilewidth * 14 + this.text_width * 2 + this.tilewidth / 2;
            this.y2Level = this.y1Level + this.text_height;

            this.x1Lives = this.x1Level - this.text_width;
            this.x2Lives = this.x1Level;
            this.y1Lives = this.y1Level;
            this.y2Lives = this.y2Level;

            this.x1Keys = this.x2Level;
            this.x2Keys = this.x2Level + this.text_width;
            this.y1Keys = this.y1Level;
            this.y2Keys = this.y2Level;

            // Score cell in the tall layout, traced: 540 - 648 + 108 = 0, so it starts at the left
            // edge of a 1080-wide screen at y 1056, one cell width below tilewidth*14.
            this.x1Scores =
                    screen_width / 2 - this.text_width * 3 + this.text_width / 2;
            this.x2Scores = this.x1Scores + this.text_width;
            this.y1Scores = this.tilewidth * 14 + this.text_width;
            this.y2Scores = this.y1Scores + this.text_height;
            this.spaceTextScores = this.text_height / 2;
        }
        else
        {
            // Wide layout, traced with 1920x1080: text_width is (int)(349.09) = 349 and
            // text_height is 116. The level cell starts at 960 + 5 + 698 - 174 = 1489, to the
            // right of centre.
            this.text_width = ( int ) ( screen_width / 5.5 );
            this.text_height = this.text_width / 3;

            this.x1Level = screen_width / 2 + 5 + this.text_width * 2 - this.text_width / 2;
            this.x2Level = this.x1Level + this.text_width;
            this.y1Level = this.tilewidth * 14 + this.text_width;
            this.y2Level = this.y1Level + this.text_height;

            // In the wide layout, lives, level and keys form a column that shares the level cell's
            // x range. Lives sits one text height above level and keys one below.
            this.x1Lives = this.x1Level;
            this.x2Lives = this.x2Level;
            this.y1Lives = this.y1Level - this.text_height;
            this.y2Lives = this.y2Level - this.text_height;

            this.x1Keys = this.x1Level;
            this.x2Keys = this.x2Level;
            this.y1Keys = this.y1Level + this.text_height;
            this.y2Keys = this.y2Level + this.text_height;

            // Score cell on the left of centre in the wide layout, traced: 960 - 5 - 1047 + 174 =
            // 82, spanning 82..431.
            this.x1Scores =
                    screen_width / 2 - 5 - this.text_width * 3 + this.text_width / 2;
            this.x2Scores = this.x1Scores + this.text_width;
            this.y1Scores = this.tilewidth * 14 + this.text_width;
            this.y2Scores = this.y1Scores + this.text_height;
            this.spaceTextScores = this.text_height;
        }

        this.x1TextLevel = this.x1Level + ( this.x2Level - this.x1Level ) / 2;
        this.y1TextLevel = this.y1Level + ( this.y2Level - this.y1Level ) / 2;
        this.x1TextLives = this.x1Lives + ( this.x2Lives - this.x1Lives ) / 2;
        this.y1TextLives = this.y1Lives + ( this.y2Lives - this.y1Lives ) / 2;
        this.x1TextKeys = this.x1Keys + ( this.x2Keys - this.x1Keys ) / 2;
        this.y1TextKeys = this.y1Keys + ( this.y2Keys - this.y1Keys ) / 2;
        this.x1TextScores = this.x1Scores + ( this.x2Scores - this.x1Scores ) / 2;
        this.y1TextScores = this.y1Scores + ( this.y2Scores - this.y1Scores ) / 2;
    }

    /* ==== END PUBLIC ========================================================================== */

    // ~ Methods ----------------------------------------------------------------------------------

    /* ==== PUBLIC ============================================================================== */
    public void Draw( Canvas canvas, int level_number, int lives_number, int keys_number, int scores_number )
    {
        // Each call concatenates the current numbers into new strings and draws them with the
        // precomputed anchors. The score is drawn as a label and a value on two lines, the value
        // shifted down by spaceTextScores. Nothing is drawn behind the text, so clearing the area
        // is left to whatever owns the canvas.
        canvas.drawText( "Level: " + level_number, this.x1TextLevel, this.y1TextLevel, this.levelPaint );
        canvas.drawText( "Lives: " + lives_number, this.x1TextLives, this.y1TextLives, this.livesPaint );
        canvas.drawText( "Keys: " + keys_number, this.x1TextKeys, this.y1TextKeys, this.keysPaint );
        canvas.drawText( "Scores:", this.x1TextScores, this.y1TextScores, this.scoresPaint );
        canvas.drawText( "" + scores_number, this.x1TextScores, this.y1TextScores + spaceTextScores, this.scoresPaint);
    }

    /* ==== END PUBLIC ========================================================================== */
}
