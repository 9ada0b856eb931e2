package com.welvodex.reroyal.dashboard.eventandnews;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void openingANewsItemShowsItAndMarksItRead() {
        openMenu(login("admin", "admin123"), "News");
        NoticeEvents news = next(NoticeEvents.class);
        RecyclerView list = news.findViewById(R.id.eventlist);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ln_layout).performClick();
        settle();

        Readnews_event item = next(Readnews_event.class);
        assertEquals("New price list", ((TextView) item.findViewById(R.id.textsignname)).getText().toString());
        assertEquals("The price list for the winter season is out.", ((TextView) item.findViewById(R.id.txtshowntext)).getText().toString());
        assertEquals("1", server.find("news", "id", "2").get("flag"));

        click(item, R.id.button_back);
        NoticeEvents again = next(NoticeEvents.class);
        assertEquals("[1, 0]", again.getIntent().getSerializableExtra("flaglist").toString());
    }

    @Test
    public void refreshShowsNewsPostedSince() {
        openMenu(login("admin", "admin123"), "News");
        NoticeEvents news = next(NoticeEvents.class);
        Map<String, String> row = new HashMap<>(server.find("news", "id", "1"));
        row.put("title", "Stock audit");
        server.insert("news", "id", row);
        click(news, R.id.bt_school_logo);
        assertEquals("Successfully Refresh", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((RecyclerView) news.findViewById(R.id.eventlist)).getAdapter().getItemCount());
    }

    @Test
    public void noNewsOpensAnEmptyList() {
        server.table("news").clear();
        openMenu(login("admin", "admin123"), "News");
        assertEquals(0, ((RecyclerView) next(NoticeEvents.class).findViewById(R.id.eventlist)).getAdapter().getItemCount());
    }
}
