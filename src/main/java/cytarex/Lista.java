/*
 * Results list built from the first nroelementos entries of Buscar.calle. Selecting an entry opens
 * the map at that entry's CoordA row and CoordB column, and the back command opens a new, empty
 * search form.
 */
package cytarex;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class Lista extends List implements CommandListener{

 public  Lista(int nroelementos){
  super("\u0420\u0435\u0437\u0443\u043b\u044C\u0442\u0430\u0442\u044b",List.IMPLICIT);
  for (int i = 0; i<=nroelementos-1; i++) {
       append(Buscar.calle[i],null);
  }
    this.setCommandListener(this);
    addCommand(new Command("\u041d\u0430\u0437\u0430\u0434", Command.BACK, 1));
 }

 public void commandAction(Command c, Displayable d){
  // The select action of an implicit list arrives as List.SELECT_COMMAND, whose type is SCREEN, so
  // this branch handles a pick; the selected index matches the index in Buscar's arrays.
  if(c.getCommandType()==Command.SCREEN){
       int selected = getSelectedIndex();
       Mapa PantallaMapa = new Mapa(Buscar.CoordA[selected], Buscar.CoordB[selected]);
       Display.getDisplay(CYTAREX.instance).setCurrent(PantallaMapa);
    }
   if(c.getCommandType()==Command.BACK){
       Buscar PantallaBuscar = new Buscar();
       Display.getDisplay(CYTAREX.instance).setCurrent(PantallaBuscar);
   }
 }

}
