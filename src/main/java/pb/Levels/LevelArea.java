/*
 * Builds and animates the tile grid for one numbered level of a tile game. The constructor picks a
 * hard-coded design of text rows, turns it into an int grid of character codes, and adds birds,
 * deaths and docks at fixed coordinates. While scanning the grid, areaDesignToArea also creates
 * the hero, the exit and the sliders, and it counts the '+' tiles into the target that
 * haveAllPoints compares with points. The per-tick methods updateExit, update_filled_docks,
 * update_birds and update_deaths redraw or advance those objects, and setHeroXY moves the hero
 * glyph while restoring the tile it leaves. The grid is indexed [y][x] internally, while the
 * public accessors take (x, y).
 */
package pb.Levels;

import java.util.ArrayList;
import java.util.List;

import pb.Characters.Bird;
import pb.Characters.Death;
import pb.Characters.Dock;
import pb.Characters.Exit;
import pb.Characters.Hero;
import pb.Characters.Slider;

public class LevelArea {
    /**
     * Tile codes held in the grid. The letter and symbol codes appear directly in the design
     * strings; the numeric codes appear in none of them, so they reach the grid only through
     * writes made after loading.
     */
    public static final char EMPTY = ' ';
    public static final char WALL = 'W';
    public static final char MOVABLE = '#';
    public static final char FINGERPRINT = '/';
    public static final char HERO = 'H';
    public static final char BLACK = '.';

    /**
     * The two hero glyphs that setHeroXY chooses between by the hero's frame when the hero lands
     * on a blank, KEY or DOOR tile.
     */
    public static final char HERO_D1 = ')';
    public static final char HERO_D2 = '*';
    public static final char DOK = '+';
    public static final char BIRD_1 = 'B';
    public static final char BIRD_2 = 'C';

    /**
     * DEATH0 to DEATH4 are five consecutive codes, 24 to 28.
     */
    public static final char DEATH0 = 24;
    public static final char DEATH1 = 25;
    public static final char DEATH2 = 26;
    public static final char DEATH3 = 27;
    public static final char DEATH4 = 28;


    /**
     * EXIT_CLOSED_1 is also the 'E' letter that areaDesignToArea uses to place the Exit.
     * updateExit then writes one code of the closed pair or one code of the opened pair, depending
     * on the exit state.
     */
    public static final char EXIT_CLOSED_1 = 'E';
    public static final char EXIT_CLOSED_2 = 13;
    public static final char EXIT_OPENED_1 = 14;
    public static final char EXIT_OPENED_2 = 15;

    public static final char SLIDER = 'S';

    public static final char FLUSH_1 = 29;
    public static final char FLUSH_2 = 30;

    public static final char LEVEL = 'c';
    public static final char LAST_LEVEL_NUMBER = 10;
    public static final char LIVES = 'b';
    public static final char KEYS = 'a';
    public static final char KEY = 'K';
    public static final char DOOR = 'D';
    /**
     * The two codes update_filled_docks alternates between. A registered dock cell is redrawn only
     * while it holds one of them.
     */
    public static final char MOVABLE_DOK_1 = 22;
    public static final char MOVABLE_DOK_2 = 23;

    /**
     * Hero glyphs drawn when the hero stands on a DOK tile. setHeroXY turns them back into DOK
     * when the hero leaves, so the DOK tile is not lost.
     */
    public static final char HERO_D1_DOK = 20;
    public static final char HERO_D2_DOK = 21;



