/*
 * Fixed menu layouts as arrays of button kinds, plus the Hungarian caption shown on each kind of
 * button.
 */
package miridex.kreszteszt.layout_managers;

public abstract class MenuData {
    /**
     * Array order is the on-screen order: each added button sits one button height plus spacing
     * below the previous one.
     */
    public static MenuButtonType[] mainMenu = new MenuButtonType[]{
            MenuButtonType.EGYSZEMELYES, MenuButtonType.KILEPES
    };

    public static MenuButtonType[] singlePlayerMenu = new MenuButtonType[]{
            MenuButtonType.INDIT, MenuButtonType.TABLATESZT, MenuButtonType.BEALLITASOK, MenuButtonType.VISSZA
    };

    public enum MenuButtonType {
        EGYSZEMELYES,
        KILEPES,
        VISSZA,
        INDIT,
        BEALLITASOK,
        SEGITSEG,
        TABLATESZT;

        /**
         * Maps each constant to its caption through a switch; the default branch runs only for a
         * constant that has no case of its own.
         */
        public String getButtonTitle() {
            switch (this) {
                case EGYSZEMELYES:
                    return "Tesztek";
                case KILEPES:
                    return "Kilépés";
                case VISSZA:
                    return "Vissza";
                case INDIT:
                    return "KRESZ teszt";
                case BEALLITASOK:
                    return "Beállítások";
                case SEGITSEG:
                    return "Útmutató";
                case TABLATESZT:
                    return "Tábla teszt";
                default:
                    return "";
            }
        }
    }

}
