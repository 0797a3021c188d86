/*
 * City menu that lists one entry per line of /ciudades/ciudades.txt (at most nine), then an about
 * entry and an exit entry with icons. Picking a city stores its name in the static Ciudad field,
 * which Mapa and Buscar use to build resource paths, and opens a map at row 1, column 1. The
 * constructor stores the menu in instance so Mapa's back command can return to it.
 */
package cytarex;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class Main extends List implements CommandListener  {
    Alert alert1;
    Alert alert2;

    private int nciudades;
    /**
     * City names by line; jbInit trims and shortens them in place, so Ciudad gets the same text
     * the list shows without the "* " prefix.
     */
    private String[] res = new String[9];
    public static String Ciudad;

    public Main() {
        super("\u041e\u043F\u0446\u0438\u0438", Choice.IMPLICIT);
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        instance = this;
    }
    private void jbInit() throws Exception {
        int a = 0, e = 0, total = 0;
        StringBuffer b = new StringBuffer();
        try {
            InputStream is2 = this.getClass().getResourceAsStream("/ciudades/ciudades.txt");
            while ((a = is2.read()) != -1) {
                if ((char) a == '\n') {
                    total++;
                    b.delete(0, b.length());
                }
                else {
                    b.append((char) a);
                    res[total] = b.toString();
                }
                // res has nine slots, so on the ninth newline total is held at 8 and reading
                // stops.
                if(total >= 9){total=8; break;}
            }
            is2.close();
            // A trailing newline in ciudades.txt leaves the last slot null; it is not counted.
            nciudades = res[total] == null ? total : total + 1;
        }
        catch (Exception ex) {
            System.out.println(ex);
        }
        try {
            info = Image.createImage("/res/info.png");
            exit = Image.createImage("/res/exit.png");
        } catch (IOException ex) {System.err.println("No puedo leer los ficheros .png");}

        // Cities are appended first, so a list index below the two fixed entries equals its index
        // in res.
        for (e = 0; e <= nciudades - 1 ; e +=1) {
            res[e] = res[e].trim();
            if (res[e].length() >= 12) {
                res[e] = res[e].substring(0, 11);
            }
            append("* " + res[e],null);
        }
        append("\u041E \u043F\u0440\u043E\u0433\u0440\u0430\u043C\u043C\u0435 ...",info);
        append("\u0412\u044B\u0445\u043E\u0434",exit);
        alert1 = new Alert("");
        alert1.setTitle("\u041E \u043F\u0440\u043E\u0433\u0440\u0430\u043C\u043C\u0435 ...");
        // The memory figures are taken once, when the menu is built, not each time the alert is
        // shown.
        alert1.setString(
                "MIDP Street Guide v1.0 (c) 2004 Marta Soler\n" +
                "http://cytarex.example\n\n" +
                "Memoria total : " + Runtime.getRuntime().totalMemory() + " bytes" +
                "\nMemoria libre : " + Runtime.getRuntime().freeMemory() + " bytes"
                );
        alert1.setType(AlertType.INFO);
        // FOREVER keeps the alert up until the user dismisses it.
        alert1.setTimeout(Alert.FOREVER);
        alert2 = new Alert("Simple Alert");
        alert1.setString(
                "MIDP Street Guide v1.0 (c) 2004 Marta Soler\n" +
                "http://cytarex.example\n\n" +
                "Memoria total : " + Runtime.getRuntime().totalMemory() + " bytes" +
                "\nMemoria libre : " + Runtime.getRuntime().freeMemory() + " bytes"
                );
        alert1.setType(AlertType.INFO);
        alert1.setTimeout(Alert.FOREVER);

        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        if(c.getCommandType()==Command.SCREEN) {
            int sel = getSelectedIndex();
            // The last entry is exit and the one before it is about; every lower index is a city.
            if (sel==this.size()-1){
                CYTAREX.quitApp();
            }
            if (sel==this.size()-2) {
                Display.getDisplay(CYTAREX.instance).setCurrent(alert1,this);
            }
            if (sel<=this.size()-3) {
                Ciudad = res[sel];
                // Mapa's constructor reads config.txt using Ciudad, so Ciudad must be set before
                // the map is created.
                Mapa LoadingScreen = new Mapa(1,1);
                 Display.getDisplay(CYTAREX.instance).setCurrent(LoadingScreen);
            }
        }
    }

    /**
     * Set by the constructor; Mapa's back command shows this same menu again.
     */
    static Displayable instance = null;
    Image info;
    Image exit;

}
