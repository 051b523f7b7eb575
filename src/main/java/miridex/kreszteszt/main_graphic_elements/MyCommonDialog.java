/*
 * Builds a reusable modal card, 320dp wide and centred on a full-screen overlay, with a title,
 * description, icon and a row of buttons that subclasses add from initializeDialog. The
 * constructors inflate the card, look up its views, prepare a zoom-in and a zoom-out effect, then
 * hand over to the subclass. show attaches the overlay to a given layout and turns the button
 * listeners on only when the zoom-in ends. dismiss turns them off at once, and after the zoom-out
 * it detaches the overlay and calls the caller's adapter. The buttons and listeners lists stay
 * index-aligned, so a button at position n always gets the listener stored at n.
 */
package miridex.kreszteszt.main_graphic_elements;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import miridex.kreszteszt.R;
import miridex.kreszteszt.effect_collection.FromCuteCollectionEffect;
import miridex.kreszteszt.effect_collection.animators.Techniques;
import miridex.kreszteszt.helper_classes.ConvertHelper;

public abstract class MyCommonDialog extends RelativeLayout {

    View dialogView;
    TextView title, description;
    ImageView image;
    LinearLayout buttonLayout;
    RelativeLayout currentBackground;
    FromCuteCollectionEffect showEffect, dismissEffect;

    ArrayList<RectangleButton> buttons = new ArrayList<>();
    ArrayList<OnClickListener> listeners = new ArrayList<>();

    protected boolean shown;
    protected Handler handler;
    int buttonWidth, buttonHeight;

    public MyCommonDialog(@NonNull Context context) {
        super(context);

        init();
    }

    public MyCommonDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MyCommonDialog(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * The steps run in a fixed order: dialogView must be inflated before loadViews looks up its
     * children, and the button size must be set before initializeDialog calls addButton.
     * initializeDialog runs inside the superclass constructor, so a subclass's own field
     * initializers have not run yet when it is called.
     */
    private void init() {
        handler = new Handler();

        LayoutParams params = new LayoutParams((int) ConvertHelper.convertDpToPixel(320, getContext()), LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout, null);

        addView(dialogView, params);

        loadViews();
        loadEffects();

        // Swallow clicks so they don't reach the views behind the dialog
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ;
            }
        });

        // The 100dp by 32dp size is converted to pixels for this screen and used for every button
        // that addButton creates.
        buttonWidth = (int) ConvertHelper.convertDpToPixel(100, getContext());
        buttonHeight = (int) ConvertHelper.convertDpToPixel(32, getContext());

        initializeDialog();
    }

    private void loadViews() {
        title = dialogView.findViewById(R.id.dialogTitle);
        description = dialogView.findViewById(R.id.dialogDescription);
        image = dialogView.findViewById(R.id.imageIcon);
        buttonLayout = dialogView.findViewById(R.id.buttonLayout);
    }

    private void loadEffects() {
        showEffect = new FromCuteCollectionEffect().setTechnique(Techniques.ZoomInDown).setDuration(500);
        dismissEffect = new FromCuteCollectionEffect().setTechnique(Techniques.ZoomOutUp).setDuration(500);
    }

    protected abstract void initializeDialog();

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setDescription(String description) {
        this.description.setText(description);
    }

    public void setIconImage(int resourceID) {
        image.setImageResource(resourceID);
    }

    /**
     * The listener is only stored here and is not attached to the button. It takes effect when
     * turnOnButtonListeners runs, so a dialog that is built but not shown ignores taps.
     */
    public RectangleButton addButton(String text, OnClickListener clickListener) {
        RectangleButton button = new RectangleButton(getContext());
        button.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonLayout.addView(button, params);

        buttons.add(button);
        listeners.add(clickListener);

        return button;
    }

    /**
     * Finds each button's listener by looking up the button's position in buttons and reading
     * listeners at that same index.
     */
    protected void turnOnButtonListeners() {
        for(RectangleButton button : buttons) {
            button.setOnClickListener(listeners.get(buttons.indexOf(button)));
        }
    }

    /**
     * RectangleButton only stores the listener it is given, so passing null makes its taps do
     * nothing while its own press handling stays registered.
     */
    protected void turnOffButtonListeners() {
        for(RectangleButton button : buttons) {
            button.setOnClickListener(null);
        }
    }

    /**
     * The parent check makes a second show call a no-op while the overlay is still attached.
     * Buttons stay inert for the 500ms zoom-in, because their listeners are attached only when it
     * ends.
     */
    public void show(RelativeLayout currentBackground) {
        if(getParent() != null) {
            return;
        }

        this.currentBackground = currentBackground;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.currentBackground.addView(this, params);
        shown = true;

        showEffect.applyToView(dialogView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                turnOnButtonListeners();
            }
        });
    }

    /**
     * Does nothing if the dialog was never shown or has already been removed. The adapter is
     * called only if the removal actually happens, so it is not called when the context has gone.
     */
    public void dismiss(final AnimatorListenerAdapter adapter) {
        if(currentBackground == null) {
            return;
        }

        turnOffButtonListeners();
        shown = false;

        dismissEffect.applyToView(dialogView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(getContext() != null && currentBackground != null) {
                    currentBackground.removeView(MyCommonDialog.this);
                    currentBackground = null;

                    if(adapter != null) {
                        adapter.onAnimationEnd(animation);
                    }
                }
            }
        });
    }

    /**
     * Overrides View.isShown to return the flag instead of the view-tree visibility. The flag
     * becomes false as soon as dismiss starts, not when the zoom-out ends.
     */
    @Override
    public boolean isShown() {
        return shown;
    }
}
