/*
 * A menu entry view that inflates a text layout, adds it as its only child and shows the title of
 * the MenuData.MenuButtonType it is given. The stored type is returned unchanged, so callers can
 * tell which entry was tapped.
 */
package miridex.kreszteszt.main_graphic_elements;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import miridex.kreszteszt.R;
import miridex.kreszteszt.layout_managers.MenuData;

public class MyMenuButton extends FrameLayout {

    MenuData.MenuButtonType type;
    TextView textView;

    public MyMenuButton(Context context) {
        super(context);
        init();
    }

    public MyMenuButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyMenuButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.menu_button, null);
        addView(textView);
    }

    /**
     * The type must not be null, because its title is read straight away. The type stays null
     * until this is called.
     */
    public void setType(MenuData.MenuButtonType type) {
        this.type = type;

        String title = type.getButtonTitle();
        textView.setText(title);
    }

    public MenuData.MenuButtonType getType() {
        return type;
    }
}
