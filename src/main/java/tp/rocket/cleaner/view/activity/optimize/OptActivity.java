package tp.rocket.cleaner.view.activity.optimize;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lib.common.base.BaseActivity;

import app.rocket.main.dialog.DialogLauncher;
import core.lib.base.optimize.resolve.type.OptTypeResolver;

import tp.rocket.cleaner.R;

/**
 * 所有优化的统一入口，封装调用逻辑
 */
public class OptActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_opt;
    }

    /**
     * The type comes from the intent extra, or 1 when absent, and resolves to the optimize
     * fragment put into opt_container.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        int optType = OptIntentResolver.getOptType(getIntent());
        DialogLauncher.show(this, OptTypeResolver.resolve(optType), R.id.opt_container, false);
    }

}
