/*
 * Binds the name and icon of each CPU item into an item_cpu_app row and hands the row to the list
 * view; the items arrive through the constructor and ArrayAdapter holds them.
 */
package spc.solarcleaner.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import spc.solarcleaner.app.monitors.TemperatureMonitor;

/**
 * Rows of the CPU page's list: the icon and name of each recent CPU item.
 */
public class AppListAdapter extends ArrayAdapter<TemperatureMonitor.CpuProcessInfo> {

    public AppListAdapter(Context context, ArrayList<TemperatureMonitor.CpuProcessInfo> items) {
        super(context, R.layout.item_cpu_app, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has both child views, so only its text and image are reset; a new
        // row is inflated with parent for layout params but not attached, since the list view adds
        // it.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_cpu_app, parent, false);
        TemperatureMonitor.CpuProcessInfo item = getItem(position);
        ((TextView) row.findViewById(R.id.app_name)).setText(item.getName());
        ((ImageView) row.findViewById(R.id.app_icon)).setImageDrawable(item.getIcon());
        return row;
    }
}
