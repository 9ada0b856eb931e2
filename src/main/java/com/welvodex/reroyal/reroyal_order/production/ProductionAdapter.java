/*
 * Shows ProductionModel entries as rows of item, quantity and remarks in a RecyclerView, with each
 * row's text taken straight from the model at that position in the list given to the constructor.
 */
package com.welvodex.reroyal.reroyal_order.production;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;

import java.util.List;

public class ProductionAdapter extends RecyclerView.Adapter<ProductionAdapter.MyViewHolder> {
    Context context;
    List<ProductionModel> itemLIsts;

    public ProductionAdapter(Context context, List<ProductionModel> itemLIsts) {
        this.context = context;
        // The list is kept by reference, so a caller that changes it must notify the adapter
        // before the rows update.
        this.itemLIsts = itemLIsts;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent's context for inflation and passes false so that RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.production_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ProductionModel productionModel = itemLIsts.get(position);
        holder.txtitem.setText(productionModel.getItem());
        holder.txtqty.setText(productionModel.getQty());
        holder.txtremarks.setText(productionModel.getRemarks());
    }

    @Override
    public int getItemCount() {
        return itemLIsts.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtsrno,txtitem,txtqty,txtremarks;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each view is looked up once per holder and is reused whenever the holder is rebound
            // to another position.
            txtitem=itemView.findViewById(R.id.txtitem);
            txtqty=itemView.findViewById(R.id.txtqty);
            txtremarks=itemView.findViewById(R.id.txtremarks);
        }
    }
}
