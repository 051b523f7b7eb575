package miridex.kreszteszt.helper_classes;

import android.content.Context;

public abstract class ConvertHelper {

    /**
     * Scales dp by the display density, e.g. 10 dp at density 2 gives 20 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
