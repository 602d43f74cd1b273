/*
 * Mutable holder for a truck publishing request: start and end positions, the chosen TruckSizes
 * and a time, with getters and setters over the public fields.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.model;

import tech.talberex.apps.android.djplatform.model.TruckSizes;

public class TruckPublishModel {
    public PositionEntity mStart;
    public PositionEntity mEnd;
    public  TruckSizes mTruckSizes;
    public long mTime;

    /**
     * Leaves every field null or zero, to be filled in through the setters.
     */
    public TruckPublishModel() {
    }

    public TruckPublishModel(PositionEntity varStart, PositionEntity varEnd, TruckSizes mTruckSize, long time) {
        mStart = varStart;
        mEnd = varEnd;
        mTruckSizes = mTruckSize;
        mTime = time;
    }

    public PositionEntity getStart() {
        return mStart;
    }

    public void setStart(PositionEntity varStart) {
        mStart = varStart;
    }

    public PositionEntity getEnd() {
        return mEnd;
    }

    public void setEnd(PositionEntity varEnd) {
        mEnd = varEnd;
    }

    public TruckSizes getTruckSizes() {
        return mTruckSizes;
    }

    public void setTruckSizes(TruckSizes varTruckSizes) {
        mTruckSizes = varTruckSizes;
    }

    /**
     * The accessor pair for mTime keeps the m in its name, unlike the other getters here.
     */
    public long getmTime() {
        return mTime;
    }

    public void setmTime(long mTime) {
        this.mTime = mTime;
    }
}