    /**
     * One row per design string and one column per character. Each cell holds the character's code
     * as an int, indexed [y][x].
     */
    private int[][] area;
    /**
     * Design strings of the current level. Besides the conversion, only case 99 reads them again,
     * to get the grid size for its wall scan.
     */
    private String[] areaDesign;
    public Hero hero;
    public Exit exit;
    /**
     * Filled by the constructor for the chosen level. The update methods then walk these lists
     * every tick.
     */
    public List<Death> deaths = new ArrayList<>();
    public List<Bird> birds = new ArrayList<>();
    public List<Dock> docks = new ArrayList<>();
    public static final int MAX_SLIDER_NUMBER = 20;
    /**
     * Filled from index 0 in grid scan order, so the used slots are contiguous.
     * getSliderByCoordinates relies on this and stops at the first null.
     */
    public Slider[] sliders = new Slider[MAX_SLIDER_NUMBER];
    /**
     * Stays 0 for every level except level 4, which sets it to 2.
     */
    public int flush = 0;
    /**
     * Number of '+' tiles in the loaded design. It is recounted from zero on each areaDesignToArea
     * call.
     */
    private int pointsToEnd;
    /**
     * Starts at 0 and changes only through setPoints. haveAllPoints compares it with pointsToEnd.
     */
    private int points = 0;

    /**
     * Both return the last valid index, not the size. Level 1 has 11 rows of 16 characters, so
     * getAreaY gives 10 and getAreaX gives 15.
     */
    public int getAreaY() {return area.length-1;}
    public int getAreaX() {return area[0].length-1;}


