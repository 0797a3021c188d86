/*
 * Tiled map viewer for the selected city. The current tile is kept in static matrizA (1-based row,
 * shown as a letter) and matrizB (1-based column), so other screens can set it and it outlives
 * this canvas; Lineas and Columnas from config.txt bound movement. The first paint only draws a
 * loading message and requests another repaint, and later paints load the tile image named by row
 * letter and two-digit column and draw it with its name. Number keys move one tile, diagonals
 * included, and direction keys move one tile along an axis.
 */
package cytarex;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Mapa extends Canvas implements CommandListener {

    /**
     * LeerConfig runs here so that Lineas and Columnas are set before any key press checks the
     * bounds.
     */
    public Mapa(int iniA, int iniB) {
        matrizA=iniA;
        matrizB=iniB;
        LeerConfig();
        this.setCommandListener(this);
        addCommand(new Command("\u041F\u043E\u0438\u0441\u043A", Command.OK, 1));
        addCommand(new Command("\u041C\u0435\u043D\u044E", Command.BACK, 1));
        addCommand(new Command("\u0412\u044B\u0445\u043E\u0434", Command.EXIT, 1));
    }

    public void commandAction(Command c, Displayable d) {
        if (c.getCommandType() == Command.OK) {
            Buscar PantallaBuscar = new Buscar();
            Display.getDisplay(CYTAREX.instance).setCurrent(PantallaBuscar);
        }
        if (c.getCommandType() == Command.BACK) {
            // Shows the existing city menu instance instead of building a new one.
            Display.getDisplay(CYTAREX.instance).setCurrent(Main.instance);
        }
        if (c.getCommandType() == Command.EXIT) {
            CYTAREX.quitApp();
        }
    }

    protected void paint(Graphics g) {

        int width = getWidth();
        int height = getHeight();
        // Tile name: row letter plus two-digit column, e.g. A01
        char letra = (char)(64 + matrizA );
        // Zero-padding: column 7 gives "07", which is kept; column 12 gives "012", and its last
        // two characters give "12".
        String numero_Temp = "0" + String.valueOf(matrizB);
        String numero = numero_Temp.substring(numero_Temp.length() - 2);

        // FirstTime belongs to each instance, so every new Mapa shows the loading text once before
        // its first tile.
        if (FirstTime) {
            FirstTime = false;
            g.setColor(
                     255,  255,  255);
              g.fillRect(0 , 0 , width, height);
            g.setColor(
                     255,  0,  0);
            g.setFont(Font.getFont(
                     Font.FACE_PROPORTIONAL,  Font.STYLE_BOLD,  Font.SIZE_LARGE));
              g.drawString("\u0417\u0430\u0433\u0440\u0443\u0437\u043A\u0430 ...", 
                         width / 2, height / 2, Graphics.HCENTER | Graphics.TOP);
              // Requests the second paint, which loads and draws the tile.
              repaint();
        } else {

          try {
            // The tile image is loaded again on every paint; if loading fails the error is printed
            // and map keeps its earlier value.
            map = Image.createImage(
              "/ciudades/" + Main.Ciudad + "/mapa/" + letra + numero + ".png");
          }
          catch (IOException e) {System.err.println("No puedo leer los ficheros .png");}

  // On the last row or last column the screen is first cleared to white, so any area the tile
  // image leaves uncovered shows white.
  boolean borde = matrizA >= Lineas | matrizB >= Columnas;
  if(borde) {
    g.setColor( 255,  255,  255);
      g.fillRect(0 , 0 , width, height);
  }

  g.drawImage(map,0, 0, 0);
  g.setColor( 255,  0,  0);
  // The tile name, e.g. B07, is drawn in red near the top-left corner.
  g.drawString(letra + numero, 6, 0, 0);
        }
    }

    /**
     * Rows run from 1 to Lineas and columns from 1 to Columnas; each move checks only the bounds
     * it could cross, e.g. key 2 acts only when matrizA >= 2, so the row never drops below 1.
     */
    protected void keyPressed(int keyCode) {
        switch (keyCode) {
        case KEY_NUM1:
            if (matrizA >= 2 && matrizB >= 2) {
                matrizA--;
                matrizB--;
                repaint();
            }
            break;
        case KEY_NUM2:
            if (matrizA >= 2) {
                matrizA--;
                repaint();
            }
            break;
        case KEY_NUM3:
            if (matrizA >= 2 && matrizB <= Columnas - 1) {
                matrizA--;
                matrizB++;
                repaint();
            }
            break;
        case KEY_NUM4:
            if (matrizB >= 2) {
                matrizB--;
                repaint();
            }
            break;
        case KEY_NUM6:
            if (matrizB <= Columnas - 1) {
                matrizB++;
                repaint();
            }
            break;
        case KEY_NUM7:
            if (matrizA <= Lineas - 1 && matrizB >= 2) {
                matrizA++;
                matrizB--;
                repaint();
            }
            break;
        case KEY_NUM8:
            if (matrizA <= Lineas - 1) {
                matrizA++;
                repaint();
            }
            break;
        case KEY_NUM9:
            if (matrizA <= Lineas - 1 && matrizB <= Columnas - 1) {
                matrizA++;
                matrizB++;
                repaint();
            }
            break;
        default:
            // Keys not listed above, including 5, are mapped to game actions so arrow keys also
            // move; any other action does nothing.
            int gameAction = getGameAction(keyCode);
            switch (gameAction) {
            case UP:
                if (matrizA >= 2) {
                    matrizA--;
                    repaint();
                }
                break;
            case DOWN:
                if (matrizA <= Lineas - 1) {
                    matrizA++;
                    repaint();
                }
                break;
            case LEFT:
                if (matrizB >= 2) {
                    matrizB--;
                    repaint();
                }
                break;
            case RIGHT:
                if (matrizB <= Columnas - 1) {
                    matrizB++;
                    repaint();
                }
                break;
            default:
            }
        }
    }

    /**
     * Reads the first two lines of the city's config.txt into Fichero2Linea and parses the integer
     * after the last '=' on each, so "x=8" gives 8. Any read or parse error is caught and printed,
     * and Lineas and Columnas keep their previous values.
     */
    public void LeerConfig() {
        int a = 0, total = 0;
        StringBuffer b = new StringBuffer();
        String[] Fichero2Linea = new String[2];

        try {
            InputStream is1 = this.getClass().getResourceAsStream("/ciudades/" + Main.Ciudad
                    + "/config.txt");

            while ((a = is1.read()) != -1) {
                if ((char) a == '\n') {
                    total++;
                    b.delete(0, b.length());
                }
                else {
                    b.append((char) a);
                    Fichero2Linea[total] = b.toString();
                }
                // Stops at the second newline, because a third line would index past the two-slot
                // array.
                if (total >= 2) {
                    break;
                }
            }
            is1.close();
            // Two lines "key=value": number of rows, then number of columns
            Fichero2Linea[0] = Fichero2Linea[0].trim();
            Fichero2Linea[1] = Fichero2Linea[1].trim();
            Mapa.Lineas = Integer.parseInt(Fichero2Linea[0].substring(
                    Fichero2Linea[0].lastIndexOf('=') + 1));
            Mapa.Columnas = Integer.parseInt(Fichero2Linea[1].substring(
                    Fichero2Linea[1].lastIndexOf('=') + 1));
        }

        catch (Exception ex) {
            System.err.println(Main.Ciudad + " no existe.");
        }
    }

    public static int Lineas;
    public static int Columnas;
    public Image map;
    /**
     * Static so that Buscar, Lista and Main can set the position before a new Mapa is built.
     */
    public static int matrizA;
    public static int matrizB;
    public boolean FirstTime = true;

}
