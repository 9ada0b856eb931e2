/*
 * Binds a list of Item records to cart_list_item rows, showing five education fields in each row.
 * Callers can remove an item by position, or put one back at a position, and RecyclerView is told
 * about each change. The constructor keeps the caller's list object itself, so removeItem and
 * restoreItem change that same list.
 */
package com.welvodex.reroyal.education;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;

import java.util.List;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.MyViewHolder> {

    private Context context;
    private List<Item> cartList;
    /**
     * Caches the five text views that onBindViewHolder fills, plus the row's background and
     * foreground layouts.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, description, price,eduname,edustram,eduboard,edupercentage,edupassing;
        public ImageView thumbnail;
        public RelativeLayout viewBackground, viewForeground;

        public MyViewHolder(View view) {
            super(view);
            eduname = (TextView) view.findViewById(R.id.txteduname);
            edustram = (TextView) view.findViewById(R.id.txtstream);
            eduboard = (TextView) view.findViewById(R.id.txtboard);
            edupercentage = (TextView) view.findViewById(R.id.txtpercentage);
            edupassing = (TextView) view.findViewById(R.id.txtpassing);
            viewBackground = view.findViewById(R.id.view_background);
            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }


    public CartListAdapter(Context context, List<Item> cartList) {
        this.context = context;
        this.cartList = cartList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Item item = cartList.get(position);
        holder.eduname.setText(item.getEduname());
        holder.edustram.setText(item.getEdustram());
        holder.eduboard.setText(item.getEduboard());
        holder.edupercentage.setText(item.getEdupercentage());
        holder.edupassing.setText(item.getEdupassing());

    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    /**
     * Position must be a valid index, and later items shift down by one, so removing 1 from
     * [A,B,C] leaves [A,C].
     */
    public void removeItem(int position) {
        cartList.remove(position);

        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    /**
     * Undoes removeItem when given the same item and position: restoring B at 1 in [A,C] gives
     * [A,B,C] again. A position equal to the size appends.
     */
    public void restoreItem(Item item, int position) {
        cartList.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }
}