    /**
     * The level number selects a design, and lives is handed to the Hero built during the
     * conversion. In every case the design is converted first, so area, hero, exit and sliders
     * exist before any Bird, Death or Dock is created. A number with no case leaves area unset.
     */
    public LevelArea(int level, int lives) {
        switch (level) {
            case 1:
                areaDesign = new String[]{".....WWWWW......",
                                          ".....W+  WWWW...",
                                          ".....W ##   W...",
                                          ".....W + WW WWWW",
                                          ".....W## WW    W",
                                          ".....W # W+ W WW",
                                          ".....W#E #  W W.",
                                          ".....W#  W WW W.",
                                          ".....W   W    W.",
                                          ".....W  HWWWWWW.",
                                          ".....WWWWW......"};
                area = areaDesignToArea(areaDesign, lives);

                // Dock arguments are (x, y) of the '+' tiles. For example, Dock(6,1) is column 6
                // of design row 1. Level 1 has three '+' tiles, so pointsToEnd becomes 3, matching
                // the three docks.
                docks.add(new Dock(6,1));
                docks.add(new Dock(7,3));
                docks.add(new Dock(10,5));
                break;
            case 2:
                areaDesign = new String[]{"WWWWWWWWWW....WWWWWW",
                                          "W+W+W    W....W####W",
                                          "W + W### W....W#B##W",
                                          "W+ +W #  WWWWWW####W",
                                          "W           D     #W",
                                          "W        WWWWWW## #W",
                                          "WWWWWDWWDWW...W## #W",
                                          "W # # # # W...W## #W",
                                          "WK     # #W...W## #W",
                                          "WK# # # #HW...W##  E",
                                          "WWWWWWWWWWW...WWWWWW"};
                area = areaDesignToArea(areaDesign, lives);
                // The five docks match the five '+' tiles in rows 1 to 3 of this design.
                docks.add(new Dock(1,1));
                docks.add(new Dock(3,1));
                docks.add(new Dock(2,2));
                docks.add(new Dock(1,3));
                docks.add(new Dock(3,3));
                // The first two Bird arguments match the column and row of the design's 'B' tile,
                // here (16,2). Each bird also receives this level.
                birds.add(new Bird(16,2, 1,2, this, 0));
                break;
            case 3:
                areaDesign = new String[]{".....WWWWWWWWWW",
                                          ".....W        W",
                                          ".....W #      W",
                                          ".....W  #     W",
                                          ".....WDDW# ++ W",
                                          ".....W #W  ++ W",
                                          ".....W# W  ++ W",
                                          ".....W  W     W",
                                          ".....W  W  ## W",
                                          ".....WWWWH    W",
                                          ".....W #     KW",
                                          ".....W  #     E",
                                          ".....WWWWWWWWWW"};
                area = areaDesignToArea(areaDesign, lives);
                // Death objects placed on blank tiles of the design. update_deaths drops each one
                // once its state reaches 6.
                deaths.add(new Death(12, 11, 0, this));
                deaths.add(new Death(11, 11, 0, this));
                deaths.add(new Death(6,1 , 0, this));
                deaths.add(new Death(7,1 , 0, this));
                deaths.add(new Death(8,1 , 0, this));

                docks.add(new Dock(11,4));
                docks.add(new Dock(12,4));
                docks.add(new Dock(11,5));
                docks.add(new Dock(12,5));
                docks.add(new Dock(11,6));
                docks.add(new Dock(12,6));
                break;
            case 4:
                areaDesign = new String[]{"...WWWWWWEWWWWWWW",
                                          "...W B   B    B W",
                                          "...W            W",
                                          "...W            W",
                                          "...W     BB     W",
                                          "...W            W",
                                          "...W            W",
                                          "...W  B      B  W",
                                          "...WWWWWWW WWWWWW",
                                          "...WB           W",
                                          "...WWWWW WWWWDWWW",
                                          "...WK   B      HW",
                                          "...WWWWWWWWWWWWWW"};
                area = areaDesignToArea(areaDesign, lives);
                // The first two arguments of each bird again match a 'B' tile, for example (4,9)
                // in row 9.
                birds.add(new Bird(4,9, 1,2, this, 0));
                birds.add(new Bird(8,11, 1,3, this, 1));
                birds.add(new Bird(5,1, 1,4, this, 1));
                birds.add(new Bird(14,1, 1,4, this, 1));
                birds.add(new Bird(9,4, 1,1, this, 1));
                birds.add(new Bird(10,4, 1,2, this, 1));
                birds.add(new Bird(6,7, 1,3, this, 1));
                birds.add(new Bird(13,7, 1,3, this, 1));
                birds.add(new Bird(9,1, 1,2, this, 1));

                // This design has no '+' tile, so pointsToEnd is 0 and haveAllPoints already
                // returns 1 while points is still 0.
                flush = 2;
                break;
            case 5:
                areaDesign = new String[]{".....WWWWWWWWWW",
                                          ".....W        W",
                                          ".....W #      W",
                                          ".....W  #B    W",
                                          ".....W  W# ++ W",
                                          ".....W #W  WW W",
                                          ".....W# W  ++ W",
                                          ".....W  WH    W",
                                          ".....W  W  ## W",
                                          ".....WWWW   B W",
                                          ".....W #    B W",
                                          ".....W  #     E",
                                          ".....WWWWWWWWWW"};
                area = areaDesignToArea(areaDesign, lives);
                // Level 5 registers only four docks: the four '+' tiles in rows 4 and 6.
                birds.add(new Bird(12,9, 1,1, this, 0));
                birds.add(new Bird(12,10, 1,2, this, 1));
                birds.add(new Bird(9,3, 1,3, this, 2));

                docks.add(new Dock(11,4));
                docks.add(new Dock(12,4));
                docks.add(new Dock(11,6));
                docks.add(new Dock(12,6));

                break;
            case 6:
                areaDesign = new String[]{"WWWWWWWWWWWWWWWWWWWW",
                                          "W+#  B        W W++W",
                                          "W ##  B         D  W",
                                          "W      B      W W  W",
                                          "W       B     WBW  W",
                                          "W        B    W W  W",
                                          "W#  #       W#WWW#WW",
                                          "W#          W #  # W",
                                          "E           WK # # W",
                                          "W           W# # #HW",
                                          "WWWWWWWWWWWWWWWWWWWW"};
                area = areaDesignToArea(areaDesign, lives);
                birds.add(new Bird(15,4, 1,4, this, 0));
                birds.add(new Bird(5,1, 1,4, this, 0));
                birds.add(new Bird(6,2, 1,4, this, 0));
                birds.add(new Bird(7,3, 1,4, this, 0));
                birds.add(new Bird(8,4, 1,4, this, 0));
                birds.add(new Bird(9,5, 1,4, this, 0));

                docks.add(new Dock(1,1));
                docks.add(new Dock(17,1));
                docks.add(new Dock(18,1));
                break;
            case 7:
                areaDesign = new String[]{"WEWWWWWWWWWWWWWWWWWW",
                                          "W #  BW++++++W     W",
                                          "W #B  WK     W     W",
                                          "W  #  WB     D     W",
                                          "W     W      W     W",
                                          "WWDWWWWWDWWWWWW WWWW",
                                          "W        #  KW##  #W",
                                          "W       #### W ##  W",
                                          "WWWWWW   # # W  ## W",
                                          ".....W   #   WK # HW",
                                          ".....WWWWWWWWWWWWWWW"};
                area = areaDesignToArea(areaDesign, lives);
                birds.add(new Bird(7,3, 1,1, this, 0));
                birds.add(new Bird(5,1, 1,1, this, 0));
                birds.add(new Bird(3,2, 1,2, this, 0));

                docks.add(new Dock(7,1));
                docks.add(new Dock(8,1));
                docks.add(new Dock(9,1));
                docks.add(new Dock(10,1));
                docks.add(new Dock(11,1));
                docks.add(new Dock(12,1));
                break;
            case 8:
                areaDesign = new String[]{"...WWWWWWWEWWWWWW...",
                                          "..W  #  D K D   #W..",
                                          ".WBW+ KWWWDWW  +#+W.",
                                          "W   #WW #  # WWKW HW",
                                          "W    W         W# #W",
                                          "W   #WW       W  # W",
                                          "W      WWB  WW # # W",
                                          "W       WB  W## # #W",
                                          ".W                W.",
                                          "..W        +W    W..",
                                          "...WWWWWWWWWWWWWW..."};
                area = areaDesignToArea(areaDesign, lives);
                birds.add(new Bird(9,7, 1,1, this, 0));
                birds.add(new Bird(9,6, 1,1, this, 0));
                birds.add(new Bird(2,2, 1,4, this, 0));

                docks.add(new Dock(4,2));
                docks.add(new Dock(15,2));
                docks.add(new Dock(17,2));
                docks.add(new Dock(11,9));
                break;
            case 9:
                areaDesign = new String[]{"WWWWWWWWWWWWWWWWWWWW",
                                          "WH+     W B  #  WKKW",
                                          "W   W #      W  WWDW",
                                          "W   W+       W     W",
                                          "WW#WWWWWWWWWWWWWWW W",
                                          "W +                W",
                                          "W W  WWWWWWWWWWWWW W",
                                          "W W  W+# # #  #  W W",
                                          "WKW  W+  # # # # W W",
                                          "W #  W+  # #  #  WBW",
                                          "W#   WWWWWWWWWWWDW W",
                                          "WB               D W",
                                          "WWWWWWWWWWWWWWWWWEWW"};
                area = areaDesignToArea(areaDesign, lives);
                birds.add(new Bird(10,1, 1,2, this, 0));
                birds.add(new Bird(18,9, 1,3, this, 0));
                birds.add(new Bird(1,11, 1,2, this, 0));

                docks.add(new Dock(2,1));
                docks.add(new Dock(5,3));
                docks.add(new Dock(2,5));
                docks.add(new Dock(6,7));
                docks.add(new Dock(6,8));
                docks.add(new Dock(6,9));
                break;
            case 10:
                areaDesign = new String[]{"WWWWWWWWWWWWWWWWWWWW",
                                          "WHW    +W#WK       W",
                                          "W W# W##WKW    W   W",
                                          "W    W  WKW  B B   W",
                                          "WWW+WW #WDWB W     W",
                                          "W++# #    W  B     W",
                                          "W  +WWWWW WW  W  W W",
                                          "W  W W    DD       W",
                                          "W  W W # BWWWWDWWDWW",
                                          "W   K     W    W # W",
                                          "WWWWWWWWWWW ###W# #W",
                                          "E   D          K #+W",
                                          "WWWWWWWWWWWWWWWWWWWW"};

                area = areaDesignToArea(areaDesign, lives);
                birds.add(new Bird(9,8, 1,3, this, 0));
                birds.add(new Bird(13,3, 1,3, this, 0));
                birds.add(new Bird(13,5, 1,4, this, 0));
                birds.add(new Bird(15,3, 1,4, this, 0));
                birds.add(new Bird(11,4, 1,2, this, 0));

                docks.add(new Dock(7,1));
                docks.add(new Dock(3,4));
                docks.add(new Dock(1,5));
                docks.add(new Dock(2,5));
                docks.add(new Dock(3,6));
                docks.add(new Dock(18,11));
                break;
            case 11:
                areaDesign = new String[]{"WWWWWWWWWWWWWWWWWWWW",
                                          "W B   # W  #    WB W",
                                          "W       W #        W",
                                          "W   S   W         BE",
                                          "W   H   W    WWWWWWW",
                                          "W            W......",
                                          "W+      W    W......",
                                          "WWWWWWWWWWWWWW......"};
                area = areaDesignToArea(areaDesign, lives);
                // The design's single '+' tile, at (1,6), sets pointsToEnd to 1, even though two
                // docks are registered.
                birds.add(new Bird(17,1, 1,4, this, 0));
                birds.add(new Bird(18,3, 1,4, this, 0));
                birds.add(new Bird(2,1, 1,1, this, 0));

                docks.add(new Dock(18,5));
                docks.add(new Dock(1,6));
                break;

            case 12:
                areaDesign = new String[]{"WWWWWWWWWWWWWWWWWWWW",
                                          "W                  W",
                                          "WW  WSWWSW         W",
                                          "WK  S H  W         E",
                                          "WW  W    S         W",
                                          "W   WSWWSW         W",
                                          "W                  W",
                                          "WWWW WWWWWWWWW   WWW",
                                          "...W W.......W   W..",
                                          "WWWW WWWWW.WWW  BWWW",
                                          "W        W.W WB  W W",
                                          "W        W.W       W",
                                          "WWWWWWWWWW.WWWWWEWWW"};
                area = areaDesignToArea(areaDesign, lives);
                // Like level 4, this design has no '+' tile, so the exit counts as open from the
                // start.
                birds.add(new Bird(16,9, 1,1, this, 0));
                birds.add(new Bird(14,10, 1,2, this, 0));
                break;

            case 99:
                 areaDesign = new String[]{".WWWW.WWW.W...W.WWW.",
                                          ".W....W.W.WW.WW.W...",
                                          ".W.WW.WWW.W.W.W.WWW.",
                                          ".W..W.W.W.W...W.W...",
                                          ".WWWW.W.W.W...W.WWW.",
                                          "....................",
                                          ".WWW.W...W.WWW.WWW..",
                                          ".W.W.W...W.W...W..W.",
                                          ".W.W..W.W..WWW.WWW..",
                                          ".W.W..W.W..W...W..W.",
                                          ".WWW...W...WWW.W..W."};
                 area = areaDesignToArea(areaDesign, lives);
                 // The design contains no 'H', so the conversion creates no hero. This places one
                 // at (0,0) with 0 lives.
                 hero = new Hero(0,0, 0);
                 // The size is read from the design, so the loop covers exactly the converted
                 // grid.
                 int xDimension = areaDesign[0].length();
                 int yDimension = areaDesign.length;
                 // every wall tile of this screen becomes a death animation
                 for(int y = 0; y < yDimension; y++){
                     for(int x = 0; x < xDimension; x++){
                             if(area[y][x] == WALL) {
                                 deaths.add(new Death(x, y, 0, this));
                         }
                     }
                 }

                break;
            default:
                break;
        }

    }

