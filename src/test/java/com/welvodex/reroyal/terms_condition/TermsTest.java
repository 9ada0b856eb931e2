package com.welvodex.reroyal.terms_condition;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;

import org.junit.Test;

public class TermsTest extends AppTest {

    @Test
    public void termsListShowsTheCompanysTerms() {
        openMenu(login("admin", "admin123"), "Terms");
        RecyclerView list = next(TermsAndCondition.class).findViewById(R.id.list_menu_items);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtjobtitle);
        assertEquals("Privacy", title.getText().toString());
    }
}
