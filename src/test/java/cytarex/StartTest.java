/*
 * Checks the launch screen and one helper. OK on the splash screen should lead to the city menu,
 * and HELP should list the languages as "* " entries. DataRecordFilter should keep the records
 * whose first byte equals its criteria.
 */
package cytarex;

import javax.microedition.lcdui.Command;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class StartTest {

    @Test
    public void hostStartsTheSplashScreenWithItsOkCommand() throws Exception {
        Splash splash = Phone.start();
        Phone.fire(splash, Command.OK);
        Phone.shown(Main.class);
    }

    /** lang.ini ends with a newline, which adds no entry. */
    @Test
    public void helpCommandShowsOneEntryForEachLanguage() throws Exception {
        Phone.fire(Phone.start(), Command.HELP);
        LangChoose languages = Phone.shown(LangChoose.class);
        String[] names = {"* Russkiy", "* Espanol", "* English"};
        assertEquals(names.length, languages.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], languages.getString(i));
        }
        Phone.select(languages, 0);
        // Picking the first language leaves the language list on the display.
        assertSame(languages, Phone.shown(LangChoose.class));
    }

    @Test
    public void recordFilterKeepsTheRecordsWhoseFirstByteIsTheCriteria() throws Exception {
        Phone.start();
        RecordStore store = RecordStore.openRecordStore("filter", true);
        // The first bytes are 1, 2 and 1, and only the first byte is compared. So {2, 1} is
        // rejected even though it contains a 1, {1, 10} is kept, and the one-byte {1} is kept,
        // giving two matches.
        store.addRecord(new byte[] {1, 10}, 0, 2);
        store.addRecord(new byte[] {2, 1}, 0, 2);
        store.addRecord(new byte[] {1}, 0, 1);
        RecordEnumeration found = store.enumerateRecords(new DataRecordFilter((byte) 1), null, false);
        assertEquals(2, found.numRecords());
        while (found.hasNextElement()) {
            assertEquals(1, found.nextRecord()[0]);
        }
    }
}
