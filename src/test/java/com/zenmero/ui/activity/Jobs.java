package com.zenmero.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmero.R;
import com.zenmero.ServerTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What the rental job tests do as a user: open screens as their callers do, tap, pick times, read the server. */
final class Jobs {
    private Jobs() {
    }

    /** App keeps one toast for the whole run; a test starts with none so its own toasts are seen. */
    static void freshToast() {
        ReflectionHelpers.setStaticField(com.zenmero.base.App.class, "toast", null);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap; ButterKnife ignores a tap until the last one's view has run a posted task, so the time between taps is given. */
    static void click(View view) {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity starts next, once the server has answered. */
    static Intent started(Activity activity) {
        ServerTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The row view at a position of a list, laid out. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920 * 4);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Turns the wheels of the time picker on screen to the time and confirms it. */
    static void pickTime(Calendar time) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        int[] values = {time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH),
                time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)};
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            NumberPicker.OnValueChangeListener turned = ReflectionHelpers.getField(wheel, "mOnValueChangeListener");
            turned.onValueChange(wheel, wheel.getValue(), values[i]);
        }
        List<TextView> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        for (TextView t : texts) {
            if ("确定".contentEquals(t.getText())) {
                click(t);
                return;
            }
        }
        throw new AssertionError("no confirm button on the picker");
    }

    @SuppressWarnings("unchecked")
    static <V extends View> void collect(View root, Class<V> type, List<V> out) {
        if (type.isInstance(root)) {
            out.add((V) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }

    /** A time some days from now at an hour. */
    static Calendar daysFromNow(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The main screen with its home page filled from the server (default city: no location here). */
    static MainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ServerTestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerTestSupport.waitFor(() -> !text(main, R.id.tv_takeCarOutletsName_HomePageFragment).isEmpty());
        return main;
    }

    /** The car list as the home page's "choose a car now" opens it, short or long rent. */
    static Intent carListFromHome(boolean longRent) {
        MainActivity main = home();
        if (longRent) {
            click(main.findViewById(R.id.tv_longRent_HomePageFragment));
        }
        click(main.findViewById(R.id.tv_chooseCarNow_HomePageFragment));
        return shadowOf(main).getNextStartedActivity();
    }

    /** The phone of the user the test logged in. */
    private static String phone;

    /** A new user of the test's own, logged in as the login screens store it, so the seeded user stays as seeded. */
    static void loginNewUser() {
        ServerTestSupport.server();
        phone = AccountJobs.registeredUser("abc12345");
        AccountJobs.loggedIn(phone, "abc12345");
    }

    /** The logged-in user on the server (the live state). */
    static JsonObject user() {
        return ServerTestSupport.server().user(phone);
    }

    /** The user's order on the server. */
    static JsonObject order(String orderId) {
        for (JsonElement e : user().getAsJsonArray("orders")) {
            if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderId + " on the server");
    }

    static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
