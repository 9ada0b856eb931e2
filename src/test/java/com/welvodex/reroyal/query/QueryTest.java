package com.welvodex.reroyal.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Map;

public class QueryTest extends AppTest {

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void queriesAreListed() {
        QueryList list = openQueries("admin", "admin123");
        assertEquals(1, count(list, R.id.list_menu_items));
        View row = row(list, R.id.list_menu_items, 0);
        assertEquals("Fees", text(row, R.id.txtmaintitle));
        assertEquals("Fee receipt for March not received", text(row, R.id.txtdiscription));
    }

    @Test
    public void raisedQueryWithAPictureIsListed() throws Exception {
        click(openQueries("admin", "admin123"), R.id.bt_add);
        AddQuery add = next(AddQuery.class);
        ((Spinner) add.findViewById(R.id.sp_nationalname)).setSelection(2);
        type(add, R.id.EditText_message, "Hall ticket not received");
        click(add, R.id.bt_file_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.fl_gallery).performClick();
        pick(add, picture("ticket.png"));
        click(add, R.id.bt_send);
        assertEquals("Query submitted successfully", ShadowToast.getTextOfLatestToast());

        QueryList list = next(QueryList.class);
        assertEquals(2, count(list, R.id.list_menu_items));
        assertEquals("Exam", text(row(list, R.id.list_menu_items, 1), R.id.txtmaintitle));
        Map<String, String> stored = server.find("queries", "Query", "Hall ticket not received");
        Bitmap attached = BitmapFactory.decodeStream(new URL(server.base("files") + "/" + stored.get("queryfile")).openStream());
        assertEquals(40, attached.getWidth());

        row(list, R.id.list_menu_items, 1).performClick();
        settle();
        ChatWindow chat = next(ChatWindow.class);
        assertEquals(1, count(chat, R.id.list_chat));
        assertEquals("Hall ticket not received", text(row(chat, R.id.list_chat, 0), R.id.send_msg_txt));
        row(chat, R.id.list_chat, 0).findViewById(R.id.recived_msg_image).performClick();
        assertEquals(server.base("files") + "/" + stored.get("queryfile"), next(ChatImageReadActivity.class).image_url);
    }

    @Test
    public void queryWithoutTitleAsksForOne() {
        click(openQueries("admin", "admin123"), R.id.bt_add);
        AddQuery add = next(AddQuery.class);
        type(add, R.id.EditText_message, "Hall ticket not received");
        click(add, R.id.bt_send);
        assertEquals("Please Select Title", snackbar(add));
        assertFalse(server.calls().contains("successneeti/queryinsert"));
    }

    @Test
    public void replyShowsInTheChatAndItsPictureOpens() {
        ChatWindow chat = openChat("admin", "admin123");
        assertEquals(2, count(chat, R.id.list_chat));
        row(chat, R.id.list_chat, 1).findViewById(R.id.recived_msg_image).performClick();
        ChatImageReadActivity picture = next(ChatImageReadActivity.class);
        assertEquals(server.base("files") + "/receipt_778.png", picture.image_url);

        type(chat, R.id.EditText_message, "Thank you, received");
        click(chat, R.id.bt_send);
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
        chat = next(ChatWindow.class);
        assertEquals(3, count(chat, R.id.list_chat));
        assertEquals("Thank you, received", text(row(chat, R.id.list_chat, 2), R.id.send_msg_txt));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pdfInTheChatShowsItsIcon() throws Exception {
        server.table("querychats").add(Map.of("id", "1", "userid", "1", "usertype", "Admin", "chatdetails", "Your fee receipt",
                "entrydate", "06-03-2024 10:15", "replyphoto", "receipt_779.pdf"));
        assertNotNull(loaded(row(openChat("admin", "admin123"), R.id.list_chat, 2).findViewById(R.id.recived_msg_image)));
    }

    @Test
    public void chatWithNoMessagesSaysSo() {
        ChatWindow chat = openChat("ravi", "ravi123");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.txtempty).getVisibility());
    }

    private QueryList openQueries(String user, String password) {
        openMenu(login(user, password), "Queries");
        return next(QueryList.class);
    }

    private ChatWindow openChat(String user, String password) {
        row(openQueries(user, password), R.id.list_menu_items, 0).performClick();
        settle();
        return next(ChatWindow.class);
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView rows = activity.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void phoneNumberInTheChatOpensTheDialer() {
        server.table("querychats").add(Map.of("id", "1", "userid", "1", "usertype", "Admin", "chatdetails", "9876543210",
                "entrydate", "06-03-2024 10:15", "replyphoto", ""));
        ChatWindow chat = openChat("admin", "admin123");
        forgetStarted();
        row(chat, R.id.list_chat, 2).findViewById(R.id.recived_msg_number).performClick();
        assertEquals("tel:9876543210", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
