/*
 * Start screen canvas that paints a splash image centred on a black background and sends each
 * command to a new screen chosen by the command type.
 */
package cytarex;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Start screen. OK opens the main menu; HELP opens the language list.
 */
public class Splash extends Canvas implements CommandListener  {
   
    public Splash()
    {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

  private void jbInit() throws Exception {

    try {
    // If the image cannot be read, the exception is ignored and no message is printed.
    fondo = Image.createImage("/res/splash.png");
    }
    catch (IOException ex) {}

    this.setCommandListener(this);
    addCommand(new Command("\u0417\u0430\u043F\u0443\u0441\u0442\u0438\u0442\u044C", Command.OK, 1));
    addCommand(new Command("\u042F\u0437\u044B\u043A", Command.HELP, 1));

  }

  public void commandAction(Command c, Displayable d)
  {
      if(c.getCommandType()==Command.OK){
          // Each OK builds a new Main, so the city list is read again every time.
          Main PantallaPpal = new Main();
          Display.getDisplay(CYTAREX.instance).setCurrent(PantallaPpal);
      }
      if(c.getCommandType()==Command.HELP ){
          // A new language list is built on each HELP and reads lang.ini again.
          LangChoose PantallaLang = new LangChoose();
          Display.getDisplay(CYTAREX.instance).setCurrent(PantallaLang);
      }
  }

   protected void paint(Graphics g)
   {

     int width = getWidth();
     int height = getHeight();

     g.setColor( 0, 0, 0 );
     // The black fill covers whatever area the centred image leaves uncovered, since the canvas is
     // not cleared otherwise.
     g.fillRect( 0, 0, width, height );
     g.drawImage(fondo, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);

}

  private byte LANG_PACK = 1;

  public Image fondo;

}
