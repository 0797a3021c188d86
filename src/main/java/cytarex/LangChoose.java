/*
 * Implicit list with one "* name" entry per line of /langpack/lang.ini. It reads at most nine
 * lines and cuts each name to eleven characters. The file is read byte by byte into res, and each
 * newline moves on to the next slot. The constructor stores the list in the static instance field.
 */
package cytarex;

import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;



public class LangChoose extends List implements CommandListener {
    Alert alert1;
    Alert alert2;
    private int nidiomas;
    private String[] res = new String[9];
    public static String Ciudad;

    public LangChoose() {
        super("\u041e\u043f\u0446\u0438\u0438", Choice.IMPLICIT);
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
             InputStream is2 = this.getClass().getResourceAsStream(
              "/langpack/lang.ini");
        while ((a = is2.read()) != -1) {
          if ((char) a == '\n') {
            total++;
            b.delete(0, b.length());
          }
          else {
            b.append((char) a);
            res[total] = b.toString();
          }
          // res has nine slots, so on the ninth newline total is pulled back to the last index and
          // res[total] stays in range.
          if(total >= 9){total=8; break;}
        }
          is2.close();
          // One more than the newline count, less the null entry a trailing newline leaves.
          nidiomas = res[total] == null ? total : total + 1;
        }

        catch (Exception ex) {
        System.out.println(ex);
        }
        for (e = 0; e <= nidiomas - 1 ; e +=1){
          res[e] = res[e].trim();
          // A 14-character name keeps only its first 11 characters; names of 11 or fewer are left
          // whole.
          if (res[e].length() >= 12){
              res[e] = res[e].substring(0, 11);
          }
          // No image is given, so entries are text only.
          append("* " + res[e],null);
        }
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
         if(c.getCommandType()==Command.SCREEN){
             int sel = getSelectedIndex();
         }
    }

    static Displayable instance = null;
    Image info;
    Image exit;

}
