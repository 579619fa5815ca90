// Stand-in for the KeepLive keep-alive library (not available; renamed package): the callback of the keep-alive work.
package base.keeplive.core.listener;

public interface KeepLiveListener {

    void onWorking();

    void onStop();
}
