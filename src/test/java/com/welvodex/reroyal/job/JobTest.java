package com.welvodex.reroyal.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.billing.Billing;
import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.download.DownloadList;
import com.welvodex.reroyal.job.jobenq.PdfReadActivity;
import com.welvodex.reroyal.search.track_and_paymentgatway.Payment_gatway;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class JobTest extends AppTest {

    private JobActivity jobs() {
        openMenu(login("admin", "admin123"), "Jobs");
        return next(JobActivity.class);
    }

    @Test
    public void tabsShowNewAppliedAndExpiredJobs() {
        Billing.answerPaid(true);
        JobActivity jobs = apply("admin", "admin123", "Ward Assistant");
        ListView open = tab(jobs, 0);
        assertEquals(3, open.getAdapter().getCount());
        assertEquals("Staff Nurse", title(open, 0));
        assertEquals(View.VISIBLE, open.getChildAt(0).findViewById(R.id.bt_subscribe).getVisibility());
        assertEquals("Ward Assistant", title(tab(jobs, 1), 0));
        ListView expired = tab(jobs, 2);
        assertEquals("Pharmacist", title(expired, 0));
        assertEquals(View.GONE, expired.getChildAt(0).findViewById(R.id.bt_apply).getVisibility());
    }

    @Test
    public void jobDetailsShowTheCharges() {
        Billing.answerPaid(true);
        ItemUpdate details = member("admin", "admin123", "Radiographer");
        assertEquals("Radiographer", ((TextView) details.findViewById(R.id.txtjobtitle)).getText().toString());
        assertEquals("Total amount : 400", ((TextView) details.findViewById(R.id.txttotal)).getText().toString());
    }

    @Test
    public void paidFeeMovesTheJobToApplied() {
        Billing.answerPaid(true);
        JobActivity jobs = apply("admin", "admin123", "Radiographer");
        assertEquals("Applied successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(3, tab(jobs, 0).getAdapter().getCount());
        assertEquals("Radiographer", title(tab(jobs, 1), 0));
        openMenu(login("admin", "admin123"), "Downloads"); // its documents are then to be had
        assertEquals(1, ((RecyclerView) next(DownloadList.class).findViewById(R.id.list_menu_items)).getAdapter().getItemCount());
    }

    @Test
    public void unpaidMembershipIsRefusedAndNothingRecorded() {
        click(subscribe("admin", "admin123", "Staff Nurse"), R.id.bt_pay);
        assertEquals("Payment failed, nothing was charged. Please try again.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(server.table("job_membership").isEmpty());
        assertTrue(!server.calls().contains("successneeti/membershipcharge"));
    }

    @Test
    public void paidMembershipIsRecordedAndOpensApply() {
        Payment_gatway pay = subscribe("admin", "admin123", "Staff Nurse");
        Billing.answerPaid(true);
        click(pay, R.id.bt_pay);
        assertEquals("Membership activated", ShadowToast.getTextOfLatestToast());
        ListView open = tab(next(JobActivity.class), 0);
        assertEquals(View.VISIBLE, open.getChildAt(0).findViewById(R.id.bt_apply).getVisibility());
        assertEquals("500", server.table("job_membership").get(0).get("amount"));
    }

    @Test
    public void zeroChargeDoesNotGoToPayment() {
        tap(tab(jobs(), 0), "Lab Technician", R.id.bt_subscribe);
        forgetStarted();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.pay_subscription).performClick();
        settle();
        assertEquals("  Amount should be greater 0 and  less than 1000000.00",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void jobPdfOpensInTheReader() {
        tap(tab(jobs(), 0), "Radiographer", R.id.bt_view);
        PdfReadActivity reader = next(PdfReadActivity.class);
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fwww.example.org%2Fjobs%2Fradiographer.pdf",
                shadowOf((WebView) reader.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
