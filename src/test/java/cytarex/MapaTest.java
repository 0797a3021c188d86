/*
 * Checks the first city's tile-map canvas. Its grid size and current position live in static
 * fields on Mapa, and each case starts from a fresh launch with Madrid at row 1, column 1. The
 * cases cover two-step tile painting, key moves kept inside the grid, and the commands that lead
 * to search, the menu and exit.
 */
package cytarex;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MapaTest {
    private Mapa map;

    @Before
    public void openMadrid() throws Exception {
        map = Phone.openFirstCity();
    }

    @Test
    public void choosingACityShowsItsGridAtA01() {
        assertEquals("Madrid", Main.Ciudad);
        assertEquals(1, Mapa.matrizA);
        assertEquals(1, Mapa.matrizB);
        // Three rows and four columns, the bounds the key walk below runs into.
        assertEquals(3, Mapa.Lineas);
        assertEquals(4, Mapa.Columnas);
    }

    @Test
    public void firstPaintShowsLoadingAndTheNextDrawsTheTile() {
        // Built directly and never put on the display, so paint is called by hand on an off-screen
        // image.
        Mapa tile = new Mapa(2, 3);
        Image screen = Image.createImage(tile.getWidth(), tile.getHeight());
        tile.paint(screen.getGraphics());
        assertNull(tile.map);
        // The first paint leaves map null and draws nothing red in the top band, only red in the
        // lower half. The second paint loads the tile and draws its name in red at the top.
        assertFalse(hasRed(screen, 0, 16));
        assertTrue(hasRed(screen, screen.getHeight() / 2, screen.getHeight()));
        tile.paint(screen.getGraphics());
        assertNotNull(tile.map);
        assertTrue("tile name B03 drawn at the top", hasRed(screen, 0, 16));
    }

    /** Each key, then the row and column it leaves; the walk meets every edge of the 3 x 4 grid. */
    @Test
    public void keysMoveInTheirDirectionsAndStayInsideTheGrid() {
        // getKeyCode turns game actions into this host's key codes, so arrow keys are checked
        // alongside the numeric keys.
        int up = map.getKeyCode(Canvas.UP), down = map.getKeyCode(Canvas.DOWN);
        int left = map.getKeyCode(Canvas.LEFT), right = map.getKeyCode(Canvas.RIGHT);
        // Rows are {key, expected row, expected column}. A diagonal that would leave the grid is
        // dropped whole: from 2,4 the second KEY_NUM9 would reach 3,5, so the row stays 2 as well.
        // Likewise KEY_NUM3 at 2,4 and KEY_NUM7 at 3,4 leave the position unchanged.
        int[][] walk = {
            {Canvas.KEY_NUM1, 1, 1}, {Canvas.KEY_NUM2, 1, 1}, {Canvas.KEY_NUM3, 1, 1}, {Canvas.KEY_NUM4, 1, 1},
            {Canvas.KEY_NUM7, 1, 1}, {up, 1, 1}, {left, 1, 1},
            {Canvas.KEY_NUM6, 1, 2}, {right, 1, 3}, {Canvas.KEY_NUM9, 2, 4}, {Canvas.KEY_NUM9, 2, 4},
            {Canvas.KEY_NUM6, 2, 4}, {right, 2, 4}, {Canvas.KEY_NUM3, 2, 4}, {Canvas.KEY_NUM8, 3, 4},
            {Canvas.KEY_NUM8, 3, 4}, {down, 3, 4}, {Canvas.KEY_NUM7, 3, 4}, {Canvas.KEY_NUM1, 2, 3},
            {Canvas.KEY_NUM3, 1, 4}, {Canvas.KEY_NUM7, 2, 3}, {down, 3, 3}, {Canvas.KEY_NUM4, 3, 2},
            {left, 3, 1}, {Canvas.KEY_NUM1, 3, 1}, {up, 2, 1}, {Canvas.KEY_NUM2, 1, 1},
        };
        for (int[] step : walk) {
            map.keyPressed(step[0]);
            assertEquals("row after key " + step[0], step[1], Mapa.matrizA);
            assertEquals("column after key " + step[0], step[2], Mapa.matrizB);
        }
    }

    @Test
    public void commandsOpenSearchMenuAndExit() throws Exception {
        Phone.fire(map, Command.OK);
        Phone.shown(Buscar.class);
        // The map's listener still handles BACK after search took the display, and the menu shown
        // is the same Main instance.
        Phone.fire(map, Command.BACK);
        assertSame(Main.instance, Phone.shown(Main.class));
        Phone.fire(map, Command.EXIT);
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }

    /**
     * Covers full-width rows from fromRow up to but not including toRow. Alpha is masked off so
     * only pure red counts, and equal bounds give an empty scan that returns false.
     */
    private static boolean hasRed(Image screen, int fromRow, int toRow) {
        int[] rgb = new int[screen.getWidth() * (toRow - fromRow)];
        screen.getRGB(rgb, 0, screen.getWidth(), 0, fromRow, screen.getWidth(), toRow - fromRow);
        for (int pixel : rgb) {
            if ((pixel & 0xFFFFFF) == 0xFF0000) {
                return true;
            }
        }
        return false;
    }
}
