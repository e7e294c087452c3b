package com.brirelin.javafile;

/**
 * One song of the list: its number (1 to 31, as RingtonePlayer and the raw files count) and title.
 */
public class RingtoneDetails {

    private int ringtoneid;
    private String title;

    /**
     * The id is kept as given; HomeActivity passes the list position plus one.
     */
    public RingtoneDetails(int ringtoneid, String title) {
        this.ringtoneid = ringtoneid;
        this.title = title;
    }

    public int getRingtoneid() {
        return ringtoneid;
    }

    public String getTitle() {
        return title;
    }
}
