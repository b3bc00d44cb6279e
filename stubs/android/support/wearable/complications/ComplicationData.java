// Stand-in for android.support.wearable.complications.ComplicationData (the Wear support library is not served by any registry): only the members this app calls.
package android.support.wearable.complications;

/** Data a complication provider sends to the watch face; the host builds it with the Builder. */
public class ComplicationData {
    public static final int TYPE_SHORT_TEXT = 3;

    private final int mType;
    private final ComplicationText mShortText;

    private ComplicationData(Builder builder) {
        mType = builder.mType;
        mShortText = builder.mShortText;
    }

    public int getType() {
        return mType;
    }

    public ComplicationText getShortText() {
        return mShortText;
    }

    public static final class Builder {
        private final int mType;
        private ComplicationText mShortText;

        public Builder(int type) {
            mType = type;
        }

        public Builder setShortText(ComplicationText shortText) {
            mShortText = shortText;
            return this;
        }

        public ComplicationData build() {
            return new ComplicationData(this);
        }
    }
}
