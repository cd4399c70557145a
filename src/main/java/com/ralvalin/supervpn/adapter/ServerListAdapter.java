package com.ralvalin.supervpn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.supervpn.R;
import com.ralvalin.supervpn.model.VpnServer;

import java.util.List;

public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ViewHolder> {

    private final Context context;
    private final List<VpnServer> servers;
    private final AdapterView.OnItemClickListener listener;

    public ServerListAdapter(Context context, List<VpnServer> servers, AdapterView.OnItemClickListener listener) {
        this.context = context;
        this.servers = servers;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_server, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        VpnServer server = servers.get(position);
        holder.flag.setImageResource(context.getResources().getIdentifier(
                server.getCountryShort().toLowerCase(), "drawable", context.getPackageName()));
        holder.country.setText(server.getCountryLong());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int row = holder.getAdapterPosition();
                listener.onItemClick(null, v, row, row);
            }
        });
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView country;

        ViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.serverFlag);
            country = itemView.findViewById(R.id.serverCountry);
        }
    }
}