    /**
     * Converts a design into the grid and rebuilds the derived state from it. The width comes from
     * the first string, so every string must be at least that long. The hero, exit, sliders and
     * pointsToEnd are set as a side effect, and the result is assigned to area by the caller.
     */
    public int[][] areaDesignToArea(String[] design, int lives){
        int xDimension = design[0].length();
        int yDimension = design.length;

        // Reset here so the count reflects only this design.
        pointsToEnd = 0;

        // This local grid shadows the field, which stays unchanged until the caller assigns the
        // return value.
        int[][] area = new int[yDimension][xDimension];
        int actual_slider = 0;
        for(int y = 0; y < yDimension; y++){
            for(int x = 0; x < xDimension; x++){
                // The character code is stored as is, so the 'H', 'E' and 'S' tiles stay in the
                // grid as well as creating objects.
                area[y][x] = design[y].charAt(x);
                // Each 'H' or 'E' replaces the previous object, so if a design held two, the last
                // one scanned in row-major order would win.
                if(area[y][x] == HERO) hero = new Hero(x, y, lives);
                if(area[y][x] == EXIT_CLOSED_1) exit = new Exit(x, y, 1);
                // For example, level 3 has six '+' tiles in rows 4 to 6, so pointsToEnd ends at 6.
                if(area[y][x] == DOK) pointsToEnd++;
                if(area[y][x] == SLIDER){
                    // Slots are used in the order the 'S' tiles are met, row by row and then left
                    // to right.
                    sliders[actual_slider] = new Slider(x,y, this);
                    actual_slider++;
                }
            }
        }

        return area;
    }

