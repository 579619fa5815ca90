/*
 * Reads the auto flag from its arguments. It then builds the list and adapter and observes the
 * same activity-scoped view model, refreshing the title count and rows on each appList emission.
 * In auto mode, a posted runnable starts a delayed pulse of the button; its end calls
 * dismissItems, and so does a press of the button. The dismissing flag lets the first of these
 * paths start the slide-out and turns the later ones away. The slide-out ends by counting selected
 * entries, clearing the list and posting the count.
 */
package tp.rocket.cleaner.view.activity.acc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import app.applist.AppListAdapter;
import app.installed.InstalledAppsViewModel;
import app.monitor.info.AppEntry;

import sdk.common.ui.base.BaseFragment;
import core.base.common.adapter.listener.ItemClickListener;

import tp.rocket.cleaner.R;

/**
 * Lists scanned apps and lets each be toggled. On the button, or automatically, it slides the rows
 * out and posts the selected count to the view model's selectedCount.
 */
public class AccelerateScanResultFragment extends BaseFragment implements ItemClickListener<AppEntry> {

    private static final String IS_AUTO = "IS_AUTO";
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.btn_acc)
    public TextView mAccBtn;
    @BindView(R.id.rv_scan_result)
    public RecyclerView mRecyclerView;

    /**
     * countSelected and dismissItems read this list, so it must track what the adapter shows.
     */
    public List<AppEntry> items = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public AppListAdapter adapter;
    public boolean isAuto;

    public InstalledAppsViewModel viewModel;

    public static AccelerateScanResultFragment newInstance(boolean auto) {
        AccelerateScanResultFragment fragment = new AccelerateScanResultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_AUTO, auto);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.acc_scan_result_fg;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // getArguments() is non-null only for instances made through newInstance; otherwise this
        // line throws.
        isAuto = getArguments().getBoolean(IS_AUTO);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated() {
        super.onActivityCreated();

        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts with the empty list; the data arrives later through setData.
        adapter = new AppListAdapter(getContext(), R.layout.item_acc_result_list, items, true);
        adapter.setOnItemClickListener(this);

        mRecyclerView.setAdapter(adapter);

        // Same activity-scoped instance as AccelerateActivity, so a posted selectedCount reaches
        // its observer.
        viewModel = ViewModelProviders.of(requireActivity()).get(InstalledAppsViewModel.class);
        viewModel.appList.observe(this, (List<AppEntry> appData) -> {
            // For example, 12 apps puts 12 into the title string, which is then parsed as HTML.
            String summary = getString(R.string.acc_scan_result_title, appData.size());
            mTvTitle.setText(Html.fromHtml(summary));
            // After this, items refers to the emitted list itself, the same object the adapter
            // receives.
            items = appData;
            adapter.setData(appData);
        });

        // start button pulse after scan list is visible
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                startButtonPulse();
            }
        });
    }

    public final void startButtonPulse() {
        // No pulse runs in manual mode, or when a press has already started the dismissal.
        if (!isAuto || dismissing) return;

        AnimatorSet set = new AnimatorSet();

        // Each axis goes 1 to 0.7 to 1 over 400 ms after a 1200 ms delay, so automatic dismissal
        // starts about 1.6 s after the post runs.
        ObjectAnimator animX = ObjectAnimator.ofFloat(mAccBtn, "scaleX", 1f, 0.7f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(mAccBtn, "scaleY", 1f, 0.7f, 1f);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A press during the delay has already dismissed the rows.
                if (dismissing) return;
                dismissItems();
            }
        });
        set.playTogether(animX, animY);
        set.setStartDelay(1200);
        set.setDuration(400);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }

    /**
     * Set when a dismissal starts and not cleared here; it blocks the click, the pulse start and
     * the pulse end.
     */
    public boolean dismissing;

    public final void dismissItems() {
        // Without a layout manager, nothing happens and dismissing stays false, so a later trigger
        // can still start the dismissal.
        if (layoutManager == null) return;

        dismissing = true;

        long startDelay = 0;
        AnimatorSet set = new AnimatorSet();
        List<Animator> anim = new ArrayList<>();

        // Only attached child views are animated; getChildAt returns null for indexes past them,
        // and those are skipped. Rows start 50 ms apart, so the fourth animated row starts at 150
        // ms and ends at 400 ms.
        for (int i = 0; i <= items.size(); i++) {
            View itemView = layoutManager.getChildAt(i);
            if (itemView == null) continue;
            // Moves each row left by the full width of the layout manager, which takes it off
            // screen.
            ObjectAnimator slideX = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X, 0, -layoutManager.getWidth());
            slideX.setDuration(250);
            slideX.setStartDelay(startDelay);

            startDelay += 50;

            anim.add(slideX);
        }

        set.playTogether(anim);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The count must be taken before the list is cleared, or it would always be 0.
                int selectedCount = countSelected();
                // Because items is the emitted list object, this also empties that list.
                items.clear();
                adapter.notifyDataSetChanged();

                // play finishing animation
                viewModel.selectedCount.postValue(selectedCount);
            }
        });

        set.start();
    }

    public final int countSelected() {
        int selected = 0;
        // A null or empty list gives 0.
        if (items != null && !items.isEmpty()) {
            for (AppEntry entry : items) {
                if (entry.selected) selected++;
            }
        }

        return selected;
    }

    @OnClick(R.id.btn_acc)
    public void onClick(View clickedView) {
        // Presses after a dismissal has begun are ignored; the click also comes through a
        // debouncing listener.
        if (dismissing) return;
        switch (clickedView.getId()) {
            case R.id.btn_acc:
                dismissItems();
                break;
        }
    }

    @Override
    public void onItemClick(int position, AppEntry item) {
        // Flips the flag on the entry in place and redraws only that row.
        item.setSelected(!item.selected);
        adapter.notifyItemChanged(position);
    }
}
