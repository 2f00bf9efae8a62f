package com.welbelix.tattoomyphoto.Benchod;

/** One frame. */
public class BoblaVagarniBaydi {
    private final String imageName;

    public BoblaVagarniBaydi(String imageName) {
        this.imageName = imageName;
    }

    /** Its file name on the content server and in the frames folder. */
    public String getImageName() {
        return imageName;
    }
}
