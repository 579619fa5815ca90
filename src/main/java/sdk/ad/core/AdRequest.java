/*
 * An ad request filled field by field through Builder. As an AdSlot it reports id as the scene
 * name, desc as the ad id and width as the width; height and layoutRes have no AdSlot getter and
 * are read through the public fields.
 */
package sdk.ad.core;

import androidx.annotation.LayoutRes;

import sdk.ad.api.AdSlot;

/**
 * App端的广告请求：场景Id和描述，信息流的尺寸和布局
 */
public class AdRequest implements AdSlot {
    /**
     * 场景Id，即广告配置的key
     */
    public String id;
    public String desc;
    public int width;
    public int height;
    @LayoutRes
    public int layoutRes;

    @Override
    public String getSceneName() {
        return id;
    }

    @Override
    public String getAdId() {
        return desc;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public static class Builder {
        private final AdRequest mRequest = new AdRequest();

        public Builder setId(String id) {
            mRequest.id = id;
            return this;
        }

        public Builder setDesc(String desc) {
            mRequest.desc = desc;
            return this;
        }

        /**
         * 高度为0时自适应
         */
        public Builder setSize(int width, int height) {
            mRequest.width = width;
            mRequest.height = height;
            return this;
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            mRequest.layoutRes = layoutRes;
            return this;
        }

        /**
         * Returns the same instance the setters wrote to, so setter calls after build still change
         * the built request.
         */
        public AdRequest build() {
            return mRequest;
        }
    }
}
