package miridex.kreszteszt.layout_managers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import miridex.kreszteszt.MainActivity;
import miridex.kreszteszt.R;
import miridex.kreszteszt.data_logic.MyConstants;
import miridex.kreszteszt.effect_collection.FromCuteCollectionEffect;
import miridex.kreszteszt.effect_collection.animators.Techniques;
import miridex.kreszteszt.helper_classes.ConvertHelper;
import miridex.kreszteszt.main_graphic_elements.MyMenuButton;
import miridex.kreszteszt.main_graphic_elements.QuestionDialog;
import miridex.kreszteszt.main_graphic_elements.SettingsDialog;

/**
 * Builds the column of menu buttons and switches menus with flip animations. The last opened menu
 * is stored in the default shared preferences under the key "menu".
 */
public class MenuManager implements OnClickListener {
    private static final int ROTATE_DURATION = 500;

    private MainActivity myActivity;

    private RelativeLayout mainLayout;

    View columnView;

    SettingsDialog settingsDialog;
    QuestionDialog questionDialog;

    private ArrayList<MyMenuButton> activeMenuButtons = new ArrayList<>();

    FromCuteCollectionEffect rotateIn, rotateOut, shakeMenuButton;

    private final int BUTTON_WIDTH;
    private final int BUTTON_HEIGHT;
    private final int BUTTONS_TOP_PADDING;
    private final int PADDING_BETWEEN_BUTTONS;

    public MenuManager(MainActivity activity) {
        myActivity = activity;
        mainLayout = myActivity.findViewById(R.id.main_content_layout);
        columnView = mainLayout.findViewById(R.id.oszlopImg);

        settingsDialog = new SettingsDialog(activity, this);
        questionDialog = new QuestionDialog(activity, this);

        // The int cast truncates the pixel value. For example, at density 2, 180 dp becomes 360
        // px.
        BUTTON_WIDTH = (int) ConvertHelper.convertDpToPixel(180, myActivity);
        BUTTON_HEIGHT = (int) ConvertHelper.convertDpToPixel(46, myActivity);
        BUTTONS_TOP_PADDING = (int) ConvertHelper.convertDpToPixel(50, myActivity);
        PADDING_BETWEEN_BUTTONS = (int) ConvertHelper.convertDpToPixel(10, myActivity);

        loadEffects();
    }

    /**
     * Only in portrait mode
     * The columnView Height must be equal to the quarter of the activity.
     * So what I have to do for set the height, i set the top padding of the imageview
     */
    public void setColumnHeight() {
        // This needs a measured layout. Before layout the height is 0, so the padding is 0. For
        // example, a height of 1600 gives 400.
        if (!myActivity.isLandscape()) {
            columnView.setPadding(0, mainLayout.getHeight() / 4, 0, 0);
        }
    }

    /**
     * Load custom animator effects
     */
    private void loadEffects() {
        rotateIn = new FromCuteCollectionEffect().setTechnique(Techniques.FlipInYNoAlpha).setDuration(ROTATE_DURATION);
        rotateOut = new FromCuteCollectionEffect().setTechnique(Techniques.FlipOutYNoAlpha).setDuration(ROTATE_DURATION);
        // The shake runs for 250 ms, half of the flip duration.
        shakeMenuButton = new FromCuteCollectionEffect().setTechnique(Techniques.MoveY).setDuration(ROTATE_DURATION / 2);
    }

    /**
     * Add new menu to the layout.
     * It will add all buttons to the layout, but not an animated way
     */
    private void addMenu(MenuData.MenuButtonType[] menu) {
        // Positions are computed from the size of activeMenuButtons, so the previous buttons must
        // already be removed and the list cleared.
        for (MenuData.MenuButtonType type : menu) {
            addButton(type);
        }

        addButtonListeners();
    }

