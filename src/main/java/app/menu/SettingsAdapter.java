package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.WebViewActivity;
import tp.rocket.cleaner.view.activity.settings.AboutActivity;
import tp.rocket.cleaner.view.activity.settings.FeedbackActivity;

import base.feature.data.model.ConfigData;
import base.feature.ui.fragment.FragmentUtils;
import base.common.core.widget.adapter.BaseRecyclerAdapter;
import base.common.kit.widget.recycler.ItemHolder;
import core.base.common.utils.ToastUtil;

/**
 * Settings menu. Clicks dispatch on titleRes, so each item's title resource id also selects its
 * action.
 */
public class SettingsAdapter extends BaseRecyclerAdapter<MenuItem> {


    public SettingsAdapter(Context context) {
        super(context, 2131492959, buildMenuItems());
        // If a titleRes in buildMenuItems changes, the matching case must change too. Otherwise
        // the click falls into default and does nothing.
        setOnItemClickListener((position, item) -> {
            // Read again on each click, so a configuration set after construction is used.
            ConfigData configData = FragmentUtils.config;
            switch (item.titleRes) {
                case 2131755038: {
                    context.startActivity(new Intent(context, AboutActivity.class));
                    break;
                }
                case 2131755156: {
                    // Casts the context to Activity. With any other context, this click throws
                    // ClassCastException.
                    FeedbackActivity.start((Activity) context);
                    break;
                }
                case 2131755352: {
                    // Opens a page only when config exists and both URLs are non-empty; otherwise
                    // it just shows a toast.
                    if (configData == null || TextUtils.isEmpty(configData.getAgreementUrl()) || TextUtils.isEmpty(configData.getPrivacyUrl())) {
                        ToastUtil.show("\u914d\u7f6e\u9519\u8bef");
                        break;
                    }
                    WebViewActivity.start(context, configData.getAgreementUrl(), context.getString(2131755352));
                    break;
                }
                case 2131755658: {
                    if (configData == null || TextUtils.isEmpty(configData.getAgreementUrl()) || TextUtils.isEmpty(configData.getPrivacyUrl())) {
                        ToastUtil.show("\u914d\u7f6e\u9519\u8bef");
                        break;
                    }
                    WebViewActivity.start(context, configData.getPrivacyUrl(), context.getString(2131755658));
                    break;
                }
                default:
                    break;
            }
        });
    }

    /**
     * List order is display order. A backgroundRes of 0 means the row has no background.
     */
    public static List<MenuItem> buildMenuItems() {
        List<MenuItem> settingItems = new ArrayList<>();
        settingItems.add(new MenuItem(2131230962, 2131755156, 2131230865));
        settingItems.add(new MenuItem(2131230959, 2131755038, 0));
        settingItems.add(new MenuItem(2131230965, 2131755658, 2131230865));
        settingItems.add(new MenuItem(2131230964, 2131755352, 0));
        return settingItems;
    }


    @Override
    public void convert(ItemHolder holder, MenuItem item) {
        holder.setImageResource(R.id.icon, item.iconRes);
        holder.setText(R.id.title, item.titleRes);
        // The background is cleared for 0 so a recycled row does not keep the previous item's
        // background.
        if(item.backgroundRes != 0){
            holder.itemView.setBackgroundResource(item.backgroundRes);
        }else{
            holder.itemView.setBackground(null);
        }
    }
}
