/*
 * Draws and hit-tests an on-screen control pad. It has four direction buttons laid out as a cross
 * below the row at tilewidth*14, plus two red buttons beside the up button. The constructor fixes
 * every rectangle, label anchor and paint once. The press methods test a touch point against one
 * rectangle and, on a hit, change that button's paints or fingerprint flag. Draw renders whatever
 * state those calls left behind. That pressed look persists until buttonsUp resets the direction
 * buttons or longButtonsUp resets the two red ones.
 */
package pb.TouchPad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class TouchPad
{
    // ~ Instance fields --------------------------------------------------------------------------

    private Paint upPaint;
    /**
     * Rectangle paints, one per button. suicidePaint and endGamePaint are switched between outline
     * and filled red to show the pressed state.
     */
    private Paint downPaint;
    private Paint leftPaint;
    private Paint rightPaint;
    private Paint suicidePaint;
    private Paint endGamePaint;

    /**
     * Label paints. The direction-button ones turn black while pressed, and the red-button ones
     * also turn black while their box is filled.
     */
    private Paint upTextPaint;
    private Paint downTextPaint;
    private Paint leftTextPaint;
    private Paint rightTextPaint;
    private Paint suicideTextPaint;
    private Paint endGameTextPaint;

    /**
     * Image drawn over a pressed direction button, at its natural size, with its top-left corner
     * at the matching Fingerprint coordinates.
     */
    private Bitmap fingerprint;

    /**
     * Each x1/x2/y1/y2 group is the left, right, top and bottom of a button rectangle. Hit tests
     * and drawRect both read these same edges.
     */
    private int x1Up;
    private int x2Up;
    private int y1Up;
    private int y2Up;
    private int x1UpFingerprint;
    private int y1UpFingerprint;
    private int x1Down;
    private int x2Down;
    private int y1Down;
    private int y2Down;
    private int x1DownFingerprint;
    private int y1DownFingerprint;
    private int x1Left;
    private int x2Left;
    private int y1Left;
    private int y2Left;
    private int x1LeftFingerprint;
    private int y1LeftFingerprint;
    private int x1Right;
    private int x2Right;
    private int y1Right;
    private int y2Right;
    private int x1RightFingerprint;
    private int y1RightFingerprint;
    private int x1Suicide;
    private int x2Suicide;
    private int y1Suicide;
    private int y2Suicide;
    private int x1EndGame;
    private int x2EndGame;
    private int y1EndGame;
    private int y2EndGame;
    /**
     * Label anchors at each rectangle's centre. With centred alignment the x value is the middle
     * of the text and the y value is its baseline.
     */
    private int x1TextUp;
    private int y1TextUp;
    private int x1TextDown;
    private int y1TextDown;
    private int x1TextLeft;
    private int y1TextLeft;
    private int x1TextRight;
    private int y1TextRight;
    private int x1TextSuicide;
    private int y1TextSuicide;
    private int x1TextEndGame;
    private int y1TextEndGame;

    /**
     * One flag per direction button. When set, Draw adds the fingerprint image for that button;
     * each flag is set by the matching press method and cleared only by buttonsUp.
     */
    private boolean fingerprintUp;
    private boolean fingerprintDown;
    private boolean fingerprintLeft;
    private boolean fingerprintRight;

    // ~ Constructors -----------------------------------------------------------------------------

    /* ==== PUBLIC ============================================================================== */
    public TouchPad( int screen_width, int screen_height, int tilewidth, float density, Bitmap fingerprint )
    {
        this.fingerprint = fingerprint;

        // Вверх
        this.upPaint = new Paint();
        this.upPaint.setAntiAlias( false );
        this.upPaint.setColor( Color.WHITE );
        this.upPaint.setStyle( Paint.Style.STROKE );
        this.upPaint.setStrokeJoin( Paint.Join.ROUND );
        this.upPaint.setTextSize( 14 );
        this.upPaint.setTextAlign( Paint.Align.CENTER );

        // Вниз
        this.downPaint = new Paint();
        this.downPaint.setAntiAlias( false );
        this.downPaint.setColor( Color.WHITE );
        this.downPaint.setStyle( Paint.Style.STROKE );
        this.downPaint.setStrokeJoin( Paint.Join.ROUND );
        this.downPaint.setTextSize( 14 );
        this.downPaint.setTextAlign( Paint.Align.CENTER );

        // Влево
        this.leftPaint = new Paint();
        this.leftPaint.setAntiAlias( false );
        this.leftPaint.setColor( Color.WHITE );
        this.leftPaint.setStyle( Paint.Style.STROKE );
        this.leftPaint.setStrokeJoin( Paint.Join.ROUND );
        this.leftPaint.setTextSize( 14 );
        this.leftPaint.setTextAlign( Paint.Align.CENTER );

        // Вправо
        this.rightPaint = new Paint();
        this.rightPaint.setAntiAlias( false );
        this.rightPaint.setColor( Color.WHITE );
        this.rightPaint.setStyle( Paint.Style.STROKE );
        this.rightPaint.setStrokeJoin( Paint.Join.ROUND );
        this.rightPaint.setTextSize( 14 );
        this.rightPaint.setTextAlign( Paint.Align.CENTER );

        // SUICIDE
        this.suicidePaint = new Paint();
        this.suicidePaint.setAntiAlias( false );
        this.suicidePaint.setColor( Color.RED );
        this.suicidePaint.setStyle( Paint.Style.STROKE );
        this.suicidePaint.setStrokeJoin( Paint.Join.ROUND );
        this.suicidePaint.setTextSize( 8 );
        this.suicidePaint.setTextAlign( Paint.Align.CENTER );

        // END GAME
        this.endGamePaint = new Paint();
        this.endGamePaint.setAntiAlias( false );
        this.endGamePaint.setColor( Color.RED );
        this.endGamePaint.setStyle( Paint.Style.STROKE );
        this.endGamePaint.setStrokeJoin( Paint.Join.ROUND );
        this.endGamePaint.setTextSize( 8 );
        this.endGamePaint.setTextAlign( Paint.Align.CENTER );

        // Вверх
        this.upTextPaint = new Paint();
        this.upTextPaint.setAntiAlias( false );
        this.upTextPaint.setColor( Color.WHITE );
        this.upTextPaint.setStyle( Paint.Style.STROKE );
        this.upTextPaint.setStrokeJoin( Paint.Join.ROUND );
        // Label sizes scale with density: the direction labels use 14, and the red-button labels
        // use a smaller 11 so two lines fit in the shorter boxes. At density 2.0 these are 28 and
        // 22 pixels.
        this.upTextPaint.setTextSize( 14 * density );
        this.upTextPaint.setTextAlign( Paint.Align.CENTER );

        // Вниз
        this.downTextPaint = new Paint();
        this.downTextPaint.setAntiAlias( false );
        this.downTextPaint.setColor( Color.WHITE );
        this.downTextPaint.setStyle( Paint.Style.STROKE );
        this.downTextPaint.setStrokeJoin( Paint.Join.ROUND );
        this.downTextPaint.setTextSize( 14 * density );
        this.downTextPaint.setTextAlign( Paint.Align.CENTER );

        // Влево
        this.leftTextPaint = new Paint();
        this.leftTextPaint.setAntiAlias( false );
        this.leftTextPaint.setColor( Color.WHITE );
        this.leftTextPaint.setStyle( Paint.Style.STROKE );
        this.leftTextPaint.setStrokeJoin( Paint.Join.ROUND );
        this.leftTextPaint.setTextSize( 14 * density );
        this.leftTextPaint.setTextAlign( Paint.Align.CENTER );

        // Вправо
        this.rightTextPaint = new Paint();
        this.rightTextPaint.setAntiAlias( false );
        this.rightTextPaint.setColor( Color.WHITE );
        this.rightTextPaint.setStyle( Paint.Style.STROKE );
        this.rightTextPaint.setStrokeJoin( Paint.Join.ROUND );
        this.rightTextPaint.setTextSize( 14 * density );
        this.rightTextPaint.setTextAlign( Paint.Align.CENTER );

        // SUICIDE
        this.suicideTextPaint = new Paint();
        this.suicideTextPaint.setAntiAlias( false );
        this.suicideTextPaint.setColor( Color.RED );
        this.suicideTextPaint.setStyle( Paint.Style.STROKE );
        this.suicideTextPaint.setStrokeJoin( Paint.Join.ROUND );
        this.suicideTextPaint.setTextSize( 11 * density );
        this.suicideTextPaint.setTextAlign( Paint.Align.CENTER );

        // END GAME
        this.endGameTextPaint = new Paint();
        this.endGameTextPaint.setAntiAlias( false );
        this.endGameTextPaint.setColor( Color.RED );
        this.endGameTextPaint.setStyle( Paint.Style.STROKE );
        this.endGameTextPaint.setStrokeJoin( Paint.Join.ROUND );
        this.endGameTextPaint.setTextSize( 11 * density );
        this.endGameTextPaint.setTextAlign( Paint.Align.CENTER );

        // buttonWidth is the side of every square direction button. red_white_button_pause is the
        // gap that shrinks the red boxes away from the up button and off its bottom edge.
        int buttonWidth;
        int red_white_button_pause;

        // The ratio is computed in double, so a zero height yields Infinity or NaN, both of which
        // take the wide branch. Example: 1080x1920 gives 0.5625, which takes the tall branch
        // (width 216, gap 10). 1920x1080 takes the wide one: (int)(1920 / 5.5) = 349, gap 5.
        if (( double ) screen_width / screen_height <= 0.7) {
            buttonWidth = screen_width / 5;
            red_white_button_pause = 10;
        } else {
            buttonWidth = ( int ) ( screen_width / 5.5 );
            red_white_button_pause = 5;
        }
            // Traced with 1080 wide, tile width 60 and buttonWidth 216: up spans x 432..648 and y
            // 840..1056, and down sits directly under it at y 1056..1272. Left spans x 216..432
            // and right spans x 648..864, both on the down button's row.
            x1Up         = screen_width / 2 - buttonWidth / 2;
            x2Up         = x1Up + buttonWidth;
            y1Up         = tilewidth * 14;
            y2Up         = y1Up + buttonWidth;
            x1UpFingerprint = x1Up;
            // Each fingerprint starts a quarter of a button above its rectangle's top: 840 - 54 =
            // 786 for the traced up button. The image therefore overlaps the row above and is not
            // clipped to the button.
            y1UpFingerprint = y1Up - buttonWidth/4;

            x1Down      = x1Up;
            x2Down      = x2Up;
            y1Down      = y1Up + buttonWidth;
            y2Down      = y2Up + buttonWidth;
            x1DownFingerprint = x1Down;
            y1DownFingerprint = y1Down - buttonWidth/4;

            x1Left      = x1Down - buttonWidth;
            x2Left      = x1Down;
            y1Left      = y1Down;
            y2Left      = y2Down;
            x1LeftFingerprint = x1Left;
            y1LeftFingerprint = y1Left - buttonWidth/4;

            x1Right     = x2Down;
            x2Right     = x2Down + buttonWidth;
            y1Right     = y1Down;
            y2Right     = y2Down;
            x1RightFingerprint = x1Right;
            y1RightFingerprint = y1Right - buttonWidth/4;

            // Suicide box to the right of up, on the same row, traced: x 658..864 and y 840..1046.
            // It is inset by the gap on its left and bottom edges only.
            x1Suicide   = x2Up + red_white_button_pause;
            x2Suicide   = x2Up + buttonWidth;
            y1Suicide   = y1Up;
            y2Suicide   = y2Up - red_white_button_pause;

            // End-game box mirrors the suicide box on the left of up, traced: x 216..422. It
            // reuses the suicide box's top and bottom so both red boxes stay level.
            x1EndGame   = x1Up - buttonWidth;
            x2EndGame   = x1Up - red_white_button_pause;
            y1EndGame   = y1Suicide;
            y2EndGame   = y2Suicide;

            // Integer centres round down: a traced 206-wide red box centres at 658 + 103 = 761.
            x1TextUp        = x1Up + (x2Up - x1Up)/2;
            y1TextUp        = y1Up + (y2Up - y1Up)/2;
            x1TextDown      = x1Down + (x2Down - x1Down)/2;
            y1TextDown      = y1Down + (y2Down - y1Down)/2;
            x1TextLeft      = x1Left + (x2Left - x1Left)/2;
            y1TextLeft      = y1Left + (y2Left - y1Left)/2;
            x1TextRight     = x1Right + (x2Right - x1Right)/2;
            y1TextRight     = y1Right + (y2Right - y1Right)/2;
            x1TextSuicide   = x1Suicide + (x2Suicide - x1Suicide)/2;
            y1TextSuicide   = y1Suicide + (y2Suicide - y1Suicide)/2;
            x1TextEndGame   = x1EndGame + (x2EndGame - x1EndGame)/2;
            y1TextEndGame   = y1EndGame + (y2EndGame - y1EndGame)/2;

        // All fingerprint flags start cleared, so the first Draw shows only outlines and white
        // labels.
        this.fingerprintUp = false;
        this.fingerprintDown = false;
        this.fingerprintLeft = false;
        this.fingerprintRight = false;
    }

    /* ==== END PUBLIC ========================================================================== */

    // ~ Methods ----------------------------------------------------------------------------------

    /* ==== PUBLIC ============================================================================== */
    public void Draw( Canvas canvas )
    {
        // UP
        canvas.drawRect( this.x1Up, this.y1Up, this.x2Up, this.y2Up, this.upPaint );
        // The label is drawn after the rectangle so it appears on top; with a stroke-style
        // rectangle only the outline is drawn and the label shows through the interior.
        canvas.drawText( "UP", this.x1TextUp, this.y1TextUp, this.upTextPaint );

        // The fingerprint is drawn last for each direction button, so it covers that button's
        // outline and label where they overlap. The rectangle paint is passed only as the bitmap
        // paint, and its outline style does not change how the bitmap is drawn.
        if( this.fingerprintUp )
            canvas.drawBitmap(this.fingerprint, this.x1UpFingerprint, this.y1UpFingerprint, this.upPaint );

        // DOWN
        canvas.drawRect( this.x1Down, this.y1Down, this.x2Down, this.y2Down, this.downPaint );
        canvas.drawText( "DOWN", this.x1TextDown, this.y1TextDown, this.downTextPaint );

        if( this.fingerprintDown )
            canvas.drawBitmap(this.fingerprint, this.x1DownFingerprint, this.y1DownFingerprint, this.downPaint );

        // LEFT
        canvas.drawRect( this.x1Left, this.y1Left, this.x2Left, this.y2Left, this.leftPaint );
        canvas.drawText( "LEFT", this.x1TextLeft, this.y1TextLeft, this.leftTextPaint );

        if( this.fingerprintLeft )
            canvas.drawBitmap(this.fingerprint, this.x1LeftFingerprint, this.y1LeftFingerprint, this.leftPaint );

        // RIGHT
        canvas.drawRect( this.x1Right, this.y1Right, this.x2Right, this.y2Right, this.rightPaint );
        canvas.drawText( "RIGHT", this.x1TextRight, this.y1TextRight, this.rightTextPaint );

        if( this.fingerprintRight )
            canvas.drawBitmap(this.fingerprint, this.x1RightFingerprint, this.y1RightFingerprint, this.rightPaint );

        // SUICIDE
        canvas.drawRect( this.x1Suicide, this.y1Suicide, this.x2Suicide, this.y2Suicide,
                this.suicidePaint );
        canvas.drawText( "SUICIDE", this.x1TextSuicide, this.y1TextSuicide, this.suicideTextPaint );
        // The second line's baseline is moved down by the full text height: ascent() is negative,
        // so subtracting it and adding descent() adds both parts. At a 22-pixel size that is
        // roughly 26 pixels below the first label.
        canvas.drawText( "(2 sec)", this.x1TextSuicide,
                this.y1TextSuicide - this.suicideTextPaint.ascent() + this.suicideTextPaint.descent(),
                this.suicideTextPaint );

        // END GAME
        canvas.drawRect( this.x1EndGame, this.y1EndGame, this.x2EndGame, this.y2EndGame,
                this.endGamePaint );
        canvas.drawText( "QUIT", this.x1TextEndGame, this.y1TextEndGame, this.endGameTextPaint );
        canvas.drawText( "(2 sec)", this.x1TextEndGame,
                this.y1TextEndGame - this.endGameTextPaint.ascent() + this.endGameTextPaint.descent(),
                this.endGameTextPaint );
    }

    // ~ ==========================================================================================

    public boolean upPressed( int x, int y )
    {
        // The bounds are strict, so a point exactly on an edge counts as outside. With the traced
        // layout, x == 432 hits neither left (needs x < 432) nor down (needs x > 432), and a touch
        // on a shared edge selects no button.
        if( x > x1Up && x < x2Up && y > y1Up && y < y2Up ) {
            // Only the label colour and the fingerprint flag change on a hit. The rectangle paint
            // is left untouched, and nothing is reset on a miss, so a button stays marked until
            // buttonsUp runs.
            this.upTextPaint.setColor( Color.BLACK );
            this.fingerprintUp = true;
            return true;
        }

        return false;
    }

    // ~ ==========================================================================================

    public boolean downPressed( int x, int y )
    {
        if( x > x1Down && x < x2Down && y > y1Down && y < y2Down ) {
            this.downTextPaint.setColor( Color.BLACK );
            this.fingerprintDown = true;
            return true;
        }

        return false;
    }

    // ~ ==========================================================================================

    public boolean leftPressed( int x, int y )
    {
        if( x > x1Left && x < x2Left && y > y1Left && y < y2Left ) {
            this.leftTextPaint.setColor( Color.BLACK );
            this.fingerprintLeft = true;
            return true;
        }

        return false;
    }

    // ~ ==========================================================================================

    public boolean rightPressed( int x, int y )
    {
        if( x > x1Right && x < x2Right && y > y1Right && y < y2Right ) {
            this.rightTextPaint.setColor( Color.BLACK );
            this.fingerprintRight = true;
            return true;
        }

        return false;
    }

    // ~ ==========================================================================================

    public boolean suicidePressed( int x, int y )
    {
        if( x > this.x1Suicide && x < this.x2Suicide && y > this.y1Suicide && y < this.y2Suicide ) {
            // On a hit the box becomes a solid red fill with a black label. The colour is set to
            // red again as well as switching the style, so the pressed look does not depend on the
            // paint's earlier colour.
            this.suicidePaint.setColor( Color.RED );
            this.suicidePaint.setStyle( Paint.Style.FILL );
            this.suicideTextPaint.setColor( Color.BLACK );
            return true;
        }

        return false;
    }

    // ~ ==========================================================================================

    public boolean endGamePressed( int x, int y )
    {
        // Same strict-edge test and pressed styling as the suicide box, applied to the end-game
        // rectangle and its paints.
        if( x > this.x1EndGame && x < this.x2EndGame && y > this.y1EndGame && y < this.y2EndGame ) {
            this.endGamePaint.setColor( Color.RED );
            this.endGamePaint.setStyle( Paint.Style.FILL );
            this.endGameTextPaint.setColor( Color.BLACK );
            return true;
        }

        return false;
    }

    // ~ ==========================================================================================

    public void buttonsUp()
    {
        // Restores every direction button to white outline with a white label and clears all four
        // fingerprint flags, whichever of them were pressed. The red boxes are left alone;
        // longButtonsUp resets those.
        this.upPaint.setColor( Color.WHITE );
        this.upPaint.setStyle( Paint.Style.STROKE );
        this.downPaint.setColor( Color.WHITE );
        this.downPaint.setStyle( Paint.Style.STROKE );
        this.leftPaint.setColor( Color.WHITE );
        this.leftPaint.setStyle( Paint.Style.STROKE );
        this.rightPaint.setColor( Color.WHITE );
        this.rightPaint.setStyle( Paint.Style.STROKE );
        this.upTextPaint.setColor( Color.WHITE );
        this.downTextPaint.setColor( Color.WHITE );
        this.leftTextPaint.setColor( Color.WHITE );
        this.rightTextPaint.setColor( Color.WHITE );
        this.fingerprintUp = false;
        this.fingerprintDown = false;
        this.fingerprintLeft = false;
        this.fingerprintRight = false;
    }

    // ~ ==========================================================================================

    public void longButtonsUp()
    {
        // Puts both red boxes back to red outlines with red labels, undoing the fill and black
        // text set by suicidePressed and endGamePressed. The direction buttons and fingerprint
        // flags are not touched.
        this.suicidePaint.setColor( Color.RED );
        this.suicidePaint.setStyle( Paint.Style.STROKE );
        this.endGamePaint.setColor( Color.RED );
        this.endGamePaint.setStyle( Paint.Style.STROKE );
        this.suicideTextPaint.setColor( Color.RED );
        this.endGameTextPaint.setColor( Color.RED );
    }

    /* ==== END PUBLIC ========================================================================== */

    // ~ ==========================================================================================
}
