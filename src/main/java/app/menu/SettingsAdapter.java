/*
 * Shows the fixed settings list from buildMenuItems and handles taps through a listener set in the
 * constructor. The listener dispatches on the item's title resource id, so titles must be unique,
 * and a title that matches no case does nothing. The agreement and privacy entries open
 * WebViewActivity with URLs from FragmentUtils.config.
 */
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

public class SettingsAdapter extends BaseRecyclerAdapter<MenuItem> {


    public SettingsAdapter(Context context) {
        super(context, R.layout.item_setting, buildMenuItems());
        setOnItemClickListener((position, item) -> {
            // The config is read on each tap, so a config loaded after the adapter was built is
            // still picked up.
            ConfigData configData = FragmentUtils.config;
            switch (item.titleRes) {
                case R.string.about_us: {
                    context.startActivity(new Intent(context, AboutActivity.class));
                    break;
                }
                case R.string.feedback: {
                    // The cast requires the adapter's context to be an Activity; any other Context
                    // throws ClassCastException on this tap.
                    FeedbackActivity.start((Activity) context);
                    break;
                }
                case R.string.user_agreement: {
                    // Both URLs must be present even to open only the agreement. If the config is
                    // null or either URL is empty, the toast is shown and nothing opens. The
                    // privacy entry uses the same check.
                    if (configData == null || TextUtils.isEmpty(configData.getAgreementUrl()) || TextUtils.isEmpty(configData.getPrivacyUrl())) {
                        ToastUtil.show("\u914d\u7f6e\u9519\u8bef");
                        break;
                    }
                    WebViewActivity.start(context, configData.getAgreementUrl(), context.getString(R.string.user_agreement));
                    break;
                }
                case R.string.privacy_policy: {
                    if (configData == null || TextUtils.isEmpty(configData.getAgreementUrl()) || TextUtils.isEmpty(configData.getPrivacyUrl())) {
                        ToastUtil.show("\u914d\u7f6e\u9519\u8bef");
                        break;
                    }
                    WebViewActivity.start(context, configData.getPrivacyUrl(), context.getString(R.string.privacy_policy));
                    break;
                }
                default:
                    break;
            }
        });
    }

    /**
     * Order here is display order: feedback, about, privacy, agreement. Backgrounds alternate, so
     * the first and third rows get bg_setting_item and the second and fourth get 0, meaning none.
     */
    public static List<MenuItem> buildMenuItems() {
        List<MenuItem> settingItems = new ArrayList<>();
        settingItems.add(new MenuItem(R.drawable.ic_setting_feedback, R.string.feedback, R.drawable.bg_setting_item));
        settingItems.add(new MenuItem(R.drawable.ic_setting_about, R.string.about_us, 0));
        settingItems.add(new MenuItem(R.drawable.ic_setting_privacy, R.string.privacy_policy, R.drawable.bg_setting_item));
        settingItems.add(new MenuItem(R.drawable.ic_setting_agreement, R.string.user_agreement, 0));
        return settingItems;
    }


    @Override
    public void convert(ItemHolder holder, MenuItem item) {
        holder.setImageResource(R.id.icon, item.iconRes);
        holder.setText(R.id.title, item.titleRes);
        // Both branches are needed because holders are reused. Setting null keeps a row with
        // backgroundRes 0 from keeping the drawable left by the item its view showed before.
        if(item.backgroundRes != 0){
            holder.itemView.setBackgroundResource(item.backgroundRes);
        }else{
            holder.itemView.setBackground(null);
        }
    }
}
