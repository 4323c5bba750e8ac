/*
 * Binds a list of promoted apps to grid cells. Each cell loads its logo from the server with Glide
 * and, when tapped, opens the app's link with ACTION_VIEW. The list is held by reference and must
 * be non-null, because getItemCount reads its size.
 */
package com.sollerio.wifibatterycharger;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StartAppAdapter extends RecyclerView.Adapter<StartAppAdapter.MyViewHolder> {

    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView moreAppThumbnail;

        public MyViewHolder(View view) {
            super(view);
            moreAppThumbnail = view.findViewById(R.id.more_app_thumbnail);
        }
    }

    ArrayList<MoreAppData> mMoreAppData = null;

    public StartAppAdapter(ArrayList<MoreAppData> mMoreAppData, Context context) {
        this.mMoreAppData = mMoreAppData;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_grid, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The logo field is a path relative to CC.BASE_URL. The loading drawable shows until the
        // image arrives and then cross-fades out.
        Glide.with(context)
                .load(CC.BASE_URL + (mMoreAppData.get(position).getLogo()))
                .placeholder(R.drawable.loading)
                .crossFade()
                .into(holder.moreAppThumbnail);
        holder.moreAppThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. Both callers pass an Activity as
                // context, so startActivity needs no new-task flag.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mMoreAppData.get(position).getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMoreAppData.size();
    }
}
