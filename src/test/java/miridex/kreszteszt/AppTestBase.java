/*
 * Shared base for the Robolectric UI tests. start builds MainActivity and advances the main looper
 * past the loading delay. The tap helpers click a view and then advance the looper, so animations
 * and posted work finish before the next assertion. The controller and activity fields are set by
 * start and read by every other helper, so start must run first in each test. setPrefs writes the
 * question count and timer flag that the tests use to choose a test's size and timing.
 */
package miridex.kreszteszt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import miridex.kreszteszt.main_graphic_elements.MyMenuButton;
import miridex.kreszteszt.main_graphic_elements.RectangleButton;

/**
 * Drives MainActivity as a user would: starts it, taps views, lets the animations play.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // 300 ms of looper time lets the startup spinner close and the main menu appear; at 10 ms
        // the menu is still empty.
        idle(300);
        return activity;
    }

    protected static void idle(long millis) {
        // Advances the paused main looper's clock, running every message and animator frame due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected void setPrefs(int count, boolean timer) {
        // commit writes synchronously, so the values are stored before the next line starts or
        // reopens a test.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putInt("count", count).putBoolean("timer", timer).commit();
    }

    protected ViewGroup mainLayout() {
        return activity.findViewById(R.id.main_content_layout);
    }

    protected List<MyMenuButton> menuButtons() {
        // Only direct children of the main layout are read, in layout order, so the titles come
        // out in the order they are shown.
        List<MyMenuButton> buttons = new ArrayList<>();
        for (int i = 0; i < mainLayout().getChildCount(); i++) {
            if (mainLayout().getChildAt(i) instanceof MyMenuButton) {
                buttons.add((MyMenuButton) mainLayout().getChildAt(i));
            }
        }
        return buttons;
    }

    protected List<String> menuTitles() {
        List<String> titles = new ArrayList<>();
        for (MyMenuButton button : menuButtons()) {
            titles.add(button.getType().getButtonTitle());
        }
        return titles;
    }

    /** Taps the menu button with this title and waits for its animations. */
    protected void tapMenu(String title) {
        for (MyMenuButton button : menuButtons()) {
            if (button.getType().getButtonTitle().equals(title)) {
                button.performClick();
                // A fixed 1200 ms of looper time gives the tap's animations and delayed work time
                // to finish before the caller looks at the screen.
                idle(1200);
                return;
            }
        }
        // The message lists the titles that are present, so a wrong menu state shows up in the
        // failure.
        throw new AssertionError("no menu button " + title + " in " + menuTitles());
    }

    protected void tap(int id) {
        tap(activity.findViewById(id));
    }

    protected void tap(View view) {
        view.performClick();
        idle(1200);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void back() {
        activity.onBackPressed();
        idle(1200);
    }

    /** Taps the view that shows this text: a RectangleButton's text taps the button. */
    protected void tapText(String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        tap(view.getParent() instanceof RectangleButton ? (View) view.getParent() : view);
    }

    private static View find(View root, String text) {
        // isShown also checks the ancestors, so a view with the same text under a hidden parent is
        // skipped.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order, so when several shown views have the text, the first one
            // found wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first child of the main layout of this type, or null. */
    protected <T extends View> T shown(Class<T> type) {
        // Only direct children are checked, so a dialog nested deeper in the layout returns null.
        for (int i = 0; i < mainLayout().getChildCount(); i++) {
            if (type.isInstance(mainLayout().getChildAt(i))) {
                return type.cast(mainLayout().getChildAt(i));
            }
        }
        return null;
    }
}
