/*
 * Loads the user-installed apps off the main thread and publishes them as AppEntry items through
 * appList. loadInstalledApps queries PackageManager inside an Observable subscribed on an
 * IoScheduler. Its map step drops system apps and this app itself. The list is delivered with
 * postValue, because it arrives on a background thread.
 */
package app.installed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lib.common.base.BaseApplication;
import com.to.base.common.TLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.schedulers.IoScheduler;

import app.monitor.info.AppEntry;

public class InstalledAppsViewModel extends AndroidViewModel {

    public final MutableLiveData<List<AppEntry>> appList = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedCount = new MutableLiveData<>();

    public InstalledAppsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The Disposable returned by subscribe is discarded, which is what the CheckResult suppression
     * covers.
     */
    @SuppressLint("CheckResult")
    public void loadInstalledApps() {
        Observable
                .create((ObservableOnSubscribe<List<PackageInfo>>) emitter -> {
                    PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
                    // The timing here and in the map step only feeds the debug logs and does not
                    // affect the result.
                    long startTime = System.currentTimeMillis();
                    // Flags 0 asks for no optional fields, but each PackageInfo still carries the
                    // applicationInfo that the filter below reads.
                    List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
                    TLog.d(InstalledAppsViewModel.class.getSimpleName(), "getInstalledPackages took time = " + (System.currentTimeMillis() - startTime));
                    emitter.onNext(packageInfoList);
                    emitter.onComplete();
                })
                .map(packageInfos -> {
                    List<AppEntry> entries = new ArrayList<>();
                    long startTime = System.currentTimeMillis();
                    for (PackageInfo packageInfo : packageInfos) {
                        String packageName = packageInfo.packageName;
                        // Any app with the FLAG_SYSTEM bit is skipped. Updated preinstalled apps
                        // keep that bit, so they are dropped as well.
                        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            continue;
                        }
                        // Drops the running app by comparing package names, so the list never
                        // offers this app itself.
                        if (packageName.equals(getApplication().getPackageName())) {
                            continue;
                        }
                        // Every entry starts selected.
                        entries.add(new AppEntry(packageInfo, true));
                    }
                    TLog.d(InstalledAppsViewModel.class.getSimpleName(), "filterNotSystemApps took time = " + (System.currentTimeMillis() - startTime));
                    return entries;
                }).subscribeOn(new IoScheduler())
                .subscribe(appList::postValue, Throwable::printStackTrace);
    }
}
