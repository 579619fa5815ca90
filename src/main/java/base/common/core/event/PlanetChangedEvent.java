package base.common.core.event;

/**
 * Posted when the current rocket (type 1) or the planet list and coins (type 2) change.
 */
public class PlanetChangedEvent {
    private final int mType;

    public PlanetChangedEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
