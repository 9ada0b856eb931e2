package com.welvodex.reroyal.terms_condition;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.loginsection.Login_new1;
import com.welvodex.reroyal.loginsection.Register_new1_1;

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

    @Test
    public void signUpTermsShowTheTermsAndReturnToRegistration() {
        Login_new1 login = launch(Login_new1.class);
        click(login, R.id.txtRegister);
        click(next(Register_new1_1.class), R.id.txt_terms);
        Signup_TermsAndCondition terms = next(Signup_TermsAndCondition.class);
        RecyclerView list = terms.findViewById(R.id.list_menu_items);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        click(terms, R.id.button_back);
        next(Register_new1_1.class);
    }
}
