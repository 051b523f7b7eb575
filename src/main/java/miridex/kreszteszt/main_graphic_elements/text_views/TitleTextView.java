/*
 * A text view whose every constructor ends by calling initView, which loads title.ttf from the app
 * assets and sets it as the typeface, so XML-inflated and code-built instances look the same.
 */
package miridex.kreszteszt.main_graphic_elements.text_views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TitleTextView extends AppCompatTextView {

    public TitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleTextView(Context context) {
        super(context);
        initView();
    }

    public void initView()
    {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "title.ttf");
        setTypeface(tf);
    }
}
