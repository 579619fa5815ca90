/*
 * A caller opens this page through startForResult with a coin amount and a request code. The
 * amount travels as an intent extra and is shown as "+N金币". The confirm button sends RESULT_OK
 * back to the caller's onActivityResult.
 */
package com.to.withdraw.external;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.to.withdraw.R;

/**
 * Shows the coins an external reward brought; confirming returns to the page that opened it.
 */
public class ToExternalRewardResultActivity extends AppCompatActivity {
    private static final String EXTRA_REWARD_VALUE = "extra_reward_value";

    public static void startForResult(Activity activity, int rewardValue, int requestCode) {
        Intent intent = new Intent(activity, ToExternalRewardResultActivity.class);
        intent.putExtra(EXTRA_REWARD_VALUE, rewardValue);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_activity_external_reward_result);
        TextView rewardText = findViewById(R.id.tv_reward_value);
        // A missing extra shows +0金币.
        rewardText.setText("+" + getIntent().getIntExtra(EXTRA_REWARD_VALUE, 0) + "金币");
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving with Back instead gives the caller RESULT_CANCELED, the default result.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
