package com.welvodex.reroyal.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

    /** The job rows of a tab (0 New, 1 Applied, 2 Expired). */
    private ListView tab(JobActivity jobs, int position) {
        ViewPager pager = jobs.findViewById(R.id.container);
        pager.setCurrentItem(position);
        settle();
        Fragment fragment = jobs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
        ListView rows = fragment.getView().findViewById(R.id.listViewPaidDetail);
        shadowOf(rows).populateItems();
        return rows;
    }

    private static String title(ListView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.txtjobtitle)).getText().toString();
    }

    /** Taps a button of the job row with this title. */
    private void tap(ListView rows, String title, int button) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(title(rows, i))) {
                rows.getChildAt(i).findViewById(button).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no job " + title);
    }

    @Test
    public void tabsShowNewAppliedAndExpiredJobs() {
        JobActivity jobs = jobs();
        ListView open = tab(jobs, 0);
        assertEquals(3, open.getAdapter().getCount());
        assertEquals("Staff Nurse", title(open, 0));
        assertEquals(View.VISIBLE, open.getChildAt(0).findViewById(R.id.bt_subscribe).getVisibility());
        assertEquals(View.VISIBLE, open.getChildAt(2).findViewById(R.id.bt_apply).getVisibility());
        assertEquals("Ward Assistant", title(tab(jobs, 1), 0));
        ListView expired = tab(jobs, 2);
        assertEquals("Pharmacist", title(expired, 0));
        assertEquals(View.GONE, expired.getChildAt(0).findViewById(R.id.bt_apply).getVisibility());
    }

    private ItemUpdate details() {
        tap(tab(jobs(), 0), "Radiographer", R.id.bt_apply);
        return next(ItemUpdate.class);
    }

    @Test
    public void jobDetailsShowTheCharges() {
        ItemUpdate details = details();
        assertEquals("Radiographer", ((TextView) details.findViewById(R.id.txtjobtitle)).getText().toString());
        assertEquals("Total amount : 400", ((TextView) details.findViewById(R.id.txttotal)).getText().toString());
    }

    @Test
    public void paidFeeMovesTheJobToApplied() {
        click(details(), R.id.bt_apply);
        Payment_gatway pay = next(Payment_gatway.class);
        Billing.answerPaid(true);
        click(pay, R.id.bt_pay);
        assertEquals("Applied successfully", ShadowToast.getTextOfLatestToast());
        JobActivity jobs = next(JobActivity.class);
        assertEquals(2, tab(jobs, 0).getAdapter().getCount());
        assertEquals(2, tab(jobs, 1).getAdapter().getCount());
        openMenu(login("admin", "admin123"), "Downloads"); // its documents are then to be had
        assertEquals(2, ((RecyclerView) next(DownloadList.class).findViewById(R.id.list_menu_items)).getAdapter().getItemCount());
    }

    private Payment_gatway subscribe(String title) {
        tap(tab(jobs(), 0), title, R.id.bt_subscribe);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        popup.findViewById(R.id.pay_subscription).performClick();
        settle();
        return next(Payment_gatway.class);
    }

    @Test
    public void unpaidMembershipIsRefusedAndNothingRecorded() {
        click(subscribe("Staff Nurse"), R.id.bt_pay);
        assertEquals("Payment failed, nothing was charged. Please try again.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(3, server.table("job_membership").size());
        assertTrue(!server.calls().contains("successneeti/membershipcharge"));
    }

    @Test
    public void paidMembershipIsRecordedAndOpensApply() {
        Payment_gatway pay = subscribe("Staff Nurse");
        Billing.answerPaid(true);
        click(pay, R.id.bt_pay);
        assertEquals("Membership activated", ShadowToast.getTextOfLatestToast());
        ListView open = tab(next(JobActivity.class), 0);
        assertEquals(View.VISIBLE, open.getChildAt(0).findViewById(R.id.bt_apply).getVisibility());
        assertEquals("500", server.table("job_membership").get(3).get("amount"));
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