    /**
     * Add one button to the layout.
     */
    private void addButton(MenuData.MenuButtonType type) {
        MyMenuButton btn = new MyMenuButton(myActivity);
        btn.setType(type);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Point nextButtonsPlace = getNextButtonsPlace();

        params.setMargins(nextButtonsPlace.x, nextButtonsPlace.y, 0, 0);
        mainLayout.addView(btn, params);

        activeMenuButtons.add(btn);
    }

    /**
     * If you want to add a new button to a layout, you must know where exactly you have to put in it. It return this exactly place
     */
    private Point getNextButtonsPlace() {
        Point firstButtonsPlace = getFirstButtonsPlace();

        // Each button sits one button height plus one gap below the previous one. For example,
        // with height 92 and gap 20, the third button lands at first.y + 224.
        return new Point(firstButtonsPlace.x, firstButtonsPlace.y + (activeMenuButtons.size() * (BUTTON_HEIGHT + PADDING_BETWEEN_BUTTONS)));
    }

    /**
     * If you want to add your first button to a layout, you must know where exactly the first button have to be. This method return this exactly place
     */
    private Point getFirstButtonsPlace() {
        // Horizontally centered. This depends on measured sizes, so call it only after layout.
        return new Point((mainLayout.getWidth() / 2) - (BUTTON_WIDTH / 2), columnView.getTop() + columnView.getPaddingTop() + BUTTONS_TOP_PADDING);
    }

