/*
 * Draws each TermsModel as one row showing its serial number, title and description. It reads
 * straight from the list it was given, so the row count is that list's size. Each row view is
 * inflated from terms_lead_item_lists, and its three text views are looked up once, in ViewHolder.
 */
package com.welvodex.reroyal.terms_condition;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.List;

public class TermsconditionAdapter extends RecyclerView.Adapter<TermsconditionAdapter.ViewHolder> {

    List<TermsModel> termsModelList;
    private LayoutInflater inflater;
    String msg, results, error;
    Activity mContext;
    UserInfo userInfo;

    public TermsconditionAdapter(Activity mContext, List<TermsModel> termsModelList) {
        this.mContext = mContext;
        // Keeps the caller's list object itself, so rows the caller adds later appear after a
        // notify call.
        this.termsModelList = termsModelList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.terms_lead_item_lists, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        TermsModel termsModel=termsModelList.get(position);

        holder.txtsrno.setText(termsModel.getSrno());
        holder.txtmaintitle.setText(termsModel.getTitle());
        holder.txtdisp.setText(termsModel.getDiscription()+"  ");
    }

    @Override
    public int getItemCount() {
        return termsModelList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtsrno,txtmaintitle,txtdisp;
        LinearLayout mainlinearlayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Maps textview_first to the serial, txtjobtitle to the title and txtdisp to the
            // description, matching what onBindViewHolder sets.
            txtsrno = itemView.findViewById(R.id.textview_first);
            txtmaintitle = itemView.findViewById(R.id.txtjobtitle);
            txtdisp = itemView.findViewById(R.id.txtdisp);
        }

        @Override
        public void onClick(View view) {

            }
        }
}
