/*
 * Describes one audio track: its media id, title, display name, artist, file path, duration and
 * size, plus two screen flags for choosing and playing. Every field has a setter, so an object can
 * be filled field by field from a query row and later written to and read back from Gson text.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * A local audio file of the room music list, read from MediaStore and kept as Gson text.
 */
public class MusicModel implements Serializable {
    private int id;
    private String title;
    private String display_name;
    private String artist;
    private String path;
    private int duration;
    private long size;
    /**
     * A plain field, so Gson writes it out with the rest of the track when the list is saved as
     * text.
     */
    private boolean check;
    /**
     * Also saved with the list, so a stored list keeps the playing mark unless it is cleared
     * before saving.
     */
    private boolean playing;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