    /**
     * Lets other objects add a death animation at a grid position at runtime. It starts in state
     * 0, like the deaths the constructor places.
     */
    public void createDeath(int x, int y){
        deaths.add(new Death(x,y,0,this));
    }



    /**
     * The exit is open exactly when haveAllPoints returns 1, and this is re-decided on every call,
     * so it closes again if points changes. The exit state picks between the two codes of the
     * current pair, and each of the four branches calls changeExitState after drawing.
     */
    public void updateExit(){
        if(haveAllPoints() == 1) exit.setOpened(1);
        else exit.setOpened(0);

        // Example: while open with state 1, this call writes EXIT_OPENED_1 and then calls
        // changeExitState. A call made in the other state writes EXIT_OPENED_2.
        if(exit.getOpened() == 1){
            if(exit.getExitState() == 1){
                setArea(exit.getPositionX(), exit.getPositionY(), EXIT_OPENED_1);
                exit.changeExitState();
            }else{
                setArea(exit.getPositionX(), exit.getPositionY(), EXIT_OPENED_2);
                exit.changeExitState();
            }
        }else{
            if(exit.getExitState() == 1){
                setArea(exit.getPositionX(), exit.getPositionY(), EXIT_CLOSED_1);
                exit.changeExitState();
            }else{
                setArea(exit.getPositionX(),exit.getPositionY(), EXIT_CLOSED_2);
                exit.changeExitState();
            }
        }
    }

