package com.welvodex.reroyal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvodex.billing.Billing;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.job.ItemUpdate;
import com.welvodex.reroyal.job.JobActivity;
import com.welvodex.reroyal.loginsection.Login_new1;
import com.welvodex.reroyal.search.track_and_paymentgatway.Payment_gatway;
import com.welvodex.stub.AsmxServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's tests: a fresh stand-in web-service server for each test, the app's
 * Base_url_service pointed at it, and helpers that move through the app as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected AsmxServer server;
    private final List<Runnable> pending = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = AsmxServer.start(0);
        Base_url_service.Erp_path = server.base(AsmxServer.HUGEL);
        Base_url_service.Erp_path_welvodex = server.base(AsmxServer.WELVODEX);
        Base_url_service.Success_Neet = server.base(AsmxServer.SUCCESS_NEET);
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        // the screens also load addresses written in the code (the "not available" pictures, http://203.0.113.10/...):
        // this machine's stand-in server is their proxy, and answers them 404
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.base(AsmxServer.HUGEL)).getPort()));
        // FileProvider keeps its roots in a static cache; each test has its own storage folders
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // so does Material's SnackbarManager: a Snackbar still showing at the end of a test would hold back the next test's
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        // the billing stand-in answers unpaid unless the test itself says otherwise
        Billing.answerPaid(false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the web calls the app has started, and the main-thread work that follows, until none is left. */
    protected void settle() {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pending.isEmpty()) {
                return;
            }
            List<Runnable> now = new ArrayList<>(pending);
            pending.clear();
            for (Runnable task : now) {
                task.run();
            }
        }
    }

    protected <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    protected <T extends Activity> T launch(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        settle();
        return started;
    }

    /** The screen the app started last: asserts its class and opens it with the app's own intent. */
    protected <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    /** Drops the record of started screens, so that next() sees only what comes after. */
    protected void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** Types into a field, which takes the focus as it does under a person's finger. */
    protected void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * The text of the Snackbar the screen shows now (null when none shows); then the time passes in which a
     * person reads it and it goes, so that the screen's next Snackbar doesn't have to push it away.
     */
    protected String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return text == null ? null : text.getText().toString();
    }

    /** What the view shows once Picasso, which loads on its own threads, has set it (null if it never does). */
    protected static Drawable loaded(ImageView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return view.getDrawable();
    }

    /** Grants the location permission and, if asked, gives the device a GPS fix. */
    protected void locate(boolean fix) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (fix) {
            LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(12.97);
            here.setLongitude(77.59);
            shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        }
    }

    /** Logs in through the launcher screen and returns the Dashboard it opens. */
    protected Dashboard login(String user, String password) {
        Login_new1 login = launch(Login_new1.class);
        type(login, R.id.username, user);
        type(login, R.id.textpassword, password);
        click(login, R.id.signin_bn_tv);
        return next(Dashboard.class);
    }

    /** Taps the Dashboard menu entry with this title. */
    protected void openMenu(Dashboard dashboard, String title) {
        ListView menu = dashboard.findViewById(R.id.list_menu);
        ListAdapter adapter = menu.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (title.equals(adapter.getItem(i))) {
                menu.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** The job rows of a tab of the jobs screen (0 New, 1 Applied, 2 Expired). */
    protected ListView tab(JobActivity jobs, int position) {
        ViewPager pager = jobs.findViewById(R.id.container);
        pager.setCurrentItem(position);
        settle();
        Fragment fragment = jobs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
        ListView rows = fragment.getView().findViewById(R.id.listViewPaidDetail);
        shadowOf(rows).populateItems();
        return rows;
    }

    protected static String title(ListView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.txtjobtitle)).getText().toString();
    }

    /** Taps a button of the job row with this title. */
    protected void tap(ListView rows, String title, int button) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(title(rows, i))) {
                rows.getChildAt(i).findViewById(button).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no job " + title);
    }

    /** Opens, as this user, the payment of the membership of the new job with this title. */
    protected Payment_gatway subscribe(String user, String password, String title) {
        openMenu(login(user, password), "Jobs");
        tap(tab(next(JobActivity.class), 0), title, R.id.bt_subscribe);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.pay_subscription).performClick();
        settle();
        return next(Payment_gatway.class);
    }

    /** Pays that membership (the test has the billing answer paid) and opens the job's details from the apply button it brings. */
    protected ItemUpdate member(String user, String password, String title) {
        click(subscribe(user, password, title), R.id.bt_pay);
        tap(tab(next(JobActivity.class), 0), title, R.id.bt_apply);
        return next(ItemUpdate.class);
    }

    /** Pays the membership and then the fee of the job: the user has applied for it. Returns the jobs screen the app goes back to. */
    protected JobActivity apply(String user, String password, String title) {
        click(member(user, password, title), R.id.bt_apply);
        click(next(Payment_gatway.class), R.id.bt_pay);
        return next(JobActivity.class);
    }

    /** A row of the screen's list_menu_items list, laid out as on a phone. */
    protected static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list_menu_items);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the file chooser the screen started with the file. */
    protected void pick(Activity activity, File file) {
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** A 40 x 30 PNG picture in the Downloads folder, for a file chooser to answer with. */
    protected static File picture(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
