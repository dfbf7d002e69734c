package WeldaNor;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

/**
 * Romanian-to-English lookup. The dictionary is split into resource files under "dict/re", keyed
 * by the word's first two characters.
 */
public class WeldaNor_2 extends MIDlet implements CommandListener {
    private Form helloForm;
    private Command exitCommand;
    private TextField textField1;
    private Ticker ticker1;
    private Command exitCommand1;
    private Command okCauta;
    private StringItem stringItem1;
    private String Afisaj;

    public WeldaNor_2() {
    }

    private void initialize() {
        getDisplay().setCurrent(get_helloForm());
    }

    /**
     * Only commands from the main form are handled. The ticker ends up reporting how many lines
     * start with the typed word.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (displayable == helloForm) {
            if (command == exitCommand) {
                exitMIDlet();
            } else if (command == okCauta) {
                getDisplay().setCurrent(get_helloForm());
                ticker1.setString("Asteptati!" );
                try {
                    int contor = 0;
                    int contorGasite = 0;
                    String cuvant = textField1.getString();
                    boolean endoffile = false;
                    boolean gasite = false;
                    // Cleared on every search so earlier results never stay on screen.
                    this.Afisaj = "";
                    String litera = "aa"; // literele implicite din cuvant
                    // Remains the final message when the field is empty, since the search is
                    // skipped.
                    ticker1.setString("Nu am gasit cuvantul!");
                    stringItem1.setText("");
                    if (cuvant.length() > 0) {
                        // daca cuvantul are o singura litera atunci se adauga litera a
                        if (cuvant.length() == 1){litera= cuvant.substring(0, 1) + "a";}
                        // daca cuvantul are mai mult de o litera atunci se iau primele doua litere
                        if (cuvant.length() > 1){litera= cuvant.substring(0, 2) ;}
                        // For example, "mar" and "m" both open "dict/rema.txt". Case is kept, so
                        // "Mar" opens "dict/reMa.txt".
                        String fisier = ("dict/re"+litera+".txt" );
                         // se deschide fisierul resursa corespunzator primelor doua litere
                        InputStream br = this.getClass().getResourceAsStream(fisier);
                        System.out.println(fisier);
                        // No file for these letters: the word is not found.
                        if (br == null) {
                            return;
                        }
                        String LinieCitita;
                        int b;
                        // Reads lines until one starts with the word or the stream ends.
                        do {

                           LinieCitita="";
                        // One byte is read per char and only '\n' ends a line, so a trailing '\r'
                        // stays in the line.
                        while ((b = br.read()) != -1) {
                                    final char ch = (char) b;

                                    if (ch == '\n') {
                                        break;
                                    }
                                    LinieCitita=LinieCitita + ch;
                                 }


                            // b ends as -1 only if the stream ran out before a '\n'.
                            if (b == -1) {
                                    endoffile = true;
                                }
                            if (LinieCitita.startsWith(cuvant) || endoffile) {
                                break;
                            }
                        }
                        while (true);
                            // If the scan reached the end, the last line is still shown when it
                            // contains '='.
                            if (LinieCitita.startsWith(cuvant)) {
                                            contorGasite++;
                                        }
                                    AfiseazaLinie(LinieCitita);
                        // se afiseaza si urmatoarele linii din fisier
                        do {

                           LinieCitita="";
                        while ((b = br.read()) != -1) {
                                    final char ch = (char) b;

                                    if (ch == '\n') {
                                        break;
                                    }
                                    LinieCitita=LinieCitita + ch;
                                 }


                                // At most 30 following lines are read, fewer if the stream ends
                                // first.
                                contor++;
                                // A prefix, case-sensitive match: "ma" counts "mar=..." and
                                // "masa=...".
                                if (LinieCitita.startsWith(cuvant)) { // a gasit cuvantul
                                    contorGasite++;
                                } else {
                                    // se afiseaza separator la prima aparitie a unui cuvant nou
                                    if (!gasite) {
                                        gasite = true;
                                        // Written once, before the first line that no longer
                                        // starts with the word.
                                        this.Afisaj += "-------------" + "\n";
                                    }
                                }

                                // de afisat acest row
                                AfiseazaLinie(LinieCitita);
                                if(b==-1){
                                        endoffile = true;
                                    }
                        }
                        while (contor <= 29 && !endoffile);
                    //se afiseaza
                                        stringItem1.setText(this.Afisaj);

                    // mesajul depinde de numarul de cuvinte gasite
                    switch (contorGasite) {
                        case 0:
                            ticker1.setString("Nu am gasit cuvantul!");
                            break;
                        case 1:
                            ticker1.setString("Am gasit: 1 cuvant");
                            break;
                        default:
                            ticker1.setString("Am gasit: " + contorGasite + " cuvinte");
                            break;
                    }
                    // The stream is closed only when the search completes normally.
                    br.close();
                    return;
                    }
                } catch (IOException e) {
                    System.err.println(" Eroare la operatiile cu fisiere !");
                    e.printStackTrace();
                }
            } else if (command == exitCommand1) {
            }
        }
    }

    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    public void exitMIDlet() {
        // destroyApp is called before notifyDestroyed, because notifyDestroyed does not call it.
        getDisplay().setCurrent(null);
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Created once. Repeated startApp calls reuse the same form and items.
     */
    public Form get_helloForm() {
        if (helloForm == null) {
            helloForm = new Form("Dictionar Roman-Englez", new Item[]{get_textField1(), get_stringItem1()});
            helloForm.addCommand(get_exitCommand());
            helloForm.addCommand(get_okCauta());
            helloForm.setCommandListener(this);
            helloForm.setTicker(get_ticker1());
        }
        return helloForm;
    }

