package com.welvodex.reroyal.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.widget.TextView;

import com.welvodex.billing.Billing;
import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

public class DownloadTest extends AppTest {

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void appliedJobsFileDownloadsWithItsContent() throws Exception {
        Billing.answerPaid(true);
        DownloadData files = openFiles("admin", "admin123");
        assertEquals("Admit card", ((TextView) row(files, 0).findViewById(R.id.imagename)).getText().toString());
        row(files, 0).findViewById(R.id.downloadimage).performClick();
        settle();
        assertEquals(" File saved successfully, Check In DocuBox folder", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DocuBox").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("_admitcard_1.pdf"));
        assertEquals("%PDF-1.4\n% Admit card: Asha Rao, Ward Assistant, roll no 5521\n%%EOF\n", new String(Files.readAllBytes(saved[0].toPath()), "UTF-8"));
    }

    @Test
    public void appliedJobsImageOpensAndIsShared() throws Exception {
        Billing.answerPaid(true);
        row(openFiles("admin", "admin123"), 1).findViewById(R.id.uploadimage).performClick();
        DownloadImageReadActivity image = next(DownloadImageReadActivity.class);
        assertEquals(server.base("files") + "/passport_1.png", image.image_url);
        forgetStarted();
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null); // as Android does for targetSdk >= 24
        Intent chooser = null;
        try {
            click(image, R.id.download_share);
            for (int i = 0; i < 50 && chooser == null; i++) { // Picasso loads the picture on its own threads
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                chooser = shadowOf(image).getNextStartedActivity();
            }
        } finally {
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
        }
        assertNotNull("nothing shared", chooser);
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
    }

    @Test
    public void noStorageSaysSo() {
        Billing.answerPaid(true);
        DownloadData files = openFiles("admin", "admin123");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        row(files, 0).findViewById(R.id.downloadimage).performClick();
        assertEquals("SD Card not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applicationWithoutFilesSaysSo() {
        Billing.answerPaid(true);
        apply("ravi", "ravi123", "Staff Nurse");
        openMenu(login("ravi", "ravi123"), "Downloads");
        row(next(DownloadList.class), 0).findViewById(R.id.bt_subscribe).performClick();
        settle();
        assertEquals("No document found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Applies for Ward Assistant, whose application the office has given its files, and opens them from Downloads. */
    private DownloadData openFiles(String user, String password) {
        apply(user, password, "Ward Assistant");
        String rid = server.table("job_applied").get(0).get("rid");
        server.table("applicationfiles").add(Map.of("rid", rid, "type", "Admit card", "photo", "admitcard_1.pdf"));
        server.table("applicationfiles").add(Map.of("rid", rid, "type", "Photo", "photo", "passport_1.png"));
        openMenu(login(user, password), "Downloads");
        DownloadList jobs = next(DownloadList.class);
        assertEquals("Ward Assistant", ((TextView) row(jobs, 0).findViewById(R.id.txtjobtitle)).getText().toString());
        row(jobs, 0).findViewById(R.id.bt_subscribe).performClick();
        settle();
        return next(DownloadData.class);
    }
}
