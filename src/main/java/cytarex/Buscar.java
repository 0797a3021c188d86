/*
 * Street search form: the user types at least three characters, and the selected city's street
 * list is then scanned for lines that contain that text, ignoring case. Up to five matches go into
 * the static calle, CoordA and CoordB arrays, which Lista reads by index to show the results and
 * to open the map at the chosen tile. During the scan the gauge replaces both commands, so the
 * user cannot issue another command. If nothing matches, the gauge is removed, the commands are
 * restored and alert1 is shown over this form.
 */
package cytarex;

import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.TextField;


public class Buscar extends Form implements CommandListener  {

  TextField textField1;
  Alert alert1;
  Alert alert2;

  Gauge gauge1;

  public Buscar() {
    super("\u041f\u043e\u0438\u0441\u043a");
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    textField1 = new TextField("Calle/avda/plaza :", "", 30, TextField.ANY);
    // The gauge is non-interactive with a maximum of 10; BuscarCalle sets it to the match count
    // (at most 5) while scanning and to 10 when done.
    gauge1 = new Gauge("\n\u0416\u0434\u0438\u0442\u0435...", false, 10, 0);
    alert1 = new Alert("");
    alert1.setString("No se encuentra coincidencias.\n  Int\u00E9ntelo de nuevo.");
    alert1.setType(AlertType.ALARM);
    alert1.setTimeout(3000);
    alert2 = new Alert("");
    alert2.setString("M\u00EDnimo 3 caracteres para " +
                     "ejecutar b\u00FAsqueda");
    alert2.setType(AlertType.WARNING);
    alert2.setTimeout(3000);
    append(textField1);
    setCommandListener(this);
    addCommand(AceptarCommand);
    addCommand(AtrasCommand);
  }
  public void commandAction(Command c, Displayable d) {
     if(c.getCommandType()==Command.OK){
        // size() is the number of characters typed; with fewer than three, alert2 is shown and the
        // display then returns to this form.
        if(textField1.size()>=3){
            gauge1.setValue(0);
            // The gauge becomes item index 1, after the text field; the no-match branch removes it
            // with delete(1).
            append(gauge1);
            removeCommand(AceptarCommand);
            removeCommand(AtrasCommand);
            BuscarCalle();
        } else {
            Display.getDisplay(CYTAREX.instance).setCurrent(alert2,this);
        }
    }
    if(c.getCommandType()==Command.BACK){
       // matrizA and matrizB are static and still hold the last position, so passing them back
       // reopens the map at the tile it last showed.
       Mapa PantallaMapa = new Mapa(Mapa.matrizA,Mapa.matrizB);
       Display.getDisplay(CYTAREX.instance).setCurrent(PantallaMapa);
    }
  }

  /**
   * Reads datos.txt for Main.Ciudad byte by byte and builds each line in b. At each newline the
   * line is split into a name and a coordinate, and pal is tried at every offset of the name. A
   * thrown exception is printed, and whatever matches were already stored are kept.
   */
  public void BuscarCalle() {
     int a = 0, e = 0, NroChar = 0;
     StringBuffer b = new StringBuffer();
     String[] LineaFichero = new String[1500];
     String[] lineaCoord = new String[1500];
     int i = 0, k = 0, contCalle = 0;
     String pal = textField1.getString();
     NroChar = pal.length();

     try {
      InputStream is2 = this.getClass().getResourceAsStream(
      "/ciudades/" + Main.Ciudad + "/datos.txt");

      // Each line ends with a separator and a 3-char coordinate: row letter + 2-digit column
      while ((a = is2.read()) != -1) {
        if ((char) a == '\n') {
          // At a newline, LineaFichero[i] holds the whole line; trim also drops a trailing
          // carriage return, so the last three characters are the coordinate.
          LineaFichero[i] = LineaFichero[i].trim();
          lineaCoord[i] = LineaFichero[i].substring(
              LineaFichero[i].length() - 3);
          // Subtracting 4 also removes the one-character separator, so a line "Sol,B07" gives
          // coordinate "B07" and name "Sol".
          LineaFichero[i] = LineaFichero[i].substring(0,
              LineaFichero[i].length() - 4);
          e = LineaFichero[i].length() - 1;
          for (k = 0; k <= e; k += 1) {
            // regionMatches with ignoreCase true compares pal with the name starting at offset k;
            // an offset too close to the end just fails, so every k up to the last index can be
            // tried.
            if (LineaFichero[i].regionMatches(true, k, pal, 0, NroChar)) {
              Buscar.calle[contCalle] = LineaFichero[i];
              // Row letter to number: 'B' (66) minus 64 gives 2, so 'A' is row 1.
              Buscar.CoordA[contCalle] = lineaCoord[i].charAt(0) - 64;
              Buscar.CoordB[contCalle] = Integer.parseInt(lineaCoord[i].substring(1));
              contCalle++;
              // Setting k to e ends the offset loop after the first hit, so each line is stored at
              // most once.
              k = e;
              gauge1.setValue(contCalle);
            }
          }
          i++;
          // The buffer is cleared for the next line, while LineaFichero[i] keeps the finished
          // string.
          b.delete(0, b.length());
        }
        else {
          b.append((char) a);
          LineaFichero[i] = b.toString();
        }
        // The result arrays hold five entries, so reading stops at the fifth match.
        if(contCalle >= 5) break;
      }
      is2.close();
      // A last line with no trailing newline exists only in LineaFichero[i] and is checked here,
      // unless five matches were already found.
      if (contCalle<=4) {
          LineaFichero[i] = LineaFichero[i].trim();
          lineaCoord[i] = LineaFichero[i].substring(
              LineaFichero[i].length() - 3);
          LineaFichero[i] = LineaFichero[i].substring(0,
              LineaFichero[i].length() - 4);
    e = LineaFichero[i].length() - 1;
            for (k = 0; k <= e; k += 1) {
              if (LineaFichero[i].regionMatches(
                      true, k, pal, 0, NroChar)) {
                Buscar.calle[contCalle] = LineaFichero[i];
                Buscar.CoordA[contCalle] = lineaCoord[i].charAt(0) -
                                           64;
                Buscar.CoordB[contCalle] = Integer.parseInt(
                    lineaCoord[i].substring(1));
                contCalle++;
                k = e;
                gauge1.setValue(contCalle);
              }
            }
      }

    }
    catch (Exception ex) {
      System.err.println(
          "No existe o error de lectura fichero calles");
    }
    gauge1.setValue(10);
    if (contCalle >= 1){
      Lista ListaPantalla = new Lista(contCalle);
      Display.getDisplay(CYTAREX.instance).setCurrent(ListaPantalla);
    }
    else {
       // Removes the gauge (item 1) and restores both commands so another search can be made.
       this.delete(1);
        Display.getDisplay(CYTAREX.instance).setCurrent(alert1,this);
        this.addCommand(AceptarCommand);
        this.addCommand(AtrasCommand);
    }
  }

  /**
   * Shared results, filled from index 0 up to the match count and read by Lista; CoordA is the row
   * number and CoordB is the column.
   */
  public static String[] calle = new String[5];
  public static int[] CoordA = new int[5];
  public static int[] CoordB = new int[5];

  private Command AceptarCommand = new Command(
      "\u041f\u0440\u0438\u043d\u044f\u0442\u044c", Command.OK, 1);
  private Command AtrasCommand = new Command(
      "\u041D\u0430\u0437\u0430\u0434", Command.BACK, 1);

}