    /**
     Returns an initiliazed instance of exitCommand component.
     @return the initialized component instance
     */
    public Command get_exitCommand() {
        if (exitCommand == null) {
            exitCommand = new Command("Iesire", Command.EXIT, 1);
        }
        return exitCommand;
    }

    /**
     Returns an initiliazed instance of textField1 component.
     @return the initialized component instance
     */
    public TextField get_textField1() {
        if (textField1 == null) {
            textField1 = new TextField("Cuvant :", "", 20, TextField.NON_PREDICTIVE);
        }
        return textField1;
    }

    /**
     Returns an initiliazed instance of ticker1 component.
     @return the initialized component instance
     */
    public Ticker get_ticker1() {
        if (ticker1 == null) {
            ticker1 = new Ticker("Introduceti cuvantul de cautat in limba romana");
        }
        return ticker1;
    }

    /**
     Returns an initiliazed instance of exitCommand1 component.
     @return the initialized component instance
     */
    public Command get_exitCommand1() {
        if (exitCommand1 == null) {
            exitCommand1 = new Command("Iesire", Command.EXIT, 1);
        }
        return exitCommand1;
    }

    /**
     Returns an initiliazed instance of okCauta component.
     @return the initialized component instance
     */
    public Command get_okCauta() {
        if (okCauta == null) {
            okCauta = new Command("Cauta", Command.OK, 1);
        }
        return okCauta;
    }

    /**
     Returns an initiliazed instance of stringItem1 component.
     @return the initialized component instance
     */
    public StringItem get_stringItem1() {
        if (stringItem1 == null) {
            stringItem1 = new StringItem("", "");
        }
        return stringItem1;
    }

    public void startApp() {
        initialize();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     Tratare aparitia unei linii de tipul cuvant=traducere_cuvant: cuvantul se scrie cu majuscule,
     urmat de " = " si traducere, iar rezultatul se adauga in variabila Afisaj
     */
    public void AfiseazaLinie(String sir) {
        // Splits at the first '='. For example, "mar=apple" adds "MAR = apple". Lines without '='
        // or starting with '=' are skipped.
        int lungCuvant = sir.indexOf("=");
        if (lungCuvant > 0) {
            String sir1 = sir.substring(0, lungCuvant);
            sir1 = sir1.toUpperCase() + " = ";
            String sir2 = sir.substring(lungCuvant + 1);
            sir1 = sir1 + sir2;
            Afisaj= Afisaj + sir1 + "\n";
        }

    }

}
