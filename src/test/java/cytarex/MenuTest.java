/*
 * Checks the city menu reached by OK on the splash screen. It should hold one "* " entry per city
 * followed by an about entry and an exit entry. About should show an alert that returns to the
 * same menu, and exit should end the MIDlet.
 */
package cytarex;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MenuTest {
    private Main menu;

    @Before
    public void openMenu() throws Exception {
        Phone.fire(Phone.start(), Command.OK);
        menu = Phone.shown(Main.class);
    }

    /** ciudades.txt ends with a newline, which adds no entry. */
    @Test
    public void menuListsEachCityThenAboutAndExit() {
        // Two cities plus the two fixed entries at indexes 2 and 3.
        assertEquals(4, menu.size());
        assertEquals("* Madrid", menu.getString(0));
        assertEquals("* Sevilla", menu.getString(1));
        assertEquals("\u041E \u043F\u0440\u043E\u0433\u0440\u0430\u043C\u043C\u0435 ...", menu.getString(2));
        assertEquals("\u0412\u044B\u0445\u043E\u0434", menu.getString(3));
    }

    @Test
    public void aboutShowsTheInfoAlertOverTheMenu() throws Exception {
        Phone.select(menu, 2);
        Alert about = Phone.shown(Alert.class);
        assertEquals(AlertType.INFO, about.getType());
        assertTrue(about.getString().startsWith("MIDP Street Guide v1.0"));
        // The free-memory value changes between runs, so only the label is matched.
        assertTrue(about.getString().contains("Memoria libre : "));
        Phone.fire(about, Command.OK);
        // OK on the alert returns the existing menu instance, not a rebuilt one.
        assertSame(menu, Phone.shown(Main.class));
    }

    @Test
    public void exitEntryEndsTheMidlet() throws Exception {
        Phone.select(menu, 3);
        // Once the MIDlet ends, the host falls back to its launcher.
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}
