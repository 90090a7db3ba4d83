package com.dalnonix.fitness.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;

import b.a.b.f.ConnectionResponseListener;
import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.user.ManagerApiWebUser;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.apiweb.volley.VolleySingletonKotlin;
import com.dalnonix.billing.ManagerBillingDalnonix;
import com.dalnonix.fitness.StartSupport;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** What the legacy screen tests share: the legacy managers made anew against the local stand-in server. */
public final class LegacySupport {

    /**
     * Drops the legacy web-API managers that an earlier test's application made, as a new process has none: new ones
     * read the settings, which point at the stand-in server.
     */
    public static void resetManagers() throws Exception {
        setStatic(ManagerApiWebUser.class, "instancia", null);
        setStatic(ManagerApiWebFitness.class, "instance", null);
        setStatic(ManagerBillingDalnonix.class, "instance", null);
        setStatic(VolleySingletonKotlin.class, "INSTANCE", null);
    }

    /** Points new legacy managers at the server at base and logs its demo user in. */
    static DalnonixUser logIn(Context context) throws Exception {
        return logIn(context, "demo@example.com", "demo1234");
    }

    /** Points new legacy managers at the server at base and logs this user in. */
    static DalnonixUser logIn(Context context, String username, String password) throws Exception {
        setStatic(ManagerDalnonixDataRegistro.class, "instance", null);
        setStatic(ManagerDalnonixSensors.class, "instance", null);
        resetManagers();
        return answerOf(listener -> ManagerApiWebUser.getInstance(context).requestLogin(context, "app", username, password, listener));
    }

    /** Registers a new user on the server at base, as the legacy sign-up does. */
    static void register(Context context, String username, String password) throws Exception {
        resetManagers();
        DalnonixUser newUser = new DalnonixUser();
        newUser.setClientId("app");
        newUser.setUsername(username);
        LegacySupport.<DalnonixUser>answerOf(listener -> ManagerApiWebUser.getInstance(context).requestRegister(context, newUser, password, listener));
    }

    /** Makes a legacy web-API call with a listener and waits for its answer; an error answer fails the test. */
    public static <T> T answerOf(Consumer<ConnectionResponseListener<T>> call) {
        List<T> answer = new ArrayList<>();
        call.accept(new ConnectionResponseListener<T>() {
            @Override
            public void onResponseOk(T response) {
                answer.add(response);
            }

            @Override
            public void onResponseError(String error, int code) {
                throw new AssertionError(code + " " + error);
            }
        });
        waitFor(() -> !answer.isEmpty());
        return answer.get(0);
    }

    /** Scans the simulated sensors and connects the one of this kind (1 the smart trainer), as the device search does. */
    public static void connectSensor(Context context, int kind) {
        StartSupport.INSTANCE.phoneBluetooth(context);
        ManagerDalnonixSensors sensors = ManagerDalnonixSensors.getInstance(context);
        sensors.setSensorMode(0);
        sensors.startScan();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (b.a.d.p.DalnonixDevice device : sensors.getFoundDevices()) {
            if (device.getType() == kind) sensors.connect(device);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Every shown view of root that takes a tap shows a word (or a picture) and is at least
     * 32 dp in each direction once laid out. Layers that take taps anywhere on root are no button.
     */
    public static void assertTapTargetsShowAWord(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> faults = new ArrayList<>();
        collectTapTargetFaults(root, root, faults);
        assertTrue(faults.toString(), faults.isEmpty());
    }

    /** The dialog's view fills its window's content with an opaque background: nothing of the screen beneath shows through. */
    public static void assertCoversTheScreenBeneath(DialogFragment dialog) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.requireView();
        View content = dialog.requireDialog().getWindow().findViewById(android.R.id.content);
        assertTrue("no opaque background", view.getBackground() != null && view.getBackground().getOpacity() == PixelFormat.OPAQUE);
        assertTrue(view.getWidth() + "x" + view.getHeight() + " in " + content.getWidth() + "x" + content.getHeight(),
                view.getWidth() == content.getWidth() && view.getHeight() == content.getHeight());
    }

    /** Each of these toolbar actions, as root shows it, reads a word (no resource name) and draws an icon of its own. */
    public static void assertActionsReadWordsWithTheirOwnIcons(View root, int... ids) {
        List<Bitmap> icons = new ArrayList<>();
        for (int id : ids) {
            ActionMenuItemView action = root.findViewById(id);
            String title = action.getItemData().getTitle().toString();
            assertTrue(title, title.matches("[A-Z][a-z]+( [a-z]+)*"));
            Bitmap icon = drawn(action.getCompoundDrawables()[0]);
            for (Bitmap other : icons) assertFalse(title + " draws another action's icon", icon.sameAs(other));
            icons.add(icon);
        }
    }

    /** What the icon draws at its own size. */
    public static Bitmap drawn(Drawable icon) {
        Drawable copy = icon.getConstantState().newDrawable().mutate();
        Bitmap bitmap = Bitmap.createBitmap(copy.getIntrinsicWidth(), copy.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        copy.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        copy.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Each of these views of root draws something that stands off what lies behind it (3:1 or more): root drawn with
     * the view and drawn without it differ that much at some pixel of the view. Needs native graphics.
     */
    public static void assertDrawnStandingOff(View root, int... ids) {
        int[] origin = new int[2];
        root.getLocationInWindow(origin);
        for (int id : ids) {
            View view = root.findViewById(id);
            Bitmap with = drawn(root);
            view.setVisibility(View.INVISIBLE);
            Bitmap without = drawn(root);
            view.setVisibility(View.VISIBLE);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            double most = 1;
            for (int x = Math.max(0, at[0] - origin[0]); x < Math.min(root.getWidth(), at[0] - origin[0] + view.getWidth()); x++) {
                for (int y = Math.max(0, at[1] - origin[1]); y < Math.min(root.getHeight(), at[1] - origin[1] + view.getHeight()); y++) {
                    most = Math.max(most, ColorUtils.calculateContrast(with.getPixel(x, y) | 0xFF000000, without.getPixel(x, y) | 0xFF000000));
                }
            }
            String name = root.getResources().getResourceEntryName(id);
            assertTrue(name + " stands off " + String.format("%.2f", most) + ":1", most >= 3);
        }
    }

    /** What the view draws at its size. */
    public static Bitmap drawn(View root) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void collectTapTargetFaults(View root, View view, List<String> faults) {
        if (!view.isShown()) return;
        boolean layer = view.getWidth() >= root.getWidth() && view.getHeight() >= root.getHeight();
        if ((view.hasOnClickListeners() || view instanceof CompoundButton) && !layer) {
            String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
            float min = 32 * view.getResources().getDisplayMetrics().density;
            if (!showsSomething(view)) faults.add(name + " shows no word");
            else if (view.getWidth() < min || view.getHeight() < min) faults.add(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTapTargetFaults(root, ((ViewGroup) view).getChildAt(i), faults);
        }
    }

    private static boolean showsSomething(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().toString().trim().length() > 0) return true;
            for (Drawable d : text.getCompoundDrawables()) if (d != null) return true;
            return view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null;
        }
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.isShown() && showsSomething(child)) return true;
            }
        }
        return false;
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
