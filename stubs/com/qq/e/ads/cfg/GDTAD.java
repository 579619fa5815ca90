// Stand-in for GDT (Tencent Youlianghui ad SDK) GDTAD: the SDK's entry class. GdtAdLoader names it
// only to fail early when the SDK is missing.
package com.qq.e.ads.cfg;

public final class GDTAD {
}
