package com.welbelix.tattoomyphoto.Benchod;

/** One frame. */
public class FrameDataBean {
    private final String imageName;

    public FrameDataBean(String imageName) {
        this.imageName = imageName;
    }

    /** Its file name on the content server and in the frames folder. */
    public String getImageName() {
        return imageName;
    }
}
