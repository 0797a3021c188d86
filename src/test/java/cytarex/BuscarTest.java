/*
 * Exercises the street search reached from a city map. Each case starts on the first city's map,
 * fires the map's OK command to get the search form, types into its text field and fires the
 * form's OK, then checks the next screen. Results come as a list whose entry i lines up with the
 * static tile arrays CoordA and CoordB on Buscar. Choosing an entry opens a new map at that tile,
 * and BACK returns to a map or an empty form.
 */
package cytarex;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

public class BuscarTest {
    private Mapa map;

    @Before
    public void openMadrid() throws Exception {
        map = Phone.openFirstCity();
    }

    /**
     * Must be called while the map is current, since OK is fired on the map. It returns the form
     * so a caller can check or refire it after an alert.
     */
    private Buscar search(String text) throws Exception {
        Phone.fire(map, Command.OK);
        Buscar form = Phone.shown(Buscar.class);
        form.textField1.setString(text);
        Phone.fire(form, Command.OK);
        return form;
    }

    @Test
    public void matchingTextListsAtMostFiveStreetsWithTheirTiles() throws Exception {
        search("calle");
        Lista results = Phone.shown(Lista.class);
        String[] names = {"Calle Mayor", "Calle de Alcala", "Calle de Atocha", "Calle de Toledo", "Calle de Segovia"};
        // Each pair is row then column, read from CoordA and CoordB at the same index as the list
        // entry; for example, "Calle de Alcala" at index 1 sits at row 2, column 3.
        int[][] tiles = {{1, 2}, {2, 3}, {3, 2}, {3, 1}, {2, 1}};
        assertEquals(names.length, results.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], results.getString(i));
            assertEquals(tiles[i][0], Buscar.CoordA[i]);
            assertEquals(tiles[i][1], Buscar.CoordB[i]);
        }
    }

    @Test
    public void shortTextWarnsAndStaysOnTheForm() throws Exception {
        Buscar form = search("Ca");
        assertEquals(AlertType.WARNING, Phone.shown(Alert.class).getType());
        assertSame(form, Phone.shown(Buscar.class));
        // A size of 1 shows that neither the warning nor the search added items to the form.
        assertEquals(1, form.size());
    }

    @Test
    public void unmatchedTextAlarmsAndGivesTheFormBackThenBackReopensTheMap() throws Exception {
        // KEY_NUM9 moves the map from row 1, column 1 to row 2, column 2, so the map reopened by
        // BACK can be checked at that tile rather than the start.
        map.keyPressed(Canvas.KEY_NUM9);
        Buscar form = search("Zurbano");
        assertEquals(AlertType.ALARM, Phone.shown(Alert.class).getType());
        assertEquals(1, form.size());
        // Refiring OK is only valid once the form is current again.
        Phone.shown(Buscar.class); // the alarm times out back to the form
        Phone.fire(form, Command.OK);
        assertEquals(AlertType.ALARM, Phone.shown(Alert.class).getType());
        assertEquals(1, form.size());
        Phone.fire(form, Command.BACK);
        // BACK builds a new Mapa instead of reshowing the old one, positioned at the tile last
        // visited.
        assertNotSame(map, Phone.shown(Mapa.class));
        assertEquals(2, Mapa.matrizA);
        assertEquals(2, Mapa.matrizB);
    }

    @Test
    public void choosingAResultOpensItsTileAndBackOpensAnEmptyForm() throws Exception {
        search("Serrano");
        Lista results = Phone.shown(Lista.class);
        assertEquals(1, results.size());
        Phone.select(results, 0);
        assertNotSame(map, Phone.shown(Mapa.class));
        assertEquals(1, Mapa.matrizA);
        assertEquals(4, Mapa.matrizB);
        Phone.fire(results, Command.BACK);
        // BACK on the results list gives back a form whose text was cleared.
        assertEquals("", Phone.shown(Buscar.class).textField1.getString());
    }
}
