/* Stand-in for the NERtc beauty plugin (not served): the face-tracking result of a frame. */
package com.netease.lava.beauty;

public class NEAeFaceProp {
    public int mnFaceCount;
}
