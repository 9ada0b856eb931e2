/*
 * Binds a list of account detail entries to RecyclerView rows, one inflated account_view_details
 * layout per entry. Each holder looks up its row's text views once. Each bind then copies one
 * entry's voucher date, ledger name, narration, voucher type, debit, credit and check number into
 * those views, enlarging and whitening the first three characters of the date. The list is kept by
 * reference, so its size and order decide what the view shows.
 */
package com.welvodex.reroyal.account_details;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;

import java.util.List;

public class TrackViewListAdapter  extends RecyclerView.Adapter<TrackViewListAdapter.MyViewHolder> {

    List<AccountDetailModel> itemLIsts;
    Context context;

    public TrackViewListAdapter(Context context, List<AccountDetailModel> itemLIsts) {
        this.context = context;
        this.itemLIsts = itemLIsts;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets the RecyclerView attach the row itself when it
        // places the holder.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.account_view_details, parent, false);
        return new MyViewHolder(v);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtvoucherdate, txtleadger, txtparticuler, txtnarration, txtvouchertype, txtdebit, txtcredit, txtbalance;
        TextView txtfromdate,txttodate;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtvoucherdate = (TextView) itemView.findViewById(R.id.txtvoucherdate);
            txtleadger = (TextView) itemView.findViewById(R.id.txtparticuler);
            txtparticuler = (TextView) itemView.findViewById(R.id.txtparticuler);
            txtnarration = (TextView) itemView.findViewById(R.id.txtnarration);
            txtvouchertype = (TextView) itemView.findViewById(R.id.txtvouchertype);
            txtdebit = (TextView) itemView.findViewById(R.id.txtdramt);
            txtcredit = (TextView) itemView.findViewById(R.id.txtcramt);
            txtbalance = (TextView) itemView.findViewById(R.id.txtcheckupdate);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final AccountDetailModel itemlIst = itemLIsts.get(position);
        String letyer = itemlIst.getVoucherDate();

        // The first three characters are shown at twice the size and in white, so the voucher date
        // needs at least three characters; a shorter string makes setSpan throw an
        // IndexOutOfBoundsException.
        SpannableString content = new SpannableString(letyer);
        content.setSpan(new RelativeSizeSpan(2f), 0,3, 0); // set size
        content.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 3, 0);// set color
        holder.txtvoucherdate.setText(content);

         holder.txtleadger.setText(itemlIst.getLedgername());
         holder.txtnarration.setText(itemlIst.getNarration());
         holder.txtvouchertype.setText(itemlIst.getVoucherType());
         holder.txtdebit.setText(itemlIst.getDebit());
         holder.txtcredit.setText(itemlIst.getCredit());

            // The check number, not a computed balance, goes into the view with id txtcheckupdate.
            holder.txtbalance.setText(itemlIst.getCheckno());
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so changes to that list need a notify call on
        // this adapter before the view redraws them.
        return itemLIsts.size();
    }
}
