/*
 * Tests two dictionary MIDlets end to end by launching each in MicroEmulator's headless host,
 * waiting for its form, then typing a word and firing commands the way a key press would. start
 * stores the display in a shared field that choose and search depend on, so every test must call
 * start first. Each search reads back the result text and the ticker message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.ui.CommandUI;

/** Runs each MIDlet in MicroEmulator's headless host and works its form as a user does. */
public class DictionarTest {
    /**
     * Set by start and used by choose; it always refers to the display of the most recently
     * started MIDlet.
     */
    private DisplayAccess display;

    private Form start(String className) throws InterruptedException {
        // The loop below waits because the MIDlet and its form may appear only after main returns.
        Headless.main(new String[] {"--appclassloader", "system", className});
        // Polls at most 100 times, 50 ms apart, which is about five seconds before failing.
        for (int i = 0; i < 100; i++) {
            MIDlet midlet = MIDletBridge.getCurrentMIDlet();
            // Matching the class name keeps a Launcher or an earlier MIDlet that is still current
            // from being taken for the new one.
            if (midlet != null && midlet.getClass().getName().equals(className)) {
                display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
                // A MIDlet can be current before it has set a screen, so the loop keeps waiting
                // until a displayable is shown.
                if (display.getCurrent() != null) {
                    return (Form) display.getCurrent();
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(className + " did not show its form");
    }

    /** Chooses the command with this label on the current screen, as the host does for a key. */
    private void choose(String label) {
        for (Object ui : display.getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                // Passes the current displayable as the source, just as the host does when a
                // command key is pressed.
                display.commandAction(command, display.getCurrent());
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }

    /** Types the word, chooses Cauta and returns the shown text and the ticker, split by "|". */
    private String search(Form form, String word) {
        ((TextField) form.get(0)).setString(word);
        choose("Cauta");
        // Reading the form right after choose relies on the command handler finishing its update
        // before it returns.
        return ((StringItem) form.get(1)).getText() + "|" + form.getTicker().getString();
    }

    @Test
    public void englishToRomanianLookup() throws Exception {
        Form form = start("QuavoFen.WeldaNor_2");
        assertEquals("Dictionar Englez-Roman", form.getTitle());
        assertEquals("CAR = masina\nCARD = felicitare\nCARE = grija\nCARROT = morcov\n"
                + "-------------\nCAT = pisica\nCAVE = pestera\n|Am gasit: 4 cuvinte", search(form, "car"));
    }

    @Test
    public void romanianToEnglishLookup() throws Exception {
        Form form = start("WeldaNor.WeldaNor_2");
        assertEquals("Dictionar Roman-Englez", form.getTitle());
        assertEquals("MAR = apple\nMARE = sea\nMARTI = Tuesday\n"
                + "-------------\nMASA = table\nMASINA = car\n|Am gasit: 3 cuvinte", search(form, "mar"));
        // No file ships for "Ma", so the search ends with nothing found.
        assertEquals("|Nu am gasit cuvantul!", search(form, "Mar"));
    }

    @Test
    public void exitEndsEachMidlet() throws Exception {
        start("QuavoFen.WeldaNor_2");
        choose("Exit");
        // Once a MIDlet exits, the host's Launcher becomes current, and that is how the exit is
        // detected.
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
        start("WeldaNor.WeldaNor_2");
        choose("Iesire");
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }

    @Test
    public void searchRules() throws Exception {
        Form form = start("QuavoFen.WeldaNor_2");
        // An empty word finds nothing and leaves the result text empty.
        assertEquals("|Nu am gasit cuvantul!", search(form, ""));
        assertEquals("CAT = pisica\n-------------\nCAVE = pestera\n|Am gasit: 1 cuvant", search(form, "cat"));
        assertEquals("-------------\n|Nu am gasit cuvantul!", search(form, "cab"));
        // No file ships for "Ca", so the search ends with nothing found.
        assertEquals("|Nu am gasit cuvantul!", search(form, "Cat"));
        // "c" opens the "ca" file, every line there starts with it, and the empty end of the file
        // does not.
        assertEquals("CAKE = prajitura\nCALL = a chema\nCAR = masina\nCARD = felicitare\nCARE = grija\n"
                + "CARROT = morcov\nCAT = pisica\nCAVE = pestera\n-------------\n|Am gasit: 8 cuvinte",
                search(form, "c"));
    }
}
