/*
 * RecyclerView adapter of AllAppFragment: a row per app with its name, icon and a lock switch. The
 * switch shows and stores whether the app is locked, as a boolean under its package name in
 * "MyPreferences", where AppCheckServices reads it.
 */
package belrinor.lockerlibrary.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import belrinor.lockerlibrary.Data.AppInfo;
import belrinor.lockerlibrary.R;

import java.util.List;

/**
 * Every row reads and writes the same "MyPreferences" file, so a rebound row shows whatever flag
 * was last committed for its package.
 */
public class ApplicationListAdapter extends RecyclerView.Adapter<ApplicationListAdapter.ViewHolder> {

    List<AppInfo> installedApps;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView applicationName;
        ImageView applicationIcon;
        Switch switchView;

        public ViewHolder(View v) {
            super(v);
            applicationName = (TextView) v.findViewById(R.id.applicationName);
            applicationIcon = (ImageView) v.findViewById(R.id.applicationIcon);
            switchView = (Switch) v.findViewById(R.id.switchView);
        }
    }

    /**
     * The editor is opened once here and shared by every row's click listener; each click commits
     * through it.
     */
    public ApplicationListAdapter(List<AppInfo> appInfoList, Context context, String requiredAppsType) {
        installedApps = appInfoList;
        sharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AppInfo appInfo = installedApps.get(position);
        holder.applicationName.setText(appInfo.getName());
        holder.applicationIcon.setImageDrawable(appInfo.getIcon());
        // A package never toggled reads as false and shows unlocked. The checked state is set
        // before the click listener is attached, and setChecked does not fire a click listener, so
        // binding a row writes nothing.
        holder.switchView.setChecked(sharedPreferences.getBoolean(appInfo.getPackageName(), false));
        // A recycled row gets a new listener here, so a click writes under the package of the app
        // now bound, not the one the row showed before.
        holder.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When onClick runs, the Switch has already toggled, so isChecked() is the new
                // state; commit() writes it before returning.
                editor.putBoolean(appInfo.getPackageName(), holder.switchView.isChecked());
                editor.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return installedApps.size();
    }
}
