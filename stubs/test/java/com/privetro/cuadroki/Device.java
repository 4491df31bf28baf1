package com.privetro.cuadroki;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.privetro.cuadroki.android.AndroidLauncher;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Device and renderer stand-in (test class path only, never in the app). Robolectric gives the
 * game's GL view no surface, so this plays the GL thread: a GL that draws nothing (compile and
 * link queries succeed, ids are handed out), one onSurfaceChanged that runs create() and resize(),
 * then onDrawFrame for each frame. It also plays the user's finger, back key and keyboard.
 */
public class Device {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    public final AndroidLauncher launcher;
    public final AndroidGraphics graphics;

    Device(AndroidLauncher launcher) {
        this.launcher = launcher;
        graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.setGL20(stub(GL20.class));
        // On a device the GL thread calls onSurfaceCreated before onSurfaceChanged; here
        // onSurfaceCreated is never called, and the size is always 480 by 800.
        graphics.onSurfaceChanged(stub(GL10.class), WIDTH, HEIGHT);
        frames(1);
    }

    /** Starts AndroidLauncher as a user's launch does and renders its first frame. */
    public static Device launch() {
        return new Device(Robolectric.buildActivity(AndroidLauncher.class).setup().get());
    }

    public CuadrokiGame game() {
        return (CuadrokiGame) launcher.getApplicationListener();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Frames run only when asked for here, not continuously as on a GL thread; the main
            // looper's queued work is drained before each one.
            shadowOf(Looper.getMainLooper()).idle();
            // This passes a null GL, where the platform passes its GL10 to every onDrawFrame.
            graphics.onDrawFrame(null);
        }
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Presses at (x0, y0) in screen pixels, slides to (x1, y1) and lifts, then a frame. */
    public void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        for (int step = 1; step <= 4; step++) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 4, y0 + (y1 - y0) * step / 4);
        }
        touch(MotionEvent.ACTION_UP, x1, y1);
        frames(1);
    }

    /** Taps the middle of a widget on the stage, then a frame. */
    public void tap(Actor actor) {
        Vector2 point = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        touch(MotionEvent.ACTION_DOWN, point.x, point.y);
        touch(MotionEvent.ACTION_UP, point.x, point.y);
        frames(1);
    }

    public void back() {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(1);
    }

    /** The text-input dialog that is open now, after the frame that posted it. */
    public AlertDialog textDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types text into the open text-input dialog and presses OK, then a frame delivers it. */
    public void type(String text) {
        AlertDialog dialog = textDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames(1);
    }

    /** The visible text button on the stage that shows text, as a user finds it. */
    public TextButton button(String text) {
        TextButton found = find(game().stage.getRoot(), text);
        if (found == null) throw new AssertionError("no button " + text + " on the screen:\n" + screen());
        return found;
    }

    static TextButton find(Actor actor, String text) {
        if (!actor.isVisible()) return null;
        if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) return (TextButton) actor;
        if (!(actor instanceof Group)) return null;
        for (Actor child : ((Group) actor).getChildren()) {
            TextButton found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The ad banner in the launcher's layout. */
    public View banner() {
        return ((ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    /** The panels on the stage, by their field names in the game, with the texts they show. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        for (Actor panel : game().stage.getActors()) {
            out.append(nameOf(panel)).append(":");
            texts(panel, out);
            out.append('\n');
        }
        return out.toString();
    }

    String nameOf(Actor actor) {
        for (Field field : CuadrokiGame.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                if (field.get(game()) == actor) return field.getName();
            } catch (Exception e) {
                // a static or unreadable field names no panel
            }
        }
        return actor.getClass().getSimpleName();
    }

    static void texts(Actor actor, StringBuilder out) {
        if (!actor.isVisible()) return;
        if (actor instanceof TextButton) {
            out.append(" [").append(((TextButton) actor).getText()).append(']');
        } else if (actor instanceof Label) {
            out.append(" \"").append(((Label) actor).getText()).append('"');
        } else if (actor instanceof List) {
            out.append(" ").append(((List<?>) actor).getItems());
        } else if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) texts(child, out);
        }
    }

    static int nextId = 1;

    @SuppressWarnings("unchecked")
    static <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                Class<?> returns = method.getReturnType();
                if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                    int pname = (Integer) args[1];
                    ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                } else if (name.startsWith("glGen") && args != null && args.length == 2) {
                    IntBuffer ids = (IntBuffer) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) ids.put(ids.position() + i, nextId++);
                } else if ((name.startsWith("glGen") || name.startsWith("glCreate")) && returns == int.class) {
                    return nextId++;
                }
                // Every string query, including vendor, renderer and extensions, gets this same
                // text, where a real driver answers each one differently.
                if (returns == String.class) return "OpenGL ES 2.0";
                if (returns == boolean.class) return name.equals("equals") && proxy == args[0];
                // Other int queries answer 0, and buffers passed to other queries such as
                // glGetIntegerv are left untouched, where a real driver fills them.
                if (returns == int.class) return name.equals("hashCode") ? System.identityHashCode(proxy) : 0;
                if (returns == float.class) return 0f;
                return null;
            }
        });
    }
}
