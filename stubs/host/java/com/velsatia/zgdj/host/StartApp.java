package com.velsatia.zgdj.host;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.main.GuideActivity;
import com.velsatia.zgdj.main.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.shadows.ShadowToast;

/**
 * Host launcher, not part of the app: the device that starts it. It starts the server stand-in on
 * a free local port, points ApiConstants.API_URL at it, starts the app under Robolectric
 * (BaseApplication, then the launcher activity of the packaged manifest), runs the main looper
 * until the screen settles, following the activities the app starts, and prints the screen on top:
 * its views with their ids and texts. On a first run it passes the guide as a user would (to the
 * last page, its button). Two arguments, a seeded user's name and password, are typed into the
 * login screen first. README "Start" runs it through exec-maven-plugin (execution "start").
 */
public class StartApp extends AppTestBase {

    public static void main(String[] args) {
        // the test runs in Robolectric's class loader: the arguments go through a property
        System.setProperty("start.args", String.join(" ", args));
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        String[] args = System.getProperty("start.args", "").trim().split("\\s+");
        launch();
        settle();
        if (current() instanceof GuideActivity) {
            passGuide();
            settle();
        }
        if (args.length >= 2 && current() instanceof LoginActivity) {
            System.out.println("log in as " + args[0]);
            submitLogin(current(), args[0], args[1]);
            settle();
        }
        System.out.println("screen: " + current().getClass().getName());
        print(current().findViewById(android.R.id.content), 1);
        View dialog = latestDialog();
        if (dialog != null) {
            System.out.println("dialog:");
            print(dialog, 1);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Swipes the guide page by page until its button shows, then taps it. */
    private void passGuide() {
        System.out.println("first run: the guide");
        ViewPager pager = findType(current().findViewById(R.id.cb_guide_main), ViewPager.class);
        for (int i = 0; i < 10; i++) {
            View button = shown(current().findViewById(android.R.id.content), R.id.btn_try_guide);
            if (button != null) {
                button.performClick();
                return;
            }
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One line per shown view with an id or a text, indented by depth. */
    private static void print(View view, int depth) {
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder();
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) {
                line.append(" \"").append(tv.getText()).append('"');
            } else if (tv.getHint() != null) {
                line.append(" (hint \"").append(tv.getHint()).append("\")");
            }
        } else if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        int childDepth = depth;
        if (line.length() > 0) {
            System.out.println(new String(new char[depth * 2]).replace('\0', ' ')
                    + view.getClass().getSimpleName() + line);
            childDepth++;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // of a pager's pages, only the one in view
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                    print(child, childDepth);
                }
            }
        }
    }
}
