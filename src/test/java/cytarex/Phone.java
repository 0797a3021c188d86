package cytarex;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Starts the MIDlet in MicroEmulator's headless host and drives its screens as the host does.
 */
final class Phone {
    private Phone() {
    }

    /** Starts a fresh CYTAREX and waits for its splash screen. */
    static Splash start() {
        // With the system class loader, the tests and the MIDlet share classes, so static fields
        // such as Mapa.matrizA can be asserted.
        Headless.main(new String[] {"--usesystemclassloader", "cytarex.CYTAREX"});
        return shown(Splash.class);
    }

    /** Starts a fresh CYTAREX and opens the map of the menu's first city. */
    static Mapa openFirstCity() throws Exception {
        fire(start(), Command.OK);
        select(shown(Main.class), 0);
        return shown(Mapa.class);
    }

    /** Waits, for at most ten seconds, until the display shows a screen of the given type. */
    static <T extends Displayable> T shown(Class<T> type) {
        Displayable current = null;
        // The host switches screens asynchronously, so this polls with yields; a screen already
        // showing matches at once.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.yield()) {
            current = Display.getDisplay(CYTAREX.instance).getCurrent();
            if (type.isInstance(current)) {
                return type.cast(current);
            }
        }
        fail("expected a " + type.getSimpleName() + " on the display, found " + current);
        // Never reached, since fail throws.
        return null;
    }

    /**
     * Hands the screen's own command of the given type to the screen's listener, as the host does
     * when the command is chosen.
     */
    static void fire(Displayable screen, int commandType) throws Exception {
        // Displayable has no public getter for its commands or listener, so both are read by
        // reflection. Only the first command of the type fires.
        for (Object c : (Vector<?>) hidden(screen, "getCommands")) {
            if (((Command) c).getCommandType() == commandType) {
                ((CommandListener) hidden(screen, "getCommandListener")).commandAction((Command) c, screen);
                return;
            }
        }
        fail(screen + " has no command of type " + commandType);
    }

    private static Object hidden(Displayable screen, String getter) throws Exception {
        // getDeclaredMethod finds the getter only if Displayable itself declares it, not a
        // subclass.
        Method method = Displayable.class.getDeclaredMethod(getter);
        method.setAccessible(true);
        return method.invoke(screen);
    }

    /** Chooses an entry of an implicit list and hands it to the list's listener, as the host does. */
    static void select(List list, int index) throws Exception {
        // The entry is selected first, so a listener reading the selection sees it when
        // SELECT_COMMAND arrives.
        list.setSelectedIndex(index, true);
        ((CommandListener) hidden(list, "getCommandListener")).commandAction(List.SELECT_COMMAND, list);
    }
}
