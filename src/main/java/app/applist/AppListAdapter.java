/*
 * Binds each AppEntry to a list row. convert loads the app's label and icon through the
 * application's PackageManager and, when showSwitch is set, shows a status image that reflects
 * entry.selected. showSwitch is a public field read on every bind, so changing it affects only
 * rows bound afterwards.
 */
package app.applist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lib.common.base.BaseApplication;

import java.util.List;

import app.monitor.info.AppEntry;

import base.common.core.widget.adapter.BaseRecyclerAdapter;
import base.common.kit.widget.recycler.ItemHolder;

import tp.rocket.cleaner.R;

public class AppListAdapter extends BaseRecyclerAdapter<AppEntry> {

    public boolean showSwitch;


    public AppListAdapter(Context context, int layoutId, List<AppEntry> dataList, boolean showSwitch) {
        super(context, layoutId, dataList);
        this.showSwitch = showSwitch;
    }

    @Override
    public void convert(ItemHolder holder, AppEntry entry) {
        ImageView imageView = holder.getView(R.id.iv_app_icon);

        // Any failure while loading the label or icon is swallowed, so the row keeps whatever name
        // and icon its views already held, and the status image below is still set.
        try {
            PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
            ApplicationInfo applicationInfo = entry.packageInfo.applicationInfo;
            String label = applicationInfo.loadLabel(packageManager).toString();
            holder.setText(R.id.tv_app_name, label);
            Drawable icon = applicationInfo.loadIcon(packageManager);
            imageView.setImageDrawable(icon);
        }catch (Exception ignore){}


        // GONE rather than INVISIBLE, so a hidden status image takes no space. When shown,
        // entry.selected chooses between two drawables.
        if(showSwitch){
            holder.getView(R.id.iv_status).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv_status, entry.selected ? R.drawable.ic_app_selected : R.drawable.ic_app_unselected);
        }else{
            holder.getView(R.id.iv_status).setVisibility(View.GONE);
        }
    }

}
