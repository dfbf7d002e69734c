/*
 * A dictionary lookup screen for a MIDP device: the form holds an input field, an output item and
 * a ticker. Pressing the search command looks up the typed word in a resource text file chosen by
 * the word's first two characters. Lookup skips lines until one starts with the typed text, then
 * passes that line and up to thirty following ones to AfiseazaLinie, which formats
 * word=translation lines into the shared Afisaj buffer. The lazy get_ methods build the form's
 * parts on first use, and startApp shows the form through initialize. The ticker then reports how
 * many listed lines matched.
 */
package QuavoFen;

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

public class WeldaNor_2 extends MIDlet implements CommandListener {
    private Form helloForm;
    private Command exitCommand;
    private TextField textField1;
    private Ticker ticker1;
    private Command exitCommand1;
    private Command okCauta;
    private StringItem stringItem1;
    /**
     * Output text of the current search; it is reset before each lookup, appended to by
     * AfiseazaLinie and then copied into stringItem1.
     */
    private String Afisaj;

    public WeldaNor_2() {
    }

    private void initialize() {
        getDisplay().setCurrent(get_helloForm());
    }

    /**
     * Only events from helloForm are handled. The search branch runs the whole file scan inside
     * this call, then updates stringItem1 and the ticker.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (displayable == helloForm) {
            if (command == exitCommand) {
                exitMIDlet();
            } else if (command == okCauta) {
                getDisplay().setCurrent(get_helloForm());
                ticker1.setString("Asteptati!" );
                try {
                    // contor counts lines read after the first match and caps the listing;
                    // contorGasite counts lines that start with the typed text and picks the
                    // ticker message.
                    int contor = 0;
                    int contorGasite = 0;
                    String cuvant = textField1.getString();
                    boolean endoffile = false;
                    // gasite makes the separator appear only once, before the first listed line
                    // that no longer starts with the word.
                    boolean gasite = false;
                    this.Afisaj = "";
                    String litera = "aa"; // literele implicite din cuvant
                    // Ticker and output are put in the not-found state first, so every path that
                    // leaves before the end (empty input, missing file) leaves that state on
                    // screen.
                    ticker1.setString("Nu am gasit cuvantul!");
                    stringItem1.setText("");
                    // Key example: 'dog' gives 'do' and the resource dict/erdo.txt, and a single
                    // letter 'x' gives 'xa'. The characters are used as typed. Empty input skips
                    // the lookup entirely.
                    if (cuvant.length() > 0) {
                        // daca cuvantul are o singura litera atunci se adauga litera a
                        if (cuvant.length() == 1){litera= cuvant.substring(0, 1) + "a";}
                        // daca cuvantul are mai mult de o litera atunci se iau primele doua litere
                        if (cuvant.length() > 1){litera= cuvant.substring(0, 2) ;}

                        String fisier = ("dict/er"+litera+".txt" );
                         // se deschide fisierul resursa corespunzator primelor doua litere
                                            InputStream br = this.getClass().getResourceAsStream(fisier);
                                            // Prints the resource name to standard output, showing
                                            // which file a lookup tried.
                                            System.out.println(fisier);
                                            // No file for these letters: the word is not found.
                                            if (br == null) {
                                                return;
                                            }
                                            String LinieCitita;
                                            int b;
                                            // Skips lines until one starts with the typed text (a
                                            // case-sensitive prefix test) or the stream ends; at
                                            // end of stream LinieCitita holds the last, possibly
                                            // empty, line.
                                            do {

                                               LinieCitita="";
                                            // Reads one line byte by byte, turning each byte into
                                            // one char and stopping at a newline, which is not
                                            // kept; b is -1 afterwards only when the stream ended
                                            // before a newline.
                                            while ((b = br.read()) != -1) {
                                                        final char ch = (char) b;

                                                        if (ch == '\n') {
                                                            break;
                                                        }
                                                        LinieCitita=LinieCitita + ch;
                                                     }


                                                if (b == -1) {
                                                        endoffile = true;
                                                    }
                                                if (LinieCitita.startsWith(cuvant) || endoffile) {
                                                    break;
                                                }
                                            }
                                            while (true);
                                                // After the skip, the current line counts as a match
                                                // only if the prefix test holds, but it is passed to
                                                // AfiseazaLinie in either case.
                                                if (LinieCitita.startsWith(cuvant)) {
                                                                contorGasite++;
                                                            }
                                                        AfiseazaLinie(LinieCitita);
                                            // se afiseaza si urmatoarele linii din fisier
                                            do {

                                               // Reads the following lines with the same byte loop,
                                               // at most thirty of them: contor runs from 1 to 30,
                                               // and the loop stops once contor exceeds 29 or the
                                               // stream ends.
                                               LinieCitita="";
                                            while ((b = br.read()) != -1) {
                                                        final char ch = (char) b;

                                                        if (ch == '\n') {
                                                            break;
                                                        }
                                                        LinieCitita=LinieCitita + ch;
                                                     }


                                                    contor++;
                                                    // Example: searching 'cat' after the line
                                                    // cat=pisica, the lines cats=pisici and cattle=vite
                                                    // raise the count to 3. The first non-matching line,
                                                    // such as cave=pestera, gets the dashed separator
                                                    // above it.
                                                    if (LinieCitita.startsWith(cuvant)) { // a gasit cuvantul
                                                        contorGasite++;
                                                    } else {
                                                        // se afiseaza separator la prima aparitie a unui cuvant nou
                                                        if (!gasite) {
                                                            gasite = true;
                                                            this.Afisaj += "-------------" + "\n";
                                                        }
                                                    }

                                                    // de afisat acest row
                                                    AfiseazaLinie(LinieCitita);
                                                    // End of stream is checked after the line is shown,
                                                    // so a last line without a trailing newline is still
                                                    // listed.
                                                    if(b==-1){
                                                            endoffile = true;
                                                        }
                                            }
                                            while (contor <= 29 && !endoffile);
                        //se afiseaza
                                            stringItem1.setText(this.Afisaj);

                        // mesajul depinde de numarul de cuvinte gasite
                        switch (contorGasite) {
                            // A count of 0 gives the not-found text, 1 the singular message, and
                            // more the count; for example, 3 gives 'Am gasit: 3 cuvinte'.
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
                        br.close();
                        return;
                    }
                } catch (IOException e) {
                    // Read errors are only logged; output and ticker keep whatever had been set
                    // before the failure.
                    System.err.println(" Eroare la operatiile cu fisiere !");
                    e.printStackTrace();
                }
            } else if (command == exitCommand1) {
            }
        }
    }

    /**
     * Returns the Display that MIDP keeps for this MIDlet, so repeated calls reach the same
     * screen.
     */
    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    /**
     * Clears the screen, runs destroyApp and then notifyDestroyed; MIDP does not call destroyApp
     * itself after notifyDestroyed, so this explicit call is where cleanup runs on exit.
     */
    public void exitMIDlet() {
        getDisplay().setCurrent(null);
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Builds the form once. Constructing it calls get_textField1 and get_stringItem1, and setting
     * the ticker calls get_ticker1, so those fields are non-null after the first call, which
     * commandAction relies on.
     */
    public Form get_helloForm() {
        if (helloForm == null) {
            helloForm = new Form("Dictionar Englez-Roman", new Item[]{get_textField1(), get_stringItem1()});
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
        // Created on the first call and reused afterwards, so the identity comparisons in
        // commandAction match the instance added to the form.
        if (exitCommand == null) {
            exitCommand = new Command("Exit", Command.EXIT, 1);
        }
        return exitCommand;
    }

    /**
     Returns an initiliazed instance of textField1 component.
     @return the initialized component instance
     */
    public TextField get_textField1() {
        if (textField1 == null) {
            // Input is limited to 20 characters, and NON_PREDICTIVE keeps word completion from
            // altering the typed word.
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
            ticker1 = new Ticker("Introduceti cuvantul de cautat in limba engleza");
        }
        return ticker1;
    }

    /**
     Returns an initiliazed instance of exitCommand1 component.
     @return the initialized component instance
     */
    public Command get_exitCommand1() {
        if (exitCommand1 == null) {
            exitCommand1 = new Command("Exit", Command.EXIT, 1);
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

    /**
     * startApp can run again after a pause; the lazy getters make initialize show the same form
     * with its previous contents.
     */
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
        // Formats word=translation lines, e.g. 'dog=caine' becomes 'DOG = caine' followed by a
        // newline. Lines without '=' or starting with it (index 0) add nothing, which also drops
        // empty lines read at end of file.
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
