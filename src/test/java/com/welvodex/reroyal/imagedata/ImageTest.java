package com.welvodex.reroyal.imagedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageTest extends AppTest {

    private ImageList images() {
        Dashboard dashboard = login("admin", "admin123");
        openMenu(dashboard, "Images");
        return next(ImageList.class);
    }

    private static RecyclerView list(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.list_menu_items);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    private static List<String> posters(Activity screen) {
        RecyclerView rv = list(screen);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.txtassignedby)).getText() + ", " + ((TextView) row.findViewById(R.id.txtdate)).getText());
        }
        return rows;
    }

    private Viewimages open(ImageList list, int row) {
        list(list).findViewHolderForAdapterPosition(row).itemView.performClick();
        settle();
        return next(Viewimages.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheImagesAndFiltersByExecutiveAndDates() {
        ImageList list = images();
        assertEquals(List.of("Posted By : Ravi Kumar, Post date : 2024-01-12", "Posted By : Asha Rao, Post date : 2024-03-08"), posters(list));
        click(list, R.id.search_bn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.sp_companylist)).setSelection(2);    // Ravi Kumar
        settle();
        dialog.findViewById(R.id.bt_add).performClick();
        settle();
        assertEquals(List.of("Posted By : Ravi Kumar, Post date : 2024-01-12"), posters(list));
        click(list, R.id.search_bn);
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.fromdate)).setText("2024-03-01");
        ((TextView) dialog.findViewById(R.id.todate)).setText("2024-03-31");
        dialog.findViewById(R.id.bt_add).performClick();
        settle();
        assertEquals(List.of("Posted By : Asha Rao, Post date : 2024-03-08"), posters(list));
    }

    @Test
    public void filterWithNoMatchShowsTheEmptyView() {
        ImageList list = images();
        click(list, R.id.search_bn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.fromdate)).setText("2023-01-01");
        ((TextView) dialog.findViewById(R.id.todate)).setText("2023-12-31");
        dialog.findViewById(R.id.bt_add).performClick();
        settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void viewsAnImageSavesAndSharesIt() throws Exception {
        Viewimages view = open(images(), 0);
        assertEquals("Shop front, Sharma Traders", text(view, R.id.txttitle));
        assertEquals("Address  : MG Road, Bengaluru", text(view, R.id.txtlocation));
        assertEquals("Time : 10:30 AM", text(view, R.id.txtposttime));
        click(view, R.id.bt_upload);
        assertEquals("Your File saved successfully in Re Royal folder ", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(view.getPackageManager()).installPackage(whatsapp);
        click(view, R.id.bt_share);
        Intent chooser = shadowOf(view).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }

    private AddImage addImage() {
        ImageList list = images();
        click(list, R.id.bt_school_logo);
        return next(AddImage.class);
    }

    /** Fills the form: title, date, executive (spinner position). */
    private void fill(AddImage add, String title, int executive) {
        type(add, R.id.EditText_message, title);
        ((TextView) add.findViewById(R.id.etassigndate)).setText("2024-04-02");
        ((Spinner) add.findViewById(R.id.spreportingto)).setSelection(executive);
        settle();
    }

    @Test
    public void addsAPhotoThatThenShowsInTheListAndItsView() throws Exception {
        locate(true);
        AddImage add = addImage();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.camera";
        cameraApp.activityInfo.name = "Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(camera.getParentFile().getParentFile().toPath());   // as on a device: DCIM is under it
        click(add, R.id.bt_upload);
        Intent capture = shadowOf(add).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File photo = camera.listFiles()[0];                          // the camera writes the picture there
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(photo.getName(), text(add, R.id.txtimage_name));
        fill(add, "New signboard", 2);
        click(add, R.id.bt_send);
        assertEquals("Image saved successfully", ShadowToast.getTextOfLatestToast());
        ImageList list = next(ImageList.class);
        assertEquals("Posted By : Asha Rao, Post date : 2024-04-02", posters(list).get(2));
        Viewimages view = open(list, 2);
        assertEquals("New signboard", text(view, R.id.txttitle));
        assertEquals("Lat : 12.97", text(view, R.id.longitude_text));
        assertEquals("Long : 77.59", text(view, R.id.latitude_text));
        assertNotNull(loaded(view.findViewById(R.id.networkimage)));
        assertTrue(new File(java.net.URI.create(server.find("images", "imageid", "3").get("Imagepath"))).length() > 0);
    }

    @Test
    public void saveAsksForTheTitleAndThePhoto() {
        AddImage add = addImage();
        click(add, R.id.bt_send);
        assertEquals("Please enter Task", snackbar(add));
        assertFalse(server.calls().contains("hugel/saveimage"));
        fill(add, "No photo", 1);
        click(add, R.id.bt_send);
        assertEquals("Please take a photo first", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.find("images", "imageid", "2"));
        assertEquals(null, server.find("images", "imageid", "3"));
    }
}