    /**
     * The shared static Dock.filled_docks_state selects the code for all docks. Only dock cells
     * already holding a MOVABLE_DOK code are rewritten, so empty docks and docks covered by the
     * hero stay as they are.
     */
    public void update_filled_docks(){
        char dockImage;
        if(Dock.filled_docks_state == 1) dockImage = MOVABLE_DOK_1;
        else dockImage = MOVABLE_DOK_2;

        for(Dock dock : docks){
            if(area[dock.getPositionY()][dock.getPositionX()] == MOVABLE_DOK_1 || area[dock.getPositionY()][dock.getPositionX()] == MOVABLE_DOK_2){
                area[dock.getPositionY()][dock.getPositionX()] = dockImage;
            }

        }

        // Negation flips the sign, so a value of 1 becomes -1 and draws MOVABLE_DOK_2 on the next
        // call, then returns to 1. Because the field is static, every LevelArea shares this phase.
        Dock.filled_docks_state *= -1;
    }

    /**
     * Calls updateBird on each bird in insertion order, once per call.
     */
    public void update_birds(){
        for(Bird bird : birds){
            bird.updateBird();
        }
    }

    /**
     * The loop runs from the end, so removing the current index never shifts an element that has
     * not been visited yet. A forward loop would skip the death that follows each removal.
     */
    public void update_deaths(){
        for (int idx = deaths.size()-1; idx >= 0 ; idx--){
            deaths.get(idx).updateDeath();
            // A death is removed on the same call in which its update brings its state to 6.
            if(deaths.get(idx).getDeathState() == 6) deaths.remove(idx);
        }

    }

