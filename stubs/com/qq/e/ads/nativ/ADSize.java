// Stand-in for the GDT ad SDK's ADSize (com.qq.e.ads.nativ), which no registry serves: an express ad's size in dp
// (the stand-in's placeholder takes the container's size).
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
