package com.welvodex.reroyal.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.upload.documents.ListDoucuments;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class UploadTest extends AppTest {

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void uploadedPhotoShowsUnderItsType() throws Exception {
        UploadPhotos photos = openPhotos();
        assertEquals("http://203.0.113.10/appwebservice/Profileimage/nf.jpg", images(photos).get(1));
        row(photos, 1).findViewById(R.id.uploadimage).performClick();
        AddPhotos add = next(AddPhotos.class);
        assertEquals("Signature", ((TextView) add.findViewById(R.id.imagename)).getText().toString());

        click(add, R.id.bt_file_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.fl_gallery).performClick();
        pick(add, picture("sign.png"));
        click(add, R.id.bt_send);
        assertEquals("Photo uploaded successfully", ShadowToast.getTextOfLatestToast());

        String url = images(next(UploadPhotos.class)).get(1);
        assertTrue(url, url.startsWith(server.base("files")));
        Bitmap served = BitmapFactory.decodeStream(new URL(url).openStream());
        assertEquals(40, served.getWidth());
    }

    @Test
    public void uploadWithNoPhotoChosenAsksForOne() {
        UploadPhotos photos = openPhotos();
        row(photos, 0).findViewById(R.id.uploadimage).performClick();
        AddPhotos add = next(AddPhotos.class);
        click(add, R.id.bt_send);
        assertEquals("Please Select Photo", snackbar(add));
        assertFalse(server.calls().contains("successneeti/uploadphoto"));
    }

    @Test
    public void photoOpensFullScreenUnlessNotAvailable() {
        UploadPhotos photos = openPhotos();
        row(photos, 1).findViewById(R.id.networkimage).performClick();
        assertEquals("file not available", ShadowToast.getTextOfLatestToast());
        row(photos, 0).findViewById(R.id.networkimage).performClick();
        ImageReadActivity full = next(ImageReadActivity.class);
        assertEquals(server.base("files") + "/passport_1.png", full.image_url);
        assertTrue(full.findViewById(R.id.image_view) instanceof TouchImageView);
    }

    @Test
    public void addedDocumentIsListedAndDeleted() throws Exception {
        ListDoucuments docs = openDocuments("admin", "admin123");
        assertEquals(2, count(docs));
        type(docs, R.id.etdocname, "Caste certificate");
        click(docs, R.id.bt_file_image);
        pick(docs, file("caste.pdf", "%PDF-1.4 caste certificate".getBytes("UTF-8")));
        click(docs, R.id.bt_send);
        assertEquals("Document uploaded successfully", ShadowToast.getTextOfLatestToast());

        docs = next(ListDoucuments.class);
        assertEquals(3, count(docs));
        View added = row(docs, 2);
        assertEquals("Caste certificate", ((TextView) added.findViewById(R.id.txtdocname)).getText().toString());
        added.findViewById(R.id.bt_delete).performClick();
        settle();
        assertEquals("Document deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(next(ListDoucuments.class)));
    }

    @Test
    public void noDocumentsShowsTheEmptyList() {
        ListDoucuments docs = openDocuments("ravi", "ravi123");
        assertEquals(View.VISIBLE, docs.findViewById(R.id.empty_view).getVisibility());
    }

    private UploadPhotos openPhotos() {
        openMenu(login("admin", "admin123"), "Upload");
        click(next(UploadFile.class), R.id.lay_parent);
        return next(UploadPhotos.class);
    }

    private ListDoucuments openDocuments(String user, String password) {
        openMenu(login(user, password), "Upload");
        click(next(UploadFile.class), R.id.lay_personal);
        return next(ListDoucuments.class);
    }

    private static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.list_menu_items)).getAdapter().getItemCount();
    }

    private static List<String> images(UploadPhotos photos) {
        return (ArrayList<String>) photos.getIntent().getSerializableExtra("arryImages");
    }

    private static File file(String name, byte[] content) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        return file;
    }
}
