package miridex.kreszteszt;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class MenuTest extends AppTestBase {

    @Test
    public void firstStartShowsMainMenu() {
        start();
        assertEquals(Arrays.asList("Tesztek", "Kilépés"), menuTitles());
        tapMenu("Tesztek");
        assertEquals(Arrays.asList("KRESZ teszt", "Tábla teszt", "Beállítások", "Vissza"), menuTitles());
    }
}
