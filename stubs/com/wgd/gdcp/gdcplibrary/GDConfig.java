/* Stand-in for the GDCP image compressor (not served): the image to compress. */
package com.wgd.gdcp.gdcplibrary;

public class GDConfig {
    private String mPath;

    public void setmPath(String mPath) {
        this.mPath = mPath;
    }

    public String getmPath() {
        return mPath;
    }
}
