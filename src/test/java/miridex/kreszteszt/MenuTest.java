/*
 * Tests the menu screens of MainActivity: the loading spinner at start, switching between the main
 * menu and the tests menu, the settings dialog and its stored preferences, quitting, and the
 * landscape window. MAIN and SINGLE hold the expected button titles in display order and are
 * compared with menuTitles.
 */
package miridex.kreszteszt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import miridex.kreszteszt.main_graphic_elements.SettingsDialog;

public class MenuTest extends AppTestBase {

    private static final List<String> MAIN = Arrays.asList("Tesztek", "Kilépés");
    private static final List<String> SINGLE = Arrays.asList("KRESZ teszt", "Tábla teszt", "Beállítások", "Vissza");

    @Test
    public void startShowsTheSpinnerThenTheMainMenu() {
        // The activity is built directly instead of through start, so the spinner can be checked
        // before the 300 ms wait.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        // At 10 ms the spinner is showing and no menu buttons exist; by 300 ms it is gone and the
        // main menu is in place.
        idle(10);
        assertTrue(loading.isShowing());
        assertEquals("Betöltés...", org.robolectric.Shadows.shadowOf(loading).getMessage().toString());
        assertTrue(menuTitles().isEmpty());
        idle(300);
        assertFalse(loading.isShowing());
        assertEquals(MAIN, menuTitles());
        assertNotNull(activity.getSupportActionBar());
    }

    @Test
    public void menusSwitchByButtonAndBackKeyAndTheLastOneIsRestored() {
        start();
        tapMenu("Tesztek");
        assertEquals(SINGLE, menuTitles());
        back();
        assertEquals(MAIN, menuTitles());
        tapMenu("Tesztek");
        tapMenu("Vissza");
        assertEquals(MAIN, menuTitles());
        tapMenu("Tesztek");

        // A fresh start opens on the tests menu, the last menu shown, so the current menu carries
        // over between starts.
        start();
        assertEquals(SINGLE, menuTitles());
    }

    @Test
    public void settingsAreStoredAtOnceAndOkOrBackClosesThem() {
        start();
        tapMenu("Tesztek");
        tapMenu("Beállítások");
        SettingsDialog settings = shown(SettingsDialog.class);
        assertEquals("Időkorlát kikapcsolva", text(R.id.idokorlat_tv));
        Spinner spinner = activity.findViewById(R.id.spinner);
        // The count spinner defaults to 55 and has 7 choices; index 6 is the last one, 100.
        assertEquals("55", spinner.getSelectedItem());
        assertEquals(7, spinner.getCount());

        ((Switch) activity.findViewById(R.id.switch1)).setChecked(true);
        spinner.setSelection(6);
        // The preference reads below show that settings are written as soon as the controls
        // change, before OK is pressed.
        idle(10);
        assertEquals("Időkorlát bekapcsolva", text(R.id.idokorlat_tv));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("timer", false));
        assertEquals(100, PreferenceManager.getDefaultSharedPreferences(activity).getInt("count", 0));

        tapText("OK");
        assertNull(shown(SettingsDialog.class));
        tapMenu("Beállítások");
        assertEquals("100", spinner.getSelectedItem());
        assertTrue(((Switch) activity.findViewById(R.id.switch1)).isChecked());
        back();
        // The back key closes the dialog by detaching it from the layout.
        assertNull(settings.getParent());
        tapMenu("Vissza");
        assertEquals(MAIN, menuTitles());
    }

    @Test
    public void quitAndBackOnTheMainMenuFinish() {
        start();
        tapMenu("Kilépés");
        // Both Kilépés and the back key on the main menu finish the activity.
        assertTrue(activity.isFinishing());

        start();
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeIsFullScreenWithoutTitleBar() {
        start();
        assertNull(activity.getSupportActionBar());
        // In landscape there is no action bar and the fullscreen window flag is set, while the
        // menus work as they do in portrait.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        tapMenu("Tesztek");
        assertEquals(SINGLE, menuTitles());
    }
}