    /**
     * Returns the first slider at (x, y), or null when none matches. The scan ends early at the
     * first empty slot, since areaDesignToArea fills the array from index 0 without gaps.
     */
    public Slider getSliderByCoordinates(int x, int y){
        for(int i = 0; i < MAX_SLIDER_NUMBER; i++){
            if(sliders[i] == null) return null;
            if(sliders[i].getPositionX() == x && sliders[i].getPositionY() == y) return sliders[i];
        }
        return null;
    }

    /**
     * Callers pass (x, y), which maps to area[y][x]. An out-of-range position throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getArea(int x, int y){return area[y][x];}
    public void setArea(int x, int y, int value){area[y][x] = value;}

    /**
     * Clears the hero's old cell, moves the Hero object, and then draws a glyph at its new
     * position based on the tile found at (x, y).
     */
    public void setHeroXY(int x, int y){

        // These checks use the hero's current position, so they must run before hero.setHeroXY
        // moves it.
        if(area[hero.getPositionY()][hero.getPositionX()] == HERO_D1 || area[hero.getPositionY()][hero.getPositionX()] == HERO_D2 || area[hero.getPositionY()][hero.getPositionX()] == HERO){
            area[hero.getPositionY()][hero.getPositionX()] = EMPTY;
        }

        // A hero that was standing on a DOK tile leaves the DOK tile behind, not a blank.
        if(area[hero.getPositionY()][hero.getPositionX()] == HERO_D1_DOK || area[hero.getPositionY()][hero.getPositionX()] == HERO_D2_DOK){
            area[hero.getPositionY()][hero.getPositionX()] = DOK;
        }

        // From here on, hero.getPositionX/Y give the position reported by the updated Hero, and
        // the glyph is written there.
        hero.setHeroXY(x, y);
        // A frame of 1 picks the D1 glyphs, and any other frame picks the D2 glyphs.
        if(hero.getFrame() == 1){
            // Only DOK, blank, KEY and DOOR targets are redrawn: DOK becomes a hero-on-DOK glyph,
            // and the other three become the plain hero glyph. Any other tile value at (x, y)
            // leaves that cell unchanged.
            if(area[y][x] == DOK){
                area[hero.getPositionY()][hero.getPositionX()] = HERO_D1_DOK;
            }else if(area[y][x] == EMPTY){
                area[hero.getPositionY()][hero.getPositionX()] = HERO_D1;
            }else if(area[y][x] == KEY){
                area[hero.getPositionY()][hero.getPositionX()] = HERO_D1;
            }else if(area[y][x] == DOOR){
                area[hero.getPositionY()][hero.getPositionX()] = HERO_D1;
            }
        }
        else{
            if(area[y][x] == DOK){
                area[hero.getPositionY()][hero.getPositionX()] = HERO_D2_DOK;
            }else if(area[y][x] == EMPTY) {
                area[hero.getPositionY()][hero.getPositionX()] = HERO_D2;
            }else if(area[y][x] == KEY){
                area[hero.getPositionY()][hero.getPositionX()] = HERO_D2;
            }else if(area[y][x] == DOOR){
                area[hero.getPositionY()][hero.getPositionX()] = HERO_D2;
            }
        }
    }

    /**
     * Read the position straight from the Hero object, not from the grid.
     */
    public int getHeroX(){return hero.getPositionX();}
    public int getHeroY(){return hero.getPositionY();}
    public int getPoints() {return points;}
    public void setPoints(int points) {this.points = points;}

    /**
     * Returns 1 only when points equals pointsToEnd exactly, and 0 otherwise. For example, level 1
     * needs points to reach 3, while level 4 returns 1 from the start because both values are 0.
     */
    public int haveAllPoints(){
        if(points == pointsToEnd) return 1;
        return 0;
    }
}
