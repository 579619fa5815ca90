// Stand-in for GDT (Tencent Youlianghui ad SDK) ADSize: the size asked of an express ad; -1 fills
// the width, -2 wraps the height.
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
