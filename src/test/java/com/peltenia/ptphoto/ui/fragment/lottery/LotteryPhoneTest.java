/*
 * Runs the phone-lottery page and its address form against a local server with canned replies. It
 * checks three things: navigation to the form, a refused coin reward that must not crash, and the
 * rule that the form submits only when complete. The status reply gives 10.5 stars, the case in
 * which the address button shows. The server is started once for the class, and setUp resets
 * shared state before each test.
 */
package com.peltenia.ptphoto.ui.fragment.lottery;

import static com.peltenia.ptphoto.ui.RewardsTestSupport.requested;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.tap;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.peltenia.ptphoto.tools.FragmentHost;
import com.peltenia.ptphoto.ui.RewardsTestSupport;
import com.peltenia.server.AppServer;
import com.tjym.cmsrbfq.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** J22: with ten stars the phone lottery offers the address form; the form sends only a full address. */
@RunWith(RobolectricTestRunner.class)
public class LotteryPhoneTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // updateLotteryAddress is listed so the form test can see whether it was requested;
        // getCoinNoLimitedReward answers with respStatus "1", the refused case.
        RewardsTestSupport.startServer(
                "getLotteryPhoneStatus", "{\"shardHaveNum\": 10.5, \"todayPrizeDrawHaveNum\": 2, \"startTime\": \"\", \"endTime\": \"\", \"taskInfo\": []}",
                "updateLotteryAddress", "{\"address\": \"a\", \"contactPerson\": \"b\", \"phoneNumber\": \"1\"}",
                "getCoinNoLimitedReward", "{\"respStatus\": \"1\", \"respInfo\": \"\"}");
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    @Before
    public void setUp() {
        RewardsTestSupport.reset();
    }

    @Test
    public void enoughStarsOpenTheAddressForm() {
        FragmentHost host = new FragmentHost();
        View page = host.show(new LotteryPhoneFragment()).requireView();
        View address = page.findViewById(R.id.address_button);
        // The button's visibility depends on the status reply, which arrives asynchronously, so it
        // is polled.
        assertTrue(waitFor(() -> address.getVisibility() == View.VISIBLE));

        tap(address);
        // host.nav is the host's navigation controller; the tap must move it to the address
        // fragment's destination.
        assertEquals(R.id.LotteryPhoneAddressFragment, host.nav.getCurrentDestination().getId());
    }

    /** A refused coin reward (the view model hands on none) shows nothing; the reply comes in a coroutine, whose throw goes to the thread's handler. */
    @Test
    public void aRefusedCoinRewardShowsNothing() {
        LotteryPhoneFragment page = new FragmentHost().show(new LotteryPhoneFragment());
        RewardsTestSupport.settle();
        Throwable[] crash = {null};
        // The one-slot array lets the lambda record the throwable; it stays null if nothing
        // reaches the handler.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            page.getMViewModel().requestCoinNoLimitedReward(false);
            assertTrue(waitFor(() -> requested("getCoinNoLimitedReward")));
            RewardsTestSupport.settle();
        } finally {
            // In finally, so the thread's own handler is cleared even when an assertion inside
            // fails.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(crash[0]);
    }

    @Test
    public void theFormSendsOnlyAFullAddress() {
        LotteryPhoneAddressFragment page = new FragmentHost().show(new LotteryPhoneAddressFragment());
        View form = page.requireView();
        boolean[] answered = {false};
        // observeForever needs no lifecycle owner; the flag turns true on the first emission.
        page.getMViewModel().getLotteryPhoneAddressData().observeForever(bean -> answered[0] = true);
        assertTrue(waitFor(() -> answered[0])); // the saved address (none) fills the form first

        ((EditText) form.findViewById(R.id.address_edit)).setText("a");
        ((EditText) form.findViewById(R.id.contact_edit)).setText("b");
        // The phone field is still empty here, so this submit must not reach the server.
        tap(form.findViewById(R.id.submit_button));
        // Settling first means a request, had one been sent, would already be recorded before the
        // assertion.
        RewardsTestSupport.settle();
        assertFalse(requested("updateLotteryAddress"));

        ((EditText) form.findViewById(R.id.phone_edit)).setText("1");
        // All three fields now hold text, so this submit is expected to send the request.
        tap(form.findViewById(R.id.submit_button));
        assertTrue(waitFor(() -> requested("updateLotteryAddress")));
    }
}