    /**
     * Hide a menu in an animated way.
     * Loop through on activeMenuButtons and apply a custom animation effect for that
     * It is a reverse effect than showMenuAnimated method
     *
     * @param listenerAdapter this animator listener adapter will be executed after
     *                        the last button's animation is finished
     */
    private void hideMenu(final AnimatorListenerAdapter listenerAdapter) {
        // Done first so the buttons cannot be clicked while they rotate out.
        removeButtonListeners();

        for (final MyMenuButton btn : activeMenuButtons) {
            int indexOfBtn = activeMenuButtons.indexOf(btn);
            final boolean isLastBtn = indexOfBtn == activeMenuButtons.size() - 1;

            // Only the last button gets the end callback. All buttons start together with the same
            // duration, and that callback removes every button. With no active buttons it never
            // runs, and listenerAdapter is never called.
            rotateOut.applyToView(btn, isLastBtn ? new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    for (MyMenuButton btn : activeMenuButtons) {
                        mainLayout.removeView(btn);
                    }

                    activeMenuButtons.clear();

                    if (listenerAdapter != null) {
                        listenerAdapter.onAnimationEnd(animation);
                    }
                }
            } : null);
        }
    }

    /**
     * This method looping through on the buttons type array, then adding the button to the views.
     * At the last button, it will also add the click listeners.
     *
     * @param listenerAdapter - Its an animation listener. When the current menu's animation finished, it will executed
     */
    private void showMenuAnimated(final MenuData.MenuButtonType[] menu, final AnimatorListenerAdapter listenerAdapter) {
        // addMenu also attaches the click listeners, before the rotation starts.
        addMenu(menu);

        for (final MyMenuButton btn : activeMenuButtons) {
            int indexOfBtn = activeMenuButtons.indexOf(btn);
            boolean isLastBtn = indexOfBtn == activeMenuButtons.size() - 1;

            rotateIn.applyToView(btn, isLastBtn ? new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    for (MyMenuButton btn : activeMenuButtons) {
                        btn.setOnClickListener(MenuManager.this);
                    }

                    if (listenerAdapter != null) {
                        listenerAdapter.onAnimationEnd(animation);
                    }
                }
            } : null);
        }
    }

    /**
     * This method hides the current menu, and
     * shows the new menu after the hiding animation is finished
     */
    private void hideMenuWithShowingNewMenu(final MenuData.MenuButtonType[] newMenu) {
        // The new menu is added only after the old buttons are removed and the list is cleared, so
        // its buttons start from the first slot.
        hideMenu(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showMenuAnimated(newMenu, null);
            }
        });
    }

    /*Save the current menu state*/
    private void saveCurrentOpenMenu(MyConstants.Menu menu) {
        // The stored enum name is read back with valueOf. Renaming a constant makes restoring the
        // saved value throw IllegalArgumentException.
        PreferenceManager.getDefaultSharedPreferences(myActivity).edit().putString(MyConstants.ACTUAL_MENU, menu.name()).apply();
    }

    /**
     * Restores the menu without animation. A stored value that has no case here adds no buttons.
     */
    public void loadLastOpenedMenu() {
        String lastMenu = PreferenceManager.getDefaultSharedPreferences(myActivity).getString(MyConstants.ACTUAL_MENU, MyConstants.Menu.MAIN_MENU.name());
        MyConstants.Menu menu = MyConstants.Menu.valueOf(lastMenu);

        switch (menu) {
            case MAIN_MENU:
                addMenu(MenuData.mainMenu);
                break;
            case SINGLE_MODE:
                addMenu(MenuData.singlePlayerMenu);
                break;
        }
    }

    public boolean hasParentMenu() {
        for (MyMenuButton btn : activeMenuButtons) {
            if (btn.getType() == MenuData.MenuButtonType.VISSZA) {
                return true;
            }
        }

        return false;
    }

    public void navigateToParentMenu() {
        // Saved before the animation, so the stored menu is already updated even if the switch is
        // interrupted.
        saveCurrentOpenMenu(MyConstants.Menu.MAIN_MENU);
        hideMenuWithShowingNewMenu(MenuData.mainMenu);
    }

    public boolean isAnyDialogShown() {
        return settingsDialog.isShown() || questionDialog.isShown();
    }

    public void closeOpenDialog() {
        // Both dialogs are checked independently, so both are dismissed if both are shown.
        if (settingsDialog.isShown()) {
            settingsDialog.dismiss();
        }
        if (questionDialog.isShown()) {
            questionDialog.dismiss();
        }
    }

    public void onDialogDismissed() {
        // Restores the listeners that onClick removed before opening a dialog.
        addButtonListeners();
    }

    /**
     * listenerAdapter must not be null. Only the start and end events are forwarded to it.
     */
    private void showMenuButtonClickAnimation(final View targetView, final AnimatorListenerAdapter listenerAdapter) {
        shakeMenuButton.applyToView(targetView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listenerAdapter.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listenerAdapter.onAnimationEnd(animation);
            }
        });
    }

    public void removeButtonListeners() {
        for (MyMenuButton btn : activeMenuButtons) {
            btn.setOnClickListener(null);
        }
    }

    public void addButtonListeners() {
        for (MyMenuButton btn : activeMenuButtons) {
            btn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(final View view) {

        if (view instanceof MyMenuButton) {
            // Blocks further clicks while the animation runs. They are restored when the new menu
            // finishes showing, or through onDialogDismissed.
            removeButtonListeners();

            MyMenuButton btn = (MyMenuButton) view;
            switch (btn.getType()) {

                /*Egy játékos mód választása*/
                case EGYSZEMELYES:
                    // Saved before the hide animation starts, so a later load opens the
                    // single-player menu.
                    saveCurrentOpenMenu(MyConstants.Menu.SINGLE_MODE);
                    hideMenuWithShowingNewMenu(MenuData.singlePlayerMenu);
                    break;

                case VISSZA:
                    navigateToParentMenu();
                    break;

                case BEALLITASOK:
                    showMenuButtonClickAnimation(view, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            settingsDialog.show(mainLayout);
                        }
                    });
                    break;

                case INDIT:
                    showMenuButtonClickAnimation(view, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            questionDialog.show(mainLayout, QuestionDialog.Mode.KRESZ);
                        }
                    });
                    break;

                case TABLATESZT:
                    showMenuButtonClickAnimation(view, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            questionDialog.show(mainLayout, QuestionDialog.Mode.TABLA);
                        }
                    });
                    break;

                case KILEPES:
                    showMenuButtonClickAnimation(view, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            myActivity.finish();
                        }
                    });
                    break;
            }
        }
    }
}
