package cytarex;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the host starts: shows the splash screen. Every screen reaches the display
 * through instance.
 */
public class CYTAREX extends MIDlet {
    static CYTAREX instance;
    private Splash splash = new Splash();

    public CYTAREX() {
        instance = this;
    }

    /**
     * The splash is built once with the MIDlet, so a later startApp shows the same splash again.
     */
    public void startApp() {
        Display.getDisplay(this).setCurrent(splash);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Ends the MIDlet, then clears instance; instance stays null until the host constructs a new
     * CYTAREX.
     */
    public static void quitApp() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
        instance = null;
    }
}
