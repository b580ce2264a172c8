/*
 * Drives the app's screens under Robolectric against a MockWebServer bound to port 8080, the port
 * that the shared Retrofit instance's base URL names, so every network call the activities make
 * lands in the dispatcher set up before each test. The dispatcher answers from a path-keyed map of
 * JSON bodies that tests may overwrite. It serves a PNG at /flag.png, and two volatile fields can
 * switch it to one canned failure or a header delay. Tests build activities with Robolectric, poll
 * the main looper through Start.idleUntil and the listed helper until rows appear, then read the
 * rows back through text and label. After each test the server shuts down and the client's pool is
 * emptied, so the next test binds a fresh server on the same port.
 */
package com.pririnor.number;

import static com.pririnor.number.Start.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdView;
import com.pririnor.number.network.RetrofitClientInstance;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import dmax.dialog.SpotsDialog;

/** Each job of the app, through its screens as they join, against a MockWebServer on the base URL. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Paths the dispatcher keys on; they are compared against the request's encoded path, so query
     * strings such as ?no=CA do not affect the lookup.
     */
    private static final String COUNTRIES = "/admin/API/country_catagory.php";
    private static final String NUMBERS = "/admin/API/get_lsit.php";
    private static final String MESSAGES = "/API/getAllMessages.php";

    private final MockWebServer server = new MockWebServer();
    /**
     * Replies by path, refilled in startServer before each test; a test may replace an entry
     * before opening a screen, and a path with no entry gets a 404.
     */
    private final Map<String, String> bodies = new HashMap<>();
    /**
     * volatile because the dispatcher runs on MockWebServer's threads while the test thread writes
     * these; failure, when set, answers every request including the flag, and delay holds back
     * only the headers of JSON replies.
     */
    private volatile MockResponse failure;
    private volatile long delay;

    @Before
    public void startServer() throws Exception {
        // Two countries, so a tap on row 1 can be told apart from a tap on row 0 by the code it
        // passes on.
        bodies.put(COUNTRIES, "[{\"country_name\":\"Canada\",\"country_code\":\"CA\"},"
                + "{\"country_name\":\"Germany\",\"country_code\":\"DE\"}]");
        // The two puka values, New and Old, give one row in each label state that the numbers test
        // checks.
        bodies.put(NUMBERS, "[{\"ToNumber\":\"+15875550142\",\"time\":\"2 hours ago\",\"puka\":\"New\"},"
                + "{\"ToNumber\":\"+15875550187\",\"time\":\"3 days ago\",\"puka\":\"Old\"}]");
        bodies.put(MESSAGES, "[{\"ToNumber\":\"+15875550142\",\"FromNumber\":\"Bank\","
                + "\"Messagebody\":\"Code 2342\",\"message_time\":\"09:40\"}]");
        // Read relative to the working directory, so the tests must run where stubs/flag.png
        // resolves; if the file is absent, readAllBytes throws and every test fails in setup.
        byte[] flag = Files.readAllBytes(Paths.get("stubs/flag.png"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (failure != null) {
                    return failure;
                }
                // Checked before the map lookup; getPath includes any query, so only an exact
                // /flag.png matches.
                if (request.getPath().equals("/flag.png")) {
                    return new MockResponse().setBody(new Buffer().write(flag));
                }
                // encodedPath drops the query, so a POST to NUMBERS?no=CA still finds the NUMBERS
                // body.
                String body = bodies.get(request.getRequestUrl().encodedPath());
                return body == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(body).setHeadersDelay(delay, TimeUnit.MILLISECONDS);
            }
        });
        // A fixed port to match the base URL; if another process holds 8080, start throws and
        // every test fails in setup.
        server.start(8080);
    }

    /**
     * Also drops the app's pooled connections to this server: OkHttp hands a connection whose
     * connect a cancel cut short to the next call, which then retries it without end.
     */
    @After
    public void stopServer() throws Exception {
        server.shutdown();
        ((OkHttpClient) RetrofitClientInstance.getRetrofitInstance().callFactory()).connectionPool().evictAll();
    }

    @Test
    public void launcherListsTheCountries() throws Exception {
        // Goes through the manifest's launcher entry rather than naming a class, so these
        // assertions hold for whichever activity the manifest marks MAIN/LAUNCHER.
        AppCompatActivity activity = (AppCompatActivity) Start.launch();

        assertEquals("Select a Country", activity.getSupportActionBar().getTitle());
        // Checked right after setup, before the looper has delivered the reply; once listed has
        // seen two rows, the spinner must be dismissed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SpotsDialog);
        RecyclerView list = listed(activity, R.id.customRecyclerView, 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // takeRequest blocks until a request is recorded and returns the earliest one, here the
        // countries call.
        assertEquals("GET", server.takeRequest().getMethod());
        assertEquals("Canada", text(list, 0, R.id.title));
        assertEquals("CA", text(list, 0, R.id.descrp));
        assertEquals("Germany", text(list, 1, R.id.title));
        assertEquals("DE", text(list, 1, R.id.descrp));
    }

    @Test
    public void tapOnACountryOpensItsNumbers() throws Exception {
        CatagoryList activity = Robolectric.buildActivity(CatagoryList.class).setup().get();
        // Row 1 is Germany, so the extra must be DE, not the CA of row 0.
        listed(activity, R.id.customRecyclerView, 2).getChildAt(1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("DE", started.getStringExtra("country_code"));
    }

    @Test
    public void numbersOfTheCountryAreListedAndATapOpensTheMessages() throws Exception {
        SecondActivity activity = openNumbers();
        RecyclerView list = listed(activity, R.id.customRecyclerViewNew, 2);

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The country code rides in the query string as no, even though the method is POST.
        assertEquals(NUMBERS + "?no=CA", request.getPath());
        assertEquals("Select a Number", activity.getSupportActionBar().getTitle());
        assertEquals("+15875550142", text(list, 0, R.id.name));
        assertEquals("2 hours ago", text(list, 0, R.id.times1));
        assertEquals("New", text(list, 0, R.id.times2));
        // Row 0's puka is New and row 1's is Old; the test fixes the colour the adapter gives
        // each: a set colour for New, transparent for Old.
        assertEquals(Color.parseColor("#D81B60"), label(list, 0).getCurrentTextColor());
        assertEquals("Old", text(list, 1, R.id.times2));
        assertEquals(Color.TRANSPARENT, label(list, 1).getCurrentTextColor());

        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThirdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("+15875550187", started.getStringExtra("ToNumber"));
    }

    @Test
    public void messagesOfTheNumberAreListedUnderTheDialog() throws Exception {
        // Adds a film_image field to the single message object, pointing at the dispatcher's
        // /flag.png, so the row's image view has something to load.
        bodies.put(MESSAGES, bodies.get(MESSAGES).replace("}]", ",\"film_image\":\"http://localhost:8080/flag.png\"}]"));
        ThirdActivity activity = openMessages();
        // ThirdActivity shows this dialog on open; pressing btnDismiss must close it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnDismiss).performClick();
        assertFalse(dialog.isShowing());

        RecyclerView list = listed(activity, R.id.customRecyclerViewLast, 1);
        assertEquals("+15875550142", ((TextView) activity.findViewById(R.id.film_name)).getText().toString());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The plus sign of the number is percent-encoded in the query as %2B.
        assertEquals(MESSAGES + "?no=%2B15875550142", request.getPath());
        assertEquals("Bank", text(list, 0, R.id.nameLast));
        assertEquals("Code 2342", text(list, 0, R.id.descLast));
        assertEquals("09:40", text(list, 0, R.id.timeLast));
        ImageView image = list.getChildAt(0).findViewById(R.id.filmImageLast);
        // The image loads off the main thread, so the looper is polled until a drawable is set,
        // within idleUntil's 5 s bound.
        assertTrue(idleUntil(() -> image.getDrawable() != null));

        // A message row has no tap action.
        list.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedCallsAndErrorRepliesShowTheToastOnEveryScreen() throws Exception {
        // Two kinds of failure: a dropped connection never yields a reply, while a 500 is a
        // delivered reply with an error code; both must end in the same toast.
        for (MockResponse reply : new MockResponse[] {
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START),
                new MockResponse().setResponseCode(500)}) {
            failure = reply;
            Robolectric.buildActivity(CatagoryList.class).setup();
            assertFailureToast();
            // The latest dialog is the spinner the screen just opened, and a failed load must
            // close it.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            openNumbers();
            assertFailureToast();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            openMessages();
            assertFailureToast();
        }
    }

    @Test
    public void aScreenDestroyedWhileItsListLoadsClosesItsSpinnerAndDropsTheReply() throws Exception {
        // Each JSON reply's headers are held back 500 ms, so the reply arrives only after the
        // screen has been destroyed.
        delay = 500;
        for (Class<? extends Activity> screen : Arrays.asList(CatagoryList.class, SecondActivity.class)) {
            // Not yet visible: under Robolectric a visible spinner animates until the reply comes.
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen, new Intent().putExtra("country_code", "CA")).create();
            Dialog spinner = ShadowDialog.getLatestDialog();
            assertTrue(spinner.isShowing());
            controller.destroy();
            assertFalse(spinner.isShowing());

            // 150 steps of 10 ms, about 1.5 s of both real and looper time, outlast the 500 ms
            // delay, so the late reply has come in; the adapter must still be null and no toast
            // shown.
            idleUntil(() -> false, 150);
            int id = screen == CatagoryList.class ? R.id.customRecyclerView : R.id.customRecyclerViewNew;
            assertNull(((RecyclerView) controller.get().findViewById(id)).getAdapter());
            assertNull(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void copyImagePutsTheNumberOnTheClipboard() throws Exception {
        ThirdActivity activity = openMessages();
        activity.findViewById(R.id.copy_number).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text must equal the ToNumber extra that openMessages passes.
        assertEquals("+15875550142", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied from Number!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipeReloadsTheMessagesAndTheSpinnerStopsAfterFourSeconds() throws Exception {
        ThirdActivity activity = openMessages();
        ShadowDialog.getLatestDialog().dismiss();
        listed(activity, R.id.customRecyclerViewLast, 1);
        // The new body has two rows instead of one, so a reloaded count of 2 proves that a second
        // fetch happened.
        bodies.put(MESSAGES, "[{\"FromNumber\":\"Bank\",\"Messagebody\":\"Code 2342\",\"message_time\":\"09:40\"},"
                + "{\"FromNumber\":\"Shop\",\"Messagebody\":\"Shipped\",\"message_time\":\"09:55\"}]");

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        long now = SystemClock.uptimeMillis();
        // The touch runs from y 10 to 400 in 20-pixel moves, a downward pull from the top long
        // enough to start a refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 400; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        // The swipe turns the spinner on; the listener is called as the spinner's animation ends,
        // which takes frames that Robolectric does not draw.
        assertTrue(swipe.isRefreshing());
        // mListener is private in SwipeRefreshLayout, so reflection fetches the listener the
        // activity set, and the test calls it directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        RecyclerView reloaded = listed(activity, R.id.customRecyclerViewLast, 2);
        assertEquals("Shop", text(reloaded, 1, R.id.nameLast));
        assertTrue(swipe.isRefreshing());
        // The spinner stays on after the rows arrive and is turned off only by work due 4 s later
        // on the looper; idleMainLooper advances the clock by that much.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void messagesScreenRunsTheAdsThroughTheStandIns() throws Exception {
        ThirdActivity activity = openMessages();
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // The banner container must hold exactly one child, the AdView the activity adds.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void backFinishesTheMessagesAndUpLeadsToTheCountries() throws Exception {
        ThirdActivity third = openMessages();
        // onBackPressed on the messages screen must finish it.
        third.onBackPressed();
        assertTrue(third.isFinishing());

        for (AppCompatActivity activity : new AppCompatActivity[] {
                openNumbers(),
                Robolectric.buildActivity(PrivateNumbers.class).setup().get()}) {
            // clickMenuItem returns whether the activity handled the Up item, and both screens
            // must name CatagoryList as their parent.
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            assertEquals(CatagoryList.class.getName(),
                    activity.getSupportParentActivityIntent().getComponent().getClassName());
        }
    }

    @Test
    public void privateNumbersOpensWithItsTitleAndChevron() {
        PrivateNumbers activity = Robolectric.buildActivity(PrivateNumbers.class).setup().get();
        assertEquals("Private Numbers", activity.getSupportActionBar().getTitle());
        assertNotNull(((Toolbar) activity.findViewById(R.id.main_toolbar)).getNavigationIcon());
    }

    @Test
    public void everyFontComesFromTheAssets() {
        Context context = RuntimeEnvironment.getApplication();
        // Only checks that each call returns a non-null typeface when given the application
        // context.
        assertNotNull(FontSetter.setFontRoboto(context));
        assertNotNull(FontSetter.setFontUbuntu(context));
        assertNotNull(FontSetter.setFontRalewayRegular(context));
        assertNotNull(FontSetter.setFontRalewayMedium(context));
        assertNotNull(FontSetter.setFontRalewaySemibold(context));
        assertNotNull(FontSetter.setFontRalewayBold(context));
    }

    /**
     * Passes the number the MESSAGES body uses, so the request's query and the film_name text can
     * be checked against it.
     */
    private ThirdActivity openMessages() {
        return Robolectric.buildActivity(ThirdActivity.class, new Intent().putExtra("ToNumber", "+15875550142"))
                .setup().get();
    }

    /**
     * CA is the first country's code, the value expected in the ?no= query.
     */
    private SecondActivity openNumbers() {
        return Robolectric.buildActivity(SecondActivity.class, new Intent().putExtra("country_code", "CA"))
                .setup().get();
    }

    private static void assertFailureToast() throws InterruptedException {
        // Waits up to 5 s for any toast, checks its text, then resets ShadowToast, so the next
        // screen in the loop must raise a toast of its own.
        assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Something went wrong...Please try later!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    private static RecyclerView listed(Activity activity, int id, int rows) throws InterruptedException {
        // Polls until the adapter is set and exactly rows children are bound; one row too many or
        // too few runs out the 5 s and fails the assertion.
        assertTrue(idleUntil(() -> {
            RecyclerView list = activity.findViewById(id);
            return list.getAdapter() != null && list.getChildCount() == rows;
        }));
        return activity.findViewById(id);
    }

    /**
     * The row index is the child position in the RecyclerView, which matches the data position
     * only while the list sits unscrolled at its top.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * times2 carries the puka text, so its text colour is the label colour the numbers test
     * compares.
     */
    private static TextView label(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.times2);
    }
}
