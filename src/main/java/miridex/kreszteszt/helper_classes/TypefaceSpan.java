package miridex.kreszteszt.helper_classes;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets the typeface on a text span. Typefaces loaded from assets are shared between all instances.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    //TEXT TERÜLETEKEN BIZONYOS FELIRATOK MEGJELENÍTÉSÉHEZ, A KEZELÉSÉHEZ SZÜKSÉGES CLASS

    private static LruCache<String, Typeface> sTypefaceCache =
            new LruCache<>(12);/*Cache az utoljára használt Typeface
            objektumokkal, mely optimalizálja a rendszer
                erőforrásainak használatát, és felgyorsítja a betöltést*/


    /*A Typeface objektum*/
    private Typeface mTypeface;

    public TypefaceSpan(Context context, String typefaceName) {
        /*
        Ha nem találta a cache-ben a Typeface objektumot, akkor
        létrehozza és belerakja a cache-be

        @param Context context - A pillanatnyi Context a createFromAsset() metódushoz
        @param String typefaceName - A betűtípus asset elérési útja

        */
        mTypeface = sTypefaceCache.get(typefaceName);

        // Between the get and the put another caller may also create the same typeface. The later
        // put simply replaces the entry.
        if (mTypeface == null) {/*Itt hozza létre a Typeface objektumot*/
            mTypeface = Typeface.createFromAsset(context.getApplicationContext()
                    .getAssets(), typefaceName);


            /*A létrehozott Typeface objektum elhelyezése a cache-ben*/
            sTypefaceCache.put(typefaceName, mTypeface);
        }
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        /*
        Ezzel a metódussal lehet befolyásolni a méretezését a DrawText-nek.
        Beállítja a Span-ra a létrehozott Typeface-t, illetve
        bekapcsolja a subpixel szövegmegjelenítést
        */
        p.setTypeface(mTypeface);
        // OR-ed into the existing flags so the other paint flags are kept.
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        /*
        Ezzel a metódussal lehet befolyásolni a megrajzolását a DrawText-nek.
        Beállítja a Span-ra a létrehozott Typeface-t, illetve
        bekapcsolja a subpixel szövegmegjelenítést
    */
        tp.setTypeface(mTypeface);
        // It must match updateMeasureState, otherwise the measured widths would differ from the
        // drawn text.
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}/*TypefaceSpan*/
